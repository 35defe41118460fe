/*
 * A remote-control model entry with an id, a name and a selection flag.
 */
package com.rd.rdpresenter.bean;

public class RemoteControlModelBean {
    public String modelId;
    public String modelName;
    /**
     * Defaults to false; no rule limits how many models are selected.
     */
    public boolean selected;

    public String getModelName() {
        return modelName;
    }

    public String getModelId() {
        return modelId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
