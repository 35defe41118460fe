/*
 * Shows a selectable list of countries or regions, with a letter side bar for jumping through it.
 * initData asks the presenter to load the entries, and showAreas refills the shared list and
 * refreshes the adapter. A side-bar letter is matched to the first entry whose firstSpell equals
 * it, and scrollToCountry then brings that entry to the top. Tapping an entry stores it through
 * RdSpUtils as the current country or region and closes the screen.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.view.dlsidebar.AreaBean;
import com.rd.rdutils.view.dlsidebar.DLSideBar;
import com.rd.tengfei.adapter.CountryAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityCountryRegionBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import com.rd.rdpresenter.presenter.login.CountryRegionPresenter;

import java.util.ArrayList;
import java.util.List;

import com.rd.rdpresenter.view.login.CountryRegionView;

public class CountryRegionActivity extends BasePresenterActivity<CountryRegionPresenter, ActivityCountryRegionBinding> implements DLSideBar.SideBarTouchListener, CountryRegionView {

    /**
     * initRecyclerView hands this list to the adapter, and showAreas refills this same object
     * instead of replacing the field, so the adapter keeps pointing at the current data.
     */
    public ArrayList<AreaBean> countries = new ArrayList<>();

    public CountryAdapter adapter;
    /**
     * Index last matched by the side bar; the scroll listener reads it when a two-step scroll is
     * pending.
     */
    public int selectedPosition = 0;
    public LinearLayoutManager layoutManager;
    /**
     * Set only by scrollToCountry when the target lies below the visible range, and cleared by the
     * first onScrolled callback that follows.
     */
    public boolean pendingScroll = false;

    @Override
    public ActivityCountryRegionBinding createBinding() {
        return ActivityCountryRegionBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initView() {
        initTitleBar();                                  // 初始化标题栏控件
        binding.sideBar.setOnTouchingLetterChangedListener(this);    // 右侧字母栏监听
        initRecyclerView();
    }

    public final void initTitleBar() {
        binding.titleBar.init(this, 2131820872, true);
    }

    public final void initRecyclerView() {
        adapter = new CountryAdapter(countries);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onCountryClicked);

        // 添加滚动监听器，用于处理跨屏滚动的情况
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 如果需要继续滚动
                if (pendingScroll) {
                    // The flag is cleared before scrollBy below, because that scroll fires
                    // onScrolled again and would otherwise repeat the correction.
                    pendingScroll = false;
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // 计算目标位置相对于第一个可见项的偏移量
                    int targetOffset = selectedPosition - firstVisiblePosition;

                    // Guards against a target that is not yet laid out. For example, with first
                    // visible 25 and target 30, the child at index 5 is used, and scrolling by its
                    // top offset puts it at the top of the list.
                    if (targetOffset >= 0 && targetOffset < recyclerView.getChildCount()) {
                        // 获取目标项的顶部位置并滚动
                        View targetView = recyclerView.getChildAt(targetOffset);
                        int top = targetView.getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Linear search that stops at the first match, so letter "b" selects the first entry whose
        // firstSpell is "B". If nothing matches, nothing scrolls and selectedPosition keeps its
        // old value.
        if (countries.size() > 0) {

            int size = countries.size();
            // 遍历国家列表，查找首字母匹配的第一个条目
            for (int i = 0; i < size; i++) {
                if (countries.get(i).firstSpell.compareToIgnoreCase(s) == 0) {
                    selectedPosition = i;
                    scrollToCountry(i);
                    break;
                }
            }
        }

    }

    /**
     * Chooses one of three strategies from the current visible window. With items 10 to 18
     * visible, target 14 is child index 4, and scrolling by its top moves it up at once. Target 30
     * is off screen below, so scrollToPosition only makes it visible, and pendingScroll lets the
     * listener finish the move.
     */
    public final void scrollToCountry(int position) {
        // 获取当前可见的第一个和最后一个位置
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (position <= firstVisible) {
            // 如果目标在第一个可见项之前，直接滚动到目标位置的顶部
            binding.recyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            // 如果目标在当前可见范围内，需要让目标项置顶
            View currentTopView = binding.recyclerView.getChildAt(position - firstVisible);
            // 计算当前项距离顶部的距离
            int top = currentTopView.getTop();
            binding.recyclerView.scrollBy(0, top);
        } else {
            // 如果目标在最后一个可见项之后，先滚动到目标位置
            binding.recyclerView.scrollToPosition(position);
            // 设置标志位，表示需要在下一次滚动时调整位置
            pendingScroll = true;
        }
    }

    /**
     * Every path closes the screen, but only a position inside the list is saved, so a stale click
     * index just dismisses without changing the stored choice.
     */
    private void onCountryClicked(View view, int position) {
        if (countries == null) {
            finish();
            return;
        }

        if (countries.size() <= position) {
            finish();
            return;
        }
        RdSpUtils.getInstance().setCountryRegion(countries.get(position));
        finish();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public CountryRegionPresenter createPresenter() {
        return new CountryRegionPresenter(this);
    }

    @Override
    public void initData() {
        presenter.loadCountries();
    }

    @Override
    public void showAreas(List<AreaBean> list) {
        // Clearing first keeps a repeated load from appending duplicate entries.
        countries.clear();
        countries.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives callers that need a Context the activity itself.
     */
    public Context getViewContext() {
        return this;
    }


}
