/*
 * Presenter tying the projector control view to the base presenter, which receives the view
 * through the constructor; destroy does no cleanup.
 */
package com.rd.rdpresenter.presenter.remotecontrol;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.remotecontrol.ProjectorControlView;

public class ProjectorControlPresenter extends BasePresenter<ProjectorControlView, ProjectorControlPresenter> {

    public ProjectorControlPresenter(ProjectorControlView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
