/*
 * Cycling page: supplies the Cycling model that the base fragment uses for its card, loading and
 * countdown.
 */
package com.rd.tengfei.ui.sport.fragment;

import com.rd.rdmap.sport.enums.SportModelEnum;

/**
 * 骑行
 */
public class SportCyclingFragment extends BaseSportFragment {
    @Override
    public SportModelEnum getSportModel() {
        return SportModelEnum.Cycling;
    }
}
