/*
 * Launch screen that routes the user onward. It closes itself if the launcher starts it on top of
 * an existing task. Otherwise it shows the privacy dialog until agreement is stored, then posts a
 * delayed MSG_GO_MAIN. Handling that message routes by login state and starts the Bluetooth
 * connection service. onDestroy releases the immersion bar and detaches the dialog.
 */
package com.rd.tengfei.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.gyf.barlibrary.ImmersionBar;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.main.ServiceCommand;
import com.rd.rdpresenter.utils.FunctionConfig;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.PrivacyPolicyDialog;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.base.MyHandler;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.ui.useraccount.LoginActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity implements PrivacyPolicyDialog.OnDialogButtonClickListener {

    /**
     * Delay in milliseconds passed to sendEmptyMessageDelayed, so routing happens one second after
     * the agreement check or the agree tap.
     */
    private static final long TIME_GO = 1000;
    private static final int MSG_GO_MAIN = 0;


    /**
     * Created in initContent before the privacy check, because both the already-agreed path and
     * onAgree post MSG_GO_MAIN through it.
     */
    public MyHandler handler;
    public ImmersionBar immersionBar;

    @Override
    public boolean isImmersiveDisabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips initContent, so a duplicate instance never sets a layout, shows the
        // dialog or schedules routing.
        if (finishIfDuplicateLaunch()) return;
        initContent();
    }

    /**
     *  检查应用是否是通过启动器启动的主Activity
     */
    private boolean finishIfDuplicateLaunch() {
        // If this activity is not the task root, an existing task already sits below it. A
        // LAUNCHER/MAIN intent then means the icon was tapped again, so this copy closes and the
        // existing screen stays in front.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }

    private void initContent() {
        setContentView(R.layout.activity_start);
        //沉浸式状态栏背景init
        initImmersionBar();
        handler=new MyHandler(this);
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        if (RdSpUtils.getInstance().isAgreeToAgreement()) {
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, TIME_GO);
        } else {
            showPrivacyDialog();
        }
    }
    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar().init();
    }

    /**
     * 检查用户账户状态并跳转页面
     */
    private void checkUserAccount() {
        // Login disabled leads to MainActivity. Logged in attaches the token header and then opens
        // MainActivity. Not logged in opens LoginActivity only in debug mode, otherwise
        // MainActivity.
        if (FunctionConfig.getInstance().isLoginEnabled()) {
            if (UserAccountUnity.isLoggedIn(this)) { //表示已经登录
                UserBean userBean = getBleSpUtils().getUser(); //获取数据
                // The token header is added only when a stored user exists; a logged-in state with
                // no stored user still reaches MainActivity without it.
                if (userBean != null) {
                    RDApplication.getInstance().addHeader("token", userBean.getToken());
                }
                I3Main();
            } else {    //表示没有登录
                if (FunctionConfig.getInstance().isDebugMode()) {
                    launchActivity(LoginActivity.class, true);
                } else {
                    launchActivity(MainActivity.class, true);
                }
            }
        } else {
            launchActivity(MainActivity.class, true);
        }
    }

    private void I3Main() {
        launchActivity(MainActivity.class, true);
    }

    /**
     * 隐私同意并保存状态
     */
    @Override
    public void onAgree() {
        // Stored before routing, so later launches take the delayed path at once and skip the
        // dialog.
        RdSpUtils.getInstance().agreeToAgreement();
        // 初始化应用
        getApp().initApp(1);
        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, TIME_GO);
    }

    @Override
    public void onViewPolicy() {
        launchActivity(PrivacyPolicyActivity.class, false);
    }

    @Override
    public void onDisagree() {
        // Declining closes the launch screen without routing and without starting the connection
        // service.
        finish();
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            case MSG_GO_MAIN:
                // Routing and service start both happen in this single message, so the service
                // starts only after the privacy agreement.
                checkUserAccount(); // 根据账户状态跳转页面
                //开启蓝牙连接服务
                ServiceCommand.startConnection(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) immersionBar.destroy();
        // The listener is cleared before dismissing, so the dialog cannot call onAgree or the
        // other callbacks on a destroyed activity.
        if (privacyDialog != null) {
            privacyDialog.setListener(null);
            privacyDialog.dismiss();
        }
    }


    /**
     * Set only by showPrivacyDialog; it stays null when agreement was already stored, which is why
     * onDestroy checks it.
     */
    public PrivacyPolicyDialog privacyDialog;//隐私协议dialog

    /**
     * 显示隐私协议弹窗
     */
    private void showPrivacyDialog() {
        privacyDialog = new PrivacyPolicyDialog(this);
        privacyDialog.setListener(this);
        // Back and outside taps cannot dismiss the dialog, so the user must agree, decline or view
        // the policy.
        privacyDialog.setCancelable(false);
        privacyDialog.show();
    }

}
