/*
 * Shared screen for one sport type: each subclass supplies a fixed SportModelEnum, and this
 * fragment uses it to label the card, reload that sport's data and start a session. initView reads
 * the unit setting and wires the two buttons. Every onResume asks the presenter to load data for
 * the model's value. onSportLoaded, the SportBaseView callback this fragment is registered for,
 * fills the card. The go button checks GPS first, then the sport permission, and only then opens
 * the countdown screen.
 */
package com.rd.tengfei.ui.sport.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdmap.sport.SportTool;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdpresenter.presenter.sport.SportBasePresenter;
import com.rd.rdpresenter.view.sport.SportBaseView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.GpsTool;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.FragmentSportBaseBinding;
import com.rd.tengfei.ui.base.BasePresenterFragment;
import com.rd.tengfei.ui.sport.SportHistoryActivity;
import com.rd.tengfei.ui.sport.SportTheCountdownActivity;

/**
 * 基础运动页面
 */
abstract class BaseSportFragment extends BasePresenterFragment<SportBasePresenter, FragmentSportBaseBinding> implements View.OnClickListener, SportBaseView {
    /**
     * Set in initView from stored settings. onSportLoaded depends on it: a null value fails the
     * Imperial check, so data is formatted as metric.
     */
    public UnitEnum unit;

    /**
     * Decides the card label, the load key passed in onResume and the model handed to the
     * countdown screen.
     */
    public abstract SportModelEnum getSportModel();

    public Context getViewContext() {
        return getContext();
    }

    @Override
    public FragmentSportBaseBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentSportBaseBinding.inflate(inflater, container, false);
    }

    @Override
    public SportBasePresenter createPresenter() {
        return new SportBasePresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }


    /**
     * 返回数据
     *
     * @param historyBean 历史记录
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onSportLoaded(SportBean historyBean) {
      // Applied again on each load so the card's unit matches the field before any values are
      // written.
      binding.sportCardViewItem.setUnit(unit);
        // A null record means nothing is stored for this sport, so every field shows a zero
        // placeholder.
        if (historyBean == null) {
            binding.sportCardViewItem.setTextDistance(String.format("%.2f", 0D));
            binding.sportCardViewItem.setSportCalories(String.format("%.2f", 0D));
            binding.sportCardViewItem.setSportTime("00:00:00");
            binding.sportCardViewItem.setTextPeiSu("0'00''");
            return;
        }
        String speed = historyBean.getmCurrentSpeed();//速度
        // Conversion runs before the empty check below, so an empty raw value or an empty
        // converted result both end up as the 0'00'' placeholder.
        if (unit == UnitEnum.Imperial) {    //英制
            speed = SportUtils.toImperialPace(speed);
        }
        if (StringUtils.isEmptyOrNull(speed)) {
            speed = "0'00''";
        }
        binding.sportCardViewItem.setTextPeiSu(speed);
        // The imperial flag comes from the same unit field, so distance and pace always use the
        // same unit system.
        binding.sportCardViewItem.setTextDistance(StringUtils.mmToMetersText(historyBean.getDistance(), unit == UnitEnum.Imperial));
        binding.sportCardViewItem.setSportCalories(String.valueOf(StringUtils.roundFloat(historyBean.getCalorie(), 2)));//获取卡路里
        binding.sportCardViewItem.setSportTime(DateUtils.formatSecondsDuration(historyBean.getSportTime()));

    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Handle view click event
        if (v.getId() == R.id.iv_history) {
            getBaseActivity().launchActivity(SportHistoryActivity.class, false);
        } else if (v.getId() == R.id.iv_go) {
            // Permission is requested only after the GPS check passes. The countdown starts only
            // if the callback reports success; a refusal leaves the screen unchanged.
            if (GpsTool.checkGpsOrPrompt(getBaseActivity())) {
                getBaseActivity().getPermissionHelper().requestSportPermission((s, b) -> {
                    if (b) {
                        SportTool.startSportActivity(getBaseActivity(), SportTheCountdownActivity.class, getSportModel());
                        // Called right after the start so this fade replaces the default
                        // transition of the new activity.
                        getBaseActivity().overridePendingTransition(R.anim.alpha_to_max, R.anim.alpha_out);
                    }
                });

            }
        }
    }


    @Override
    public void initView() {
        // Must run before any onSportLoaded call, because that method formats values by this unit.
        unit = getBaseActivity().getBleSpUtils().getUnitMeasure();
        binding.sportCardViewItem.setUnit(unit);
        binding.sportCardViewItem.setSportModel(getSportModel());
        binding.ivGo.setOnClickListener(this);
        binding.ivHistory.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a session or from history shows current
        // data.
        presenter.loadSportData(getSportModel().value());
    }
}
