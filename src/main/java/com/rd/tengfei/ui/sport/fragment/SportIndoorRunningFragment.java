/*
 * Indoor running page: supplies the IndoorRunning model that the base fragment uses for its card,
 * loading and countdown.
 */
package com.rd.tengfei.ui.sport.fragment;

import com.rd.rdmap.sport.enums.SportModelEnum;

/**
 * 室内跑步
 */
public class SportIndoorRunningFragment extends BaseSportFragment {
    @Override
    public SportModelEnum getSportModel() {
        return SportModelEnum.IndoorRunning;
    }
}
