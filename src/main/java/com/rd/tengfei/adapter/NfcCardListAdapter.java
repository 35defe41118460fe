/*
 * Lists stored NFC cards in a RecyclerView, followed by one add tile. update reloads the cards
 * from NfcCardDB, decides whether the add tile is visible and rebinds everything. getItemViewType
 * marks the last position as the add tile, and onCreateViewHolder builds the matching holder. Card
 * holders draw a colour or image background according to card type and pass taps to the item click
 * listener with the bound position, while the add tile uses the separate add listener.
 */
package com.rd.tengfei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemNfcCardListBinding;
import com.rd.tengfei.bdnotification.databinding.NfcAddItemBinding;
import com.rd.tengfei.view.SelectBgView;

import java.util.ArrayList;
import java.util.List;

public class NfcCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NfcCardBean> cardList = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public View.OnClickListener addClickListener;
    /**
     * update clears this once eight or more cards exist; it is read each time the add tile is
     * bound.
     */
    public boolean addVisible = true;

    public List<NfcCardBean> getCards() {
        return cardList;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile, so an empty card list still shows one item.
        return cardList.size() + 1;
    }

    // The last position holds the "add" item
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(position);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).updateVisibility();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for the last position; every other type is a card.
        if (viewType == 1) {
            NfcAddItemBinding addItemBinding = NfcAddItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AddViewHolder(addItemBinding.getRoot());
        } else {
            ItemNfcCardListBinding itemBinding = ItemNfcCardListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MyViewHolder(itemBinding.getRoot());
        }
    }

    public void setAddListener(View.OnClickListener addListener) {
        this.addClickListener = addListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public int position;
        public SelectBgView bgView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.selectBgView);
            nameView = itemView.findViewById(R.id.card_name);
        }

        public void bind(int position) {
            // Skips positions with no card, such as the add tile's slot or an index past a list
            // that has shrunk.
            if (position < 0 || position >= cardList.size()) {
                return;
            }
            this.position = position;
            bgView.setOnClickListener(this);
            NfcCardBean bean = cardList.get(position);
            nameView.setText(bean.getCardName());
            // Card type -1 uses a solid colour and type 0 an image path; other types leave the
            // background as the recycled view had it.
            if (bean.getCardType() == -1) {
                bgView.setBgColor(bean.getCardColor());
            } else if (bean.getCardType() == 0) {
                bgView.setBgUrl(bean.getCardImagePath());
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener has been set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public void update() {
        cardList = NfcCardDB.getAllNfcCardList();
        // Example: with 7 cards the add tile stays visible; with 8 or more it is hidden.
        addVisible = cardList.size() >= 8 ? false : true;
        notifyDataSetChanged();
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout addLayout;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.lr_add);
            // The add listener is read only when the holder is created, so setAddListener must run
            // before the add tile is first created for it to respond.
            if (addClickListener != null) {
                itemView.setOnClickListener(addClickListener);
            }
        }

        public void updateVisibility() {
            if (addLayout != null) {
                // GONE hides the inner layout, but the add slot is still counted in getItemCount.
                addLayout.setVisibility(addVisible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
