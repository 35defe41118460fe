/*
 * Drives the home screen's card list. It keeps an ordered list of card kinds, rebuilt from the
 * current device's feature flags, and one cached reading per kind. Each setter stores a reading
 * and refreshes only the position of its card, and onBindViewHolder then hands the cached reading
 * to the holder created for that card's view type. The step card lives outside the list in
 * rootView and is updated directly. The female-health card is inserted or removed separately, just
 * before the BS or MET card when either is present.
 */
package com.rd.tengfei.adapter.home;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.BSBean;
import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.MetBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdpresenter.bean.SportParentBean;
import com.rd.rdutils.LogUtils;
import com.rd.tengfei.adapter.listener.IOnItemMoveListener;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeBoBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeBpBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeBreathBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeBsBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeFemalehealthBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeHeartRateBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeMetBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeSleepBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeSportBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeStepBinding;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeTempBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class MainHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IOnItemMoveListener {
    public final BaseFragmentActivity activity;
    public final View rootView;
    //卡片
    public final ArrayList<MainHomeEnum> items = new ArrayList<>(Arrays.asList(MainHomeEnum.values()));
    /**
     * Bound once to rootView in the constructor rather than created by onCreateViewHolder, so step
     * data bypasses the RecyclerView and goes straight to this holder.
     */
    public final MainHomeStepViewHolder stepViewHolder;
    //enum values
    public final MainHomeEnum[] enumValues;
    /**
     * Latest reading per card; each may be null until its setter runs, and is read again on every
     * bind.
     */
    public StepBean stepBean;
    public SleepDayBean sleepBean;
    /**
     * Most recent sleep holder made by onCreateViewHolder; null until the sleep card is first
     * created.
     */
    public MainHomeSleepViewHolder sleepViewHolder;
    public SportParentBean sportBean;
    public HeartRateBean heartRateBean;
    /**
     * Most recent heart-rate holder made by the HeartRate case of onCreateViewHolder; null until
     * that card is first created.
     */
    public MainHomeHrViewHolder hrViewHolder;
    /**
     * Feature flags of the current device; refreshItems(null) sets it to null, and
     * updateFemaleHealthVisibility reads it.
     */
    public DevicePlatform devicePlatform;
    public BPBean bpBean;
    public BOBean boBean;
    public TempBean tempBean;
    public BreatheBean breatheBean;
    public MenstrualBean menstrualBean;
    public BSBean bsBean;
    public MetBean metBean;

    public MainHomeAdapter(BaseFragmentActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        this.stepViewHolder = new MainHomeStepViewHolder(activity, ItemMainHomeStepBinding.bind(rootView));
        this.enumValues = MainHomeEnum.values();
    }


    public MainHomeHrViewHolder getHrViewHolder() {
        return hrViewHolder;
    }

    public MainHomeSleepViewHolder getSleepViewHolder() {
        return sleepViewHolder;
    }

    public MainHomeStepViewHolder getStepViewHolder() {
        return stepViewHolder;
    }


    /**
     * Refreshes only the first position whose card id matches; if the card is not in the list,
     * nothing is notified and the stored reading waits for a later bind.
     */
    public final void notifyItemOf(MainHomeEnum mainHomeEnum) {
        if (!items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                MainHomeEnum itemEnum = items.get(i);
                if (mainHomeEnum.getId() == itemEnum.getId()) {
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshItems(ChangesDeviceEvent event) {
        items.clear();
        // With no event, only the sleep, sport and heart-rate cards are listed and the step area
        // is shown.
        if (event == null) {
            devicePlatform = null;
            rootView.setVisibility(View.VISIBLE);
            items.add(MainHomeEnum.Sleep);
            items.add(MainHomeEnum.Sport);
            items.add(MainHomeEnum.HeartRate);
            updateFemaleHealthVisibility(false);
        } else {
            // The platform saved by BleSpUtils wins; the one carried by the event is used only
            // when nothing is saved.
            devicePlatform = BleSpUtils.getInstance().getDevicePlatform();
            if (devicePlatform == null) {
                devicePlatform = event.getDevicePlatform();
            }
            // The step area in rootView is shown or hidden by the step flag, separately from the
            // list.
            if (devicePlatform.isStep()) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
            if (devicePlatform.isSleep()) items.add(MainHomeEnum.Sleep);
            if (devicePlatform.isSports()) items.add(MainHomeEnum.Sport);
            if (devicePlatform.isHeart()) items.add(MainHomeEnum.HeartRate);
            if (devicePlatform.isBp()) items.add(MainHomeEnum.BP);
            if (devicePlatform.isBo()) items.add(MainHomeEnum.BO);
            if (devicePlatform.isTemp()) items.add(MainHomeEnum.TEMP);
            if (devicePlatform.isBreathe()) items.add(MainHomeEnum.BREATHE);
            // Runs before BS and MET are added, so insertFemaleHealthItem finds neither and
            // appends; the card then sits after BREATHE and before BS and MET, e.g. [Sleep,
            // HeartRate] becomes [Sleep, HeartRate, FEMALEHEALTH, BS].
            updateFemaleHealthVisibility(false);
            if (devicePlatform.isBs()) items.add(MainHomeEnum.BS);
            if (devicePlatform.isMet()) items.add(MainHomeEnum.MET);
        }
        notifyDataSetChanged();
    }

    /**
     * Lists the female-health card only when the stored user's sex value is 0 and the platform
     * reports a menstrual cycle; a null platform or any other sex value removes it.
     */
    public void updateFemaleHealthVisibility(boolean isUpdate) {
        if (BleSpUtils.getInstance().getUser().getSex() == 0) {
            if (devicePlatform == null) {
                updateFemaleHealth(false, isUpdate);
            } else {
                updateFemaleHealth(devicePlatform.isMenstrualCycle(), isUpdate);
            }
        } else {
            updateFemaleHealth(false, isUpdate);
        }
    }

    /**
     * 更新女性健康开关
     */
    public final void updateFemaleHealth(boolean isMenstrualCycle, boolean isUpdate) {
        // Acts only on a change, adding when absent and removing when present, so repeated calls
        // do nothing more. isUpdate picks per-item notifications; with false the caller must
        // redraw the list itself.
        if (isMenstrualCycle) {
            if (!items.contains(MainHomeEnum.FEMALEHEALTH)) {
                int position = insertFemaleHealthItem();
                if (isUpdate) {
                    notifyItemInserted(position);
                }
            }
        } else {
            if (items.contains(MainHomeEnum.FEMALEHEALTH)) {
                int position = removeFemaleHealthItem();
                // A -1 from removal means no card was found, so nothing is notified.
                if (position >= 0 && isUpdate) {
                    notifyItemRemoved(position);
                }
            }
        }
    }

    /**
     * Returns the index the card was removed from, or -1; the loop stops at the first match, so
     * one copy is removed per call.
     */
    public final int removeFemaleHealthItem() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MainHomeEnum item = items.get(i);
            if (enumValues[item.getId()] == MainHomeEnum.FEMALEHEALTH) {
                items.remove(item);
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts the card just before the first BS card, else just before the first MET card, else at
     * the end, and returns its new index. Example: [Sleep, Sport, BS, MET] gives index 2 and
     * [Sleep, Sport, FEMALEHEALTH, BS, MET]; [Sleep] gives index 1.
     */
    public final int insertFemaleHealthItem() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MainHomeEnum mainHomeEnum = items.get(i);
            if (enumValues[mainHomeEnum.getId()] == MainHomeEnum.BS) {
                items.add(i, MainHomeEnum.FEMALEHEALTH);
                return i;
            }
        }
        for (int i = 0; i < size; i++) {
            MainHomeEnum mainHomeEnum = items.get(i);
            if (enumValues[mainHomeEnum.getId()] == MainHomeEnum.MET) {
                items.add(i, MainHomeEnum.FEMALEHEALTH);
                return i;
            }
        }
        items.add(MainHomeEnum.FEMALEHEALTH);
        return items.size() - 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card's id is the view type, and onCreateViewHolder maps it back through enumValues.
        return items.get(position).getId();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.logDebug("MainHomeFragment MainHomeAdapter onCreateViewHolder viewType:" + viewType);
        // Each card kind gets its own layout and holder; the sleep and heart-rate holders are also
        // kept in fields so outside code can reach the most recently created one.
        switch (enumValues[viewType]) {
            case Sleep:
                ItemMainHomeSleepBinding sleepHolder = ItemMainHomeSleepBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                sleepViewHolder = new MainHomeSleepViewHolder(activity, sleepHolder);
                return sleepViewHolder;
            case Sport:
                ItemMainHomeSportBinding sportHolder = ItemMainHomeSportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeSportViewHolder(activity, sportHolder);
            case HeartRate:
                ItemMainHomeHeartRateBinding hrHolder = ItemMainHomeHeartRateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                hrViewHolder = new MainHomeHrViewHolder(activity, hrHolder);
                return hrViewHolder;
            case BP:
                ItemMainHomeBpBinding bpHolder = ItemMainHomeBpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeBPViewHolder(activity, bpHolder);
            case BO:
                ItemMainHomeBoBinding boHolder = ItemMainHomeBoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeBOViewHolder(activity, boHolder);
            case TEMP:
                ItemMainHomeTempBinding tempHolder = ItemMainHomeTempBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeTempViewHolder(activity, tempHolder);
            case BREATHE:
                ItemMainHomeBreathBinding breatheHolder = ItemMainHomeBreathBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeBreatheViewHolder(activity, breatheHolder);
            case FEMALEHEALTH:
                ItemMainHomeFemalehealthBinding femaleHealthHolder = ItemMainHomeFemalehealthBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeFemaleHealthViewHolder(activity, femaleHealthHolder);
            case BS:
                ItemMainHomeBsBinding bsHolder = ItemMainHomeBsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeBSViewHolder(activity, bsHolder);
            case MET:
                ItemMainHomeMetBinding metHolder = ItemMainHomeMetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeMetViewHolder(activity, metHolder);
            // Any other card kind falls back to a heart-rate layout whose holder is not stored in
            // hrViewHolder.
            default:
                ItemMainHomeHeartRateBinding defualtHolder = ItemMainHomeHeartRateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MainHomeHrViewHolder(activity, defualtHolder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.logDebug("MainHomeFragment MainHomeAdapter onCreateViewHolder position:" + position);
        // Picks the cached reading by holder class, not by position; each holder gets the field's
        // current value, which may be null.
        if (holder instanceof MainHomeStepViewHolder) {
            ((MainHomeStepViewHolder) holder).updateStepData(stepBean);
        } else if (holder instanceof MainHomeSleepViewHolder) {
            ((MainHomeSleepViewHolder) holder).bind(sleepBean);
        } else if (holder instanceof MainHomeSportViewHolder) {
            ((MainHomeSportViewHolder) holder).bind(sportBean);
        } else if (holder instanceof MainHomeHrViewHolder) {
            ((MainHomeHrViewHolder) holder).updateHeartRate(heartRateBean);
        } else if (holder instanceof MainHomeBPViewHolder) {
            ((MainHomeBPViewHolder) holder).bind(bpBean);
        } else if (holder instanceof MainHomeBOViewHolder) {
            ((MainHomeBOViewHolder) holder).bind(boBean);
        } else if (holder instanceof MainHomeTempViewHolder) {
            ((MainHomeTempViewHolder) holder).updateTemp(tempBean);
        } else if (holder instanceof MainHomeBreatheViewHolder) {
            ((MainHomeBreatheViewHolder) holder).bind(breatheBean);
        } else if (holder instanceof MainHomeFemaleHealthViewHolder) {
            ((MainHomeFemaleHealthViewHolder) holder).bind(menstrualBean);
        } else if (holder instanceof MainHomeBSViewHolder) {
            ((MainHomeBSViewHolder) holder).bind(bsBean);
        } else if (holder instanceof MainHomeMetViewHolder) {
            ((MainHomeMetViewHolder) holder).updateMet(metBean);
        }
    }

    public void setBoBean(BOBean boBean) {
        // Each setter stores the reading first, so the rebind triggered by notifyItemOf reads the
        // new value.
        this.boBean = boBean;
        notifyItemOf(MainHomeEnum.BO);
    }

    public void setBpBean(BPBean bpBean) {
        this.bpBean = bpBean;
        notifyItemOf(MainHomeEnum.BP);
    }

    public void setHeartRateBean(HeartRateBean heartRateBean) {
        this.heartRateBean = heartRateBean;
        notifyItemOf(MainHomeEnum.HeartRate);
    }

    public void updateStepDevice(ChangesDeviceEvent event) {
        // Null events are ignored; otherwise the device change goes straight to the step holder,
        // which is outside the list.
        if (event != null) {
            MainHomeStepViewHolder stepViewHolder = this.stepViewHolder;
            if (stepViewHolder != null) {
                stepViewHolder.updateDeviceEvent(event);
            }
        }
    }

    public void setStepBean(StepBean stepBean) {
        this.stepBean = stepBean;
        // The step card is not in the list, so it is updated directly instead of through
        // notifyItemOf.
        stepViewHolder.updateStepData(stepBean);
    }

    public void setTempBean(TempBean tempBean) {
        this.tempBean = tempBean;
        notifyItemOf(MainHomeEnum.TEMP);
    }

    public void setSportBean(SportParentBean sportBean) {
        this.sportBean = sportBean;
        notifyItemOf(MainHomeEnum.Sport);
    }

    public void setSleepBean(SleepDayBean sleepBean) {
        this.sleepBean = sleepBean;
        notifyItemOf(MainHomeEnum.Sleep);
    }

    public void setBreatheBean(BreatheBean breatheBean) {
        this.breatheBean = breatheBean;
        notifyItemOf(MainHomeEnum.BREATHE);
    }

    public void setMenstrualBean(MenstrualBean menstrualBean) {
        this.menstrualBean = menstrualBean;
        notifyItemOf(MainHomeEnum.FEMALEHEALTH);
    }

    public void setBsBean(BSBean bsBean) {
        this.bsBean = bsBean;
        notifyItemOf(MainHomeEnum.BS);
    }

    public void setMetBean(MetBean metBean) {
        this.metBean = metBean;
        notifyItemOf(MainHomeEnum.MET);
    }
}
