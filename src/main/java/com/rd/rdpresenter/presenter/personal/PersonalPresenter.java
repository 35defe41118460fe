/*
 * Sends user profiles to the watch and changes the user's avatar. uploadAvatar first drops paths
 * that cannot be decoded as an image, then stores the UserBean for saveAvatar. In legacy mode,
 * unless isToDeleteURL is set, it uploads the file with FileImpl; otherwise it saves the view's
 * user name as the avatar value and clears the cache. saveAvatar writes the avatar into that
 * stored bean and persists it through the view's BleSpUtils, so userBean must be set before it
 * runs.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.main.WatchSendUtils;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.FileImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.utils.FunctionConfig;
import com.rd.rdpresenter.view.personal.PersonalView;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.StringUtils;

import java.io.File;

public class PersonalPresenter extends BasePresenter<PersonalView, PersonalPresenter> {

    /**
     * Set by uploadAvatar before either branch runs, and read by saveAvatar, including from the
     * upload callback.
     */
    public UserBean userBean;

    public PersonalPresenter(PersonalView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 同步用户信息至本地、 手表设备
     *
     * @return 是否同步成功
     */
    public boolean isWatchUserSent(UserBean bean) {
        return WatchSendUtils.setUser(bean);
    }

    /**
     * 上传头像文件至服务器
     *
     * @param localPath 本地头像图片路径
     */
    public void uploadAvatar(String localPath, UserBean userBean, boolean isToDeleteURL) {
        if(!ImageUtils.isDecodableImage(localPath)) {
            return;
        }
        this.userBean = userBean;

        // The upload path is taken only when legacy mode is on and isToDeleteURL is false; every
        // other combination goes to the local save branch.
        if(FunctionConfig.getInstance().isLegacyMode() && !isToDeleteURL) {
            view.showLoading();
            //1、上传新头像到服务器
            NetworkCallback<Response<String>> callback = new NetworkCallback<Response<String>>() {
                @Override
                public void onFailure(FailBean errorBean) {
                    if (isViewDetached()) {
                        return;
                    }
                    // An upload failure still logs the user out and refreshes the shown profile;
                    // no avatar is saved.
                    view.onLogout();
                    view.dismissLoading();
                    view.refreshUserInfo();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (isViewDetached()) {
                        return;
                    }

                    // Success needs a non-null response, non-null data and the Ok code. The
                    // returned data string becomes the saved avatar, and then the cache is cleared
                    // and the user logged out. The loading indicator is dismissed in both
                    // branches.
                    if (response == null || response.getData() == null || response.getCode() != ErrorCode.Ok.getCode()) {
                        view.refreshUserInfo();
                    } else {
                        saveAvatar(response.getData());
                        view.onClearCache();
                        view.onLogout();
                    }
                    view.dismissLoading();

                }
            };
            new FileImpl().uploadFile(new File(localPath), callback);
        }else{
            //2、保存新头像URL
            saveAvatar(view.getUserName());
            //3、清除本地缓存
            view.onClearCache();
        }
    }

    private void saveAvatar(String avatar){
        // An empty or null avatar value returns without changing or persisting the user bean.
        if(StringUtils.isEmptyOrNull(avatar)){
            return;
        }
        userBean.setAvatar(avatar);
        //同步头像至本地
        view.getBleSpUtils().saveUser(userBean);
    }
}
