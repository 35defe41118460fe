/*
 * Lists models for selection as brand-named rows, with entries whose getDefaultBrand is true drawn
 * as section headers instead. getItemViewType picks the header or row id, and onCreateViewHolder
 * maps it back through SelectContactsEnum.values() to inflate the matching layout.
 * onBindViewHolder sends each holder the position to read from the shared brands list. Only
 * regular rows react to taps, reporting their position to the listener given to
 * setOnItemClickListener. Unlike the brand list, nothing here tracks a selection or changes text
 * color.
 */
package com.rd.tengfei.adapter.remotecontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdpresenter.bean.BrandBean;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.databinding.ItemContactAlphabetBinding;
import com.rd.tengfei.bdnotification.databinding.ItemSelectModelBinding;
import com.rd.tengfei.ui.addressbook.SelectContactsEnum;

import java.util.ArrayList;
import java.util.List;

public class SelectModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keeps the caller's list object, so clearBrands also empties the caller's list and getBrands
     * returns that same object.
     */
    private List<BrandBean> brands = new ArrayList<>();
    private List<SelectContactsEnum> viewTypes = new ArrayList<>();
    /**
     * Looked up by the view type id, which relies on each SelectContactsEnum id matching its
     * position in values().
     */
    private final SelectContactsEnum[] allTypes = SelectContactsEnum.values();
    private Context context;

    private OnItemClickListener clickListener;


    public SelectModelAdapter(Context context, List<BrandBean> brands) {
        initViewTypes();
        this.context = context;
        this.brands = brands;
    }

    private void initViewTypes() {
        viewTypes.add(SelectContactsEnum.Alphabet);
        viewTypes.add(SelectContactsEnum.Contact);
    }

    public void clearBrands() {
        // Clears the shared list in place and redraws, leaving zero rows.
        brands.clear();
        notifyDataSetChanged();
    }

    public List<BrandBean> getBrands() {
        return brands;
    }

    public List<BrandBean> createBrandList() {
        List<BrandBean> list = new ArrayList<>();
        for (BrandBean brand : brands) {

        }
        return list;
    }

    public int findSelectedPosition() {
        for (BrandBean brandBean : brands) {

        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Headers come from the data flag rather than from position, so a header can appear
        // anywhere in the list.
        if (brands.get(position).getDefaultBrand()) {
            return SelectContactsEnum.Alphabet.getId();
        } else {
            return SelectContactsEnum.Contact.getId();
        }
    }

    public void setBrands(List<BrandBean> brands) {
        // Replaces the list reference and redraws all rows, with no diffing.
        this.brands = brands;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlphabetViewHolder) {
            AlphabetViewHolder myViewHolder = (AlphabetViewHolder) holder;
            myViewHolder.bind(position);
        } else if (holder instanceof ContactViewHolder) {
            ContactViewHolder myViewHolder = (ContactViewHolder) holder;
            myViewHolder.bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Contact and any unlisted enum value both inflate the model row layout.
        switch (allTypes[viewType]) {

            case Alphabet:
                ItemContactAlphabetBinding alphabetBinding = ItemContactAlphabetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AlphabetViewHolder(alphabetBinding.getRoot());
            case Contact:
            default:
                ItemSelectModelBinding binding = ItemSelectModelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ContactViewHolder(binding.getRoot());
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        private ItemSelectModelBinding binding;
        int position;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemSelectModelBinding.bind(itemView);
        }

        public void bind(int position) {
            this.position = position;
            binding.tvName.setText(brands.get(position).getBrandName());
            // The listener is set again on each bind and captures that bind's position, so a
            // recycled holder reports its newest position.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    public class AlphabetViewHolder extends RecyclerView.ViewHolder {

        private ItemContactAlphabetBinding binding;
        int position;

        public AlphabetViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemContactAlphabetBinding.bind(itemView);
        }

        public void bind(int position) {
            this.position = position;
            // The header shows the entry's getImageUrl value as text and gets no click listener.
            binding.tvName.setText(brands.get(position).getImageUrl());
        }
    }


    /**
     * Read by ContactViewHolder when a row is tapped; while it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
