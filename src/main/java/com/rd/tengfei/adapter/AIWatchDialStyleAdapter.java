/*
 * Lists AIImageStyleBean styles by name and shows a tick on the row whose style string equals
 * selectedStyle. The selection starts from the style bean saved in BleSpUtils. Each tap makes the
 * tapped style the selection, redraws all rows so only matching rows show the tick, and then
 * passes the whole bean to the listener.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.tengfei.bdnotification.databinding.ItemWatchdialStyleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI dial styles, one cell each with its name; the saved style is ticked, and a tap ticks and
 * hands on the tapped one.
 */
public class AIWatchDialStyleAdapter extends RecyclerView.Adapter<AIWatchDialStyleAdapter.Holder> {
    private final Context context;
    private final List<AIImageStyleBean> data = new ArrayList<>();
    private OnAIWatchDailStyleSelectedListener listener;
    /**
     * The selection is stored as a style string, not a position, so it still matches after setData
     * brings a reordered list. Null means no row is ticked.
     */
    private String selectedStyle;

    public AIWatchDialStyleAdapter(Context context) {
        this.context = context;
        AIImageStyleBean saved = BleSpUtils.getInstance().getAiWatchDialStyleBean();
        selectedStyle = saved == null ? null : saved.getStyle();
    }

    public void setData(List<AIImageStyleBean> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnAIWatchDailStyleSelectedListener(OnAIWatchDailStyleSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemWatchdialStyleBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AIImageStyleBean bean = data.get(position);
        holder.binding.textView.setText(bean.getName());
        // A bean whose style is null never shows the tick, even when selectedStyle is also null.
        holder.binding.ivSelect.setVisibility(bean.getStyle() != null && bean.getStyle().equals(selectedStyle) ? View.VISIBLE : View.GONE);
        holder.binding.getRoot().setOnClickListener(v -> {
            selectedStyle = bean.getStyle();
            // The whole list is refreshed because the position of the row that was ticked before
            // is not tracked.
            notifyDataSetChanged();
            // The listener is called after the selection and redraw request, so it sees the new
            // choice already in place.
            if (listener != null) listener.onAIWatchDailStyleSelected(bean);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ItemWatchdialStyleBinding binding;

        Holder(ItemWatchdialStyleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnAIWatchDailStyleSelectedListener {
        void onAIWatchDailStyleSelected(AIImageStyleBean data);
    }
}
