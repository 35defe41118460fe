package com.rd.tengfei.ui.remotecontrol;

import android.view.LayoutInflater;

import com.rd.tengfei.bdnotification.databinding.ActivityFanControlBinding;

/**
 * The fan's key pad: ProjectorControlActivity1's pad (models of the chosen brand, each tried with
 * its keys, the one that works added under a name) on the fan's layout.
 */
public class FanControlActivity extends ProjectorControlActivity1<ActivityFanControlBinding> {

    @Override
    public ActivityFanControlBinding inflateBinding() {
        ActivityFanControlBinding pad = ActivityFanControlBinding.inflate(LayoutInflater.from(this));
        titleBarItem = pad.titleBarItem;
        layoutRemoteControlBottom = pad.layoutRemoteControlBottom;
        recyclerView = pad.recyclerView;
        return pad;
    }
}
