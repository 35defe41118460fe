/*
 * Serves the three pages of a watch-face pager: pointer, number and MyWatchFragment. Each page
 * fragment is built on first request and cached in a field, so getItem hands back the same
 * instance on every call. The third page is always MyWatchFragment, whatever the device reports.
 * The getters for the two custom-face fragments still create and cache them, but getItem never
 * returns them. cacheFragment can fill any empty slot, including the MyWatchFragment one.
 * setPrimaryItem tracks the page currently in front.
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
import com.rd.tengfei.ui.watchdial.fragment.MyWatchFragment;
import com.rd.tengfei.ui.watchdial.fragment.NumberWatchFragment;
import com.rd.tengfei.ui.watchdial.fragment.PointWatchFragment;

import java.util.ArrayList;

public class WatchFragmentAdapter1 extends FragmentStatePagerAdapter {
    public ArrayList<String> titles;
    public Fragment currentFragment;
    public CustomWatchFragment customFragment;
    public PointWatchFragment pointFragment;
    public NumberWatchFragment numberFragment;
    public MyWatchFragment myFragment;
    public CustomWatchFragment1 customFragment1;
    public BleBase bleDevice;
    /**
     * The page count is fixed at three, and titles is indexed by page position, so it needs at
     * least three entries.
     */
    public int count = 3;

    public WatchFragmentAdapter1(@NonNull FragmentManager fm, ArrayList<String> titles, BleBase bleDevice) {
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

    /**
     * Builds the third page's fragment on the first call and returns that same instance on every
     * later call.
     */
    public MyWatchFragment getMyFragment() {
        if (myFragment == null) {
            myFragment = new MyWatchFragment();
        }
        return myFragment;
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
     * Sets a slot only while it is still null, so an instance already held is kept. The type
     * checks run in order and the first match wins; a fragment matching none of them is dropped.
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
        } else if (fragment instanceof MyWatchFragment) {
            if (myFragment == null) {
                myFragment = (MyWatchFragment) fragment;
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
                // Page 2 does not depend on bleDevice, unlike the three-page adapter that chooses
                // between custom fragments.
                return getMyFragment();
        }
        // Positions outside 0 to 2 receive a new, uncached BaseFragment on each call.
        return new BaseFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Stays null until the pager first sets a primary page, so callers of getCurrentFragment
        // must handle null.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
