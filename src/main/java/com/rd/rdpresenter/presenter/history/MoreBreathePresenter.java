/*
 * Builds breathing-count bar data for the cached device over a week, a month, a six-month range or
 * a year ending at a given date. It passes the columns, the summed count and a day count to the
 * view's showBreatheColumns. The week and month loaders read one stored day record per column. The
 * six-month and year loaders give each column a monthly slot, which fillSlot fills by summing
 * every day in it. Every loader does its work through RxUtils.execute, with the date string as the
 * callback argument.
 */
package com.rd.rdpresenter.presenter.history;

import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.rdlitepal.db.WatchBreatheDB;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.bean.BreatheParentBean;
import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.rdpresenter.view.history.MoreBreatheView;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreBreathePresenter extends BasePresenter<MoreBreatheView, MoreBreathePresenter> {
    public MoreBreathePresenter(MoreBreatheView baseView) {
        super(baseView);
    }
    @Override
    public void onDestroy() {

    }

    /**
     * Builds one column per day from one month before valueDate through valueDate. A null or empty
     * date returns early.
     */
    public void loadMonthBreathe(String valueDate){
        if(StringUtils.isEmptyOrNull(valueDate)){
            return;
        }
        RxUtils.execute(new RxCallbackWithData<BreatheParentBean>() {
            @Override
            public BreatheParentBean doInBackground(String s) {
                String startDate= DateUtils.shiftDateString(s,-1,0);
                // dateDiff is the number of columns and is later sent as the max rate. The summed
                // counts go as the average rate, so the view receives a total and a day count
                // rather than a computed average.
                int dateDiff =DateUtils.getDaysBetween(s,startDate);
                List<MoreColumnarData> columnarDataList=new ArrayList<>(1);
                String dateCur;
                MoreColumnarData columnarData;
                int countTemp;
                int countAll=0;

                // Columns run oldest first. Each one reads that day's record and adds its breathe
                // time to both the column and countAll.
                for (int i = dateDiff - 1; i >= 0; i--) {
                    dateCur=DateUtils.shiftDateString(s,0,-i);
                    columnarData = new MoreColumnarData();
                    columnarData.setLabel(DateUtils.getShiftedMonthDot(s,0,-i));
                    BreatheBean breatheBean= WatchBreatheDB.getDayBreatheNotNull(view.getBleSpUtils().getCacheDeviceMac(), dateCur);
                    countTemp = breatheBean.getBreatheTime();
                    columnarData.setCount(countTemp);
                    columnarDataList.add(columnarData);
                    countAll+=countTemp;
                }
                BreatheParentBean parentBean=new BreatheParentBean();
                parentBean.setMaxRate(dateDiff);
                parentBean.setBreatheList(columnarDataList);
                parentBean.setAvgRate(countAll);
                return parentBean;
            }

            @Override
            public void onComplete(BreatheParentBean brb) {
                if(view!=null){
                    view.showBreatheColumns(brb.getBreatheList(), brb.getAvgRate(), brb.getMaxRate());
                }

            }
        },valueDate);
    }

    /**
     * Builds twelve monthly slot columns ending at valueDate. fillSlot adds each slot's days
     * directly into parentBean's average rate, so the bean must exist before the loop.
     */
    public void loadYearBreathe(String valueDate){
        if(StringUtils.isEmptyOrNull(valueDate)){
            return;
        }
        RxUtils.execute(new RxCallbackWithData<BreatheParentBean>() {
            @Override
            public BreatheParentBean doInBackground(String s) {
                String startDate=DateUtils.shiftDateString(s,-12,0);
                // dateDiff, the number of days across the twelve months, becomes the max rate.
                int dateDiff =DateUtils.getDaysBetween(s,startDate);
                List<MoreColumnarData> columnarDataList=new ArrayList<>();
                MoreColumnarData columnarData;
                BreatheParentBean parentBean=new BreatheParentBean();
                for (int i = 11; i >= 0; i--) {
                    columnarData = new MoreColumnarData();
                    fillSlot(columnarData,i,s,parentBean);
                    columnarDataList.add(columnarData);
                }
                parentBean.setMaxRate(dateDiff);
                parentBean.setBreatheList(columnarDataList);
                return parentBean;
            }

            @Override
            public void onComplete(BreatheParentBean brb) {
                view.showBreatheColumns(brb.getBreatheList(), brb.getAvgRate(), brb.getMaxRate());
            }
        },valueDate);
    }

    /**
     * Builds six monthly slot columns ending at valueDate. The max rate is set to the number of
     * days between valueDate and six months earlier, and the average rate holds the total that
     * fillSlot accumulates.
     */
    public void loadHalfWeekBreathe(String valueDate){
        if(StringUtils.isEmptyOrNull(valueDate)){
            return;
        }
        RxUtils.execute(new RxCallbackWithData<BreatheParentBean>() {
            @Override
            public BreatheParentBean doInBackground(String s) {
                String startDate=DateUtils.shiftDateString(s,-6,0);
                int dateDiff =DateUtils.getDaysBetween(s,startDate);
                List<MoreColumnarData> columnarDataList=new ArrayList<>(1);
                MoreColumnarData columnarData;
                BreatheParentBean parentBean=new BreatheParentBean();
                // i runs from 5 down to 0, so the oldest slot comes first and the last slot ends
                // at valueDate itself.
                for (int i = 5; i >= 0; i--) {
                    columnarData = new MoreColumnarData();
                    fillSlot(columnarData,i,s,parentBean);
                    columnarDataList.add(columnarData);
                }
                parentBean.setMaxRate(dateDiff);
                parentBean.setBreatheList(columnarDataList);
                return parentBean;
            }

            @Override
            public void onComplete(BreatheParentBean brb) {
                view.showBreatheColumns(brb.getBreatheList(), brb.getAvgRate(), brb.getMaxRate());
            }
        },valueDate);
    }

    /**
     * Builds seven daily columns ending at valueDate, labelled through view.formatText. The max
     * rate is fixed at 7 because exactly seven days are read.
     */
    public void loadWeekBreathe(String valueDate){
        if(StringUtils.isEmptyOrNull(valueDate)){
            return;
        }
        RxUtils.execute(new RxCallbackWithData<BreatheParentBean>() {
            @Override
            public BreatheParentBean doInBackground(String s) {
                List<MoreColumnarData> columnarDataList=new ArrayList<>(1);
                String dateCur;
                MoreColumnarData columnarData;
                int countTemp;
                int countAll=0;
                for (int i = 6; i >= 0; i--) {
                    dateCur=DateUtils.shiftDateString(s,0,-i);
                    columnarData = new MoreColumnarData();
                    columnarData.setLabel(view.formatText(dateCur));
                    BreatheBean breatheBean= WatchBreatheDB.getDayBreatheNotNull(view.getBleSpUtils().getCacheDeviceMac(), dateCur);
                    countTemp = breatheBean.getBreatheTime();
                    columnarData.setCount(countTemp);
                    columnarDataList.add(columnarData);
                    countAll+=countTemp;
                }
                BreatheParentBean parentBean=new BreatheParentBean();
                parentBean.setMaxRate(7);
                parentBean.setBreatheList(columnarDataList);
                parentBean.setAvgRate(countAll);
                return parentBean;
            }

            @Override
            public void onComplete(BreatheParentBean brb) {
                view.showBreatheColumns(brb.getBreatheList(), brb.getAvgRate(),brb.getMaxRate());
            }
        },valueDate);
    }

    // Sums every day of the month shifted back by slotPosition into one column and into the total.
    private void fillSlot(MoreColumnarData data, int slotPosition, String valueDate, BreatheParentBean parentBean) {
        int countTemp;
        // monthDate is valueDate shifted back slotPosition months. If it has no dash, or splits
        // into fewer than two parts, the slot gets no label and no count.
        String monthDate=DateUtils.shiftDateString(valueDate,-slotPosition,0);
        if(!monthDate.contains("-")){
            return;
        }
        String[] temp=monthDate.split("-");
        if(temp.length<2){
            return;
        }
        // Unparsable parts become 0. If the day count to the previous slot's date is not positive,
        // nothing is summed.
        int month=StringUtils.parseIntOrZero(temp[1]);
        int year=StringUtils.parseIntOrZero(temp[0]);
        // For example, if the gap to the date one month further back is 31 days, k runs from 30
        // down to 0 and reads 31 day records.
        int day=DateUtils.getDaysBetween(monthDate,DateUtils.shiftDateString(valueDate,-slotPosition-1,0));

        if(day>0){
            // The window runs back with k from the shifted date to just after the next older
            // slot's shifted date, so adjacent slots neither overlap nor leave gaps.
            for(int k=day-1;k>=0;k--){
                String dateCur=DateUtils.shiftDateString(valueDate,-slotPosition,-k);
                BreatheBean breatheBean= WatchBreatheDB.getDayBreatheNotNull(view.getBleSpUtils().getCacheDeviceMac(), dateCur);
                // The label is rewritten on every pass. The last pass, with k at 0, leaves the
                // year and month of monthDate itself.
                data.setLabel(DateUtils.formatYearMonthDot(DateUtils.parseDateMillis(dateCur)));
                countTemp = breatheBean.getBreatheTime();
                // Each day's count goes into this column and also into the bean's average rate, so
                // that rate ends as the total across all slots.
                data.setCount(data.getCount() + countTemp);
                parentBean.setAvgRate(parentBean.getAvgRate()+countTemp);
            }
        }
    }
}
