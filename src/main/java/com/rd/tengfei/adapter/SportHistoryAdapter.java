/*
 * Shows a history of sport records in a RecyclerView, grouped under date headers. setBeans stores
 * the list and calls groupByDate, which buckets records by formatted watch date in first-seen
 * order, notes the index of each bucket's first record in headerPositions, and hands buckets and
 * keys to resetGroups of the grouped base adapter. bindViewHolder fills a row from one SportBean,
 * choosing a distance or a minutes display from device type and sport mode, and uses the shared
 * unit field for both speed and distance. Row click and long-click go to the single
 * itemClickListener, and removeBean deletes the record with a matching watch date.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.SportUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.SportHistoryItemBinding;
import com.rd.tengfei.utils.DataListUtils;
import com.rd.tengfei.view.group.GroupRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SportHistoryAdapter extends GroupRecyclerAdapter<String, SportBean> {
    /**
     * The list last passed in; removeBean and indexOfDate index straight into it, while
     * headerPositions holds indices into the same list.
     */
    public List<SportBean> beans;
    /**
     * Index in beans of the first record of each date bucket, in the order groupByDate met them;
     * isHeaderPosition tests membership here.
     */
    public List<Integer> headerPositions = new ArrayList<>();
    /**
     * Chooses imperial or metric output for both speed and distance in every bound row.
     */
    public UnitEnum unit;
    public Context context;

    public interface ItemLongAndClickListener {
        void onItemLongClick(SportBean bean);

        void onItemClick(SportBean bean);
    }

    public ItemLongAndClickListener itemClickListener;

    /**
     * The constructor only stores the list; no grouping happens until setBeans or groupByDate is
     * called.
     */
    public SportHistoryAdapter(@NonNull Context context,
                               @NonNull UnitEnum unit,
                               @NonNull List<SportBean> beans) {
        super(context);
        this.context = context;
        this.unit = unit;
        this.beans = beans;
    }


    public void setBeans(@NonNull List<SportBean> beans) {
        this.beans = beans;
        // 先对数据进行分组
        groupByDate(beans);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        SportHistoryItemBinding binding = SportHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ArticleViewHolder(binding);
    }

    //把具有相同日期的数据进行分组
    public final void groupByDate(List<SportBean> beans) {
        // Cleared first so regrouping never keeps header indices from an earlier list.
        headerPositions.clear();
        // Empty input clears the groups and returns early, leaving headerPositions empty.
        if (beans.isEmpty()) {
            clearGroups();
            return;
        }
        LinkedHashMap<String, List<SportBean>> listPairs = new LinkedHashMap<>();
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            SportBean sportBean = beans.get(i);
            // Example: records whose keys come out A, A, B, A give dates [A, B], headerPositions
            // [0, 2], bucket A holding records 0, 1, 3 and bucket B holding record 2.
            String date = DateUtils.formatYearSlashMonth(sportBean.getWatchDate());
            if (!dates.contains(date)) {
                dates.add(date);
                headerPositions.add(i);
            }
            // LinkedHashMap keeps keys in insertion order, matching the dates list passed
            // alongside it to resetGroups.
            List<SportBean> temps = listPairs.get(date);
            if (temps == null) {
                temps = new ArrayList<>();
            }
            temps.add(sportBean);
            listPairs.put(date, temps);
        }
        resetGroups(listPairs, dates);
    }

    /**
     * 通过时间相同的日期判断离这些数据最近的索引
     */
    public int indexOfDate(String date) {
        // Linear scan returning the first index whose formatDate text equals date, or -1 when none
        // does; this uses formatDate, not the key format groupByDate uses, so callers must pass
        // text in that form.
        for (int i = 0; i < beans.size(); i++) {
            SportBean sportBean = beans.get(i);
            String formatDate = DateUtils.formatDate(sportBean.getWatchDate());
            if (formatDate.equals(date)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Caches the row's views from the binding once; the static getters read them back from a given
     * holder.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public ImageView modeIcon; // 运动类型图标
        public TextView modeText; // 运动类型名称
        public ImageView deviceIcon; // 设备类型
        public TextView dateText; // 日期时间
        public TextView weekText;
        public TextView distanceText; //里程
        public TextView unitText; // 距离单位
        public TextView speedText; // 速度
        public TextView durationText; // 运动时长
        public TextView caloriesText; // 卡路里
        public LinearLayout container; // 容器布局


        private ArticleViewHolder(SportHistoryItemBinding binding) {
            super(binding.getRoot());
            this.container = binding.item;
            this.modeIcon = binding.imageView;
            this.deviceIcon = binding.sportType;
            this.modeText = binding.name;
            this.dateText = binding.date;
            this.weekText = binding.from;
            this.distanceText = binding.mile;
            this.unitText = binding.unit;
            this.speedText = binding.speed;
            this.durationText = binding.time;
            this.caloriesText = binding.calories;
        }

        public static ImageView getModeIcon(ArticleViewHolder holder) {
            return holder.modeIcon;
        }

        public static TextView getDistanceText(ArticleViewHolder holder) {
            return holder.distanceText;
        }

        public static TextView getUnitText(ArticleViewHolder holder) {
            return holder.unitText;
        }

        public static TextView getModeText(ArticleViewHolder holder) {
            return holder.modeText;
        }

        public static ImageView getDeviceIcon(ArticleViewHolder holder) {
            return holder.deviceIcon;
        }

        public static TextView getDateText(ArticleViewHolder holder) {
            return holder.dateText;
        }

        public static TextView getWeekText(ArticleViewHolder holder) {
            return holder.weekText;
        }

        public static TextView getDurationText(ArticleViewHolder holder) {
            return holder.durationText;
        }

        public static TextView getCaloriesText(ArticleViewHolder holder) {
            return holder.caloriesText;
        }

        public static TextView getSpeedText(ArticleViewHolder holder) {
            return holder.speedText;
        }

        public static LinearLayout getContainer(ArticleViewHolder holder) {
            return holder.container;
        }

    }

    /**
     * Linear search over the header list, so cost grows with the number of date groups.
     */
    public boolean isHeaderPosition(int position) {
        return headerPositions.contains(position);
    }


    /**
     * 绑定视图 ViewHolder
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, SportBean sportBean, int position) {
        ArticleViewHolder humanHolder = (ArticleViewHolder) holder;
        int mode = sportBean.getSportMode();
        // The range check keeps mode a legal index into sportTypeNameResIds; an out-of-range mode
        // skips all text and icon binding and only gets the click listeners below.
        if (mode >= 0 && mode < DataListUtils.sportTypeNameResIds.length) {
            // 运动方式小图标
            ArticleViewHolder.getModeIcon(humanHolder).setImageLevel(mode);
            ArticleViewHolder.getModeText(humanHolder).setText(context.getResources().getString(DataListUtils.sportTypeNameResIds[mode]));
            // 运动设备图标
            if (sportBean.isDevices()) {
                ArticleViewHolder.getDeviceIcon(humanHolder).setImageResource(R.mipmap.devices_image);
            } else {
                ArticleViewHolder.getDeviceIcon(humanHolder).setImageResource(R.mipmap.device_phone_image);
            }
            String formattedDate = DateUtils.formatSlashDateDefault(sportBean.getWatchDate());
            ArticleViewHolder.getDateText(humanHolder).setText(formattedDate);
            // The view held as weekText is given the hour and minute of the watch date.
            String weekText = DateUtils.formatHourMinute(sportBean.getWatchDate());
            ArticleViewHolder.getWeekText(humanHolder).setText(weekText);

            // 3、时间
            ArticleViewHolder.getDurationText(humanHolder).setText(DateUtils.formatSecondsDuration(sportBean.getSportTime()));

            // 6. 设置卡路里
            ArticleViewHolder.getCaloriesText(humanHolder).setText(String.format(Locale.ENGLISH, "%.2f", sportBean.getCalorie()));

            // Example: modes 7, 15 and 60 count as timer modes; 4, 12 and 125 do not.
            int sportMode = sportBean.getSportMode();

            // 这些运动模式显示时长而不是距离
            boolean isTimer = (sportMode >= 5 && sportMode <= 11) || sportMode == 15
                    || (sportMode >= 19 && sportMode <= 124);

            // The stored speed text is converted only when the unit is imperial.
            String speedStr = sportBean.getmCurrentSpeed();
            if (unit == UnitEnum.Imperial) {
                speedStr = SportUtils.convertSpeedToImperial(speedStr);
            }
            // 4.设置速度
            if (sportBean.getDevicesType() == 1 && isTimer) {
                // For device type 1 in a timer mode the speed shows "--", overriding any
                // conversion above.
                speedStr = "--";
            }
            ArticleViewHolder.getSpeedText(humanHolder).setText(speedStr);
            // 5.设置距离
            if (sportBean.getDevicesType() == 1) {
                // Only device type 1 can switch to minutes; every other device type shows distance
                // whatever its mode.
                if (isTimer) { // true 显示时间
                    bindTimeMinutes(humanHolder, sportBean);
                } else {
                    bindDistance(humanHolder, sportBean);
                }
            } else {
                // 显示距离即可
                bindDistance(humanHolder, sportBean);
            }
        }
        // Listeners are set again on each bind with this row's bean, so a recycled holder reports
        // its current record.
        ArticleViewHolder.getContainer(humanHolder).setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(sportBean);
            }
        });
        ArticleViewHolder.getContainer(humanHolder).setOnLongClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(sportBean);
            }
            // Consumed, so releasing the long press does not also deliver onItemClick.
            return true;
        });

    }

    /**
     * Finds the first record with the same watch date, removes it from the base adapter and from
     * beans at the same index, then redraws all rows; with no match nothing changes.
     */
    public void removeBean(SportBean sportBean) {
        if (beans.isEmpty()) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            SportBean bean = beans.get(i);
            if (bean.getWatchDate() == sportBean.getWatchDate()) {
                removeItem(i);
                beans.remove(i);
                notifyDataSetChanged();
                return;
            }
        }

    }

    public void setItemClickListener(ItemLongAndClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void bindDistance(ArticleViewHolder humanHolder, SportBean sportBean) {
        if (unit == UnitEnum.Imperial) {
            // A converted value of 10000 or more is shown as 0; example: 12000.5 gives "0.00"
            // while 3.456 gives "3.46".
            float mileFloat = StringUtils.mmToRoundedMeters(sportBean.getDistance(), true) - 0;
            if (mileFloat >= 10000) {
                mileFloat = 0;
            }
            ArticleViewHolder.getDistanceText(humanHolder).setText(String.format(Locale.ENGLISH, "%.2f", mileFloat));
            ArticleViewHolder.getUnitText(humanHolder).setText(R.string.mi_str);
        } else {
            float mileFloat = StringUtils.mmToRoundedMeters(sportBean.getDistance(), false) - 0;
            if (mileFloat >= 10000) {
                mileFloat = 0;
            }
            ArticleViewHolder.getDistanceText(humanHolder).setText(String.format(Locale.ENGLISH, "%.2f", mileFloat));
            // Metric takes the same path with the flag false and the km unit label.
            ArticleViewHolder.getUnitText(humanHolder).setText(R.string.km_str);
        }
    }

    public final void bindTimeMinutes(ArticleViewHolder humanHolder, SportBean sportBean) {
        int time = sportBean.getSportTime();
        // Example: 754 seconds gives 12.57, floored to "12", so a partial minute is dropped.
        double dTime = (double) time / 60;
        String minute = String.valueOf((int) Math.floor(dTime));
        ArticleViewHolder.getDistanceText(humanHolder).setText(minute);
        ArticleViewHolder.getUnitText(humanHolder).setText(R.string.minute);
    }

    /**
     * SNAP_TO_START aligns the target item with the start edge (top or left) of the list instead
     * of stopping once it is merely visible.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
