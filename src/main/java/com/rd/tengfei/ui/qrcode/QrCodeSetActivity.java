/*
 * initData reads the app code and QR type from the extras and loads the stored QrCodeBean for that
 * pair. It sets both keys on the bean, then takes the title and name from
 * QrCodeAdapter.labelIconTable when the code falls inside it. save sends the entered content to
 * the watch and keeps it only when sending succeeds, then closes the screen.
 */
package com.rd.tengfei.ui.qrcode;

import android.view.LayoutInflater;
import android.view.View;

import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdpresenter.presenter.personal.QrCodeSetPresenter;
import com.rd.rdpresenter.view.personal.QrCodeSetView;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.QrCodeAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityQrCodeSetBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * The QR code content of one app (APP_TYPE_KEY, the watch's app code, and QR_TYPE_KEY): sent to
 * the watch under that app and kept.
 */
public class QrCodeSetActivity extends BasePresenterActivity<QrCodeSetPresenter, ActivityQrCodeSetBinding>
        implements QrCodeSetView {
    public QrCodeBean qrCode;
    /**
     * Stays "" when the app code is outside labelIconTable, and is sent as the name in that case.
     */
    public String appName = "";

    @Override
    public ActivityQrCodeSetBinding createBinding() {
        return ActivityQrCodeSetBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public QrCodeSetPresenter createPresenter() {
        return new QrCodeSetPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.qr_code, true);
        binding.btReplace.setVisibility(View.GONE);
        // Clear only empties the text field; nothing is saved or sent until save is pressed.
        binding.btClear.setOnClickListener(v -> binding.etName.setText(""));
        binding.btSave.setOnClickListener(v -> save());
    }

    @Override
    public void initData() {
        String appType = getIntent().getStringExtra(QrCodeActivity.APP_TYPE_KEY);
        String qrType = getIntent().getStringExtra(QrCodeActivity.QR_TYPE_KEY);
        qrCode = getBleSpUtils().getQrCode(appType, qrType);
        qrCode.setAppType(appType);
        qrCode.setQrType(qrType);
        int code = StringUtils.parseIntOrZero(appType);
        // The range check keeps out negative codes and codes past the table. With a 10-row table,
        // code 12 keeps the general title and an empty name.
        if (code >= 0 && code < QrCodeAdapter.labelIconTable.length) {
            // The first column of the row is used as the app's name string.
            appName = getString(QrCodeAdapter.labelIconTable[code][0]);
            binding.titleBarItem.initTitle(this, appName, true);
        }
        binding.etName.setText(qrCode.getContent());
    }

    public void save() {
        String content = binding.etName.getText().toString().trim();
        if (content.isEmpty()) {
            RDToast.showToastRes(R.string.qr_code_please_enter);
            return;
        }
        qrCode.setContent(content);
        qrCode.setName(appName);
        // If sending fails, nothing is saved and the screen stays open.
        if (!presenter.sendQrCodeSetting(qrCode)) {
            RDToast.showToastRes(R.string.not_connected);
            return;
        }
        getBleSpUtils().saveQrCode(qrCode);
        RDToast.showToastRes(R.string.save_success);
        finish();
    }
}
