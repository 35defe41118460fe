/*
 * Pages endlessly through a fragment list by managing the fragments directly. On a fragment's
 * first use, instantiateItem wraps the position, adds the fragment to fm hosted in the container,
 * and attaches its view. destroyItem only detaches the view and leaves the fragment added, so it
 * can be reused.
 */
package com.rd.tengfei.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Fragment objects themselves are returned as page keys. The fm argument is kept for adding the fragments.
 */
public class FemaleHealthAdapter1 extends PagerAdapter {

    public List<Fragment> fragments;

    private final FragmentManager fm;

    public FemaleHealthAdapter1(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this.fm = fm;
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 取模实现无限循环
        final int newPosition = position % fragments.size();

        Fragment fragment = fragments.get(newPosition);
        // commitNowAllowingStateLoss runs synchronously, so getView below already returns the
        // fragment's view.
        if (!fragment.isAdded()) {
            fm.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        }
        View page = fragment.getView();
        // On first use the transaction has already placed the view in the container. After
        // destroyItem has removed it, the view is added back here.
        if (page != null && page.getParent() == null) {
            container.addView(page);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        // The fragment stays added to fm, so the next instantiateItem for it skips the
        // transaction.
        container.removeView(((Fragment) view).getView());
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        return super.getItemPosition(object);
    }

    // 申明并重写isViewFromObject()，判断是否是由对象生成的界面
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page matches only when the view belongs to the fragment returned by instantiateItem.
        return view == ((Fragment) o).getView();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }


}
