/*
 * View contract whose only added call lets a presenter read the current to-do count.
 */
package com.rd.rdpresenter.view.chatgpt;

import com.rd.rdpresenter.base.BaseView;

public interface TodoListView extends BaseView {
    int getTodoCount();
}
