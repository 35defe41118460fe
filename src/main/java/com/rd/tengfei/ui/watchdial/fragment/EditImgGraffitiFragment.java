/*
 * Fragment giving the watch-dial image editor its graffiti controls. Pen/eraser, size and colour
 * choices from the LayoutEditImgGraffiti panel are pushed into the GraffitiOperationUtils
 * singleton. That singleton also owns the undo and redo lists this fragment moves entries between.
 * After each undo or redo, the EditImgView host is asked to open the panel matching the moved
 * entry, and the icons are redrawn; the same refresh runs when an "undo_redo" string event
 * arrives. Showing or hiding the page switches the singleton's drawEnabled flag and tells the host
 * which tab or panel to show.
 */
package com.rd.tengfei.ui.watchdial.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdpresenter.presenter.dial.EditImgBackgroundPresenter;
import com.rd.rdpresenter.view.dial.EditImgBackgroundView;
import com.rd.rdpresenter.view.dial.EditImgView;
import com.rd.rdutils.ScreenUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.FragmentEditImgGraffitiBinding;
import com.rd.tengfei.ui.base.BasePresenterFragment;
import com.rd.tengfei.ui.watchdial.view.LayoutEditImgGraffiti;
import com.rd.tengfei.utils.GraffitiOperationUtils;

public class EditImgGraffitiFragment extends BasePresenterFragment<EditImgBackgroundPresenter, FragmentEditImgGraffitiBinding> implements EditImgBackgroundView {

    /**
     * minSize is the smallest pen width. baseSize and sizeRange stay 0 until initData runs, so
     * before that every slider value maps to minSize.
     */
    public int sizeRange, minSize = 5, baseSize;
    public EditImgView editView;
    public int penColor;

    @Override
    public EditImgBackgroundPresenter createPresenter() {
        return new EditImgBackgroundPresenter(this);
    }

    @Override
    public void initData() {
        // One tenth of the screen width is the largest pen width; on a 1080-pixel-wide screen
        // baseSize is 108 and sizeRange is 103.
        baseSize = ScreenUtils.getScreenWidth(getViewContext()) / 10;
        sizeRange = baseSize - minSize;
    }

    public EditImgGraffitiFragment(EditImgView editView) {
        this.editView = editView;
    }

    @Override
    public void initView() {

        // String events are routed to refreshUndoRedoIcons, which ignores any string other than
        // "undo_redo".
        registerEventHandlers(recyclerViewHandler -> {
            recyclerViewHandler.registerEventHandler(String.class, result -> refreshUndoRedoIcons(result));
        });
        // The singleton gets its context before any listener below can set paint size or colour on
        // it.
        GraffitiOperationUtils.getInstance().init(getViewContext());
        binding.layoutEditImgGraffiti.setOnPenEraserListener(new LayoutEditImgGraffiti.OnPenEraserListener() {
            @Override
            public void onPenEraserSelected(int position) {
                // Position 0 hides every editor panel; any other position resets the editor
                // instead.
                if (position == 0) {
                    editView.hideAllPanels();
                } else {

                    editView.resetEditor();
                }

            }
        });

        binding.layoutEditImgGraffiti.setOnUndoListener(new LayoutEditImgGraffiti.OnUndoListener() {
            @Override
            public void onUndo() {
                undo();
            }
        });
        binding.layoutEditImgGraffiti.setOnRedoListener(new LayoutEditImgGraffiti.OnRedoListener() {
            @Override
            public void onRedo() {
                redo();
            }
        });
        binding.layoutEditImgGraffiti.setOnSelectSizeListener(new LayoutEditImgGraffiti.OnSelectSizeListener() {
            @Override
            public void onSizeSelected(int value) {
                // Maps the slider value linearly onto minSize..baseSize. It multiplies before the
                // integer division so small values are not truncated to zero: with sizeRange 103,
                // value 0 gives 5, value 50 gives 103*50/99+5 = 57, and value 99 gives 108.
                value = sizeRange * value / 99 + minSize;
                GraffitiOperationUtils.getInstance().setPaintSize(value);
                editView.saveImage();
            }
        });

        binding.layoutEditImgGraffiti.setOnSelectColorListener(new LayoutEditImgGraffiti.OnSelectColorListener() {
            @Override
            public void onColorSelected(int color) {
                // penColor remembers the picked colour, so saturation and brightness edits start
                // from it rather than from an already adjusted colour.
                penColor = color;
                GraffitiOperationUtils.getInstance().setPaintColor(color);
            }

            @Override
            public void onColorChanged(int color) {
                penColor = color;
                GraffitiOperationUtils.getInstance().setPaintColor(color);
            }
        });

        binding.layoutEditImgGraffiti.setOnSelectSaturationListener(new LayoutEditImgGraffiti.OnSelectSaturationListener() {
            @Override
            public void onSaturationChanged(float value, boolean isSaturation) {
                // Hue is kept; the slider replaces only saturation (hsv[1]) or brightness
                // (hsv[2]). For pure red with isSaturation true and value 0.5, the pen gets a
                // half-saturated red while penColor stays pure red.
                int color = penColor;
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                if (isSaturation) {
                    hsv[1] = value;
                } else {
                    hsv[2] = value;
                }
                int newColor = Color.HSVToColor(hsv);
                GraffitiOperationUtils.getInstance().setPaintColor(newColor);
            }
        });

    }


    /**
     * Moves the newest undo entry to the end of the redo list. With an empty undo list nothing
     * changes and the icons are not refreshed.
     */
    private void undo() {
        int y = GraffitiOperationUtils.getInstance().getUndoList().size();
        if (y == 0) {
            return;
        }
        // The entry is added to the redo list before it is removed, and both calls use index y -
        // 1, the last item.
        GraffitiOperationUtils.getInstance().getRedoList().add(GraffitiOperationUtils.getInstance().getUndoList().get(y - 1));
        GraffitiOperationUtils.getInstance().getUndoList().remove(y - 1);
        y = GraffitiOperationUtils.getInstance().getRedoList().size();
        // The entry just moved is now the last item of the redo list. Type 1 opens the graffiti
        // panel and type 2 opens the decoration panel.
        if (GraffitiOperationUtils.getInstance().getRedoList().get(y - 1).getType() == 1) {
            editView.showGraffitiPanel();
        } else if (GraffitiOperationUtils.getInstance().getRedoList().get(y - 1).getType() == 2) {
            editView.showDecorationPanel();
        }
        // The "undo_redo" key is what gets through the filter in refreshUndoRedoIcons.
        refreshUndoRedoIcons("undo_redo");
    }

    /**
     * Returns early on an empty redo list, so the get(x - 1) calls never see index -1.
     */
    private void redo() {
        int x = GraffitiOperationUtils.getInstance().getRedoList().size();
        if (x == 0) return;
        // This mirrors undo: the last redo entry goes back onto the undo list, type 1 opens the
        // graffiti panel and type 2 opens the decoration panel.
        GraffitiOperationUtils.getInstance().getUndoList().add(GraffitiOperationUtils.getInstance().getRedoList().get(x - 1));
        GraffitiOperationUtils.getInstance().getRedoList().remove(x - 1);
        x = GraffitiOperationUtils.getInstance().getUndoList().size();
        if (GraffitiOperationUtils.getInstance().getUndoList().get(x - 1).getType() == 1) {
            editView.showGraffitiPanel();
        } else if (GraffitiOperationUtils.getInstance().getUndoList().get(x - 1).getType() == 2) {
            editView.showDecorationPanel();
        }
        refreshUndoRedoIcons("undo_redo");
    }

    /**
     * Each button gets its plain icon when its list is empty and its white icon when the list
     * holds entries, so the icons show whether undo or redo can act.
     */
    public final void refreshUndoRedoIcons(String result) {
        if (!TextUtils.equals("undo_redo", result))
            return;
        if (GraffitiOperationUtils.getInstance().getUndoList().isEmpty()) {
            binding.layoutEditImgGraffiti.setUndoImgRes(R.mipmap.ic_undo);
        } else {
            binding.layoutEditImgGraffiti.setUndoImgRes(R.mipmap.ic_undo_white);
        }
        if (GraffitiOperationUtils.getInstance().getRedoList().isEmpty()) {
            binding.layoutEditImgGraffiti.setRedoImgRes(R.mipmap.ic_redo);
        } else {
            binding.layoutEditImgGraffiti.setRedoImgRes(R.mipmap.ic_redo_white);
        }
    }

    @Override
    public FragmentEditImgGraffitiBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentEditImgGraffitiBinding.inflate(inflater, container, false);
    }

    public Context getViewContext() {
        return getContext();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    /**
     * Reads the current device-change event from the DeviceEventCenter singleton.
     */
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    /**
     * Drawing is enabled only while this page is visible. Showing it turns drawing on and selects
     * tab 3 in the host; hiding it turns drawing off and returns the host to the background panel.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser) {
            GraffitiOperationUtils.getInstance().drawEnabled = true;
            editView.selectTab(3);
        } else {

            GraffitiOperationUtils.getInstance().drawEnabled = false;
            editView.showBackgroundPanel();

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
