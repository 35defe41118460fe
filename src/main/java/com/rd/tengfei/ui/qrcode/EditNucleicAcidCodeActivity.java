/*
 * initData loads the stored NucleicAcidCodeBean and picks the entry to edit from the INDEX_KEY
 * extra, or a fresh NucleicAcidCodeInfo for a new one. A scan result passes through showContent,
 * which writes it into that entry and shows it. save checks both fields, adds a new entry to the
 * list once, and saves the whole bean. For the watch button it then hands off to
 * NucleicAcidCodeActivity.use with presenter::sendQrCode.
 */
package com.rd.tengfei.ui.qrcode;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.rd.rdbluetooth.bean.NucleicAcidCodeBean;
import com.rd.rdnordic.bean.other.NucleicAcidCodeInfo;
import com.rd.rdpresenter.presenter.device.EditNucleicAcidCodePresenter;
import com.rd.rdpresenter.view.device.EditNucleicAcidCodeView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNucleicAcidCodeEditBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * One health code: its name and its content, read by scanning the code (the same scanner the
 * Device tab binds with); kept, or kept and put on the watch.
 */
public class EditNucleicAcidCodeActivity extends BasePresenterActivity<EditNucleicAcidCodePresenter, ActivityNucleicAcidCodeEditBinding>
        implements EditNucleicAcidCodeView {
    /**
     * The whole stored set of codes. Any save writes the full set, not one entry.
     */
    public NucleicAcidCodeBean codeBean;
    /**
     * For an existing index this is the entry fetched from codeBean's list. For index -1 it is a
     * new object that save adds to the list.
     */
    public NucleicAcidCodeInfo info;
    /**
     * -1 means the entry is not yet in codeBean's list. save sets it to the new entry's index.
     */
    public int index;

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity reaches STARTED. A result with no data or no SCAN_RESULT extra, such as a
     * cancelled scan, leaves the content unchanged.
     */
    public final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                String content = result.getData() == null ? null : result.getData().getStringExtra("SCAN_RESULT");
                if (content != null) showContent(content);
            });

    @Override
    public ActivityNucleicAcidCodeEditBinding createBinding() {
        return ActivityNucleicAcidCodeEditBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public EditNucleicAcidCodePresenter createPresenter() {
        return new EditNucleicAcidCodePresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.nucleic_acid_code, true);
        binding.btnSaveCode.setText(R.string.nucleic_acid_code_save);
        binding.btnAddToDevice.setText(R.string.nucleic_acid_code_to_watch);
        binding.ivQrCode.setOnClickListener(v -> scanLauncher.launch(new Intent("com.google.zxing.client.android.SCAN")));
        binding.btnSaveCode.setOnClickListener(v -> save(false));
        binding.btnAddToDevice.setOnClickListener(v -> save(true));
    }

    @Override
    public void initData() {
        index = getIntent().getIntExtra(NucleicAcidCodeActivity.INDEX_KEY, -1);
        codeBean = getBleSpUtils().getNucleicAcidCode();
        // Any index outside the stored list starts a new code. With 3 codes stored, index 1 edits
        // the second one, while -1 or 5 creates a new one.
        info = index >= 0 && index < codeBean.getCodeInfos().size() ? codeBean.getCodeInfos().get(index) : new NucleicAcidCodeInfo();
        binding.etName.setText(info.getTitle());
        showContent(info.getContent());
    }

    public void showContent(String content) {
        info.setContent(content);
        binding.tvCodeName.setText(content);
    }

    public void save(boolean toWatch) {
        String title = binding.etName.getText().toString().trim();
        if (title.isEmpty()) {
            RDToast.showToastRes(R.string.input_cannot_empty);
            return;
        }
        if (info.getContent().isEmpty()) {
            RDToast.showToastRes(R.string.nucleic_acid_code_scan);
            return;
        }
        info.setTitle(title);
        // The new entry is added only once. Because index is then set, pressing save again after a
        // "not connected" toast does not add a duplicate.
        if (index < 0) {
            codeBean.getCodeInfos().add(info);
            index = codeBean.getCodeInfos().size() - 1;
        }
        // The code is saved before any watch attempt, so it is kept even when sending fails. In
        // that case the screen stays open.
        getBleSpUtils().saveNucleicAcidCode(codeBean);
        // use is called only for the watch button. A false result, either no health-code app
        // listed by the watch or a failed send, shows "not connected".
        if (toWatch && !NucleicAcidCodeActivity.use(getBleSpUtils(), codeBean, index, presenter::sendQrCode)) {
            RDToast.showToastRes(R.string.not_connected);
            return;
        }
        RDToast.showToastRes(R.string.save_success);
        finish();
    }
}
