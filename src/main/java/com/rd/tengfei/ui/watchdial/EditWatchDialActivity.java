package com.rd.tengfei.ui.watchdial;

import com.google.gson.Gson;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.rdpresenter.presenter.device.EditWatchDIalPresenter;
import com.rd.rdpresenter.view.device.EditWatchDialView;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityEditWatchDialBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

/**
 * Edits an MTK dial of dial type 1 before it is pushed (opened by {@link DialUtils} with
 * EXTRA_DIAL_DATA and EXTRA_WATCH_DIAL_DATA): the four date buttons place the date in one of the
 * dial's corners; "push to watch" sends the dial with that position (the push data's current, which
 * the MTK push hands on as the time position).
 */
public class EditWatchDialActivity extends BasePresenterActivity<EditWatchDIalPresenter, ActivityEditWatchDialBinding>
        implements EditWatchDialView {
    private final Gson gson = new Gson();
    private DialData dialData;
    private WatchPushData watchPushData;

    @Override
    public ActivityEditWatchDialBinding createBinding() {
        return ActivityEditWatchDialBinding.inflate(getLayoutInflater());
    }

    @Override
    public EditWatchDIalPresenter createPresenter() {
        return new EditWatchDIalPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBarItem.initialize(this, R.string.watch_dial, true);
        binding.titleBarItem.setRightText(R.string.push_to_watch);
        binding.titleBarItem.setOnTitleTextClickListener(v -> {
            watchPushData.current = binding.editWatchDialView.dateNum;
            DialUtils.getInstance().startWatchPush(this, dialData, watchPushData);
            finish();
        });
        binding.tvDate1.setOnClickListener(v -> binding.editWatchDialView.setDateNum(0));
        binding.tvDate2.setOnClickListener(v -> binding.editWatchDialView.setDateNum(1));
        binding.tvDate3.setOnClickListener(v -> binding.editWatchDialView.setDateNum(2));
        binding.tvDate4.setOnClickListener(v -> binding.editWatchDialView.setDateNum(3));
    }

    @Override
    public void initData() {
        String dialJson = getIntent().getStringExtra("EXTRA_DIAL_DATA");
        String pushJson = getIntent().getStringExtra("EXTRA_WATCH_DIAL_DATA");
        dialData = gson.fromJson(dialJson, DialData.class);
        watchPushData = gson.fromJson(pushJson, WatchPushData.class);
        binding.editWatchDialView.setDialFormat(dialData.getDialFormat());
        binding.editWatchDialView.setDrawDefaultDateTime(true);
        binding.editWatchDialView.setDateNum(watchPushData.current);
        binding.editWatchDialView.loadDialPath(dialData.getImagePath(), getBleSpUtils().getWatchDial().getShape(), true);
    }
}
