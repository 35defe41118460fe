package com.rd.rdpresenter.presenter.remotecontrol;

import com.rd.rdpresenter.view.remotecontrol.FanControlView;

public class FanControlPresenter  extends RemoteControlPresenter{

    public FanControlPresenter(FanControlView view) {
        super(view);
    }

    /**
     * Empty override, so the parent's onDestroy is not called from here.
     */
    @Override
    public void onDestroy() {

    }

}
