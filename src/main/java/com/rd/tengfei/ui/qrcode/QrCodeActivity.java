/*
 * initView reads the QR type and uses it to pick the title. It also registers a handler so that a
 * new app list from the watch rebuilds the list on the UI thread. initData always builds a fresh
 * adapter from the stored QR app list for that type. A tap passes the app code and type to
 * QrCodeSetActivity under the same two keys.
 */
package com.rd.tengfei.ui.qrcode;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.event.other.STATE_QR_CODE_APP_LIST_CHANGE_Event;
import com.rd.rdpresenter.presenter.personal.QrCodePresenter;
import com.rd.rdpresenter.view.personal.QrCodeView;
import com.rd.tengfei.adapter.QrCodeAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityQrCodeBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * The apps whose QR codes the watch shows, as the watch listed them: QR_TYPE_KEY "0" all, "1"
 * cards, "2" payment. A tap opens the code of that app.
 */
public class QrCodeActivity extends BasePresenterActivity<QrCodePresenter, ActivityQrCodeBinding>
        implements QrCodeView, QrCodeAdapter.QrCodeClickListener {
    /**
     * Both keys are read by QrCodeSetActivity as well.
     */
    public static final String QR_TYPE_KEY = "QR_TYPE_KEY";
    public static final String APP_TYPE_KEY = "APP_TYPE_KEY";

    public String type;
    public QrCodeAdapter adapter;

    @Override
    public ActivityQrCodeBinding createBinding() {
        return ActivityQrCodeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public QrCodePresenter createPresenter() {
        return new QrCodePresenter(this);
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra(QR_TYPE_KEY);
        // With no extra given, the type defaults to "0".
        if (type == null) type = "0";
        // Only "1" and "2" get their own titles; any other type uses the general QR code title.
        int title = "1".equals(type) ? R.string.qr_code_business_card
                : "2".equals(type) ? R.string.qr_code_collection : R.string.qr_code;
        binding.titleBarItem.initTitle(this, title, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addEvent(handler -> {
            // The watch sent a new app list.
            handler.registerEventHandler(STATE_QR_CODE_APP_LIST_CHANGE_Event.class, event -> runOnUiThread(this::initData));
            return null;
        });
    }

    @Override
    public void initData() {
        // A new adapter is created on each call rather than updating the current one. The event
        // handler depends on this to show the new list.
        adapter = new QrCodeAdapter(type, getBleSpUtils().getQrAppList());
        adapter.setClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onQrCodeClick(String code, String type) {
        startActivity(new Intent(this, QrCodeSetActivity.class)
                .putExtra(APP_TYPE_KEY, code).putExtra(QR_TYPE_KEY, type));
    }
}
