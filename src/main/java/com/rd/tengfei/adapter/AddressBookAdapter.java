/*
 * Shows the contacts of an AddressBookBean, read from BleSpUtils at construction, with two tap
 * behaviours. In normal mode a tap reports the row's position through onItemSelected. In edit mode
 * a tap toggles that contact in the checked set. Checks are kept per contact object rather than
 * per position, and the set is emptied when edit mode is turned off or a new book is set. delete
 * removes the checked contacts from the book's contact list in place and then calls onDataChanged.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.tengfei.bdnotification.databinding.ItemAddressBookBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The kept address book's rows (name, number, SOS mark); in edit mode each row has a check box
 * and the checked ones can be deleted.
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemSelected(int position);

        void onDataChanged();
    }

    private final Context context;
    private final OnItemClickListener listener;
    private AddressBookBean addressBook;
    /**
     * Lookups in this HashSet go through Contact's equals and hashCode, so contacts that are equal
     * count as one entry.
     */
    private final Set<AddressBookBean.Contact> checked = new HashSet<>();
    private boolean editMode;
    /**
     * The SOS icon is shown only when this flag is on and the contact itself is marked SOS.
     */
    private boolean sosEnabled;

    public AddressBookAdapter(Context context, BleSpUtils spUtils, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.addressBook = spUtils.getAddressBook();
    }

    public AddressBookBean getAddressBook() {
        return addressBook;
    }

    public void setAddressBook(AddressBookBean addressBook) {
        this.addressBook = addressBook;
        checked.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) checked.clear();
        notifyDataSetChanged();
    }

    public void setSosEnabled(boolean sosEnabled) {
        this.sosEnabled = sosEnabled;
        notifyDataSetChanged();
    }

    public void selectAll() {
        // Checks every contact but does not turn on edit mode, so the check boxes stay hidden
        // until setEditMode(true) is called.
        checked.addAll(addressBook.getContacts());
        notifyDataSetChanged();
    }

    public void unselectAll() {
        checked.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the checked contacts and reports the change.
     */
    public void delete() {
        ArrayList<AddressBookBean.Contact> contacts = addressBook.getContacts();
        // Removing through the iterator lets the list shrink during the walk without a
        // ConcurrentModificationException. The change lands in the list getContacts returned.
        for (Iterator<AddressBookBean.Contact> it = contacts.iterator(); it.hasNext(); ) {
            if (checked.contains(it.next())) it.remove();
        }
        // The checked contacts are gone from the list, so the set is emptied to drop stale
        // entries.
        checked.clear();
        notifyDataSetChanged();
        listener.onDataChanged();
    }

    @Override
    public int getItemCount() {
        return addressBook.getContacts().size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAddressBookBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressBookBean.Contact contact = addressBook.getContacts().get(position);
        holder.binding.tvName.setText(contact.getName());
        holder.binding.tvPhoneNumber.setText(contact.getPhoneNumber());
        holder.binding.ivSos.setVisibility(sosEnabled && contact.isSOS() ? View.VISIBLE : View.GONE);
        holder.binding.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.binding.checkBox.setChecked(checked.contains(contact));
        // The box does not handle taps itself, so the row's click listener is the only place the
        // toggle happens.
        holder.binding.checkBox.setClickable(false);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (editMode) {
                // remove returns false when the contact was not checked, and the contact is then
                // added. One tap therefore flips the state either way.
                if (!checked.remove(contact)) checked.add(contact);
                // Only this row is redrawn, because a toggle changes only its box.
                notifyItemChanged(holder.getBindingAdapterPosition());
            } else {
                listener.onItemSelected(holder.getBindingAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAddressBookBinding binding;

        ViewHolder(ItemAddressBookBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
