/*
 * Sends a nickname change to the server with UserImpl, together with the goal, gender, height and
 * weight taken from the current UserBean. It passes the outcome to a NickNameView as an error bean
 * or a result code. Callbacks return early once the view has been detached.
 */
package com.rd.rdpresenter.presenter.personal;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdpresenter.base.BasePresenter;
import com.rd.rdpresenter.view.personal.NickNameView;
import com.rd.rdutils.StringUtils;

public class NickNamePresenter extends BasePresenter<NickNameView, NickNamePresenter> {
    public NickNamePresenter(NickNameView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    public void updateNickName(String name, UserBean userBean) {
        // A null or empty name, or a missing UserBean, returns silently, and the view gets no
        // callback.
        if (StringUtils.isEmptyOrNull(name)) {
            return;
        } else if (userBean == null) {
            return;
        }
        UserUpdateReq req = new UserUpdateReq();
        req.setNickname(name);
        // The other profile fields are copied from userBean so that they are sent unchanged
        // alongside the new name.
        req.setGoalNum(userBean.getStep_goal());
        req.setGender(userBean.getSex());
        req.setHeight(userBean.getHeight());
        req.setWeight(userBean.getWeight());

        new UserImpl().updateUser(req, new NetworkCallback<Response<String>>() {
            @Override
            public void onFailure(FailBean errorBean) {
                if (isViewDetached()) {
                    return;
                }
                // A null failure bean is replaced by one carrying NetworkError before it reaches
                // the view.
                if (errorBean == null) {
                    errorBean = new FailBean();
                    errorBean.setErrorCode(ErrorCode.NetworkError);
                }
                view.onNickNameFail(errorBean);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (isViewDetached()) {
                    return;
                }
                // The view receives the server's raw code and interprets it itself. A null
                // response is turned into the NetworkError code.
                if (response == null) {
                    view.onNickNameResult(ErrorCode.NetworkError.getCode());
                    return;
                }
                view.onNickNameResult(response.getCode());
            }
        });
    }
}
