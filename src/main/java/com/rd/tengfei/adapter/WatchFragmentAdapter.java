/*
 * Serves the three watch-face pages of a pager: pointer, number and custom. Each page fragment is
 * created on first request and cached in a field, so getItem returns the same instance for a page
 * every time. cacheFragment lets a caller put an existing fragment into an empty slot. The third
 * page uses CustomWatchFragment when the device reports isMtkDevice and CustomWatchFragment1
 * otherwise. setPrimaryItem records the fragment currently in front.
 */
package com.rd.tengfei.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.tengfei.ui.base.BaseFragment;
import com.rd.tengfei.ui.watchdial.fragment.CustomWatchFragment;
import com.rd.tengfei.ui.watchdial.fragment.CustomWatchFragment1;
import com.rd.tengfei.ui.watchdial.fragment.NumberWatchFragment;
import com.rd.tengfei.ui.watchdial.fragment.PointWatchFragment;

import java.util.ArrayList;

public class WatchFragmentAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> titles;
    public Fragment currentFragment;
    public CustomWatchFragment customFragment;
    public PointWatchFragment pointFragment;
    public NumberWatchFragment numberFragment;
    public CustomWatchFragment1 customFragment1;
    public BleBase bleDevice;
    /**
     * The page count is fixed at three, and getPageTitle indexes titles by position, so titles
     * needs at least three entries.
     */
    public int count = 3;

    public WatchFragmentAdapter(@NonNull FragmentManager fm, ArrayList<String> titles, BleBase bleDevice) {
        super(fm);
        this.titles = titles;
        this.bleDevice = bleDevice;
    }

    public CustomWatchFragment getCustomFragment() {
        if (customFragment == null) {
            customFragment = new CustomWatchFragment();
        }
        return customFragment;
    }

    public CustomWatchFragment1 getCustomFragment1() {
        if (customFragment1 == null) {
            customFragment1 = new CustomWatchFragment1();
        }
        return customFragment1;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public NumberWatchFragment getNumberFragment() {
        if (numberFragment == null) {
            numberFragment = new NumberWatchFragment();
        }
        return numberFragment;
    }

    public PointWatchFragment getPointFragment() {
        if (pointFragment == null) {
            pointFragment = new PointWatchFragment();
        }
        return pointFragment;
    }

    /**
     * Fills a slot only while it is still null, so an instance already held wins over the one
     * passed in; a fragment of any other type is ignored.
     */
    public void cacheFragment(Fragment fragment) {
        if (fragment instanceof PointWatchFragment) {
            if (pointFragment == null) {
                pointFragment = (PointWatchFragment) fragment;
            }
        } else if (fragment instanceof NumberWatchFragment) {
            if (numberFragment == null) {
                numberFragment = (NumberWatchFragment) fragment;
            }
        } else if (fragment instanceof CustomWatchFragment1) {
            if (customFragment1 == null) {
                customFragment1 = (CustomWatchFragment1) fragment;
            }
        } else if (fragment instanceof CustomWatchFragment) {
            if (customFragment == null) {
                customFragment = (CustomWatchFragment) fragment;
            }
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return getPointFragment();
            case 1:
                return getNumberFragment();
            case 2:
                // bleDevice must be non-null by the time page 2 is requested, and its result
                // decides which custom fragment is returned.
                if (bleDevice.isMtkDevice()) {
                    return getCustomFragment();
                }
                return getCustomFragment1();
        }
        // Positions outside 0 to 2 get a fresh BaseFragment on every call, with no caching.
        return new BaseFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Remains null until the pager first makes a page primary, so getCurrentFragment can
        // return null before that.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
