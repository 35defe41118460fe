/*
 * Adding a book copies the picked file into the app's private ebook folder, appends an entry for
 * it to the stored app-added list, and reloads the adapter from the presenter. Pushing hands the
 * checked books to the presenter, and its prepared list arrives in showEBooks. Their paths go to
 * FilePushManager, whose callbacks run on the UI thread to end the loading state. On success the
 * prepared books are appended to the stored watch list and an EBookPushEvent is posted. Deleting
 * removes the checked rows and saves what is left.
 */
package com.rd.tengfei.ui.ebook;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.EBookBean;
import com.rd.rdnordic.platform.jieli.FilePushManager;
import com.rd.rdpresenter.presenter.ebook.AddEBookPresenter;
import com.rd.rdpresenter.view.ebook.AddEBookView;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.tengfei.adapter.ebook.EBookAppAddedAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityAddEbookBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.event.EBookPushEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The e-books the app holds for the watch: a text file picked on the phone is added to the list;
 * the checked books are re-encoded (AddEBookPresenter.prepareEBooks) and pushed to the watch's
 * storage through FilePushManager; once pushed they are marked as on the watch.
 */
public class EBookActivity1 extends BasePresenterActivity<AddEBookPresenter, ActivityAddEbookBinding>
        implements AddEBookView, FilePushManager.OnTransferListener, FilePushManager.OnSpaceListener {
    public static final int REQUEST_PICK_TEXT = 1;
    private EBookAppAddedAdapter adapter;
    /**
     * Holds the books of the current push; it is set in showEBooks, read in onTransferSuccess, and
     * null until a push starts.
     */
    private List<EBookBean> pushing;

    @Override
    public ActivityAddEbookBinding createBinding() {
        return ActivityAddEbookBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public AddEBookPresenter createPresenter() {
        return new AddEBookPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.ebook, true);
        binding.titleBarItem.setRightText(R.string.add_ebook);
        binding.titleBarItem.setRightTextVisible(true);
        binding.titleBarItem.setOnTitleTextClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("text/plain").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK_TEXT));
        binding.layoutAddDelete.setAddText(R.string.push_to_watch);
        binding.layoutAddDelete.setDeleteText(R.string.delete_data);
        binding.layoutAddDelete.setOnAddListener(() -> {
            List<EBookBean> checked = adapter.getCheckedItems();
            if (!checked.isEmpty()) {
                showLoading();
                presenter.prepareEBooks(checked);
            }
        });
        // Only the adapter's list changes here. It is then saved as the whole app-added list, and
        // showList swaps in the empty view when nothing remains.
        binding.layoutAddDelete.setOnDeleteListener(() -> {
            adapter.removeChecked();
            getBleSpUtils().saveAppAddedEBookList(adapter.getData());
            showList();
        });
        adapter = new EBookAppAddedAdapter(this, new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The activity registers as the transfer listener of the shared FilePushManager and sets
        // it back to null in onDestroy.
        FilePushManager.getInstance().init(this);
        FilePushManager.getInstance().setOnTransferListener(this);
    }

    @Override
    public void initData() {
        adapter.setData(presenter.getAppAddedEBooks());
        showList();
    }

    private void showList() {
        boolean empty = adapter.getData().isEmpty();
        binding.clNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result without a URI are ignored.
        if (requestCode != REQUEST_PICK_TEXT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // getName keeps only the last path part of the display name, so a name like a/b.txt is
        // stored as b.txt inside the ebook folder.
        String name = new File(displayName(uri)).getName();
        File file = new File(new File(getFilesDir(), "ebook"), name);
        file.getParentFile().mkdirs();
        // If opening or copying fails, the failure tip is shown and no entry is added.
        try {
            FileUtils.copyStream(getContentResolver().openInputStream(uri), new FileOutputStream(file));
        } catch (IOException | NullPointerException e) {
            showResTip(R.string.transfer_fail);
            return;
        }
        EBookBean bean = new EBookBean();
        bean.setName(name);
        // The title drops only the last extension: novel.txt becomes novel and a.b.txt becomes
        // a.b, while a name without a dot is kept as it is.
        bean.setTitle(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        bean.setSrcPath(file.getPath());
        bean.setPath(file.getPath());
        bean.setCode("UTF-8");
        // The copy is recorded as UTF-8 and flagged for re-encoding before it is pushed.
        bean.setNeedTransferEncode(true);
        // The new entry is appended to a copy of the stored list and saved; initData then reloads
        // the adapter from the presenter.
        List<EBookBean> books = new ArrayList<>(getBleSpUtils().getAppAddedEBookList());
        books.add(bean);
        getBleSpUtils().saveAppAddedEBookList(books);
        initData();
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        // Used when the name query throws, returns no cursor, or finds no row.
        return uri.getLastPathSegment();
    }

    @Override
    public void showEBooks(List<EBookBean> bookList) {
        pushing = bookList;
        List<String> paths = new ArrayList<>();
        for (EBookBean bean : bookList) {
            paths.add(bean.getPath());
        }
        FilePushManager.getInstance().push(paths, this);
    }

    @Override
    public void onTransferSuccess() {
        // Appends the pushed books to the watch's stored list, rewrites the app-added list from
        // the adapter, closes the loading state and reloads the list.
        runOnUiThread(() -> {
            List<EBookBean> watchBooks = new ArrayList<>(getBleSpUtils().getWatchEBookList());
            watchBooks.addAll(pushing);
            getBleSpUtils().saveWatchEBookList(watchBooks);
            getBleSpUtils().saveAppAddedEBookList(adapter.getData());
            dismissLoading();
            EventDispatcher.getInstance().post(new EBookPushEvent(true));
            initData();
        });
    }

    @Override
    public void onTransferFail() {
        runOnUiThread(() -> {
            dismissLoading();
            showResTip(R.string.transfer_fail);
        });
    }

    /**
     * An aborted transfer ends the same way as a failed one, as does a failed space check: loading
     * is closed and the failure tip is shown.
     */
    @Override
    public void onTransferAborted() {
        onTransferFail();
    }

    @Override
    public void onTransferCancelled() {
        // A cancel only closes the loading state, with no tip.
        runOnUiThread(() -> {
            dismissLoading();
        });
    }

    @Override
    public void onTransferProgress(int progress, long transferedSize, long totalSize, int currentNum, int totalNum) {
    }

    @Override
    public void onInsufficientSpace(long remainingSpace) {
        // Lack of space on the watch gets its own tip instead of the general failure tip.
        runOnUiThread(() -> {
            dismissLoading();
            showResTip(R.string.device_space_no_enough);
        });
    }

    @Override
    public void onSpaceCheckFailed() {
        onTransferFail();
    }

    @Override
    protected void onDestroy() {
        FilePushManager.getInstance().setOnTransferListener(null);
        super.onDestroy();
    }
}
