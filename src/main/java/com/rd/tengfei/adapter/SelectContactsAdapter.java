/*
 * Shows contacts in a RecyclerView and lets the user check the ones to add, up to a limit. Each
 * ContactBean in the shared list picks its own row: a bean flagged selected draws as a name-only
 * header row, and any other bean draws as a contact row with phone and check icon. Tapping a
 * contact row flips its checked flag on the bean itself, so getCheckedContacts and getCheckedCount
 * read the current choices from that same list. The number already added plus the checked count
 * must stay under maxSelect. Reaching it opens a notice dialog, built once in the constructor,
 * instead of checking the row.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdutils.LogUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemContactAlphabetBinding;
import com.rd.tengfei.bdnotification.databinding.ItemSelectContactBinding;
import com.rd.tengfei.dialog.CustomViewEditDialog;
import com.rd.tengfei.ui.addressbook.SelectContactsEnum;
import com.rd.tengfei.ui.addressbook.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class SelectContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor and setContacts store the caller's list itself, so holders, getters and
     * clearContacts all work on that one list object.
     */
    List<ContactBean> contacts = new ArrayList<>();
    Context context;
    List<SelectContactsEnum> viewTypes = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * onCreateViewHolder uses the viewType int as an index into this array to choose a layout.
     */
    final SelectContactsEnum[] types = SelectContactsEnum.values();

    private int numAdded = 0;
    /**
     * The default of 20 only matters before construction, because the constructor always
     * overwrites it.
     */
    private int maxSelect = 20;
    private CustomViewEditDialog editDialog;
    public SelectContactsAdapter(Context context,List<ContactBean> contacts,int numAdded,int maxSelect) {
        initViewTypes();
        this.context = context;
        this.contacts = contacts;
        this.numAdded = numAdded;
        this.maxSelect = maxSelect;
        // Must run after context is assigned, because building the dialog inflates a layout from
        // it.
        initEditDialog();
    }
    /**
     * The dialog is built once and reused for every limit hit. Its confirm button only dismisses
     * it.
     */
    private void initEditDialog() {
        if (editDialog == null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_add_contact_up_max, null);
            editDialog = new CustomViewEditDialog(context, inflate);
            TextView tvSure = inflate.findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(v -> {
                editDialog.dismiss();
            });
        }
    }
    private void showEditDialog() {
        if (editDialog != null) {
            editDialog.showDialog();
        }
    }
    public void clearContacts() {
        // Empties the stored list in place, so a list the caller still holds is emptied too.
        contacts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The selected flag, not the checked flag, decides the row type: selected beans become
        // header rows.
        if (contacts.get(position).isSelected()) {
            return SelectContactsEnum.Alphabet.getId();
        } else {
            return SelectContactsEnum.Contact.getId();
        }
    }


    public List<ContactBean> getContacts() {
        return contacts;
    }

    /**
     * Returns a new list each call, holding the same bean objects in display order, so changing a
     * returned bean changes the adapter's data.
     */
    public List<ContactBean> getCheckedContacts() {
        List<ContactBean> checkedContacts = new ArrayList<>();
        for (ContactBean contact : contacts) {
            if (contact.isChecked()) {
                checkedContacts.add(contact);
            }
        }
        return checkedContacts;
    }

    public int getCheckedCount() {
        // Scans the whole list on every call. The click handler calls it on each check attempt, so
        // the count is always current.
        int count = 0;
        for (ContactBean contact : contacts) {
            if (contact.isChecked()) {
                count++;
            }
        }
        return count;
    }

    public final void initViewTypes() {
        viewTypes.add(SelectContactsEnum.Alphabet);
        viewTypes.add(SelectContactsEnum.Contact);
    }

    public void setContacts(List<ContactBean> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }


    /**
     * Header row that binds only the bean's name.
     */
    public class AlphabetViewHolder extends RecyclerView.ViewHolder {
        int position;
        ItemContactAlphabetBinding binding;
        public AlphabetViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemContactAlphabetBinding.bind(itemView);

        }

        public void bind(int position) {
            this.position = position;
            binding.tvName.setText(contacts.get(position).getName());
        }
    }
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        int position;
        ItemSelectContactBinding binding;
        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemSelectContactBinding.bind(itemView);
        }
        public void bind(int position) {
            this.position = position;
            binding.tvName.setText(contacts.get(position).getName());
            binding.tvPhoneNumber.setText(contacts.get(position).getPhone());
            // A starred contact always shows the fixed selected icon, whatever its checked flag
            // says.
            if (contacts.get(position).isStarred()) {
                binding.ivSelect.setImageResource(R.mipmap.ic_border_right_selected);
            }
            else {
                binding.ivSelect.setImageResource(contacts.get(position).isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
            }
            // The listener reads the bean at the position captured by this bind, and updates the
            // icon directly rather than asking for a rebind.
            binding.cardView.setOnClickListener(v -> {
                // Starred contacts cannot be checked or unchecked.
                if (contacts.get(position).isStarred()) return;
                if (contacts.get(position).isChecked()) {
                    contacts.get(position).setChecked(false);
                    binding.ivSelect.setImageResource(R.mipmap.ic_uncheck);
                } else {
                    LogUtils.logDebug("selectContactNum:"+getCheckedCount()+" numAdded:"+numAdded);
                    // Already added plus newly checked contacts may not exceed the limit
                    if (getCheckedCount()+numAdded>=maxSelect) {
                        // With maxSelect 20 and numAdded 15, checking a fifth contact gives
                        // 4+15=19, which is below 20, so it passes. A sixth gives 5+15=20 and
                        // opens the dialog. At most maxSelect minus numAdded new contacts can be
                        // checked.
                        showEditDialog();
                        return;
                    }
                    contacts.get(position).setChecked(true);
                    binding.ivSelect.setImageResource(R.mipmap.ic_checked);
                }
            });
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder type binds itself from the shared list at this position.
        if (holder instanceof AlphabetViewHolder) {
            ((AlphabetViewHolder) holder).bind(position);
        } else if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SelectContactsEnum selectContactsEnum = types[viewType];
        // Alphabet gets the header layout. Every other enum entry falls through to the contact
        // layout.
        switch (selectContactsEnum) {
            case Alphabet:
                ItemContactAlphabetBinding alphabetBinding = ItemContactAlphabetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AlphabetViewHolder(alphabetBinding.getRoot());
            case Contact:
            default:
                ItemSelectContactBinding contactBinding = ItemSelectContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ContactViewHolder(contactBinding.getRoot());
        }
    }
}
