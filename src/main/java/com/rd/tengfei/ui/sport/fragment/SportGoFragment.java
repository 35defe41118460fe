/*
 * Hiking page: supplies the Go model that the base fragment uses for its card, loading and
 * countdown.
 */
package com.rd.tengfei.ui.sport.fragment;

import com.rd.rdmap.sport.enums.SportModelEnum;

/**
 * 徒步
 */
public class SportGoFragment extends BaseSportFragment {
    @Override
    public SportModelEnum getSportModel() {
        return SportModelEnum.Go;
    }
}
