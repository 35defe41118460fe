package com.rd.rdpresenter.view.history;

import com.rd.rdpresenter.base.BaseView;

/**
 * @描述 日历页View
 */
public interface CalendarView extends BaseView {
}
