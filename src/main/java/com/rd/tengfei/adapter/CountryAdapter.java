/*
 * Binds AreaBean entries to rows that show a name in the app's language, a calling code prefixed
 * with "+", and a letter heading. The heading appears only on the first row of each letter group.
 * Each row is compared with the one before it, so the list must already be sorted by firstSpell
 * for each letter to appear once. The countries list is public and used by reference. Taps report
 * the clicked view and the current position.
 */
package com.rd.tengfei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdutils.lang.LanguageUtils;
import com.rd.rdutils.view.dlsidebar.AreaBean;
import com.rd.tengfei.bdnotification.databinding.ItemAreaBinding;

import java.util.List;

/**
 * Countries and regions with their calling codes, in the name of the app's language; the first
 * row of each initial letter shows the letter.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    public final List<AreaBean> countries;
    private OnItemClickListener listener;

    public CountryAdapter(List<AreaBean> countries) {
        this.countries = countries;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAreaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AreaBean bean = countries.get(position);
        String language = LanguageUtils.getLanguageCode();
        // Any language code containing "zh" picks a Chinese name, simplified or traditional
        // depending on isSimplifiedChinese. Every other language gets the English name.
        holder.binding.txtName.setText(language.contains("zh") ? (LanguageUtils.isSimplifiedChinese() ? bean.cn_name : bean.cn_tc_name) : bean.en_name);
        // For example, a code of 86 is shown as "+86".
        holder.binding.txtNum.setText("+" + bean.code);
        // The first row always gets a heading; any later row gets one only when its letter differs
        // from the row above. For example, firstSpell values A, A, B give headings on rows 0 and
        // 2. The comparison ignores case, so "a" after "A" starts no new heading.
        boolean first = position == 0 || !bean.firstSpell.equalsIgnoreCase(countries.get(position - 1).firstSpell);
        holder.binding.txtTag.setText(bean.firstSpell);
        holder.binding.txtTag.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.binding.rlItem.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemAreaBinding binding;

        public ViewHolder(ItemAreaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
