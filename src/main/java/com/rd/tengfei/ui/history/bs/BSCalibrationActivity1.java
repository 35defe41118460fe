/*
 * Lists the blood-sugar calibration values that the presenter loads and lets each one be edited in
 * place. The button then asks the presenter to accept them. showCalibrations refills the shared
 * calibrations list and refreshes the adapter. A row tap opens showValueDialog for that row's
 * bean, which writes the new value straight into the bean, so the list handed to
 * isCalibrationValid holds every edit. If the check passes the screen closes; otherwise a
 * not-connected toast appears.
 */
package com.rd.tengfei.ui.history.bs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.BSCalibrationBean;
import com.rd.rdpresenter.presenter.history.BSCalibrationPresenter;
import com.rd.rdpresenter.view.history.BSCalibrationView;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityBsCalibrationLayoutBinding;
import com.rd.tengfei.bdnotification.databinding.DailogBsCalibrationBinding;
import com.rd.tengfei.bdnotification.databinding.ItemBsCalibrationLayoutBinding;
import com.rd.tengfei.dialog.CustomViewEditDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Blood-sugar calibration (from the details page): the saved calibration values, one row each;
 * a row's tap opens its value entry, the button sends them to the watch.
 */
public class BSCalibrationActivity1 extends BasePresenterActivity<BSCalibrationPresenter, ActivityBsCalibrationLayoutBinding> implements BSCalibrationView {
    /**
     * Read by the adapter on each bind and passed whole to isCalibrationValid; the dialog edits
     * the beans inside it in place.
     */
    public final List<BSCalibrationBean> calibrations = new ArrayList<>();
    /** The name of each dataType (the calibration index), as the details page's picker names them. */
    private static final int[] TYPE_NAMES = {R.string.device_bg_calibration_1, R.string.device_bg_calibration_2, R.string.device_bg_calibration_3};

    @Override
    public ActivityBsCalibrationLayoutBinding createBinding() {
        return ActivityBsCalibrationLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public BSCalibrationPresenter createPresenter() {
        return new BSCalibrationPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.bt_calibration, true);
        binding.rvData.setLayoutManager(new LinearLayoutManager(this));
        binding.rvData.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false because the RecyclerView adds the row itself.
                ItemBsCalibrationLayoutBinding item = ItemBsCalibrationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // bind re-reads the row's views from the recycled item view, so the holder stores
                // no binding.
                ItemBsCalibrationLayoutBinding item = ItemBsCalibrationLayoutBinding.bind(holder.itemView);
                BSCalibrationBean bean = calibrations.get(position);
                // dataType indexes TYPE_NAMES directly: 0 shows the first calibration name and 2
                // the third.
                item.tvType.setText(TYPE_NAMES[bean.getDataType()]);
                // One decimal in the English locale, so for example 6.25 shows as "6.3", with a
                // point rather than a comma.
                item.tvValue.setText(String.format(Locale.ENGLISH, "%.1f", bean.getValue()));
                // The listener captures this bean, so the dialog edits the very object held in
                // calibrations.
                holder.itemView.setOnClickListener(v -> showValueDialog(bean));
            }

            @Override
            public int getItemCount() {
                return calibrations.size();
            }
        });
        binding.btCalibration.setOnClickListener(v -> {
            if (presenter.isCalibrationValid(calibrations)) finish();
            else showResToast(R.string.not_connected);
        });
    }

    @Override
    public void initData() {
        presenter.loadCalibration();
    }

    /** The row's value entry, titled with its type (its limits as the hint): Sure sets the value, Cancel leaves it. */
    public final void showValueDialog(BSCalibrationBean bean) {
        DailogBsCalibrationBinding dialogBinding = DailogBsCalibrationBinding.inflate(getLayoutInflater());
        CustomViewEditDialog editDialog = new CustomViewEditDialog(this, dialogBinding.getRoot());
        dialogBinding.tvTitle.setText(TYPE_NAMES[bean.getDataType()]);
        // The lower and upper limits form the hint; for example, 4.0 and 7.0 give "4.0-7.0".
        dialogBinding.etBs.setHint(String.format(Locale.ENGLISH, "%.1f-%.1f", bean.getLowerLimit(), bean.getUpperLimit()));
        dialogBinding.tvCancel.setOnClickListener(v -> editDialog.dismiss());
        dialogBinding.tvSure.setOnClickListener(v -> {
            // Empty input keeps the dialog open with a prompt toast; any other text goes to
            // StringUtils.parseFloat.
            if (TextUtils.isEmpty(dialogBinding.etBs.getText().toString())) {
                showResToast(R.string.qr_code_please_enter);
                return;
            }
            bean.setValue(StringUtils.parseFloat(dialogBinding.etBs.getText().toString()));
            // Refreshes every row, because only the bean is known here, not its position.
            binding.rvData.getAdapter().notifyDataSetChanged();
            editDialog.dismiss();
        });
        editDialog.showDialog();
    }

    @Override
    public void showCalibrations(List<BSCalibrationBean> bsCalibrationBeanList) {
        // Cleared and refilled rather than replaced, since the field is final and shared with the
        // adapter and the button.
        calibrations.clear();
        calibrations.addAll(bsCalibrationBeanList);
        binding.rvData.getAdapter().notifyDataSetChanged();
    }
}
