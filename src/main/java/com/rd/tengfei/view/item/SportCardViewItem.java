package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.rd.rdbluetooth.utils.UnitEnum;
import com.rd.rdmap.sport.enums.SportModelEnum;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutSportItemBinding;

/**
 * The card that holds a sport screen's figures: the best record's distance, pace, calories and
 * time (layout_sport_item).
 */
public class SportCardViewItem extends CardView {
    public final LayoutSportItemBinding binding;

    public SportCardViewItem(Context context) {
        this(context, null);
    }

    public SportCardViewItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutSportItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setUnit(UnitEnum unit) {
        boolean imperial = unit == UnitEnum.Imperial;
        binding.tvCompanyUnit.setText(imperial ? R.string.mi_str : R.string.km_str);
        binding.sportPeisuTitleRun.setText(imperial ? R.string.unit_min_mi_no : R.string.realtime_minutes_km_no);
    }

    public void setSportModel(SportModelEnum sportModel) {
        switch (sportModel) {
            case Go:
                binding.ivMedal.setImageResource(R.mipmap.sport_white_go);
                break;
            case Cycling:
                binding.ivMedal.setImageResource(R.mipmap.sport_white_cyclling);
                break;
            case Mountaineering:
                binding.ivMedal.setImageResource(R.mipmap.sport_white_mountaineering);
                break;
            case IndoorRunning:
                binding.ivMedal.setImageResource(R.mipmap.sport_white_indoor);
                break;
            default:
                binding.ivMedal.setImageResource(R.mipmap.sport_white_run);
                break;
        }
    }

    public void setTextDistance(String distance) {
        binding.tvCompany.setText(distance);
    }

    public void setTextPeiSu(String pace) {
        binding.peisuValueRun.setText(pace);
    }

    public void setSportCalories(String calories) {
        binding.sportCaloriesValueRun.setText(calories);
    }

    public void setSportTime(String time) {
        binding.sportTimeValueRun.setText(time);
    }
}
