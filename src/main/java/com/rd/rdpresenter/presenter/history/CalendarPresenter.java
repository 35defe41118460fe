/*
 * Presenter for a CalendarView that only passes the view to BasePresenter and has an empty destroy
 * step.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.history.CalendarView;

/**
 * 日历
 */
public class CalendarPresenter extends BasePresenter<CalendarView, CalendarPresenter> {

    public CalendarPresenter(CalendarView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
