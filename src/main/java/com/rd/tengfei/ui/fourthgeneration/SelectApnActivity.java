/*
 * Shows the phone's APN list, lets the user pick, add, edit or delete entries, and keeps the
 * chosen APN in the BLE preferences. Lists arrive either through the ApnManager parse listener,
 * registered in initData and removed in onDestroy, or through the presenter's showApnList
 * callback. Both routes end in showApnList2, which closes the wait dialog, marks the stored
 * selection and builds or refreshes the adapter. A selection is persisted only when the presenter
 * accepts it, and an ApnSetEvent is posted then. After an add, edit or delete, the whole list is
 * written back to ApnManager on back press.
 */
package com.rd.tengfei.ui.fourthgeneration;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdbluetooth.bean.ApnBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.reposity.DeviceEventCenter;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdpresenter.manager.ApnManager;
import com.rd.rdpresenter.presenter.fourthgeneration.SelectApnPresenter;
import com.rd.rdpresenter.view.FourthGeneration.SelectApnView;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.SelectApnAdapter;
import com.rd.tengfei.adapter.listener.OnDeleteClickListener;
import com.rd.tengfei.adapter.listener.OnEditClickListener;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivitySelectApnBinding;
import com.rd.tengfei.dialog.CustomViewEditDialog;
import com.rd.tengfei.dialog.DialogListener;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.dialog.WaitDialog1;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.event.ApnSetEvent;
import com.rd.tengfei.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * APN选择界面
 */
public class SelectApnActivity extends BasePresenterActivity<SelectApnPresenter, ActivitySelectApnBinding> implements SelectApnView {
    private static final String TAG = "SelectApnActivity";

    /**
     * Set by a confirmed delete or a confirmed add or edit, and never reset here; it decides
     * whether apnList is written back to ApnManager.
     */
    public boolean changed = false;
    /**
     * The entry that was last tapped, opened for editing or newly added; saveSelectedApn persists
     * this field, not the one read back from preferences.
     */
    public ApnBean selectedApn;
    public WaitDialog1 waitDialog;
    /**
     * Holds the same list object last passed to showApnList2, not a copy, or a new list created by
     * the first add; it is handed whole to ApnManager.setApnBeans.
     */
    public List<ApnBean> apnList;
    /**
     * Built lazily and set to null on cancel or confirm, so the next open rebuilds it; while it
     * stays non-null, its buttons keep the isAdd and position captured when it was built.
     */
    public CustomViewEditDialog editDialog;
    public SelectApnAdapter apnAdapter;
    /**
     * Built once and reused; its listener reads deletePosition when the user confirms, so each
     * reuse deletes the row most recently tapped.
     */
    public SelectDialog deleteDialog;
    /**
     * Stays -1 until a row's delete icon is tapped.
     */
    public int deletePosition = -1;
    /**
     * 30 * 1000 = 30 000 ms, the time the wait dialog waits for a list before it gives up.
     */
    private static final int TIME_OUT_READ = 30 * 1000;
    public List<ApnBean> cachedApns;
    /**
     * Kept in a field so onDestroy can remove the same instance that initData registered.
     */
    public ApnManager.OnParseListener parseListener = apns -> {
        showApnList2(apns);
    };

    /**
     * The presenter gets this activity as its view, so its showApnList callback lands in the same
     * showApnList2 path as the parse listener.
     */
    @Override
    public SelectApnPresenter createPresenter() {
        return new SelectApnPresenter(this);
    }

    public boolean hasToolbar() {
        return true;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // From here on, parsed lists reach showApnList2 through parseListener.
        ApnManager.getInstance().setOnParseListener(parseListener);
    }

    public void savePendingChanges() {
        // The whole list is written only after an add, edit or delete has set changed.
        if (changed) {
            ApnManager.getInstance().setApnBeans(apnList);
        }
    }

    @Override
    public void initView() {
        binding.titleBarItem.initTitleBar(this, R.string.lte_apn, true, true, R.color.act_color, R.color.white);
        binding.titleBarItem.setBarBackground(getResources().getColor(R.color.white));
        binding.titleBarItem.setImageView3Resource(R.mipmap.ic_add_black);
        binding.titleBarItem.setImageView3Visible(true);
        // Position 0 is passed only to fill the parameter; add mode never reads it.
        binding.titleBarItem.setOnImageView3ClickListener(v -> showApnEditDialog(true, 0));
        // Shown last in view setup; the first showApnList2 call or the 30 s timeout ends the wait.
        showWaitDialog();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent3() {
        return DeviceEventCenter.getInstance().getChangesDeviceEvent();
    }

    @Override
    public void onBackPressed() {
        // Same check as savePendingChanges, run before the activity finishes so edits are handed
        // over first.
        if (changed) {
            ApnManager.getInstance().setApnBeans(apnList);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same instance registered in initData, so a later parse no longer calls into
        // this destroyed screen.
        ApnManager.getInstance().removeOnParseListener(parseListener);
    }

    @Override
    public void showApnList(List<ApnBean> apns) {
        showApnList2(apns);
    }

    /**
     * Only sets flags to true and never clears them. A custom selection matches only custom
     * entries, by carrier, name, user and password. A built-in selection matches any entry by mcc,
     * mnc, carrier and name. For example, a stored custom selection never marks a built-in row
     * that shares its carrier and name.
     */
    public final void markSelectedApn(List<ApnBean> apnBeans) {    //标记选中的
        // This local shadows the field and reads the persisted selection, not the one last tapped.
        ApnBean selectedApn = getBleSpUtils().getApnSelected();
        if (selectedApn != null) {
            for (ApnBean apn : apnBeans) {
                if (selectedApn.isCustomed()) {
                    if (apn.isCustomed()) {
                        if (TextUtils.equals(selectedApn.getCarrier(), apn.getCarrier())
                                && TextUtils.equals(selectedApn.getName(), apn.getName())
                                && TextUtils.equals(selectedApn.getUser(), apn.getUser())
                                && TextUtils.equals(selectedApn.getPassword(), apn.getPassword())) {
                            apn.setSelected(true);
                        }
                    }
                } else {
                    if (TextUtils.equals(selectedApn.getMcc(), apn.getMcc())
                            && TextUtils.equals(selectedApn.getMnc(), apn.getMnc())
                            && TextUtils.equals(selectedApn.getCarrier(), apn.getCarrier())
                            && TextUtils.equals(selectedApn.getName(), apn.getName())) {
                        apn.setSelected(true);
                    }
                }
            }
        }
    }

    private void showWaitDialog() {
        waitDialog = new WaitDialog1(this);
        waitDialog.setTouchCancelable(false);
        waitDialog.setOnTimeOutCallback(new DialogListener.OnTimeOutCallback() {
            @Override
            public void onTimeOut() {
                LogUtils.log(TAG + " onTimeOut");
                // The binding guard covers a timeout that fires after the screen is torn down; the
                // swap happens only if the list is still showing.
                if (binding != null && binding.recyclerView != null && binding.recyclerView.getVisibility() != View.GONE) {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                }
            }
        });
        waitDialog.showWithTimeout("", TIME_OUT_READ);
    }

    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new SelectDialog(this);
            deleteDialog.setMessage(getString(R.string.apn_delete_alert));
            deleteDialog.setConfirmText(getResources().getString(R.string.delete_data));
            deleteDialog.setOnSelectListener(result -> {
                if (result) {
                    // A delete can only start from an adapter row, so the adapter is normally
                    // present here.
                    if (apnAdapter == null) {
                        return;
                    }
                    // deletePosition was stored by onDeleteClick just before the dialog opened.
                    ApnBean deleteApn = apnAdapter.getData().get(deletePosition);
                    ApnBean selectedApn = BleSpUtils.getInstance().getApnSelected();
                    if (selectedApn != null) { //选中，要清空下选中缓存
                        // Uses the same four fields as the custom comparison in markSelectedApn;
                        // mcc and mnc are not compared. If the deleted row is the stored
                        // selection, that selection is cleared and listeners are told.
                        if (TextUtils.equals(deleteApn.getCarrier(), selectedApn.getCarrier())
                                && TextUtils.equals(deleteApn.getName(), selectedApn.getName())
                                && TextUtils.equals(deleteApn.getUser(), selectedApn.getUser())
                                && TextUtils.equals(deleteApn.getPassword(), selectedApn.getPassword())) {
                            BleSpUtils.getInstance().clearApnSelected();
                            EventDispatcher.getInstance().post(new ApnSetEvent(true));
                        }
                    }
                    // The adapter drops the row and changed makes back press save the list.
                    apnAdapter.removeItem(deletePosition);
                    changed = true;
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Closes the wait dialog on every call, including an empty result, so the timeout does not
     * fire later.
     */
    private void showApnList2(List<ApnBean> apns) {
        dismissWaitDialog();
        if (binding == null || binding.recyclerView == null) {
            return;
        }
        // A null or empty result shows the empty layout and empties apnList in place; the adapter,
        // if any, keeps its rows.
        if (apns == null || apns.isEmpty()) {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            if (apnList != null && !apnList.isEmpty()) {
                apnList.clear();
            }
        } else {
            LogUtils.log(TAG + " list size:" + apns.size());
            // Marking happens before the list is kept or shown, so the adapter sees the selected
            // flags.
            markSelectedApn(apns);
            apnList = apns;
            // Only the first non-empty delivery adds the divider, layout manager, adapter and row
            // listeners; later deliveries only swap data, so decorations do not stack up.
            if (apnAdapter == null) {
                binding.noDataLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                CustomDecoration itemDecoration = new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.dr_divider_f4f4f4, (int) getResources().getDimension(R.dimen.dp_0_5));
                itemDecoration.setLeftMargin((int) getResources().getDimension(R.dimen.dp_26));
                itemDecoration.setRightMargin((int) getResources().getDimension(R.dimen.dp_26));
                binding.recyclerView.addItemDecoration(itemDecoration);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                apnAdapter = new SelectApnAdapter(getContext2(), apns);
                binding.recyclerView.setAdapter(apnAdapter);
                apnAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap is stored only if the presenter's isApnValid accepts the entry.
                        selectedApn = apnAdapter.getData().get(position);
                        saveSelectedApn();
                    }
                });
                apnAdapter.setOnEditClickListener(new OnEditClickListener() {
                    @Override
                    public void onEditClick(int position) {
                        showApnEditDialog(false, position);
                    }
                });
                apnAdapter.setOnDeleteClickListener(new OnDeleteClickListener() {
                    @Override
                    public void onDeleteClick(int position) {
                        deletePosition = position;
                        showDeleteDialog();
                    }
                });
            } else {
                binding.noDataLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                apnAdapter.setData(apns);
            }
        }
    }

    @Override
    public ActivitySelectApnBinding createBinding() {
        return ActivitySelectApnBinding.inflate(LayoutInflater.from(this));
    }


    /**
     * Position is read only in edit mode, and only when the dialog is being built.
     */
    public final void showApnEditDialog(boolean isAdd, int position) {
        if (editDialog == null) {
            View childView = LayoutInflater.from(this).inflate(R.layout.dialog_add_apn, null);
            editDialog = new CustomViewEditDialog(this, childView);
            EditText carrierEdit = childView.findViewById(R.id.et_carrier);
            EditText apnEdit = childView.findViewById(R.id.et_apn);
            EditText usernameEdit = childView.findViewById(R.id.et_username);
            EditText pwdEdit = childView.findViewById(R.id.et_pwd);
            TextView title = childView.findViewById(R.id.tv_title);
            TextView carrierTv = childView.findViewById(R.id.tv_carrier);
            TextView apnTv = childView.findViewById(R.id.tv_apn);
            TextView usernameTv = childView.findViewById(R.id.tv_username);
            TextView pwdTv = childView.findViewById(R.id.tv_pwd);
            carrierTv.setText(getResources().getString(R.string.apn_name) + ":");
            apnTv.setText(getResources().getString(R.string.apn) + ":");
            usernameTv.setText(getResources().getString(R.string.apn_username) + ":");
            pwdTv.setText(getResources().getString(R.string.user_password) + ":");
            TextView cancel = childView.findViewById(R.id.tv_cancel);
            TextView confirm = childView.findViewById(R.id.tv_confirm);
            if (!isAdd) {
                title.setText(getResources().getString(R.string.apn_editing));
                // selectedApn points at the adapter's own entry, so confirm changes that object in
                // place.
                selectedApn = apnAdapter.getData().get(position);
                carrierEdit.setText(selectedApn.getCarrier());
                apnEdit.setText(selectedApn.getName());
                usernameEdit.setText(selectedApn.getUser());
                pwdEdit.setText(selectedApn.getPassword());
            } else {
                title.setText(getResources().getString(R.string.apn_adding));
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editDialog.dismiss();
                    // Dropping the reference makes the next open rebuild the dialog with the new
                    // mode and position.
                    editDialog = null;
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Carrier and APN name are required, in that order; username and password may
                    // be empty.
                    String carrier = carrierEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(carrier)) {
                        RDToast.show(getResources().getString(R.string.qr_code_please_enter));
                        return;
                    }
                    String apn = apnEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(apn)) {
                        RDToast.show(getResources().getString(R.string.apn_placeholder));
                        return;
                    }
                    String username = usernameEdit.getText().toString().trim();
                    String pwd = pwdEdit.getText().toString().trim();
                    // An exact match of all four trimmed values against any entry of apnList,
                    // which can include the row being edited, closes the dialog with no change and
                    // leaves changed untouched.
                    if (hasDuplicateApn(carrier, apn, username, pwd)) {
                        editDialog.dismiss();
                        editDialog = null;
                        return;
                    }
                    editDialog.dismiss();
                    editDialog = null;
                    // apnList is still null if no non-empty list has arrived yet.
                    if (apnList == null) {
                        apnList = new ArrayList<>();
                    }
                    // Add path: a new custom entry is appended, saved as the selection, then shown
                    // through showApnList2. That either builds the adapter for the very first row
                    // or refreshes it with setData.
                    if (isAdd) {
                        selectedApn = new ApnBean();
                        selectedApn.setCarrier(carrier);
                        selectedApn.setName(apn);
                        selectedApn.setUser(usernameEdit.getText().toString().trim());
                        selectedApn.setPassword(pwdEdit.getText().toString().trim());
                        selectedApn.setCustomed(true);
                        apnList.add(selectedApn);
                        // The new entry is saved as the selection first, so the list path below
                        // marks it.
                        saveSelectedApn();
                        showApnList2(apnList);
                    } else {
                        // Edit path: the entry is changed in place and always becomes custom, so
                        // an edited built-in entry is matched afterwards by user and password.
                        selectedApn.setCarrier(carrier);
                        selectedApn.setName(apn);
                        selectedApn.setUser(usernameEdit.getText().toString().trim());
                        selectedApn.setPassword(pwdEdit.getText().toString().trim());
                        selectedApn.setCustomed(true);
                        // Only redraws rows; it does not re-run markSelectedApn.
                        apnAdapter.notifyDataSetChanged();
                    }
                    // Set for both add and edit, so back press writes the list.
                    changed = true;
                    // The edited entry becomes the selection, but it is persisted only if the
                    // presenter accepts it.
                    if (!isAdd) {
                        saveSelectedApn();
                    }
                }
            });
        }
        editDialog.showDialog();
    }

    /**
     * Returns false for a null or empty list. Otherwise it finds an entry equal in all four
     * fields; for example, carrier "A", apn "x" with the same user and password as a stored row
     * returns true.
     */
    public final boolean hasDuplicateApn(String carrier, String apn, String user, String pwd) {
        boolean flag = false;
        if (apnList != null && !apnList.isEmpty()) {
            for (ApnBean ap : apnList) {
                if (TextUtils.equals(carrier, ap.getCarrier()) && TextUtils.equals(apn, ap.getName())
                        && TextUtils.equals(user, ap.getUser()) && TextUtils.equals(pwd, ap.getPassword())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * A null selection does nothing. When the presenter rejects the entry, the stored selection
     * stays as it was and no event is posted.
     */
    public final void saveSelectedApn() {
        if (selectedApn != null) {
            if (presenter.isApnValid(selectedApn)) {
                getBleSpUtils().saveApnSelected(selectedApn);
                EventDispatcher.getInstance().post(new ApnSetEvent(true));
            }
        }
    }

    @Override
    public Context getContext2() {
        // The activity itself is the Context used for the adapter and the layout manager.
        return this;
    }
}
