/*
 * Presenter tying the projector menu control view to the base presenter; construction only passes
 * the view up, and destroy performs no cleanup.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.remotecontrol.ProjectorMenuControlView;

public class ProjectorMenuControlPresenter extends BasePresenter<ProjectorMenuControlView, ProjectorMenuControlPresenter> {

    public ProjectorMenuControlPresenter(ProjectorMenuControlView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
