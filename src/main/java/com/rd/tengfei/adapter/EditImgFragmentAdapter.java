/*
 * Supplies a ViewPager with four editing pages in order: background, decoration, text and
 * graffiti. Each page's fragment is built lazily by its getter once and then cached in a field,
 * and getItem returns that cached instance. registerFragment can fill an empty slot with an
 * instance made elsewhere. Listeners set through the setters are handed to fragment constructors,
 * so a listener must be set before that page is first created. setPrimaryItem records the page the
 * pager currently shows.
 */
package com.rd.tengfei.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdpresenter.view.dial.EditImgView;
import com.rd.tengfei.ui.base.BaseFragment;
import com.rd.tengfei.ui.watchdial.Listener.OnBackgroundListener;
import com.rd.tengfei.ui.watchdial.Listener.OnDecorationListener;
import com.rd.tengfei.ui.watchdial.Listener.OnEditImgGraffitiListener;
import com.rd.tengfei.ui.watchdial.Listener.OnEditImgTextTypeColorListener;
import com.rd.tengfei.ui.watchdial.Listener.OnTextListener;
import com.rd.tengfei.ui.watchdial.fragment.EditImgBackgroundFragment;
import com.rd.tengfei.ui.watchdial.fragment.EditImgDecorationFragment;
import com.rd.tengfei.ui.watchdial.fragment.EditImgGraffitiFragment;
import com.rd.tengfei.ui.watchdial.fragment.EditImgTextFragment;

import java.util.ArrayList;

public class EditImgFragmentAdapter extends FragmentStatePagerAdapter {
    public EditImgView editImgView;
    /**
     * getCount returns this value, so the pager requests only positions 0 to 3.
     */
    private static final int size = 4;
    /**
     * Must hold at least four entries, because getPageTitle indexes it directly.
     */
    public ArrayList<String> titles;
    /**
     * Stays null until the pager first calls setPrimaryItem.
     */
    public Fragment primaryFragment;
    public EditImgBackgroundFragment backgroundFragment;
    public EditImgDecorationFragment decorationFragment;
    public EditImgTextFragment textFragment;
    public EditImgGraffitiFragment graffitiFragment;

    public BleBase ble;

    public OnBackgroundListener backgroundListener;
    public OnDecorationListener decorationListener;
    public OnTextListener textListener;
    public OnEditImgGraffitiListener graffitiListener;
    public OnEditImgTextTypeColorListener textTypeColorListener;

    public EditImgFragmentAdapter(EditImgView editImgView, @NonNull FragmentManager fm, ArrayList<String> titles, BleBase ble) {
        super(fm);
        this.editImgView = editImgView;
        this.titles = titles;
        this.ble = ble;
    }

    /**
     * Builds the fragment once with the editImgView and backgroundListener current at that moment,
     * so a later listener change does not reach an existing fragment.
     */
    public final EditImgBackgroundFragment getBackgroundFragment() {
        if (backgroundFragment == null) {
            this.backgroundFragment = new EditImgBackgroundFragment(this.editImgView, backgroundListener);
        }
        return this.backgroundFragment;
    }

    public final EditImgDecorationFragment getDecorationFragment() {
        if (decorationFragment == null) {
            // Gets decorationListener as it stands at first creation.
            this.decorationFragment = new EditImgDecorationFragment(decorationListener);
        }
        return this.decorationFragment;
    }

    public final EditImgGraffitiFragment getGraffitiFragment() {
        if (graffitiFragment == null) {
            this.graffitiFragment = new EditImgGraffitiFragment(this.editImgView);
        }
        return this.graffitiFragment;
    }

    /**
     * Captures textListener and textTypeColorListener at first creation, so both must already be
     * set by then.
     */
    public final EditImgTextFragment getTextFragment() {
        if (textFragment == null) {
            this.textFragment = new EditImgTextFragment(textListener, editImgView, textTypeColorListener);
        }
        return textFragment;
    }

    public Fragment getPrimaryFragment() {
        return this.primaryFragment;
    }

    /**
     * Fills a cache slot only if it is empty, so an already cached fragment of the same type wins
     * and the passed one is ignored. Fragments of any other type are ignored too.
     */
    public void registerFragment(Fragment fragment) {

        if (fragment instanceof EditImgBackgroundFragment) {
            if (backgroundFragment == null) {
                this.backgroundFragment = (EditImgBackgroundFragment) fragment;
            }
        } else if (fragment instanceof EditImgDecorationFragment) {
            if (decorationFragment == null) {
                this.decorationFragment = (EditImgDecorationFragment) fragment;
            }
        } else if (fragment instanceof EditImgTextFragment) {
            if (textFragment == null) {
                this.textFragment = (EditImgTextFragment) fragment;
            }
        } else if (fragment instanceof EditImgGraffitiFragment) {
            if (graffitiFragment == null) {
                this.graffitiFragment = (EditImgGraffitiFragment) fragment;
            }
        }

    }


    @Override
    public int getCount() {
        return size;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each case returns the cached instance, creating it on the first call.
        switch (position) {
            case 0:
                return getBackgroundFragment();
            case 1:
                return getDecorationFragment();
            case 2:
                return getTextFragment();
            case 3:
                return getGraffitiFragment();
        }
        // Reached only for positions outside 0 to 3, which getCount keeps the pager from asking
        // for.
        return new BaseFragment();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setOnBackgroundListener(OnBackgroundListener listener) {
        this.backgroundListener = listener;
    }

    public void setOnDecorationListener(OnDecorationListener decorationListener) {
        this.decorationListener = decorationListener;
    }

    public void setOnEditImgGraffitiListener(OnEditImgGraffitiListener graffitiListener) {
        this.graffitiListener = graffitiListener;
    }

    public void setOnEditImgTextTypeColorListener(OnEditImgTextTypeColorListener textTypeColorListener) {
        this.textTypeColorListener = textTypeColorListener;
    }

    public void setOnTextListener(OnTextListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every object the pager passes here comes from getItem, and each
        // of those is a Fragment.
        primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

}
