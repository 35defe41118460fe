/*
 * Runs one-off user tasks through a singleton that clears itself when each task finishes: the app
 * version check, pulling the server profile into local storage, pushing local profile edits to the
 * server, sending the user to the watch, and locating the area. Network tasks clear the instance
 * in both their success and failure callbacks, and the other tasks clear it right after their
 * work. As a result, each getInstance after a finished task builds a new object. Profile data
 * lives in BleSpUtils; syncUserLogin writes it, and updateUserInfo and pushUserToWatch read it.
 */
package com.rd.tengfei.service;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.AppImpl;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdmap.location.LocationUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.dialog.DialogConfig;
import com.rd.rdutils.dialog.DialogEntry;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.PromptDialog;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

public class UserInfoService {
    public static volatile UserInfoService instance;

    /**
     * Used by async callbacks, which run after the outer method has returned, to clear the static
     * instance once the request settles.
     */
    public static void releaseService(UserInfoService service) {
        service.clearInstance();
    }

    /**
     * Double-checked locking over the volatile field; because tasks null it out, the object
     * returned may differ between calls.
     */
    public static UserInfoService getInstance() {
        if (null == instance) {
            synchronized (UserInfoService.class) {
                if (null == instance) {
                    instance = new UserInfoService();
                }
            }
        }
        return instance;
    }

    public void checkAppVersion() {
        AppImpl app = new AppImpl();
        app.requestAppVersion(new NetworkCallback<Response<AppVersionResBean>>() {
            @Override
            public void onSuccess(Response<AppVersionResBean> responseData) {
                // Only an Ok response code with a body is acted on; anything else falls through to
                // release the service without a prompt.
                if (null != responseData && responseData.getCode() == ErrorCode.Ok.getCode()) {
                    AppVersionResBean versionResBean = responseData.getData();
                    if (null != versionResBean) {
                        String version = versionResBean.getVersion();
                        // A dialog is queued only when StringUtils.isNewerVersion accepts the
                        // server version, and only for forceUpgrade 1 or 2; other values show
                        // nothing.
                        if (StringUtils.isNewerVersion(version)) {
                            if (versionResBean.getForceUpgrade() == 1) {
                                // For forceUpgrade 1 the dialog's selection listener does nothing
                                // either way.
                                PromptDialog dialog = new PromptDialog(RDApplication.getInstance().currentActivity(),false);
                                dialog.setContent(R.string.app_version_update);
                                dialog.setOnSelectListener(b -> {
                                });
                                DialogConfig.getInstance().addEntry(new DialogEntry(dialog, DialogEntry.priorityHigh));
                            } else if (versionResBean.getForceUpgrade() == 2) {
                                // For forceUpgrade 2, setCancelable(false) is applied on top, and
                                // a positive choice calls exitApp.
                                PromptDialog dialog = new PromptDialog(RDApplication.getInstance().currentActivity(),false);
                                dialog.setCancelable(false);
                                dialog.setContent(R.string.app_version_update);
                                dialog.setOnSelectListener(b -> {
                                    if (b) {
                                        RDApplication.getInstance().exitApp();
                                    }
                                });
                                DialogConfig.getInstance().addEntry(new DialogEntry(dialog, DialogEntry.priorityHigh));
                            }
                        }
                    }
                }
                releaseService(UserInfoService.this);
            }

            @Override
            public void onFailure(FailBean failBean) {
                releaseService(UserInfoService.this);
            }
        });
    }

    public final void clearInstance() {
        instance = null;
    }

    public void syncUserLogin() {
        boolean isLogin = UserAccountUnity.isLoggedIn(RDApplication.getInstance());
        // Logged-out and fake users have no server profile to fetch, so the instance is cleared at
        // once and no request is sent.
        if (!isLogin || UserAccountUnity.isFakeUser(RDApplication.getInstance())) {
            clearInstance();
            return;
        }
        UserImpl userImpl = new UserImpl();
        userImpl.fetchCurrentUser(new NetworkCallback<Response<UserLoginData>>() {
            @Override
            public void onSuccess(Response<UserLoginData> response) {
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    UserLoginData data = response.getData();
                    if (null != data) {
                        // Overwrites fields on the stored UserBean in place and saves it, so
                        // fields the server does not return keep their local values.
                        UserBean bean = RDApplication.getInstance().getBleSpUtils().getUser();
                        bean.setNickName(data.getNickname());
                        bean.setUserId(data.getUserId());
                        bean.setAvatar(data.getAvatar());
                        bean.setGradeId(data.getGradeId());
                        bean.setAccount(data.getUserName());
                        bean.setPlatform(data.getPlatform());
                        bean.setAccount(data.getUserName());
                        bean.setSex(data.getGender());
                        bean.setHeight(data.getHeight());
                        bean.setWeight(data.getWeight());
                        bean.setStep_goal(data.getGoalNum());
                        RDApplication.getInstance().getBleSpUtils().saveUser(bean);
                    }
                }
                releaseService(UserInfoService.this);
            }

            @Override
            public void onFailure(FailBean failBean) {
                releaseService(UserInfoService.this);
            }
        });
    }

    public void refreshLocation() {
        // The instance is cleared only when locateArea calls back; until then the same instance
        // stays cached.
        LocationUtils.Companion.getInstance().locateArea(RDApplication.getInstance(), l -> clearInstance());
    }

    public void pushUserToWatch() {
        // Sends whatever user is stored locally at this moment; a syncUserLogin still in flight
        // has not yet saved its result.
        WatchSendUtils.setUser(RDApplication.getInstance().getBleSpUtils().getUser());
        clearInstance();
    }

    public void updateUserInfo() {
        boolean isLogin = UserAccountUnity.isLoggedIn(RDApplication.getInstance());
        //未登录或非正式用户
        if (!isLogin || UserAccountUnity.isFakeUser(RDApplication.getInstance())) {
            clearInstance();
            return;
        }
        UserBean user = RDApplication.getInstance().getBleSpUtils().getUser();
        // Only gender, step goal, height, nickname and weight go to the server; other stored
        // fields such as avatar are not sent.
        UserUpdateReq req = new UserUpdateReq();
        req.setGender(user.getSex());
        req.setGoalNum(user.getStep_goal());
        req.setHeight(user.getHeight());
        req.setNickname(user.getNickName());
        req.setWeight(user.getWeight());
        UserImpl userImpl = new UserImpl();
        userImpl.updateUser(req, new NetworkCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    int code = response.getCode();
                    if (code == ErrorCode.Ok.getCode()) {
                    }
                }
                releaseService(UserInfoService.this);
            }

            @Override
            public void onFailure(FailBean failBean) {
                releaseService(UserInfoService.this);
            }
        });
    }
}
