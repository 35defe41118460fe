/*
 * Turns a list of LanguageBean into parallel icon and title lists and shows them in a focusable
 * popup below the anchor, using the same PopupWindowAdapter as the icon menu. Settings are
 * gathered by chained setters and read when show runs, except the listener, which is read when a
 * row is tapped. A tapped position indexes the language list given to setTranslateBeans.
 */
package com.rd.tengfei.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.tengfei.adapter.PopupWindowAdapter;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutPopupLanguagesBinding;
import com.rd.tengfei.ui.translate.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of language names under an anchor view; the selected language carries a check
 * mark, and a tapped row closes it.
 */
public class LanguagesPopupWindow {
    private View anchorView;
    private List<LanguageBean> languages;
    private int offsetX;
    private int offsetY;
    private OnItemClickListener listener;

    public LanguagesPopupWindow setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public LanguagesPopupWindow setTranslateBeans(List<LanguageBean> languages) {
        this.languages = languages;
        return this;
    }

    public LanguagesPopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public LanguagesPopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public LanguagesPopupWindow setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupWindow show(Activity activity) {
        LayoutPopupLanguagesBinding binding = LayoutPopupLanguagesBinding.inflate(activity.getLayoutInflater());
        PopupWindow window = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        List<Integer> icons = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // setTranslateBeans must be called first, because this loop iterates the list directly.
        // Each language adds one icon and one title at the same index, so the two lists stay
        // aligned.
        for (LanguageBean language : languages) {
            // Only the selected language gets the check-mark icon; the others get 0 in place of an
            // icon resource.
            icons.add(language.isSelected() ? R.mipmap.ic_right_black : 0);
            titles.add(language.getName());
        }
        PopupWindowAdapter adapter = new PopupWindowAdapter(icons, titles);
        // Dismisses first, then reports the tapped position to the listener if one is set.
        adapter.itemClickListener = pos -> {
            window.dismiss();
            if (listener != null) listener.onItemClick(pos);
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        window.showAsDropDown(anchorView, offsetX, offsetY);
        return window;
    }
}
