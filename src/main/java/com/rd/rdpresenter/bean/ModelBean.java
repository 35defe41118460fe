/*
 * One selectable model entry with a display name and a code.
 */
package com.rd.rdpresenter.bean;

public class ModelBean {
    public String modelName;
    public String modelCode;

    /**
     * Defaults to false; nothing here keeps only one model selected.
     */
    public boolean selected;

    public String getModelName() {
        return modelName;
    }

    public String getModelCode() {
        return modelCode;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
