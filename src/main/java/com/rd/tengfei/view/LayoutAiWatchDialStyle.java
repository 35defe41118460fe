/*
 * Compound view that lists watch-face styles in a three-column vertical grid and passes the style
 * a user taps to one outside listener. Every constructor runs init, which builds the adapter and
 * wires it to the RecyclerView, so setAIWatchDailStyle can hand data to the adapter at any time
 * after construction. The listener can be set or replaced later, because the adapter callback
 * reads the field on each selection.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.tengfei.adapter.AIWatchDialStyleAdapter;

import java.util.List;

import com.rd.tengfei.bdnotification.databinding.LayoutAiWatchdialStyleBinding;

public class LayoutAiWatchDialStyle extends ConstraintLayout {

    public OnStyleSelectedListener listener;
    public AIWatchDialStyleAdapter adapter;

    public LayoutAiWatchdialStyleBinding binding;

    public LayoutAiWatchDialStyle(@NonNull Context context) {
        this(context, null);
    }

    public LayoutAiWatchDialStyle(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutAiWatchDialStyle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setAIWatchDailStyle(List<AIImageStyleBean> data) {
        adapter.setData(data);
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(2131493146, this);
        binding = LayoutAiWatchdialStyleBinding.bind(view);
        adapter = new AIWatchDialStyleAdapter(context);
        // Declared as a LinearLayoutManager but created as a GridLayoutManager with 3 spans;
        // VERTICAL keeps the list scrolling top to bottom.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerViewStyle.setLayoutManager(layoutManager);
        binding.recyclerViewStyle.setAdapter(adapter);

        // A null animator makes adapter updates appear at once, without change animations.
        binding.recyclerViewStyle.setItemAnimator(null);
        adapter.setOnAIWatchDailStyleSelectedListener(new AIWatchDialStyleAdapter.OnAIWatchDailStyleSelectedListener() {
            @Override
            public void onAIWatchDailStyleSelected(AIImageStyleBean data) {
                // Selections made before a listener is set are dropped.
                if (listener != null) {
                    listener.onStyleSelected(data);
                }
            }
        });
    }

    public void setOnAIWatchDailStyleSelectedListener(OnStyleSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStyleSelectedListener {
        void onStyleSelected(AIImageStyleBean bean);
    }
}
