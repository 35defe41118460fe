/*
 * Fragment for styling dial text, with a five-column grid of style toggles, a colour picker, a
 * saturation/brightness slider and a slider reused for spacing. Every change is forwarded to the
 * OnEditImgTextTypeColorListener handed in at construction. The fragment also acts as the grid
 * adapter's OnEditImgTextListener, so bold, italic, underline, strike and shadow toggles pass
 * straight through it. textColor holds the last picked colour as the base for saturation and
 * brightness edits.
 */
package com.rd.tengfei.ui.watchdial.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdpresenter.bean.EditImgBackgroundBean;
import com.rd.rdpresenter.presenter.dial.EditImgBackgroundPresenter;
import com.rd.rdpresenter.view.dial.EditImgBackgroundView;
import com.rd.rdpresenter.view.dial.EditImgView;
import com.rd.tengfei.adapter.EditImgTextAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.FragmentEditImgTextBinding;
import com.rd.tengfei.ui.base.BasePresenterFragment;
import com.rd.tengfei.ui.watchdial.Listener.OnEditImgTextListener;
import com.rd.tengfei.ui.watchdial.Listener.OnEditImgTextTypeColorListener;
import com.rd.tengfei.ui.watchdial.Listener.OnTextListener;
import com.rd.tengfei.ui.watchdial.view.LayoutDigitWatchDial;
import com.rd.tengfei.ui.watchdial.view.LayoutEditImgGraffiti;

import java.util.ArrayList;

/**
 *文字颜色
 */
public class EditImgTextFragment extends BasePresenterFragment<EditImgBackgroundPresenter, FragmentEditImgTextBinding> implements EditImgBackgroundView, OnEditImgTextListener {

    public EditImgTextAdapter adapter;


    public OnTextListener textListener;
    public EditImgView editView;

    public int textColor;

    public OnEditImgTextTypeColorListener typeColorListener;

    /**
     * Holds one default bean per grid cell; initView fills it with five, matching the five
     * columns.
     */
    public ArrayList<EditImgBackgroundBean> beans = new ArrayList<>();


    public EditImgTextFragment(OnTextListener textListener, EditImgView editView, OnEditImgTextTypeColorListener typeColorListener) {
        this.textListener = textListener;
        this.editView = editView;
        this.typeColorListener = typeColorListener;
    }

    @Override
    public EditImgBackgroundPresenter createPresenter() {
        return new EditImgBackgroundPresenter(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Red is the starting base colour until the user picks one.
        textColor = getResources().getColor(R.color.red);
        for (int i = 0; i < 5; i++) {
            EditImgBackgroundBean bean = new EditImgBackgroundBean();
            beans.add(bean);
        }
        // The adapter gets this fragment as its style listener. The lambda ignores its argument
        // and always reports the same mipmap resource id to textListener.
        adapter = new EditImgTextAdapter(getContext2(), 5, style -> {
            textListener.onTextSizeChanged(R.mipmap.me_medal_image_def);
        },this);
        adapter.setBeans(beans);
        // A GridLayoutManager with five spans lays the five cells out in a single row.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext2(), 5);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, rebinding cells after a toggle shows no change animation.
        binding.recyclerView.setItemAnimator(null);
        binding.layoutEditImgTextcolor.setOnSelectColorListener(new LayoutEditImgGraffiti.OnSelectColorListener() {
            @Override
            public void onColorSelected(int color) {
                textColor = color;
                // 文字样式修改回调
                typeColorListener.onTextColorChanged(color);
            }

            @Override
            public void onColorChanged(int color) {
                textColor = color;
                typeColorListener.onTextColorChanged(color);
            }
        });

        // Hue stays the same; the slider replaces saturation (hsv[1]) or brightness (hsv[2]), and
        // the adjusted colour goes only to the listener.
        binding.layoutEditImgTextcolor.setOnSelectSaturationListener(new LayoutEditImgGraffiti.OnSelectSaturationListener() {
            @Override
            public void onSaturationChanged(float value, boolean isSaturation) {
                int color = textColor;
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                if (isSaturation) {
                    hsv[1] = value;
                } else {
                    hsv[2] = value;
                }
                int newColor = Color.HSVToColor(hsv);
                // textColor keeps the chosen colour, so each saturation and brightness edit
                // starts from it.
                typeColorListener.onTextColorChanged(newColor);
            }
        });



        // The alpha slider drives spacing by scaling its integer value by 1/100, so 50 becomes
        // 0.5f and 150 becomes 1.5f.
        binding.layoutEditImgTextcolor.setOnSelectAlphaListener(new LayoutDigitWatchDial.OnSelectAlphaListener() {
            @Override
            public void onAlphaChanged(int value) {
                typeColorListener.onSpacingChanged(value / 100f);
            }
        });

    }


    @Override
    public FragmentEditImgTextBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentEditImgTextBinding.inflate(inflater, container, false);
    }

    public Context getViewContext() {
        return getContext();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    public ChangesDeviceEvent getChangesDeviceEvent() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    /**
     * Showing the page selects host tab 2 and clears the grid's selections, which needs the
     * adapter that initView creates. Hiding the page calls onPanelOpened, guarded against a null
     * listener.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser) {
            editView.selectTab(2);
            adapter.deselectAll();
        } else {
            if (typeColorListener != null)
                typeColorListener.onPanelOpened();
        }
    }

    /**
     * 字体修改回调
     *
     * @param isBold
     */
    @Override
    public void onBoldToggled(boolean isBold) {
        typeColorListener.onBoldToggled(isBold);
    }

    @Override
    public void onUnderlineToggled(boolean isUnderline) {
        // Both turning underline on and off are forwarded.
        typeColorListener.onUnderlineToggled(isUnderline);
    }

    /**
     * Each toggle from the adapter is passed on with its flag unchanged.
     */
    @Override
    public void onStrikeToggled(boolean isStrikeThrough) {
        typeColorListener.onStrikeToggled(isStrikeThrough);
    }

    @Override
    public void onItalicToggled(boolean isItalic) {
        typeColorListener.onItalicToggled(isItalic);
    }

    @Override
    public void onShadowToggled(boolean isShadow) {
        typeColorListener.onShadowToggled(isShadow);
    }
}
