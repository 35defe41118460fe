package com.rd.tengfei.ui.sport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.rdpresenter.presenter.sport.SportHistoryPresenter;
import com.rd.rdpresenter.view.sport.SportHistoryView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportHistoryBinding;
import com.rd.tengfei.bdnotification.databinding.SportHistoryItemBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport history (the sport tabs' history button): the phone's and the bound watch's sports,
 * newest first.
 */
public class SportHistoryActivity extends BasePresenterActivity<SportHistoryPresenter, ActivitySportHistoryBinding> implements SportHistoryView {
    private final List<SportBean> sports = new ArrayList<>();
    private boolean imperial;

    @Override
    public ActivitySportHistoryBinding createBinding() {
        return ActivitySportHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public SportHistoryPresenter createPresenter() {
        return new SportHistoryPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitle(this, R.string.sport_record, true);
        imperial = getBleSpUtils().getUnitMeasure() == UnitEnum.Imperial;
        binding.groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.groupRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                SportHistoryItemBinding item = SportHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item.getRoot()) {
                };
                item.getRoot().setTag(item);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                showSport((SportHistoryItemBinding) holder.itemView.getTag(), sports.get(position));
            }

            @Override
            public int getItemCount() {
                return sports.size();
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadHistory();
    }

    private void showSport(SportHistoryItemBinding item, SportBean sport) {
        item.name.setText(sportName(sport.getSportMode()));
        item.date.setText(DateUtils.formatDateTime(sport.getWatchDate()));
        item.mile.setText(StringUtils.mmToMetersText(sport.getDistance(), imperial));
        item.unit.setText(imperial ? R.string.mi_str : R.string.km_str);
        item.time.setText(DateUtils.formatSecondsDuration(sport.getSportTime()));
        item.calories.setText(String.valueOf(StringUtils.roundFloat(sport.getCalorie(), 2)));
        item.speed.setText(sport.getmCurrentSpeed());
    }

    private int sportName(int sportMode) {
        for (SportModelEnum model : SportModelEnum.values()) {
            if (model.value() == sportMode) {
                switch (model) {
                    case Go:
                        return R.string.sport_walk;
                    case Cycling:
                        return R.string.sport_cycling;
                    case Mountaineering:
                        return R.string.sport_mountaineering;
                    case IndoorRunning:
                        return R.string.sport_indoor_running;
                    default:
                        return R.string.sport_run;
                }
            }
        }
        return R.string.sport_bottom_title;
    }

    @Override
    public void showSportHistory(List<SportBean> sportBeans) {
        sports.clear();
        sports.addAll(sportBeans);
        binding.noHistoricalData.setVisibility(sports.isEmpty() ? View.VISIBLE : View.GONE);
        binding.groupRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
