/*
 * Updates the user's avatar after checking that the chosen image file can be decoded. Depending on
 * the mode, it either stores the local file path directly or uploads the file and stores the value
 * the server returns. The UserBean passed in is kept in the user field so that saveAvatar, which
 * writes the avatar into it and persists it through the view's BleSpUtils, can also run from the
 * upload callback.
 */
package com.rd.rdpresenter.presenter;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.FileImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.utils.FunctionConfig;
import com.rd.rdpresenter.view.MainMineView;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.StringUtils;

import java.io.File;

/**
 * 用户模块-Presenter
 */
public class MainMinePresenter extends BasePresenter<MainMineView, MainMinePresenter> {
    public MainMinePresenter(MainMineView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }


    /**
     * Set by uploadAvatar before any saveAvatar call. saveAvatar dereferences it, so calling
     * saveAvatar before uploadAvatar would fail on a null user.
     */
    public UserBean user;

    public void uploadAvatar(String cameraFileName, UserBean userBean, boolean isSupport) {
        // An undecodable file ends the call without touching user or the view.
        if (!ImageUtils.isDecodableImage(cameraFileName)) {
            return;
        }
        user = userBean;

        boolean isUseThird = FunctionConfig.getInstance().isLegacyMode();
        // The upload to the server happens only in legacy mode when isSupport is false. Otherwise
        // the chosen local image file is saved as the avatar and the view is told at once,
        // with no loading indicator.
        if (!isUseThird || isSupport) {
            saveAvatar(cameraFileName);
            view.onUserInfoLoaded();
            return;
        }


        view.showLoading();

        new FileImpl().uploadFile(new File(cameraFileName), new NetworkCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both callbacks return early if the view has been detached, before any view call
                // or save.
                if (isViewDetached()) {
                    return;
                }
                // The response counts as a success only with a non-null body whose code equals
                // ErrorCode.Ok. The returned data string becomes the stored avatar. Any other
                // response leaves the avatar unchanged, and refreshUserInfo re-shows the current
                // user.
                if (response != null && response.getData() != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    saveAvatar(response.getData());
                    view.onUserInfoLoaded();
                    view.onLogoutSuccess();
                } else {
                    view.refreshUserInfo();
                }
                view.dismissLoading();
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) {
                    return;
                }
                view.onLogoutSuccess();
                view.dismissLoading();
                view.refreshUserInfo();
            }
        });

    }

    public final void saveAvatar(String avatar) {
        // A null or empty avatar leaves both user and storage unchanged, and nothing is sent to
        // the view from this method.
        if (StringUtils.isEmptyOrNull(avatar)) {
            return;
        }
        user.setAvatar(avatar);
        view.getBleSpUtils().saveUser(user);
    }

}
