/*
 * Pages through a fixed fragment list without end. getCount reports Integer.MAX_VALUE and
 * instantiateItem wraps the position modulo the list size, so with 3 fragments position 7 shows
 * fragment 1. The superclass passes this wrapped position on to getItem.
 */
package com.rd.tengfei.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FemaleHealthAdapter extends FragmentPagerAdapter {


    public List<Fragment> fragments;


    public FemaleHealthAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount(){
        return Integer.MAX_VALUE;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // An empty fragment list throws ArithmeticException here.
        return super.instantiateItem(container, position % fragments.size());
    }


}
