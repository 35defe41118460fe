/*
 * Prepares the phone's e-book list for the add screen. getAppAddedEBooks clears the selection and
 * on-watch flags on the stored app books, then flags those whose titles match the stored watch
 * list using isAlreadyOnWatch. prepareEBooks re-encodes the chosen books on a background thread
 * and returns the same list to the view.
 */
package com.rd.rdpresenter.presenter.ebook;

import android.text.TextUtils;

import com.rd.rdbluetooth.bean.EBookBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.ebook.AddEBookView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.List;

public class AddEBookPresenter extends BasePresenter<AddEBookView, AddEBookPresenter> {

    public AddEBookPresenter(AddEBookView view) {
        super(view);
    }

    public List<EBookBean> getAppAddedEBooks() {
        List<EBookBean> watchBooks = view.getBleSpUtils().getAppAddedEBookList();
        // Flags are reset first so that stale checked or on-watch states from the stored list do
        // not carry over into this screen.
        for (EBookBean bean : watchBooks) {
            if (bean.isChecked()) {
                bean.setChecked(false);
            }
            if (bean.isWatchEBook()) {
                bean.setWatchEBook(false);
            }
        }
        //本地存储的手表电子书列表
        List<EBookBean> watchEBookList = BleSpUtils.getInstance().getWatchEBookList();
        LogUtils.logDebug("[getAppAddedEBookList] watchEBooks size:" + watchEBookList.size());
        // Each app book is compared against the whole watch list, so the work grows with the
        // product of the two list sizes.
        for (int i = 0, len = watchBooks.size(); i < len; i++) {
            if (isAlreadyOnWatch(watchBooks.get(i), watchEBookList)) {
                watchBooks.get(i).setWatchEBook(true);
            }
        }

        return watchBooks;
    }

    /**
     * 判断某本电子书是否已经在"手表电子书列表"中的title名称里
     *
     * @param eBookBean     APP书籍的某本书
     * @param watchEBooks 本地存储的"手表电子书列表"
     */
    public final boolean isAlreadyOnWatch(EBookBean eBookBean, List<EBookBean> watchEBooks) {
        // A null or empty watch list means no match. A watch title ending in "..." is treated as
        // truncated: for "Great Expec..." the prefix "Great Expec" matches an app book titled
        // "Great Expectations".
        if (watchEBooks != null && watchEBooks.size() != 0) {
            for (int i = 0, len = watchEBooks.size(); i < len; i++) {
                if (TextUtils.equals(eBookBean.getTitle(), watchEBooks.get(i).getTitle())) {
                    return true;
                } else {
                    String title = watchEBooks.get(i).getTitle();
                    LogUtils.logDebug("haveAddedWatch title:" + title);
                    if (title.endsWith("...")) {
                        LogUtils.logDebug("haveAddedWatch endsWith ... true");
                        String startTitle = title.substring(0, title.length() - 3);
                        if (eBookBean.getTitle().startsWith(startTitle)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 对需要转码的电子书进行预处理
     */
    public void prepareEBooks(final List<EBookBean> ebooks) {
        RxUtils.runAsync(new RxCallbackWithData<List<EBookBean>>() {

            @Override
            public List<EBookBean> doInBackground(String s) {
                for (EBookBean bean : ebooks) {
                    // Books that need transcoding get their path replaced by the converted file's
                    // path, while others keep theirs; the same list objects are returned, already
                    // changed.
                    if (bean.isNeedTransferEncode()) {
                        //传输到手表前，先进行编码转换
                        String convertPath = FileUtils.convertFileEncodingTo(view.getContext2(), bean.getSrcPath(), bean.getTitle(), bean.getCode());
                        bean.setPath(convertPath);
                    }
                }
                return ebooks;
            }

            @Override
            public void onComplete(List<EBookBean> books) {
                //回调预处理的结果
                if (view != null) {
                    view.showEBooks(books);
                }

            }
        }, "");
    }

    @Override
    public void onDestroy() {

    }
}
