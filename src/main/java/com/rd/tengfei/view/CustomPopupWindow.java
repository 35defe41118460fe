/*
 * Chained setters collect the anchor, icon and title lists, offsets and a listener, and show
 * builds the popup from them. show inflates the layout, puts the rows in a vertical RecyclerView
 * through PopupWindowAdapter and opens the window below the anchor. The anchor, offsets and lists
 * are read when show runs. The listener field is read only when a row is tapped, so a later
 * setOnItemClickListener still takes effect.
 */
package com.rd.tengfei.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.tengfei.adapter.PopupWindowAdapter;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.LayoutPopupBinding;

import java.util.List;

/**
 * A drop-down menu of icon + title rows under an anchor view; a tapped row closes it.
 */
public class CustomPopupWindow {
    private View anchorView;
    private List<Integer> icons;
    private List<String> titles;
    private int offsetX;
    private int offsetY;
    private OnItemClickListener listener;

    public CustomPopupWindow setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public CustomPopupWindow setIcons(List<Integer> icons) {
        this.icons = icons;
        return this;
    }

    public CustomPopupWindow setTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public CustomPopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CustomPopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public CustomPopupWindow setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupWindow show(Activity activity) {
        LayoutPopupBinding binding = LayoutPopupBinding.inflate(activity.getLayoutInflater());
        // The popup is sized to its content and is focusable (last argument true).
        PopupWindow window = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        PopupWindowAdapter adapter = new PopupWindowAdapter(icons, titles);
        // Dismisses before notifying, so the listener sees the menu already closed. Without a
        // listener, a tap only closes it.
        adapter.itemClickListener = pos -> {
            window.dismiss();
            if (listener != null) listener.onItemClick(pos);
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        window.showAsDropDown(anchorView, offsetX, offsetY);
        // The window is returned so the caller can dismiss it. Each call to show builds a new
        // window.
        return window;
    }
}
