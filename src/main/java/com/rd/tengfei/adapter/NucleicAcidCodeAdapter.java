/*
 * Shows a list of NucleicAcidCodeInfo entries as swipeable rows, each with its title and a state
 * label that appears only when the entry is in use. The list is held by reference, so getCodeInfos
 * returns the same list the adapter draws from, and setCodeInfos swaps it and redraws every row.
 * Each view holder remembers the position it was last bound to. Its two click handlers report that
 * position to the OnItem2ClickListener set through setOnItemClickListener: a row tap goes to
 * onItemClick and the delete area goes to onItemSecondaryClick.
 */
package com.rd.tengfei.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdnordic.bean.other.NucleicAcidCodeInfo;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.databinding.AdapterTakeMedicineBinding;
import com.rd.tengfei.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NucleicAcidCodeAdapter extends RecyclerView.Adapter<NucleicAcidCodeAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor and by setCodeInfos; getItemCount reads its size, so it must not
     * be null once the adapter is attached.
     */
    public List<NucleicAcidCodeInfo> codeInfos = new ArrayList<>();
    public BaseActivity activity;
    public OnItem2ClickListener onItemClickListener;

    public List<NucleicAcidCodeInfo> getCodeInfos() {
        return codeInfos;
    }

    public NucleicAcidCodeAdapter(BaseActivity activity, List<NucleicAcidCodeInfo> codeInfos) {
        this.activity = activity;
        this.codeInfos = codeInfos;
    }

    public void setCodeInfos(List<NucleicAcidCodeInfo> codeInfos) {
        this.codeInfos = codeInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterTakeMedicineBinding inflate = AdapterTakeMedicineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(inflate.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return codeInfos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AdapterTakeMedicineBinding binding;
        /**
         * Set by bind so the click handlers, created once in the constructor, report the row
         * currently shown rather than the one the holder was first made for.
         */
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AdapterTakeMedicineBinding.bind(itemView);
            //点击事件
            binding.linItem.setOnClickListener(v -> {
                // A tap on a row that is swiped open only closes it, so that tap never counts as
                // choosing the row.
                if (binding.slideLayout.isOpen()) {
                    binding.slideLayout.close();
                } else {
                    onItemClickListener.onItemClick(position);
                }
            });

            binding.linDel.setOnClickListener(v -> {
                // The row is closed first, so it shows closed again before the listener acts on
                // the position.
                closeSwipe();
                onItemClickListener.onItemSecondaryClick(position);
            });

            binding.tvTime.setVisibility(View.GONE);
        }

        private void closeSwipe(){
            if (binding.slideLayout.isOpen()) {
                binding.slideLayout.close();
            }
        }

        @SuppressLint("DefaultLocale")
        public void bind(int position) {
            this.position = position;
            NucleicAcidCodeInfo codeInfo = codeInfos.get(position);
            binding.tvTitle.setText(codeInfo.getTitle());
            binding.tvState.setVisibility(codeInfo.isUsing()?View.VISIBLE:View.GONE);
            // A reused holder may still be swiped open from the row it showed before, so each bind
            // resets it to closed.
            closeSwipe();
        }
    }

    public void setOnItemClickListener(OnItem2ClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
