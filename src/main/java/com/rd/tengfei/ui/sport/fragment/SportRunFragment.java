/*
 * Running page: supplies the Run model that the base fragment uses for its card, loading and
 * countdown.
 */
package com.rd.tengfei.ui.sport.fragment;

import com.rd.rdmap.sport.enums.SportModelEnum;

/**
 * 跑步
 */
public class SportRunFragment extends BaseSportFragment {
   @Override
    public SportModelEnum getSportModel() {
        return SportModelEnum.Run;
    }
}
