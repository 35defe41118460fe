/*
 * Lists brands for selection, with some entries drawn as section headers and the rest as tappable
 * brand rows. getItemViewType marks an entry as a header when getDefaultBrand is true and as a
 * brand row otherwise. onCreateViewHolder maps that id back through SelectContactsEnum.values() to
 * pick a layout. selectPosition marks one entry as enabled and redraws the list, and both holders
 * color their text by that enabled flag. Only brand rows send taps, reporting their position to
 * the OnItemClickListener set through setOnItemClickListener.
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
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemContactAlphabetBinding;
import com.rd.tengfei.bdnotification.databinding.ItemSelectBrandBinding;
import com.rd.tengfei.ui.addressbook.SelectContactsEnum;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shares the caller's list object, so clearBrands empties the caller's list too, and getBrands
     * hands out this same object.
     */
    private List<BrandBean> brands = new ArrayList<>();
    private List<SelectContactsEnum> viewTypes = new ArrayList<>();
    /**
     * Indexed by the view type id in onCreateViewHolder, so each SelectContactsEnum id must equal
     * its position in values().
     */
    private final SelectContactsEnum[] allTypes = SelectContactsEnum.values();
    private Context context;

    private OnItemClickListener clickListener;


    public SelectBrandAdapter(Context context, List<BrandBean> brands) {
        initViewTypes();
        this.context = context;
        this.brands = brands;
    }

    private void initViewTypes() {
        viewTypes.add(SelectContactsEnum.Alphabet);
        viewTypes.add(SelectContactsEnum.Contact);
    }

    public void clearBrands() {
        // Clears in place instead of swapping in a new list, so any other holder of this list sees
        // it empty as well.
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
        // A header is any entry whose getDefaultBrand is true, wherever it sits in the list, so
        // headers are not limited to the top.
        if (brands.get(position).getDefaultBrand()) {
            return SelectContactsEnum.Alphabet.getId();
        } else {
            return SelectContactsEnum.Contact.getId();
        }
    }

    public void setBrands(List<BrandBean> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        // Exactly one entry ends up enabled when position is inside the list. For example,
        // selectPosition(2) on five brands enables index 2 and disables 0, 1, 3 and 4. An
        // out-of-range position, such as -1, disables every entry.
        for (int i = 0; i < brands.size(); i++) {
            if (i == position) {
                brands.get(i).setEnabled(true);
            } else {
                brands.get(i).setEnabled(false);
            }
        }
        // Redraws every row, because both the old and the new selection change color.
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlphabetViewHolder) {
            AlphabetViewHolder myViewHolder = (AlphabetViewHolder) holder;
            myViewHolder.bind(position);
        } else if (holder instanceof BrandViewHolder) {
            BrandViewHolder myViewHolder = (BrandViewHolder) holder;
            myViewHolder.bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The id from getItemViewType is turned back into an enum here; Contact and any unlisted
        // value both get the brand row layout.
        switch (allTypes[viewType]) {

            case Alphabet:
                ItemContactAlphabetBinding alphabetBinding = ItemContactAlphabetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AlphabetViewHolder(alphabetBinding.getRoot());
            case Contact:
            default:
                ItemSelectBrandBinding binding = ItemSelectBrandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new BrandViewHolder(binding.getRoot());
        }
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        private ItemSelectBrandBinding binding;
        int position;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemSelectBrandBinding.bind(itemView);
        }

        public void bind(int position) {
            this.position = position;
            binding.tvName.setText(brands.get(position).getBrandName());
            // Enabled entries use color_download and all others use color_060606, so after
            // selectPosition only the chosen row stands out.
            binding.tvName.setTextColor(brands.get(position).getEnabled() ? context.getResources().getColor(R.color.color_download) : context.getResources().getColor(R.color.color_060606));
            // The listener is replaced on every bind and captures this bind's position argument,
            // so a tap reports the position this holder was last bound to.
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
            // The header's text is taken from getImageUrl, not from getBrandName, and no click
            // listener is attached, so headers cannot be tapped.
            binding.tvName.setText(brands.get(position).getImageUrl());
            binding.tvName.setTextColor(brands.get(position).getEnabled() ? context.getResources().getColor(R.color.color_download) : context.getResources().getColor(R.color.color_060606));
        }
    }


    /**
     * Declared after the holders but read by BrandViewHolder at tap time; it stays null until
     * setOnItemClickListener runs, and taps do nothing until then.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
