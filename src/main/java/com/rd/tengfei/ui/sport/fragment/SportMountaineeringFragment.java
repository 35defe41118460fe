/*
 * Mountaineering page: supplies the Mountaineering model that the base fragment uses for its card,
 * loading and countdown.
 */
package com.rd.tengfei.ui.sport.fragment;

import com.rd.rdmap.sport.enums.SportModelEnum;

/**
 * 登山
 */
public class SportMountaineeringFragment extends BaseSportFragment {
    @Override
    public SportModelEnum getSportModel() {
        return SportModelEnum.Mountaineering;
    }
}
