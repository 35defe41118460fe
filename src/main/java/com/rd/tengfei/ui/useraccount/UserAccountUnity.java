package com.rd.tengfei.ui.useraccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.impl.HeaderParams;
import com.rd.rdhttp.interceptor.AuthInterceptor;
import com.rd.rdhttp.utils.RetrofitUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.rdutils.mmkv.RdSpUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.application.HeaderManager;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.view.item.EditTextItem;

/**
 * The account state the screens share: the stored user (BleSpUtils) and its token, the login
 * form's rules, and the guest entry. A user is logged in with a server token, or as a guest
 * (platform {@link #GUEST_PLATFORM}, no token).
 */
public final class UserAccountUnity {
    public static final String GUEST_PLATFORM = "guest";
    /** China mainland's calling code: accounts there log in with a phone number, others by e-mail */
    public static final String PHONE_COUNTRY_CODE = "86";
    public static final int MIN_PASSWORD_LENGTH = 6;

    private UserAccountUnity() {
    }

    private static UserBean getUser() {
        return BleSpUtils.getInstance().getUser();
    }

    public static boolean isLoggedIn(Context context) {
        return !isGuest(context) || GUEST_PLATFORM.equals(getUser().getPlatform());
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    /** no server account: a guest, or nobody logged in (its profile stays on the phone) */
    public static boolean isGuest(Context context) {
        return StringUtils.isEmptyOrNull(getToken(context));
    }

    public static boolean isFakeUser(Context context) {
        return isGuest(context);
    }

    public static String getToken(Context context) {
        return getUser().getToken();
    }

    /**
     * The user's avatar (a server address or a local file), round; the default picture for the
     * user's sex when there is none.
     */
    public static void loadAvatar(Context context, ImageView imageView) {
        setAvatar(context, imageView, R.drawable.img_icon_male_default, R.drawable.img_icon_female_default);
    }

    public static void setAvatar(Context context, ImageView imageView, int maleRes, int femaleRes) {
        UserBean user = getUser();
        int def = user.getSex() == 0 ? femaleRes : maleRes;
        if (StringUtils.isEmptyOrNull(user.getAvatar())) {
            imageView.setImageResource(def);
        } else {
            GlideTool.loadCircleUrlWithErrorIntoImage(context, user.getAvatar(), def, imageView);
        }
    }

    public static void setPortrait(Context context, ImageView imageView, int maleRes, int femaleRes) {
        setAvatar(context, imageView, maleRes, femaleRes);
    }

    public static void setAgreementText(Activity activity, int textRes, TextView textView) {
        textView.setText(textRes);
    }

    /**
     * Opens one of the app's documents: {@link PrivacyPolicyActivity#TYPE_USER_AGREEMENT} or
     * {@link PrivacyPolicyActivity#TYPE_PRIVACY_POLICY}; with finish, the calling screen closes.
     */
    public static void openAgreement(Activity activity, int type, boolean finish) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class).putExtra(PrivacyPolicyActivity.TYPE_KEY, type));
        if (finish) {
            activity.finish();
        }
    }

    /** true: the account is a phone number (the chosen country is China mainland); false: an e-mail */
    public static boolean getLoginParam(Activity activity) {
        return PHONE_COUNTRY_CODE.equals(RdSpUtils.getInstance().getCountryRegion().code);
    }

    public static boolean checkAccount(Activity activity, String account) {
        if (StringUtils.isEmptyOrNull(account)) {
            RDToast.showTextRes(R.string.account_empty);
            return false;
        }
        boolean valid = getLoginParam(activity) ? Patterns.PHONE.matcher(account).matches()
                : Patterns.EMAIL_ADDRESS.matcher(account).matches();
        if (!valid) {
            RDToast.showTextRes(getLoginParam(activity) ? R.string.phone_invalid : R.string.email_invalid);
        }
        return valid;
    }

    public static boolean checkPassword(Activity activity, String password) {
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            RDToast.showTextRes(R.string.password_too_short);
            return false;
        }
        return true;
    }

    /**
     * True for the server's Ok; any other code is told to the user when toast is set (a network
     * failure as such, the server's codes by their message).
     */
    public static boolean checkResult(Activity activity, boolean toast, int errorCode) {
        ErrorCode code = ErrorCode.getErrorCode(errorCode);
        if (code == ErrorCode.Ok) {
            return true;
        }
        if (toast) {
            if (code == ErrorCode.NetworkError) {
                RDToast.showTextRes(R.string.request_fail);
            } else {
                RDToast.showText(code.getMessage());
            }
        }
        return false;
    }

    /**
     * Stores the logged-in user: the server's profile over the local one and the token, which every request sends from now on.
     */
    public static void saveLoginData(Activity activity, UserLoginData data) {
        UserBean bean = getUser();
        bean.setUserId(data.getUserId());
        bean.setToken(data.getToken());
        bean.setAccount(data.getUserName());
        bean.setNickName(data.getNickname());
        bean.setAvatar(data.getAvatar());
        bean.setPlatform(data.getPlatform());
        bean.setGradeId(data.getGradeId());
        // A new account's profile is still empty on the server (height 0): the local one stays.
        if (data.getHeight() > 0) {
            bean.setSex(data.getGender());
            bean.setHeight(data.getHeight());
            bean.setWeight(data.getWeight());
            bean.setStep_goal(data.getGoalNum());
        }
        BleSpUtils.getInstance().saveUser(bean);
        setTokenHeader(data.getToken());
    }

    /** the token every request sends from now on; null: none */
    public static void setTokenHeader(String token) {
        HeaderParams params = RetrofitUtils.getInstance().getHeaderParams();
        if (params == null) {
            params = new HeaderManager();
            RetrofitUtils.getInstance().setHeaderParams(params);
        }
        if (token != null) {
            params.addHeader(AuthInterceptor.TOKEN, token);
        } else if (params.getHeaders() != null) {
            params.getHeaders().remove(AuthInterceptor.TOKEN);
        }
    }

    /** Forgets the logged-in user (the profile stays on the phone) and stops sending its token. */
    public static void logout(Context context) {
        UserBean bean = getUser();
        bean.setToken("");
        bean.setUserId("");
        bean.setAccount("");
        bean.setPlatform("0");
        BleSpUtils.getInstance().saveUser(bean);
        setTokenHeader(null);
    }

    /**
     * Logs in as a guest under nickName (and avatar, if any): no server account, nothing is sent;
     * with openMain the main screen opens and the calling screen closes.
     */
    public static void loginAsGuest(Activity activity, String nickName, String avatar, boolean openMain) {
        UserBean bean = getUser();
        bean.setNickName(nickName);
        bean.setAvatar(avatar);
        bean.setPlatform(GUEST_PLATFORM);
        bean.setToken("");
        bean.setUserId("");
        bean.setAccount("");
        BleSpUtils.getInstance().saveUser(bean);
        if (openMain) {
            activity.startActivity(new Intent().setClassName(activity, "com.rd.tengfei.ui.main.MainActivity"));
            activity.finish();
        }
    }

    /**
     * Shows the chosen country's calling code and asks for the account it logs in with.
     */
    public static void updateAccountView(Activity activity, EditTextItem accountInput, TextView countryView) {
        String code = RdSpUtils.getInstance().getCountryRegion().code;
        countryView.setText(StringUtils.isEmptyOrNull(code) ? "" : "+" + code);
        accountInput.binding.etName.setHint(getLoginParam(activity) ? R.string.input_mobile_placeholder : R.string.input_email_placeholder);
    }
}
