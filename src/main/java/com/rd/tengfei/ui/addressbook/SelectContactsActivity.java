/*
 * Lists the phone's contact numbers, marking those already in the stored address book. On save it
 * appends the checked ones to that book, stores it and posts SelectContactsEvent. The adapter is
 * given the book's current size and the watch's limit, and getCheckedContacts returns what the
 * user picked.
 */
package com.rd.tengfei.ui.addressbook;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.AddressBookBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.tengfei.adapter.SelectContactsAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySelectContactBinding;
import com.rd.tengfei.ui.addressbook.bean.ContactBean;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.event.SelectContactsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Imports phone contacts into the address book kept for the watch: the phone's contacts are
 * listed (those already kept are marked and fixed), the checked ones are added on save, up to
 * the watch's limit, and {@link SelectContactsEvent} tells the address book to reload.
 */
public class SelectContactsActivity extends BaseActivity {
    private ActivitySelectContactBinding binding;
    private SelectContactsAdapter adapter;
    private AddressBookBean book;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarItem.setupTitle(this, R.string.common_import, true);
        binding.titleBarItem.setRightText(R.string.button_save);
        binding.titleBarItem.setOnTitleTextClickListener(v -> save());
        book = getBleSpUtils().getAddressBook();
        ChangesDeviceEvent event = DeviceEventCenter.Companion.getInstance().getChangesDeviceEvent();
        // The limit is 50 only when a device event has a platform that supports more contacts;
        // with no device event or no platform it is 20.
        int limit = event != null && event.getDevicePlatform() != null && event.getDevicePlatform().isSupportMoreContacts() ? 50 : 20;
        adapter = new SelectContactsAdapter(this, readPhoneContacts(), book.getContacts().size(), limit);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    private List<ContactBean> readPhoneContacts() {
        List<ContactBean> list = new ArrayList<>();
        // The phone table has one row per number, sorted by display name, so a contact with two
        // numbers is listed twice.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // With no cursor the list is empty.
        if (cursor == null) return list;
        while (cursor.moveToNext()) {
            ContactBean contact = new ContactBean(cursor.getString(0), cursor.getString(1));
            for (AddressBookBean.Contact kept : book.getContacts()) {
                // Marking needs an exact string match, so the same number written differently
                // stays unmarked.
                if (kept.getPhoneNumber().equals(contact.getPhone())) contact.setStarred(true);
            }
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    private void save() {
        List<ContactBean> checked = adapter.getCheckedContacts();
        for (ContactBean bean : checked) {
            AddressBookBean.Contact contact = new AddressBookBean.Contact();
            contact.setName(bean.getName());
            contact.setPhoneNumber(bean.getPhone());
            // The book grows inside the loop, so only the first contact added to an empty book
            // becomes SOS: three contacts checked into an empty book give SOS to the first one
            // only.
            contact.setSOS(book.getContacts().isEmpty());
            book.getContacts().add(contact);
        }
        // The book is saved and the event posted even when nothing was checked; the event's flag
        // is then false.
        getBleSpUtils().saveAddressBook(book);
        EventDispatcher.Companion.getInstance().post(new SelectContactsEvent(!checked.isEmpty()));
        finish();
    }
}
