/*
 * Edits the user's nickname and shows how many characters remain out of 20. The current name comes
 * from the stored UserBean, and a handler message raises the keyboard half a second after onStart.
 * Saving closes at once when nothing changed, writes locally for guests, or goes through the
 * presenter otherwise. In the presenter case, onNickNameResult writes the bean locally only after
 * the server accepts the change.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rd.rdutils.StringUtils;
import com.rd.rdutils.toast.RDToast;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.FailBean;
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import com.rd.rdpresenter.presenter.personal.NickNamePresenter;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNickNameBinding;

import com.rd.rdpresenter.view.personal.NickNameView;

import com.rd.tengfei.ui.base.MyHandler;

public class NickNameActivity extends BasePresenterActivity<NickNamePresenter, ActivityNickNameBinding> implements TextWatcher, NickNameView {

    /**
     * Working copy of the name. submitNickName overwrites it from the field, so the field's text
     * is what gets saved.
     */
    public String nickName = "";
    public UserBean userBean;
    public WaitDialog waitDialog;
    /**
     * Delivers delayed messages back to onHandlerMessage, where what 0 means raise the keyboard.
     */
    public MyHandler handler;

    @Override
    public ActivityNickNameBinding createBinding() {
        return ActivityNickNameBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initData() {
        handler = new MyHandler(this);
        userBean = getBleSpUtils().getUser();
        waitDialog = new WaitDialog(this);
        nickName = userBean.getNickName();
        // Replaces an empty stored name with "", so the counter below has a defined length.
        if (StringUtils.isEmpty(nickName)) {
            nickName = "";
        }

        binding.etNickName.setText(nickName);
        // Remaining characters: a stored name "Alice" shows 15.
        binding.tvCount.setText(String.valueOf(20 - nickName.length()));
        // Attached after setText, so the initial fill does not fire onTextChanged; the counter was
        // set directly above.
        binding.etNickName.addTextChangedListener(this);
        bindClearListener();
    }

    @Override
    public void initView() {
        binding.titleBar.init(this, R.string.nick_name, true);
        binding.titleBar.setRightText(R.string.button_save);
        binding.titleBar.setOnTitleTextClickListener((title) -> onTitleRightClicked(title));
    }

    private void onTitleRightClicked(View view) {
        submitNickName();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public NickNamePresenter createPresenter() {
        return new NickNamePresenter(this);
    }

    public final void bindClearListener() {
        binding.rlClear.setOnClickListener((v) -> onClearClicked(v));
    }

    private void onClearClicked(View view) {
        nickName = "";
        binding.etNickName.setText("");
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);

        if (msg.what == 0) {
            showKeyboard(binding.etNickName);
        }
    }

    /**
     * Makes the field focusable, keeps the soft keyboard visible for this window, and puts the
     * cursor after the existing text so typing appends to it.
     */
    public final void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setSelection(editText.getText().toString().length());
    }

    public final void submitNickName() {
        nickName = binding.etNickName.getText().toString().trim();

        if (StringUtils.isEmpty(nickName)) {
            RDToast.showWarning(R.string.nickname_empty);
            return;
        }

        // An unchanged name closes the screen without a network call or a local write.
        if (nickName.equals(userBean.getNickName())) {
            finish();
            return;
        }

        // Guests only store the name on the device, with no presenter call.
        if (UserAccountUnity.isGuest(this)) {
            saveNickNameAndFinish();

        } else {
            // 15 * 1000 gives a 15000 ms timeout. The answer arrives at onNickNameResult or
            // onNickNameFail.
            waitDialog.showWithTimeout(R.string.saving, 15 * 1000);
            presenter.updateNickName(nickName, userBean);
        }
    }

    /**
     * Shared last step for guest saves and accepted server updates: it writes the bean locally,
     * shows a success toast and closes.
     */
    public final void saveNickNameAndFinish() {
        userBean.setNickName(nickName);
        getBleSpUtils().saveUser(userBean);
        RDToast.showSuccess(2131822004);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted on every start, so returning to the screen raises the keyboard again after 500
        // ms.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the current text length, so 7 characters show 13.
        binding.tvCount.setText(String.valueOf(20 - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onNickNameResult(int errorCode) {
        // The dialog is dismissed in both branches, but only a passing code stores the new name
        // locally and closes the screen.
        if (UserAccountUnity.checkResult(this, true, errorCode)) {
            waitDialog.dismiss();
            saveNickNameAndFinish();
        } else {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onNickNameFail(FailBean failBean) {
        UserAccountUnity.checkResult(this, true, failBean.getErrorCode().getCode());
        waitDialog.dismiss();
    }
}
