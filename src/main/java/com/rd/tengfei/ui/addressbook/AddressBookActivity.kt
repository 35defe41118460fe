/*
 * Lets the user view, add, import and delete address book contacts, keeping them in storage
 * through BleSpUtils and pushing them to a connected device through AddressBookPresenter. Edits in
 * the list are written to storage as they happen. However, savedBook holds a snapshot that
 * onDestroy writes back, so only a push whose final index the device reports replaces that
 * snapshot and survives closing. Saving pushes the book and sends the SOS contact on platforms
 * flagged isSos. It then shows a wait dialog until STATE_PUSH_ADDRESS_BOOK_Event reports the last
 * index. Device events close the screen once the link is not authenticated, and a
 * SelectContactsEvent makes onResume reload the list from storage.
 */
package com.rd.tengfei.ui.addressbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.rd.baeslibrary.permission.BasePermissions
import com.rd.baeslibrary.permission.data.RDPermissionEnum
import com.rd.rdbluetooth.bean.AddressBookBean
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent
import com.rd.rdbluetooth.event.other.STATE_PUSH_ADDRESS_BOOK_Event
import com.rd.rdbluetooth.reposity.DeviceEventCenter
import com.rd.rdbluetooth.utils.BleSpUtils
import com.rd.rdpresenter.presenter.device.AddressBookPresenter
import com.rd.rdpresenter.view.device.AddressBookView
import com.rd.rdutils.launchTask
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.rdutils.reposity.EventHandler
import com.rd.rdutils.toast.RDToast
import com.rd.tengfei.adapter.AddressBookAdapter
import com.rd.tengfei.bdnotification.databinding.ActivityAddressBookBinding
import com.rd.tengfei.dialog.CustomViewEditDialog
import com.rd.tengfei.dialog.WaitDialog
import com.rd.tengfei.ui.base.BasePresenterActivity
import com.rd.tengfei.ui.event.SelectContactsEvent
import com.rd.tengfei.view.CustomPopupWindow

import kotlinx.coroutines.Job

/**
 * Edit mode is tracked only through the title bar's right text, which reads cancel while editing
 * and button_save otherwise. Every place that leaves edit mode resets that text, the edit bar and
 * the third title image together.
 */
class AddressBookActivity : BasePresenterActivity<AddressBookPresenter, ActivityAddressBookBinding>(), View.OnClickListener, AddressBookView {

    companion object {
        /**
         * Upper bound used by the add menu and the limit toast; initView picks 50 when the device
         * platform reports isSupportMoreContacts, otherwise 20.
         */
        private const val CONTACTS_20 = 20
        private const val CONTACTS_50 = 50
    }

    private var bleSpUtils: BleSpUtils? = null
    private var adapter: AddressBookAdapter? = null
    /**
     * Collector of DeviceEventCenter's device events, started in initView inside lifecycleScope.
     */
    private lateinit var eventJob: Job

    private var contactLimit = CONTACTS_20
    /**
     * Set when a SelectContactsEvent reports a change and consumed by onResume, which clears it
     * and reloads the list once.
     */
    private var contactsChanged = false
    /**
     * pendingCount is the size of the book being pushed and pendingIndex the latest index the
     * device reported; saveContacts resets both before each push.
     */
    private var pendingCount = 0
    private var pendingIndex = 0
    /**
     * Snapshot of the stored book taken in initView and replaced only when a push completes;
     * onDestroy writes it back over storage.
     */
    private var savedBook: AddressBookBean? = null

    /**
     * Results are delivered to onContactPicked, which accepts only RESULT_OK with an Intent.
     */
    private val contactPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onContactPicked)

    private var waitDialog: WaitDialog? = null

    /**
     * While editing, the right text equals cancel and a click only leaves edit mode; otherwise the
     * click saves and pushes. The check compares against the localized string, so both must come
     * from the same resources.
     */
    private fun onTitleTextClicked(v: View) {
        if (TextUtils.equals(binding!!.titleBarItem.rightText, resources.getString(com.rd.tengfei.bdnotification.R.string.cancel))) {
            adapter!!.setEditMode(false)
            binding!!.titleBarItem.setRightText(com.rd.tengfei.bdnotification.R.string.button_save)
            binding!!.linEditOn.visibility = View.GONE
            binding!!.titleBarItem.setImageView3Visible(true)
            return
        }
        saveContacts()
    }

    /**
     * Maps each event class to its handler; the cast matches the key, so each handler only
     * receives its own event class.
     */
    private fun registerEventHandlers(eventHandler: EventHandler) {
        eventHandler.eventHandlers.put(STATE_PUSH_ADDRESS_BOOK_Event::class.java) { baseEvent -> onStatePushAddressBook(baseEvent as STATE_PUSH_ADDRESS_BOOK_Event) }
        eventHandler.eventHandlers.put(SelectContactsEvent::class.java) { baseEvent -> onSelectContactsEvent(baseEvent as SelectContactsEvent) }
    }

    private fun onStatePushAddressBook(event: STATE_PUSH_ADDRESS_BOOK_Event) {
        // Called for every progress event of a push; pendingIndex always keeps the latest reported
        // index.
        pendingIndex = event.index
        // Finish once the last contact has been pushed to the device
        if (pendingCount != 0 && pendingIndex != pendingCount - 1) {
            return
        }
        // With pendingCount 3, events for index 0 and 1 return early and index 2 ends the save;
        // with pendingCount 0 the first event ends it.
        if (waitDialog!!.isShowing) {
            waitDialog!!.dismiss()
        }
        // Making the adapter's book the new snapshot lets onDestroy, reached through finish,
        // persist the pushed contacts instead of the old ones.
        savedBook = adapter!!.getAddressBook()
        RDToast.showInfo(com.rd.tengfei.bdnotification.R.string.save_success)
        finish()
    }

    private fun onSelectContactsEvent(event: SelectContactsEvent) {
        // Only marks the list stale; the reload waits for onResume so it runs when this screen is
        // in front again.
        if (event.isChanged()) {
            contactsChanged = true
        }
    }

    private fun onContactPicked(result: ActivityResult?) {
        // A null result, a non-OK code or a missing Intent ends silently; the Uri inside the
        // Intent is then asserted non-null.
        if (result == null || result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data ?: return
        val uri = data.data!!
        loadContactFromUri(uri)
    }

    private fun setupTitleBar() {
        binding!!.titleBarItem.setupTitle(this, com.rd.tengfei.bdnotification.R.string.address_book, true)
        binding!!.titleBarItem.setRightText(com.rd.tengfei.bdnotification.R.string.button_save)
        binding!!.titleBarItem.setTitleNameTextColor(com.rd.tengfei.bdnotification.R.color.black)
        binding!!.titleBarItem.setRightTextColor(com.rd.tengfei.bdnotification.R.color.black)
        binding!!.titleBarItem.setOnTitleTextClickListener(this::onTitleTextClicked)
        binding!!.titleBarItem.setImageView3Resource(com.rd.tengfei.bdnotification.R.mipmap.ic_contact_edit)
        binding!!.titleBarItem.setImageView3Visible(true)
        // The menu is rebuilt on every click from the stored contact count: add and import appear
        // only below contactLimit, delete only when at least one contact exists.
        binding!!.titleBarItem.setOnImageView3ClickListener({
            val contactCount = bleSpUtils!!.getAddressBook().contacts.size
            val icEdit = BitmapFactory.decodeResource(resources, com.rd.tengfei.bdnotification.R.mipmap.ic_contact_edit)
            val icTriangle = BitmapFactory.decodeResource(resources, com.rd.tengfei.bdnotification.R.mipmap.ic_tringle_up_white)
            // Example with assumed sizes: a 48 px edit icon, a 16 px triangle, dp_6 at 18 px and
            // dp_107 at 321 px give 24 + 8 + 18 - 321 = -271, truncated to an Int.
            val xOffset = (icEdit.width / 2 + icTriangle.width / 2 + resources.getDimension(com.rd.tengfei.bdnotification.R.dimen.dp_6) -
                resources.getDimension(com.rd.tengfei.bdnotification.R.dimen.dp_107)).toInt()
            val icons = ArrayList<Int>()
            val labels = ArrayList<String>()
            if (contactCount < contactLimit) {
                icons.add(com.rd.tengfei.bdnotification.R.mipmap.ic_add_contact)
                icons.add(com.rd.tengfei.bdnotification.R.mipmap.ic_import_circle)
                labels.add(resources.getString(com.rd.tengfei.bdnotification.R.string.nfc_add))
                labels.add(resources.getString(com.rd.tengfei.bdnotification.R.string.common_import))
            }
            if (contactCount > 0) {
                icons.add(com.rd.tengfei.bdnotification.R.mipmap.ic_delete_circle)
                labels.add(resources.getString(com.rd.tengfei.bdnotification.R.string.delete_data))
            }
            CustomPopupWindow().setAnchorView(binding!!.titleBarItem.binding.imageView3).setIcons(icons).setTitles(labels).setOffsetX(xOffset).setOffsetY(0).setOnItemClickListener(object : com.rd.tengfei.adapter.listener.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Positions depend on which items were added. With all three, 0 adds, 1
                    // imports and 2 edits. At the limit only delete remains, so position 0 with a
                    // single icon enters edit mode. Below the limit with no contacts, only 0 and 1
                    // exist.
                    when (position) {
                        0 -> {
                            if (icons.size == 1) {
                                enterEditModeInternal()
                            } else {
                                showAddContactDialog()
                            }
                        }

                        1 -> requestPermission()
                        2 -> enterEditModeInternal()
                    }
                }
            }).show(this)
        })
    }

    override fun getContext2(): Context = this

    /**
     * Created once by showAddContactDialog and reused on later shows.
     */
    private var editDialog: CustomViewEditDialog? = null
    private var nameInput: EditText? = null
    private var numberInput: EditText? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null

    /**
     * The first call inflates dialog_add_contact and wires its buttons; later calls refocus the
     * name field and clear both inputs before showing the same dialog.
     */
    private fun showAddContactDialog() {
        if (editDialog == null) {
            val dialogView = LayoutInflater.from(this).inflate(com.rd.tengfei.bdnotification.R.layout.dialog_add_contact, null)
            editDialog = CustomViewEditDialog(this, dialogView)
            nameInput = dialogView.findViewById(com.rd.tengfei.bdnotification.R.id.et_name)
            numberInput = dialogView.findViewById(com.rd.tengfei.bdnotification.R.id.et_number)
            cancelButton = dialogView.findViewById(com.rd.tengfei.bdnotification.R.id.tv_cancel)
            confirmButton = dialogView.findViewById(com.rd.tengfei.bdnotification.R.id.tv_confirm)

            cancelButton!!.setOnClickListener { editDialog!!.dismiss() }
            // Confirm needs a non-empty name and number. For the first missing one it shows a
            // prompt toast and keeps the dialog open; otherwise it closes and hands a new Contact
            // to addContact.
            confirmButton!!.setOnClickListener {
                val name = nameInput!!.text.toString()
                if (TextUtils.isEmpty(name)) {
                    RDToast.showText(resources.getString(com.rd.tengfei.bdnotification.R.string.input_name_placeholder))
                    return@setOnClickListener
                }
                val number = numberInput!!.text.toString()
                if (TextUtils.isEmpty(number)) {
                    RDToast.showText(resources.getString(com.rd.tengfei.bdnotification.R.string.input_mobile_placeholder))
                    return@setOnClickListener
                }
                editDialog!!.dismiss()
                val contact = AddressBookBean.Contact()
                contact.name = name
                contact.phoneNumber = number
                addContact(contact)
            }
        } else {
            nameInput!!.requestFocus()
            nameInput!!.setText("")
            numberInput!!.setText("")
        }
        editDialog!!.showDialog()
    }

    /**
     * A duplicate needs both phoneNumber and name equal; the same number under another name counts
     * as a new contact.
     */
    private fun containsContact(list: ArrayList<AddressBookBean.Contact>, contact: AddressBookBean.Contact): Boolean {
        if (list.isEmpty()) {
            return false
        }
        for (item in list) {
            if (item.phoneNumber == contact.phoneNumber && item.name == contact.name) {
                return true
            }
        }
        return false
    }

    private fun saveContacts() {
        // Storage is written before the push, so the book is kept locally even when no device
        // answers. pendingCount is set to the pushed size so onStatePushAddressBook knows which
        // index is last.
        val currentBook = adapter!!.getAddressBook()
        bleSpUtils!!.saveAddressBook(currentBook)
        pendingIndex = 0
        pendingCount = currentBook.contacts.size
        // A false result is treated as not connected: only a warning is shown, with no wait dialog
        // and no SOS send.
        if (presenter!!.pushAddressBook(currentBook)) {
            val event = getChangesDeviceEvent3()
            if (event != null) {
                val platform = event.devicePlatform
                // On SOS platforms the first contact flagged isSOS is sent separately after the
                // book push; when none is flagged, only a log line is written.
                if (platform != null && platform.isSos) {
                    val sosContact = findSosContact()
                    if (sosContact != null) {
                        LogUtils.logErrorMessage("saveBook sendSOSContact name:${sosContact.name} number:${sosContact.phoneNumber}")
                        presenter!!.sendSosContact(sosContact)
                    } else {
                        LogUtils.logErrorMessage("saveBook contact = null")
                    }
                }
            }
            // onStatePushAddressBook dismisses this dialog when the last index arrives; otherwise
            // the 10000 ms timeout applies.
            waitDialog!!.showWithTimeout(com.rd.tengfei.bdnotification.R.string.progress_dialog_message, 10000L)
            return
        }
        RDToast.showWarning(com.rd.tengfei.bdnotification.R.string.not_connected)
    }

    override fun createBinding(): ActivityAddressBookBinding = ActivityAddressBookBinding.inflate(LayoutInflater.from(this))

    override fun createPresenter(): AddressBookPresenter = AddressBookPresenter(this)

    private fun reloadContacts() {
        // Storage is the source here: the adapter's book is replaced with the stored one.
        val latestBook = bleSpUtils!!.getAddressBook()
        adapter!!.setAddressBook(latestBook)
        onContactsUpdated()
    }

    fun isTitleBarVisible(): Boolean = true

    override fun getContentView(): View = binding!!.root

    override fun initData() {
        reloadContacts()
    }

    /**
     * Same write as onDestroy, restoring storage to the snapshot on demand.
     */
    fun persistSavedBook() {
        bleSpUtils!!.saveAddressBook(savedBook)
    }

    override fun initView() {
        // Order matters here. bleSpUtils must be set before savedBook, the adapter and any menu
        // click read it. waitDialog must exist before a push event reaches onStatePushAddressBook.
        eventJob = lifecycleScope.launchTask {
            DeviceEventCenter.getInstance().deviceEvent.collect { event ->
                if (!event.bleStatus.isAuthenticated) {
                    RDToast.showWarning(com.rd.tengfei.bdnotification.R.string.disconnected_msg)
                    finish()
                }
            }
        }
        addEvent { eventHandler -> registerEventHandlers(eventHandler) }
        setupTitleBar()
        bleSpUtils = getBleSpUtils()
        savedBook = bleSpUtils!!.getAddressBook()
        val changesEvent = getChangesDeviceEvent3()
        val platform = if (changesEvent != null) changesEvent.devicePlatform else null
        // A missing ChangesDeviceEvent or platform falls back to 20; the same platform also
        // decides below whether the adapter shows SOS marking.
        contactLimit = if (platform != null && platform.isSupportMoreContacts) CONTACTS_50 else CONTACTS_20
        waitDialog = WaitDialog(this)
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        adapter = AddressBookAdapter(this, bleSpUtils, object : AddressBookAdapter.OnItemClickListener {
            override fun onItemSelected(position: Int) {}

            // Called by the adapter after its data changes: edit mode ends and the adapter's book
            // is written to storage at once, not only on save.
            override fun onDataChanged() {
                adapter!!.setEditMode(false)
                binding!!.titleBarItem.setRightText(com.rd.tengfei.bdnotification.R.string.button_save)
                binding!!.linEditOn.visibility = View.GONE
                binding!!.titleBarItem.setImageView3Visible(true)
                bleSpUtils!!.saveAddressBook(adapter!!.getAddressBook())
                onContactsUpdated()
            }
        })
        // The screen starts outside edit mode, matching the title bar state set in setupTitleBar.
        adapter!!.setEditMode(false)
        adapter!!.setSosEnabled(platform != null && platform.isSos)
        binding!!.titleBarItem.setRightText(com.rd.tengfei.bdnotification.R.string.button_save)
        binding!!.linEditOn.visibility = View.GONE
        binding!!.titleBarItem.setImageView3Visible(true)
        binding!!.recyclerView.setAdapter(adapter)
        binding!!.linSelectAll.setOnClickListener(this)
        binding!!.linDelete.setOnClickListener(this)
    }

    override fun getChangesDeviceEvent3(): ChangesDeviceEvent? = DeviceEventCenter.getInstance().changesDeviceEvent

    override fun onClick(v: View) {
        if (v.id == com.rd.tengfei.bdnotification.R.id.lin_select_all) {
            // The checkbox is flipped first, then every row is selected or cleared to match its
            // new state.
            binding!!.cbCheckall.isChecked = !binding!!.cbCheckall.isChecked
            if (binding!!.cbCheckall.isChecked) adapter!!.selectAll() else adapter!!.unselectAll()
            return
        }
        if (v.id == com.rd.tengfei.bdnotification.R.id.lin_delete) {
            adapter!!.delete()
            return
        }
        if (v.id == com.rd.tengfei.bdnotification.R.id.lin_cancel) {
            adapter!!.setEditMode(false)
            binding!!.titleBarItem.setRightText(com.rd.tengfei.bdnotification.R.string.button_save)
            binding!!.linEditOn.visibility = View.GONE
            binding!!.titleBarItem.setImageView3Visible(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base destroy and writes the snapshot back. This reverts storage to the
        // last completed push, or to the book loaded at start, discarding unpushed edits.
        bleSpUtils!!.saveAddressBook(savedBook)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always drops edit mode, so it never resumes in the middle of a
        // selection.
        adapter!!.setEditMode(false)
        binding!!.titleBarItem.setRightText(com.rd.tengfei.bdnotification.R.string.button_save)
        binding!!.linEditOn.visibility = View.GONE
        binding!!.titleBarItem.setImageView3Visible(true)
    }

    override fun onResume() {
        super.onResume()
        if (contactsChanged) {
            contactsChanged = false
            reloadContacts()
        }
    }

    /**
     * Works on the stored book rather than the adapter's, skips duplicates, and makes the contact
     * SOS when the list was empty. It persists right away. The count is not checked before adding;
     * the limit toast appears once the new size reaches contactLimit, for example on the 20th
     * contact with the default limit.
     */
    private fun addContact(contact: AddressBookBean.Contact) {
        val book = bleSpUtils!!.getAddressBook()
        val contacts = book.contacts!!
        if (!containsContact(contacts, contact)) {
            if (contacts.isEmpty()) {
                contact.setSOS(true)
            }
            contacts.add(contact)
            adapter!!.setAddressBook(book)
            val size = adapter!!.getAddressBook().contacts.size
            bleSpUtils!!.saveAddressBook(adapter!!.getAddressBook())
            if (size >= contactLimit) {
                RDToast.showInfo(com.rd.tengfei.bdnotification.R.string.contacts_reached_upper_limit)
            }
        }
    }

    private fun requestPermission() {
        // Nothing happens without a permission helper; if the contacts permission is denied,
        // nothing is opened either.
        val permissions: BasePermissions? = getPermissionHelper()
        if (permissions != null) {
            permissions.requestContacts { permission, granted ->
                onPermissionResult(permission, granted)
            }
        }
    }

    private fun onPermissionResult(permission: RDPermissionEnum, granted: Boolean) {
        if (granted) {
            openActivity(SelectContactsActivity::class.java, false)
        }
    }

    /**
     * Puts the title bar into the cancel state that onTitleTextClicked checks, shows the edit bar
     * and hides the menu icon, so the popup cannot open while editing.
     */
    private fun enterEditModeInternal() {
        adapter!!.setEditMode(true)
        binding!!.titleBarItem.setRightText(com.rd.tengfei.bdnotification.R.string.cancel)
        binding!!.linEditOn.visibility = View.VISIBLE
        binding!!.titleBarItem.setImageView3Visible(false)
    }

    private fun readPhoneContacts() {
        val phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        LogUtils.logInfo("AddressBookActivity CONT_URI:${ContactsContract.Contacts.CONTENT_URI}")
        LogUtils.logInfo("AddressBookActivity phoneUri:$phoneUri")
        val cursor = contentResolver.query(
            phoneUri,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
            null,
            null,
            null
        )
        while (true) {
            val hasRow = cursor!!.moveToNext()
            if (!hasRow) {
                break
            }
            val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val phoneName = cursor.getString(nameIndex)
            val phoneNumber = cursor.getString(numberIndex)
            LogUtils.logInfo("AddressBookActivity PHONE=====> name:$phoneName  number:$phoneNumber")
        }
    }

    /**
     * Reads the first row of the picked Uri, and a null cursor does nothing. An empty name becomes
     * an empty string, but an empty number aborts after closing the cursor. The number keeps a
     * leading plus in front of what StringUtils.digitsOnly returns.
     */
    private fun loadContactFromUri(uri: Uri) {
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            cursor.moveToFirst()
            val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            var phoneNumber = cursor.getString(numberIndex)
            var phoneName = cursor.getString(nameIndex)
            if (StringUtils.isEmptyOrNull(phoneName)) {
                phoneName = ""
            }
            if (StringUtils.isEmptyOrNull(phoneNumber)) {
                LogUtils.logErrorMessage("Error! phoneNumber == null 或 .")
                cursor.close()
                return
            }
            if (phoneNumber!!.startsWith("+")) {
                phoneNumber = "+${StringUtils.digitsOnly(phoneNumber)}"
            } else {
                phoneNumber = StringUtils.digitsOnly(phoneNumber)
            }
            LogUtils.logInfo("AddressBookActivity phoneName:$phoneName  phoneNumber:$phoneNumber")
            val contact = AddressBookBean.Contact()
            contact.name = phoneName
            contact.phoneNumber = phoneNumber
            addContact(contact)
            cursor.close()
        }
    }

    private fun onContactsUpdated() {
    }

    /**
     * Returns the first contact flagged isSOS in the stored book, or null when none is flagged.
     */
    private fun findSosContact(): AddressBookBean.Contact? {
        for (contact in bleSpUtils!!.getAddressBook().contacts) {
            if (contact.isSOS) {
                return contact
            }
        }
        return null
    }
}
