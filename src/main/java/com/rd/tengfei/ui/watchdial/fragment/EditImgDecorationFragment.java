/*
 * Shows a five-column grid of decoration stickers and reports choices through
 * OnDecorationListener. Position 0 is a blank entry that opens a photo picker after storage
 * permission is granted; any other position reports its bundled decoration resource id. The picker
 * is sized to the decoded pixel dimensions of the first bundled decoration, with cropping turned
 * off, and picked files go straight to the listener. Menu visibility changes are forwarded so the
 * host can react when this page is shown or hidden.
 */
package com.rd.tengfei.ui.watchdial.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.rd.tengfei.adapter.EditImgDecorationAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.FragmentEditImgBackgroudBinding;
import com.rd.tengfei.dialog.photo.WatchPhotoDialog;
import com.rd.tengfei.ui.base.BasePresenterFragment;
import com.rd.tengfei.ui.watchdial.Listener.OnDecorationListener;

import java.util.ArrayList;

public class EditImgDecorationFragment extends BasePresenterFragment<EditImgBackgroundPresenter, FragmentEditImgBackgroudBinding>
        implements EditImgBackgroundView {

    public EditImgDecorationAdapter adapter;

    /**
     * Index 0 is a blank picker placeholder. Index n holds ICON_IDS[n - 1], so 25 beans are
     * created for the 24 icons.
     */
    public ArrayList<EditImgBackgroundBean> beans = new ArrayList<>();

    public WatchPhotoDialog photoDialog;

    public OnDecorationListener listener;

    /**
     * Pixel size of the first decoration bitmap, filled in by initPhotoDialog and reused as the
     * dialog's watch size and its area cap.
     */
    public int height, width;

    /**
     * Grid position n shows entry n - 1 of this array, because position 0 is taken by the picker.
     */
    public static final int[] ICON_IDS = {
            R.mipmap.ic_img_decoration1, R.mipmap.ic_img_decoration2, R.mipmap.ic_img_decoration3,
            R.mipmap.ic_img_decoration4, R.mipmap.ic_img_decoration5, R.mipmap.ic_img_decoration6,
            R.mipmap.ic_img_decoration7, R.mipmap.ic_img_decoration8, R.mipmap.ic_img_decoration9,
            R.mipmap.ic_img_decoration10, R.mipmap.ic_img_decoration11, R.mipmap.ic_img_decoration12,
            R.mipmap.ic_img_decoration13, R.mipmap.ic_img_decoration14, R.mipmap.ic_img_decoration15,
            R.mipmap.ic_img_decoration16, R.mipmap.ic_img_decoration17, R.mipmap.ic_img_decoration18,
            R.mipmap.ic_img_decoration19, R.mipmap.ic_img_decoration20, R.mipmap.ic_img_decoration21,
            R.mipmap.ic_img_decoration22, R.mipmap.ic_img_decoration23, R.mipmap.ic_img_decoration24
    };

    /**
     * Only the listener is stored here; sizes come from resources once initView runs.
     */
    public EditImgDecorationFragment(OnDecorationListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        setupViews();
    }

    /**
     * Builds a new dialog and adapter and appends 25 beans on each call, so it must run only once
     * per view.
     */
    private void setupViews() {
        // Runs first so that width, height and the dialog are set before position 0 can be tapped.
        initPhotoDialog();
        beans.add(new EditImgBackgroundBean());
        for (int iconId : ICON_IDS) {
            EditImgBackgroundBean bean = new EditImgBackgroundBean();
            bean.setBackgroundIndex(iconId);
            beans.add(bean);
        }
        adapter = new EditImgDecorationAdapter(getBaseActivity(), 5, position -> {
            if (position == 0) {
                getBaseActivity().getPermissionHelper().requestReadStorage((permission, granted) -> {
                    if (granted) {
                        // The cap is the bitmap's area in pixels. For example, a 120 by 120
                        // decoration gives 14400.
                        int DP = width * height;
                        photoDialog.showWithMaxSize(DP);
                    }
                });
                return;
            }

            // Reads from beans directly, so position n reports ICON_IDS[n - 1] without an enabled
            // check.
            listener.onDecorationSelected(beans.get(position).getBackgroundIndex());
        });
        adapter.setItems(beans);
        LinearLayoutManager manager = new GridLayoutManager(getBaseActivity(), 5);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(null);
    }

    private void initPhotoDialog() {
        // picked images are sized like the bundled decorations
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_img_decoration1);
        // decodeResource scales mipmap images to the screen density, so these are decoded sizes
        // and may differ from the file's own.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        photoDialog = new WatchPhotoDialog(getBaseActivity(), file -> {
            listener.onFileSelected(file);
        });
        photoDialog.setWatchSize(width, height);
        photoDialog.setCropEnabled(false);
    }

    private boolean isMtkDevice() {
        ChangesDeviceEvent changesDeviceEvent = getChangesDeviceEvent3();
        if (changesDeviceEvent != null) {
            BleBase bleBase = changesDeviceEvent.getBleBase();
            if (bleBase != null) {
                return bleBase.isMtkDevice();
            }
        }
        return false;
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
    public EditImgBackgroundPresenter createPresenter() {
        return new EditImgBackgroundPresenter(this);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public void initData() {
    }

    /**
     * Called by the fragment framework when the menu visibility of this page changes; the listener
     * gets the shown or hidden call only after super has run and only when a listener is set.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (listener != null) {
            if (menuVisible) {
                listener.onMenuShown();
            } else {
                listener.onMenuHidden();
            }
        }
    }

}
