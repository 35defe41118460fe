/*
 * Lists the stored sports and routes taps and long presses on them. initData asks the presenter
 * for the history, which returns through showSportHistory to fill the adapter. A tap chooses the
 * detail screen by whether the record has points and passes only its id. A confirmed long press
 * deletes the record from the database first, then from the adapter, and then sets the empty-list
 * label from the rows that are left.
 */
package com.rd.tengfei.ui.sport;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.rdpresenter.presenter.sport.SportHistoryPresenter;
import com.rd.rdpresenter.view.sport.SportHistoryView;
import com.rd.tengfei.adapter.SportHistoryAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySportHistoryBinding;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport history (the sport tabs' history button): the phone's and the bound watch's sports,
 * newest first, grouped by month (SportHistoryAdapter). A row's tap opens the record: one with a
 * track on the map (MapDetailActivity), another with its figures (SportDetailActivity). A long
 * press asks, then deletes the record with its points and removes its row.
 */
public class SportHistoryActivity extends BasePresenterActivity<SportHistoryPresenter, ActivitySportHistoryBinding> implements SportHistoryView {
    private SportHistoryAdapter adapter;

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
        // Starts with an empty list and the saved unit; the rows arrive through showSportHistory.
        adapter = new SportHistoryAdapter(this, getBleSpUtils().getUnitMeasure(), new ArrayList<>());
        binding.groupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.groupRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new SportHistoryAdapter.ItemLongAndClickListener() {
            @Override
            public void onItemLongClick(SportBean bean) {
                showDeleteDialog(bean);
            }

            @Override
            public void onItemClick(SportBean bean) {
                // A record with no points has no track to draw, so it gets the figures-only
                // screen; a record with even one point opens on the map.
                Intent intent = new Intent(getContext2(), bean.getPointsList().isEmpty() ? SportDetailActivity.class : MapDetailActivity.class);
                // Only the id is passed, and the detail screen loads the record again by that id.
                intent.putExtra("sportId", bean.getId());
                startActivity(intent);
            }
        });
    }

    private void showDeleteDialog(SportBean bean) {
        SelectDialog deleteDialog = new SelectDialog(this);
        deleteDialog.setMessage(getString(R.string.sport_record_delete_alert));
        deleteDialog.setConfirmText(getString(R.string.delete_data));
        deleteDialog.setOnSelectListener(result -> {
            // Cancelling leaves both the record and its row as they were.
            if (result) {
                WatchSportDB.deleteSportHistory(bean);
                adapter.removeBean(bean);
                // Checked against the adapter's remaining rows, so deleting the last row shows the
                // empty label.
                binding.noHistoricalData.setVisibility(adapter.beans.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        deleteDialog.show();
    }

    @Override
    public void initData() {
        presenter.loadHistory();
    }

    @Override
    public void showSportHistory(List<SportBean> sportBeans) {
        adapter.setBeans(sportBeans);
        binding.noHistoricalData.setVisibility(sportBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
