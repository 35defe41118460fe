/*
 * Shows a list of CueWordRes items as text cells in a RecyclerView and reports taps to an
 * OnItemClickListener as adapter positions. The list comes in through the constructor or setData,
 * and both replace a null list with an empty one, so getItemCount and binding never meet null. The
 * list is kept by reference, so the caller must call setData, or another notify method, after
 * changing it.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdhttp.bean.http.chatgpt.CueWordRes;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.ItemAichatCuewordBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI chat's cue words (suggested questions from the server); tapping one reports its position.
 */
public class AICueWordAdapter extends RecyclerView.Adapter<AICueWordAdapter.CueWordViewHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    private List<CueWordRes> cueWords;

    public AICueWordAdapter(Context context, OnItemClickListener listener, List<CueWordRes> cueWords) {
        this.context = context;
        this.listener = listener;
        this.cueWords = cueWords == null ? new ArrayList<>() : cueWords;
    }

    public void setData(List<CueWordRes> cueWords) {
        // Every row is redrawn, because the new list may differ from the old one in size and in
        // any position.
        this.cueWords = cueWords == null ? new ArrayList<>() : cueWords;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CueWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CueWordViewHolder(ItemAichatCuewordBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CueWordViewHolder holder, int position) {
        holder.binding.tvContent.setText(cueWords.get(position).getWord());
        holder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time rather than captured at bind time, so a row
                // that has moved since it was bound reports where it is now. It is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cueWords.size();
    }

    static class CueWordViewHolder extends RecyclerView.ViewHolder {
        final ItemAichatCuewordBinding binding;

        CueWordViewHolder(ItemAichatCuewordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
