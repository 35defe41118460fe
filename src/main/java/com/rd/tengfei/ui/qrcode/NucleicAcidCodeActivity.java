/*
 * onResume asks the presenter to reload the codes every time the screen shows, so entries added or
 * changed on the edit screen appear on return. showNucleicAcidCode replaces codeBean and the
 * adapter's list. A tap goes through the static use, which the edit screen also calls. A secondary
 * click removes an entry and saves the set straight away. use sends first and only after a
 * successful send marks the entry in use and saves.
 */
package com.rd.tengfei.ui.qrcode;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.NucleicAcidCodeBean;
import com.rd.rdbluetooth.bean.QrCodeBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdnordic.bean.other.NucleicAcidCodeInfo;
import com.rd.rdpresenter.presenter.device.NucleicAcidCodePresenter;
import com.rd.rdpresenter.view.device.NucleicAcidCodeView;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.NucleicAcidCodeAdapter;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNucleicAcidCodeBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The health codes kept on the phone: a tap puts one on the watch (under the watch's health-code
 * app), the swipe menu deletes one, the add entry scans a new one.
 */
public class NucleicAcidCodeActivity extends BasePresenterActivity<NucleicAcidCodePresenter, ActivityNucleicAcidCodeBinding>
        implements NucleicAcidCodeView, OnItem2ClickListener {
    /**
     * Extra key shared with EditNucleicAcidCodeActivity, where -1 means add a new code.
     */
    public static final String INDEX_KEY = "NUCLEIC_ACID_CODE_INDEX";

    /**
     * Starts as an empty bean and is replaced when the presenter delivers the stored codes.
     */
    public NucleicAcidCodeBean codeBean = new NucleicAcidCodeBean();
    public NucleicAcidCodeAdapter adapter;

    @Override
    public ActivityNucleicAcidCodeBinding createBinding() {
        return ActivityNucleicAcidCodeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public NucleicAcidCodePresenter createPresenter() {
        return new NucleicAcidCodePresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.initTitle(this, R.string.nucleic_acid_code, true);
        binding.tvAdd.setText(R.string.nucleic_acid_code_add);
        adapter = new NucleicAcidCodeAdapter(this, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.clAdd.setOnClickListener(v ->
                startActivity(new Intent(this, EditNucleicAcidCodeActivity.class).putExtra(INDEX_KEY, -1)));
    }

    /**
     * Loading is left to onResume so that the list also refreshes on return from the edit screen.
     */
    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadNucleicAcidCode();
    }

    @Override
    public void showNucleicAcidCode(NucleicAcidCodeBean bean) {
        codeBean = bean;
        adapter.setCodeInfos(bean.getCodeInfos());
    }

    @Override
    public void onItemClick(int pos) {
        if (use(getBleSpUtils(), codeBean, pos, presenter::sendQrCode)) {
            // The in-use flag may have moved to another row, so all rows are redrawn.
            adapter.notifyDataSetChanged();
            RDToast.showToastRes(R.string.save_success);
        } else {
            RDToast.showToastRes(R.string.not_connected);
        }
    }

    @Override
    public void onItemSecondaryClick(int pos) {
        // The entry is removed by position and the set saved, with nothing sent to the watch.
        codeBean.getCodeInfos().remove(pos);
        getBleSpUtils().saveNucleicAcidCode(codeBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the code at index to the watch under its health-code app (the first the watch listed)
     * and, once sent, keeps it as the one in use.
     */
    public static boolean use(BleSpUtils sp, NucleicAcidCodeBean bean, int index, Predicate<QrCodeBean> send) {
        // The watch's list of health-code app codes. If it is null or empty, nothing is sent and
        // false is returned, which callers show as "not connected".
        String[] apps = sp.getNucleicAcidCodeList2();
        if (apps == null || apps.length == 0) return false;
        List<NucleicAcidCodeInfo> infos = bean.getCodeInfos();
        QrCodeBean qrCode = new QrCodeBean();
        qrCode.setAppType(apps[0]);
        // The code is sent with app code apps[0] and QR type "0".
        qrCode.setQrType("0");
        qrCode.setContent(infos.get(index).getContent());
        qrCode.setName(infos.get(index).getTitle());
        // If the send fails, the in-use flags and the stored set stay unchanged.
        if (!send.test(qrCode)) return false;
        // Exactly one entry ends up in use. With 3 entries and index 2, the flags become false,
        // false, true.
        for (int i = 0; i < infos.size(); i++) infos.get(i).setUsing(i == index);
        sp.saveNucleicAcidCode(bean);
        return true;
    }
}
