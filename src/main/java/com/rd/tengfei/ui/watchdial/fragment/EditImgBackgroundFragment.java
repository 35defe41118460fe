/*
 * Shows a five-column grid of background choices for an image editor and turns taps into
 * OnBackgroundListener calls. The list starts with a blank entry that opens a photo picker after
 * storage permission is granted, followed by the nineteen bundled backgrounds. Tapping the last
 * position reveals a color and saturation panel. Color picks from that panel update selectedColor,
 * and slider moves are turned into HSV-adjusted colors; both go to the same listener. Photo size
 * limits depend on whether the connected device reports itself as MTK.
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
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.ble.BleBase;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdpresenter.bean.EditImgBackgroundBean;
import com.rd.rdpresenter.presenter.dial.EditImgBackgroundPresenter;
import com.rd.rdpresenter.view.dial.EditImgBackgroundView;
import com.rd.rdpresenter.view.dial.EditImgView;
import com.rd.tengfei.adapter.EditImgBackgroundAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.FragmentEditImgBackgroudBinding;
import com.rd.tengfei.dialog.photo.WatchPhotoDialog;
import com.rd.tengfei.ui.base.BasePresenterFragment;
import com.rd.tengfei.ui.watchdial.Listener.OnBackgroundListener;
import com.rd.tengfei.view.LayoutColorSaturation;

import java.util.ArrayList;
import java.util.List;

public class EditImgBackgroundFragment extends BasePresenterFragment<EditImgBackgroundPresenter, FragmentEditImgBackgroudBinding>
        implements EditImgBackgroundView {

    /**
     * Built in setupViews with the same span count as the grid. Its item list is read back in the
     * tap handler.
     */
    public EditImgBackgroundAdapter adapter;

    /**
     * Index 0 is a blank bean for the photo picker entry. Indexes 1 to 19 carry BACKGROUND_RES_IDS
     * in order, so index n holds BACKGROUND_RES_IDS[n - 1].
     */
    public ArrayList<EditImgBackgroundBean> beans = new ArrayList<>();

    public WatchPhotoDialog photoDialog;

    public OnBackgroundListener listener;

    /**
     * Supplies the watch size through getColors when the photo dialog is built. It must be
     * non-null before initView runs.
     */
    public EditImgView editImgView;

    /**
     * Order matters: grid position n shows entry n - 1, because position 0 is taken by the picker
     * placeholder.
     */
    public static final int[] BACKGROUND_RES_IDS = {
            R.mipmap.ic_img_background1, R.mipmap.ic_img_background2, R.mipmap.ic_img_background3,
            R.mipmap.ic_img_background4, R.mipmap.ic_img_background5, R.mipmap.ic_img_background6,
            R.mipmap.ic_img_background7, R.mipmap.ic_img_background8, R.mipmap.ic_img_background9,
            R.mipmap.ic_img_background10, R.mipmap.ic_img_background11, R.mipmap.ic_img_background12,
            R.mipmap.ic_img_background13, R.mipmap.ic_img_background14, R.mipmap.ic_img_background15,
            R.mipmap.ic_img_background16, R.mipmap.ic_img_background17, R.mipmap.ic_img_background18,
            R.mipmap.ic_img_background19
    };

    /**
     * Base color for the saturation slider. It is updated by the color panel and set to red when
     * the last entry is tapped while enabled.
     */
    public int selectedColor;

    public EditImgBackgroundFragment(EditImgView editImgView, OnBackgroundListener listener) {
        this.editImgView = editImgView;
        this.listener = listener;
    }

    @Override
    public EditImgBackgroundPresenter createPresenter() {
        return new EditImgBackgroundPresenter(this);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public FragmentEditImgBackgroudBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentEditImgBackgroudBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setupViews();
    }

    /**
     * Appends to beans and builds a new dialog and adapter on every call, so it must run only once
     * per view. A second call would leave 40 beans in the list.
     */
    private void setupViews() {
        // Creates the dialog first so it exists before the position-0 handler can call
        // showWithMaxSize.
        createPhotoDialog();
        beans.add(new EditImgBackgroundBean());
        for (int backgroundResId : BACKGROUND_RES_IDS) {
            EditImgBackgroundBean imgBackgroundBean = new EditImgBackgroundBean();
            imgBackgroundBean.setBackgroundIndex(backgroundResId);
            beans.add(imgBackgroundBean);
        }
        adapter = new EditImgBackgroundAdapter(getBaseActivity(), 5, position -> {
            // Last position: the color panel is shown. If the entry is enabled, the color and
            // picker reset to red and red is reported. Otherwise an add request is sent. The early
            // return keeps the panel visible.
            if (position == beans.size() - 1) {
                binding.layoutColorSaturation.setVisibility(View.VISIBLE);
                if (beans.get(position).getEnabled()) {
                    selectedColor = getContext2().getResources().getColor(R.color.red);
                    binding.layoutColorSaturation.resetColorPicker();
                    listener.onColorSelected(getContext2().getResources().getColor(R.color.red));
                } else {
                    listener.onAddRequested();
                }
                return;
            } else if (position == 0) {
                // Position 0 asks for storage read permission and opens the photo dialog only when
                // permission is granted; a denial does nothing.
                getBaseActivity().getPermissionHelper().requestReadStorage((permission, granted) -> {
                    if (granted) {
                        // MTK devices accept a much smaller image
                        int DP = 512000;
                        if (isMtkDevice()) {
                            DP = 20480;
                        }
                        photoDialog.showWithMaxSize(DP);
                    }
                });
                return;
            }

            // Other positions read from the adapter's items rather than beans. An enabled entry
            // reports its resource id and a disabled one requests an add. Either way, the color
            // panel is then hidden.
            List<EditImgBackgroundBean> list = adapter.getItems();
            if (list.get(position).getEnabled()) {
                listener.onImageSelected(list.get(position).getBackgroundIndex());
            } else {
                listener.onAddRequested();
            }
            binding.layoutColorSaturation.setVisibility(View.GONE);
        });
        adapter.setItems(beans);
        // Five spans, matching the column count given to the adapter, so rows line up with the
        // list order.
        LinearLayoutManager manager = new GridLayoutManager(getBaseActivity(), 5);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        // With the item animator removed, item updates redraw without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.layoutColorSaturation.setOnSelectColorListener(new LayoutColorSaturation.OnSelectColorListener() {
            // Both live dragging and the final pick store the color first, so the saturation
            // slider always starts from the latest base color.
            public void onColorChanging(int color ) {
                selectedColor = color;
                listener.onColorSelected(color);
            }

            @Override
            public void onColorSelected(int color ) {
                selectedColor = color;
                listener.onColorSelected(color);
            }
        });
        binding.layoutColorSaturation.setOnSelectSaturationListener(new LayoutColorSaturation.OnSelectSaturationListener() {
            @Override
            public void onSaturationChanged(float progress, boolean isS) {
                // Works on a copy of selectedColor and never stores the result. Each slider move
                // therefore starts from the same base: with base red, isS true and progress 0.5,
                // hue and value are kept and saturation becomes 0.5. When isS is false, the value
                // component is replaced instead.
                int color = selectedColor;
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                if (isS) {
                    hsv[1] = progress;
                } else {
                    hsv[2] = progress;
                }
                int newColor = Color.HSVToColor(new float[]{hsv[0], hsv[1], hsv[2]});
                listener.onColorSelected(newColor);
            }
        });
    }

    public final void createPhotoDialog() {
        // The first two entries of the returned array are used as the watch width and height for
        // the dialog.
        int[] wAh = editImgView.getColors();
        photoDialog = new WatchPhotoDialog(getBaseActivity(), file -> {
            listener.onFileSelected(file);
        });
        photoDialog.setWatchSize(wAh[0], wAh[1]);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    /**
     * Returns false when no device event or BLE info is present, so the default 512000 cap
     * applies.
     */
    public final boolean isMtkDevice() {
        ChangesDeviceEvent changesDeviceEvent = getChangesDeviceEvent3();
        if (changesDeviceEvent != null) {
            BleBase bleBase = changesDeviceEvent.getBleBase();
            if (bleBase != null) {
                return bleBase.isMtkDevice();
            }
        }
        return false;
    }

}
