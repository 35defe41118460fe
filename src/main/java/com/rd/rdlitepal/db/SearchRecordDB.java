/*
 * Lists and clears search history from one fixed start moment up to the end of a given day, newest
 * first.
 */
package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.SearchRecordBean;
import com.rd.rdutils.DateUtils;

import java.util.List;

import org.litepal.LitePal;

public class SearchRecordDB {

     public static List<SearchRecordBean> getAllRecords(String date) {
         return LitePal.where("searchDate between ? and ?",
                         DateUtils.parseDateTimeMillis("2023-01-01 00:00:00") + "",
                         DateUtils.parseDateTimeMillis(date + " 23:59:59") + "")
                 .order("searchDate desc").find(SearchRecordBean.class);
     }

    /**
     * Uses the same bounds as getAllRecords, so for the same date it removes exactly the rows that
     * call lists.
     */
    public static void deleteAllRecords(String date) {
        LitePal.deleteAll(SearchRecordBean.class, "searchDate between ? and ?",
                DateUtils.parseDateTimeMillis("2023-01-01 00:00:00") + "",
                DateUtils.parseDateTimeMillis(date + " 23:59:59") + "");
    }
}
