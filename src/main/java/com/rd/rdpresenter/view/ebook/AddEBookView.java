/*
 * Lets a presenter hand the list of e-books to the add-e-book screen, on top of BaseView.
 */
package com.rd.rdpresenter.view.ebook;

import com.rd.rdbluetooth.bean.EBookBean;
import com.rd.rdpresenter.base.BaseView;

import java.util.List;

public interface AddEBookView extends BaseView {
    /***
     * 显示电子书集合
     *
     * @param bookList 电子书集合
     */
    void showEBooks(List<EBookBean> bookList);
}
