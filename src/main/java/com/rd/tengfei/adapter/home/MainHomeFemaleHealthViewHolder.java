/*
 * Renders a home card for the menstrual cycle: a status line for today and a strip of fifteen day
 * bars centred on today. bind derives the fertile window, the menstruation and the next cycle
 * start from the bean's start date, continuous-day count and cycle length. It shifts these dates
 * by whole cycles until today falls inside them, then picks one of four status texts. It then
 * builds the previous, current and next cycle dates, asks FemaleHealthHelper to classify each of
 * the fifteen days, and colours one bar per day. Tapping the card, or the highlighted day count,
 * opens FemaleHealthActivity1.
 */
package com.rd.tengfei.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.lang.LanguageUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemMainHomeFemalehealthBinding;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.FemaleHealthActivity1;
import com.rd.tengfei.utils.FemaleHealthHelper;

import java.util.Locale;

public class MainHomeFemaleHealthViewHolder extends MainHomeBaseViewHolder {
    public ItemMainHomeFemalehealthBinding binding;
    /**
     * The hosting activity, used by bind for resources and by the span colour lookup through
     * getHostContext.
     */
    public Context context;

    public MainHomeFemaleHealthViewHolder(BaseFragmentActivity activity, ItemMainHomeFemalehealthBinding binding) {
        super(activity, binding.getRoot());
        this.binding = binding;
        context = activity;
        itemView.setOnClickListener(v -> activity.launchActivity(FemaleHealthActivity1.class, false));
    }

    /**
     * Static accessor that lets the anonymous ClickableSpan subclasses in bind reach this holder's
     * context.
     */
    public static Context getHostContext(MainHomeFemaleHealthViewHolder holder) {
        return holder.context;
    }

    /**
     * A null bean only empties the bar strip and leaves the texts as they were. A non-positive
     * duration or cycle shows a zero-day placeholder. Otherwise the texts and bars are rebuilt,
     * and each path that adds bars calls removeAllViews first, so bars never pile up across binds.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bind(MenstrualBean upBean) {
        // Fifteen bars: seven days before today, today, and seven days after.
        final int DATE_INTERVAL = 15;

        if (upBean == null) {
            binding.llFemaleHealth.removeAllViews();
            return;
        }

        LogUtils.logErrorMessage("upBean.toString = " + upBean.toString());

        int continuousDay = upBean.getContinuousDay();
        int cycle = upBean.getCycle();

        final float density = context.getResources().getDisplayMetrics().density;
        // Used only by the span's updateDrawState to size the highlighted number.
        final float textSize = context.getResources().getDimension(R.dimen.dp_20);

        // The strip width is half the screen width after a 15dp gap, minus 30dp. For example, 1080
        // px at density 3 gives (1080 - 45) / 2 - 90 = 427.5 px.
        final float femaleHealthWidth = (context.getResources().getDisplayMetrics().widthPixels - density * 15) / 2 - (density * 30);
        // Fifteen bars of 4/3 unit plus fourteen one-unit gaps make 20 + 14 = 34 units, hence the
        // division by 34. With 427.5 px the unit is about 12.57 px and each bar rounds to 17 px.
        final float dateDefaultWidth = femaleHealthWidth / 34;
        final int dateWidth = Math.round(dateDefaultWidth * 4 / 3);
        // This guard also keeps the cycle-shifting loops below from running with a zero cycle,
        // which would shift the dates by nothing and never get past today. The placeholder shows
        // no end dates, "0" with the days unit, an invisible label that still keeps its space, and
        // fifteen faded normal bars sized like the real strip.
        if (continuousDay <= 0 || cycle <= 0) {
            binding.llFemaleHealth.removeAllViews();
            binding.tvStartDate.setText("");
            binding.tvEndDate.setText("");
            if (binding.tvOrdinal1.getVisibility() != View.INVISIBLE) {
                binding.tvOrdinal1.setVisibility(View.INVISIBLE);
            }
            binding.tvDays.setText("0");
            if (binding.tvDays.getVisibility() != View.VISIBLE) {
                binding.tvDays.setVisibility(View.VISIBLE);
            }
            binding.tvOrdinal2.setText(context.getResources().getString(R.string.days_unit));
            if (binding.tvOrdinal2.getVisibility() != View.VISIBLE) {
                binding.tvOrdinal2.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < DATE_INTERVAL; i++) {
                View view = new View(itemView.getContext());
                view.setBackgroundResource(R.drawable.shape_femalehealth_normal_notoday);
                view.setAlpha(0.2f);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dateWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                if (i != 0) {
                    params.leftMargin = (int) dateDefaultWidth;
                }
                binding.llFemaleHealth.addView(view, params);
            }
            return;
        }

        //排卵期：为下次月经的前后19到10天

        StringBuffer bufStartDate = new StringBuffer();
        // Builds the bean's start date as year-MM-dd, padding month and day to two digits so that
        // month 3 becomes "03". This date is taken as a menstruation start and anchors every other
        // date.
        bufStartDate.append(upBean.getStartYear()).append("-")
                .append(upBean.getStartMonth() < 10 ? "0" + upBean.getStartMonth() : upBean.getStartMonth()).append("-")
                .append(upBean.getStartDay() < 10 ? "0" + upBean.getStartDay() : upBean.getStartDay());

        binding.llFemaleHealth.removeAllViews();
        String language = LanguageUtils.getLanguageCode();
        // Negative cycle length, used later to shift the current cycle's dates back by one cycle.
        int preDay = 0 - cycle;

        String strDateNextMenses = bufStartDate.toString();
        String strToday = DateUtils.getTodayDate();
        // Counting the fertile start as day 0, the fertile window is days 0 to 9, menstruation
        // begins on day 19 and lasts continuousDay days, and the next cycle begins on day cycle.
        // With cycle 28 and continuousDay 5, that is fertile days 0-9, menstruation days 19-23,
        // next fertile start on day 28.
        String strDateNextYidyuSta = DateUtils.shiftDay(strDateNextMenses, -19);
        String strDateNextYidyuEnd = DateUtils.shiftDay(strDateNextMenses, -10);
        String strDateNextMensesEnd = DateUtils.shiftDay(strDateNextMenses, continuousDay - 1);
        // Counted from the fertile start rather than from the menstruation, so this marks the next
        // fertile start.
        String strDateNextCycle = DateUtils.shiftDay(strDateNextYidyuSta, cycle);

        // Reads getMillisDiff(a, b) as b minus a, which is how the window checks below use it.
        // While the next cycle start is on or before today, all five dates move forward one cycle,
        // so an old start date is brought up to today.
        while (DateUtils.getMillisDiff(strDateNextCycle, strToday) >= 0) {
            strDateNextYidyuSta = DateUtils.shiftDay(strDateNextYidyuSta, cycle);
            strDateNextYidyuEnd = DateUtils.shiftDay(strDateNextYidyuEnd, cycle);
            strDateNextMenses = DateUtils.shiftDay(strDateNextMenses, cycle);
            strDateNextMensesEnd = DateUtils.shiftDay(strDateNextMensesEnd, cycle);
            strDateNextCycle = DateUtils.shiftDay(strDateNextCycle, cycle);
        }

        // Then moves all five dates back while today is still before the fertile start. This
        // leaves the fertile start on or before today and the next cycle start after it, and the
        // four tests below are made against that window.
        while (DateUtils.getMillisDiff(strToday, strDateNextYidyuSta) > 0) {
            strDateNextYidyuSta = DateUtils.shiftDay(strDateNextYidyuSta, -cycle);
            strDateNextYidyuEnd = DateUtils.shiftDay(strDateNextYidyuEnd, -cycle);
            strDateNextMenses = DateUtils.shiftDay(strDateNextMenses, -cycle);
            strDateNextMensesEnd = DateUtils.shiftDay(strDateNextMensesEnd, -cycle);
            strDateNextCycle = DateUtils.shiftDay(strDateNextCycle, -cycle);
        }

        long diffNextYidyu = DateUtils.getMillisDiff(strToday, strDateNextYidyuEnd);
        // Today is within the fertile window, both ends inclusive; the count is the 1-based day of
        // that window.
        if (diffNextYidyu >= 0 && DateUtils.getMillisDiff(strDateNextYidyuSta, strToday) >= 0) {
            //在排卵期内
            int historyEndDays = DateUtils.getDaysDiff(strDateNextYidyuSta, strToday) + 1;

            String ordinalName = context.getResources().getString(R.string.ovulation_period);
            // When menstruation plus 19 days exceeds the cycle, the previous cycle's menstruation
            // runs into the first days of this window, so the count is reduced by the overlap.
            // Example: cycle 21, continuousDay 5, overlap 3. On window day 1 the count becomes -2,
            // then 3, read as menstruation day 3. On window day 4 it becomes 1, read as fertile
            // day 1.
            if (upBean.getContinuousDay() + 19 > upBean.getCycle()) {   //continuousDay + 19 大于周期
                historyEndDays = historyEndDays - (upBean.getContinuousDay() + 19 - upBean.getCycle());  //需要相减的间隔日期
                // A count of zero or below means today still falls in that carried-over
                // menstruation; adding continuousDay turns it into the menstruation day number.
                if (historyEndDays <= 0) {
                    historyEndDays = historyEndDays + upBean.getContinuousDay();
                    ordinalName = context.getResources().getString(R.string.menstrual_period);
                }
            }

            StringBuffer bufString = new StringBuffer();
            // Chinese locales split the text over three views: label plus ordinal word, then the
            // number, then the days unit. Other languages put the label and unit together in
            // tvOrdinal1, the number in tvDays, and collapse tvOrdinal2 with GONE.
            if (TextUtils.equals(language, "zh-CN") || TextUtils.equals(language, "zh-TW")) {  //简体中文，繁体中文
                bufString.append(ordinalName).append(context.getResources().getString(R.string.auxiliary_word_di));
                binding.tvOrdinal1.setText(bufString.toString());
                binding.tvDays.setText(String.valueOf(historyEndDays));
                binding.tvOrdinal2.setText(context.getResources().getString(R.string.days_unit));

                if (binding.tvOrdinal2.getVisibility() != View.VISIBLE) {
                    binding.tvOrdinal2.setVisibility(View.VISIBLE);
                }
            } else {
                bufString.append(ordinalName).append(" ").append(context.getResources().getString(R.string.days_unit));
                binding.tvOrdinal1.setText(bufString.toString());
                binding.tvDays.setText(String.valueOf(historyEndDays));

                if (binding.tvOrdinal2.getVisibility() != View.GONE) {
                    binding.tvOrdinal2.setVisibility(View.GONE);
                }
            }

            // Shown again here because the countdown branches hide the label and number with
            // INVISIBLE.
            if (binding.tvOrdinal1.getVisibility() != View.VISIBLE) {
                binding.tvOrdinal1.setVisibility(View.VISIBLE);
            }
            if (binding.tvDays.getVisibility() != View.VISIBLE) {
                binding.tvDays.setVisibility(View.VISIBLE);
            }
        } else {
            // Between the fertile end and the menstruation start, both exclusive. A countdown
            // sentence goes into tvOrdinal2, and only the number in it is highlighted and
            // clickable.
            if (DateUtils.getMillisDiff(strDateNextYidyuEnd, strToday) > 0 && DateUtils.getMillisDiff(strToday, strDateNextMenses) > 0) {
                int days = DateUtils.getDaysDiff(strToday, strDateNextMenses);
                final String dataString = context.getResources().getString(R.string.several_days_later);
                // The highlighted range starts at the first '%' in the resource text and is one
                // character wide, or two when days is above 9, so it covers the day count written
                // at that position.
                int start = dataString.indexOf("%");
                String content = String.format(Locale.ENGLISH, dataString, String.valueOf(days)) + context.getResources().getString(R.string.menstrual_period);
                SpannableStringBuilder spanText = new SpannableStringBuilder(content);
                // Tapping the number opens the detail screen. updateDrawState does not call the
                // superclass, so the default link colour and underline are replaced by the home
                // text colour and the dp_20 size; a missing colour resource is caught and printed.
                spanText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        activity.launchActivity(FemaleHealthActivity1.class, false);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (ds == null)
                            return;
                        try {
                            ds.setColor(getHostContext(MainHomeFemaleHealthViewHolder.this).getResources().getColor(R.color.home_text_color));
                            ds.setTextSize(textSize);
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }, start, (days > 9 ? 2 : 1) + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod lets the ClickableSpan receive touches, while the view's own
                // click listener handles taps elsewhere on the text.
                binding.tvOrdinal2.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvOrdinal2.setText(spanText);
                binding.tvOrdinal2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.launchActivity(FemaleHealthActivity1.class, false);
                    }
                });

                // INVISIBLE, unlike GONE, keeps the space of the label and number, so the row
                // keeps its size while only the sentence shows.
                if (binding.tvOrdinal1.getVisibility() != View.INVISIBLE) {
                    binding.tvOrdinal1.setVisibility(View.INVISIBLE);
                }
                if (binding.tvDays.getVisibility() != View.INVISIBLE) {
                    binding.tvDays.setVisibility(View.INVISIBLE);
                }
                if (binding.tvOrdinal2.getVisibility() != View.VISIBLE) {
                    binding.tvOrdinal2.setVisibility(View.VISIBLE);
                }
            } else {
                // From menstruation start to end, both inclusive: shows the 1-based menstruation
                // day, split by language the same way as in the fertile branch.
                if (DateUtils.getMillisDiff(strDateNextMenses, strToday) >= 0
                        && DateUtils.getMillisDiff(strToday, strDateNextMensesEnd) >= 0) {
                    //在月经期内
                    int historyEndDays = DateUtils.getDaysDiff(strDateNextMenses, strToday) + 1;

                    StringBuffer bufString = new StringBuffer();
                    if (TextUtils.equals(language, "zh-CN") || TextUtils.equals(language, "zh-TW")) {  //简体中文，繁体中文
                        bufString.append(context.getResources().getString(R.string.menstrual_period)).append(context.getResources().getString(R.string.auxiliary_word_di));
                        binding.tvOrdinal1.setText(bufString.toString());
                        binding.tvDays.setText(String.valueOf(historyEndDays));
                        binding.tvOrdinal2.setText(context.getResources().getString(R.string.days_unit));

                        if (binding.tvOrdinal2.getVisibility() != View.VISIBLE) {
                            binding.tvOrdinal2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        bufString.append(context.getResources().getString(R.string.menstrual_period)).append(" ").append(context.getResources().getString(R.string.days_unit));
                        binding.tvOrdinal1.setText(bufString.toString());
                        binding.tvDays.setText(String.valueOf(historyEndDays));

                        if (binding.tvOrdinal2.getVisibility() != View.GONE) {
                            binding.tvOrdinal2.setVisibility(View.GONE);
                        }
                    }

                    if (binding.tvOrdinal1.getVisibility() != View.VISIBLE) {
                        binding.tvOrdinal1.setVisibility(View.VISIBLE);
                    }
                    if (binding.tvDays.getVisibility() != View.VISIBLE) {
                        binding.tvDays.setVisibility(View.VISIBLE);
                    }
                } else {
                    // After the menstruation end and before the next cycle start, both exclusive:
                    // a countdown to the next fertile window, built like the menstruation
                    // countdown but ending with the ovulation label.
                    if (DateUtils.getMillisDiff(strDateNextMensesEnd, strToday) > 0 && DateUtils.getMillisDiff(strToday, strDateNextCycle) > 0) {
                        int days = DateUtils.getDaysDiff(strToday, strDateNextCycle);
                        final String dataString = context.getResources().getString(R.string.several_days_later);
                        int start = dataString.indexOf("%");
                        String content = String.format(Locale.ENGLISH, dataString, String.valueOf(days)) + context.getResources().getString(R.string.ovulation_period);
                        SpannableStringBuilder spanText = new SpannableStringBuilder(content);
                        spanText.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                activity.launchActivity(FemaleHealthActivity1.class, false);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                if (ds == null)
                                    return;
                                try {
                                    ds.setColor(getHostContext(MainHomeFemaleHealthViewHolder.this).getResources().getColor(R.color.home_text_color));
                                    ds.setTextSize(textSize);
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, start, (days > 9 ? 2 : 1) + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        binding.tvOrdinal2.setMovementMethod(LinkMovementMethod.getInstance());
                        binding.tvOrdinal2.setText(spanText);
                        binding.tvOrdinal2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.launchActivity(FemaleHealthActivity1.class, false);
                            }
                        });

                        if (binding.tvOrdinal1.getVisibility() != View.INVISIBLE) {
                            binding.tvOrdinal1.setVisibility(View.INVISIBLE);
                        }
                        if (binding.tvDays.getVisibility() != View.INVISIBLE) {
                            binding.tvDays.setVisibility(View.INVISIBLE);
                        }
                        if (binding.tvOrdinal2.getVisibility() != View.VISIBLE) {
                            binding.tvOrdinal2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // Index 7 puts today on the eighth bar, so the strip covers today minus 7 through today
        // plus 7.
        int startDay = 7;
        // The cycles one step before and after the current window, so strip days outside the
        // current window can still be classified.
        String strYesterdayYidyuSta = DateUtils.shiftDay(strDateNextYidyuSta, preDay);
        String strYesterdayYidyuEnd = DateUtils.shiftDay(strDateNextYidyuEnd, preDay);
        String strYesterdayMenses = DateUtils.shiftDay(strDateNextMenses, preDay);
        String strYesterdayMensesEnd = DateUtils.shiftDay(strDateNextMensesEnd, preDay);
        String strYesterday4Cycle = DateUtils.shiftDay(strDateNextCycle, preDay);
        String strTomorrowYidyuSta = DateUtils.shiftDay(strDateNextYidyuSta, cycle);
        String strTomorrowYidyuEnd = DateUtils.shiftDay(strDateNextYidyuEnd, cycle);
        String strTomorrowMenses = DateUtils.shiftDay(strDateNextMenses, cycle);
        String strTomorrowMensesEnd = DateUtils.shiftDay(strDateNextMensesEnd, cycle);
        String strTomorrow4Cycle = DateUtils.shiftDay(strDateNextCycle, cycle);

        for (int i = 0; i < DATE_INTERVAL; i++) {
            String currentStr;

            if (i == startDay) {    //今天
                currentStr = strToday;
            } else {
                // Bar i shows today shifted by i - 7 days: bar 0 is seven days back and bar 14 is
                // seven days ahead.
                currentStr = DateUtils.shiftDay(strToday, i - startDay);
            }

            // The first and last bars label the strip ends as month/day, taken from the second and
            // third dash-separated fields of the date string.
            if (i == 0) {
                String[] subStr = currentStr.split("-");
                StringBuffer stringBuf = new StringBuffer();
                stringBuf.append(subStr[1]).append("/").append(subStr[2]);
                binding.tvStartDate.setText(stringBuf.toString());
            } else if (i == DATE_INTERVAL - 1) {
                String[] subStr = currentStr.split("-");
                StringBuffer stringBuf = new StringBuffer();
                stringBuf.append(subStr[1]).append("/").append(subStr[2]);
                binding.tvEndDate.setText(stringBuf.toString());
            }

            // The fifteen cycle dates are the same for every bar; only queryDay changes from bar
            // to bar.
            FemaleHealthHelper.FemaleHealthDates femaleHealthDates = new FemaleHealthHelper.FemaleHealthDates();
            femaleHealthDates.lastFertileStart = strYesterdayYidyuSta;
            femaleHealthDates.lastFertileEnd = strYesterdayYidyuEnd;
            femaleHealthDates.lastMenstrualStart = strYesterdayMenses;
            femaleHealthDates.lastMenstrualEnd = strYesterdayMensesEnd;
            femaleHealthDates.lastCycleEnd = strYesterday4Cycle;

            femaleHealthDates.currentFertileStart = strDateNextYidyuSta;
            femaleHealthDates.currentFertileEnd = strDateNextYidyuEnd;
            femaleHealthDates.currentMenstrualStart = strDateNextMenses;
            femaleHealthDates.currentMenstrualEnd = strDateNextMensesEnd;
            femaleHealthDates.currentCycleEnd = strDateNextCycle;

            femaleHealthDates.nextFertileStart = strTomorrowYidyuSta;
            femaleHealthDates.nextFertileEnd = strTomorrowYidyuEnd;
            femaleHealthDates.nextMenstrualStart = strTomorrowMenses;
            femaleHealthDates.nextMenstrualEnd = strTomorrowMensesEnd;
            femaleHealthDates.nextCycleEnd = strTomorrow4Cycle;
            femaleHealthDates.queryDay = currentStr;

            // Fertile and menstrual days get their colour drawable, fully opaque for today and at
            // 0.2 alpha for other days. A type matching none of the three checks leaves the bar
            // with no background.
            int periodType = FemaleHealthHelper.getPeriodType(femaleHealthDates);
            View view = new View(itemView.getContext());
            if (periodType == FemaleHealthHelper.FERTILE_PERIOD) {  //易孕期
                view.setBackgroundResource(R.drawable.shape_home_fertile);
                //或者今天，绝对不透明
                if (i == startDay) {
                    view.setAlpha(1f);
                } else {
                    view.setAlpha(0.2f);
                }
            } else if (periodType == FemaleHealthHelper.MENSTRUAL_PERIOD) {  //月经期
                view.setBackgroundResource(R.drawable.shape_home_menstrual);
                //或者今天，绝对不透明
                if (i == startDay) {
                    view.setAlpha(1f);
                } else {
                    view.setAlpha(0.2f);
                }
            } else if (periodType == FemaleHealthHelper.NORMAL_PERIOD) {  //生理周期
                // Today uses its own normal drawable at default alpha; other normal days get the
                // plain drawable, faded.
                if (i == startDay) {
                    view.setBackgroundResource(R.drawable.shape_femalehealth_normal_today);
                } else {
                    view.setBackgroundResource(R.drawable.shape_femalehealth_normal_notoday);
                    view.setAlpha(0.2f);
                }
            }

            // Same sizing as the placeholder: a bar 4/3 unit wide, and a one-unit gap before every
            // bar except the first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dateWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i != 0) {
                params.leftMargin = (int) dateDefaultWidth;
            }
            binding.llFemaleHealth.addView(view, params);
        }
    }
}
