package com.rd.rdhttp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.callback.NetworkCallback;
import com.rd.rdhttp.server.LocalServer;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserRegisterReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.impl.HeaderParams;
import com.rd.rdhttp.impl.UserImpl;
import com.rd.rdhttp.utils.RetrofitUtils;
import com.rd.rdutils.MD5Utils;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * Runs one rdhttp call against the local server replacement and waits for its callback, which
 * arrives on the main looper.
 */
public final class HttpRoundTrip {

    static {
        LocalServer.start();
    }

    private HttpRoundTrip() {
    }

    /** sends this token header with every request from now on (null: no header params at all) */
    public static void useToken(String token) {
        if (token == null) {
            RetrofitUtils.getInstance().setHeaderParams(null);
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("token", token);
        RetrofitUtils.getInstance().setHeaderParams(new HeaderParams() {
            @Override
            public void addHeader(String key, String value) {
                headers.put(key, value);
            }

            @Override
            public HashMap<String, String> getHeaders() {
                return headers;
            }
        });
    }

    /** registers a new account and sends its token from now on */
    public static void registerAndUse(String name) {
        UserRegisterReq req = new UserRegisterReq();
        req.setUserName(name);
        req.setUserPwd(MD5Utils.encrypt("pw"));
        useToken(HttpRoundTrip.<Response<UserLoginData>>call(cb -> new UserImpl().registerUser(req, cb)).getData().getToken());
    }

    public static <T> T call(Consumer<NetworkCallback<T>> request) {
        Object result = callback(request, 30000);
        if (result instanceof FailBean) {
            fail("request failed: " + result);
        }
        @SuppressWarnings("unchecked") T t = (T) result;
        return t;
    }

    /** the response or FailBean handed to the callback, or null if none came within the time */
    public static <T> Object callback(Consumer<NetworkCallback<T>> request, long millis) {
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new NetworkCallback<T>() {
            @Override
            public void onSuccess(T response) {
                result[0] = response;
                done[0] = true;
            }

            @Override
            public void onFailure(FailBean errorResponse) {
                result[0] = errorResponse;
                done[0] = true;
            }
        });
        long end = System.currentTimeMillis() + millis;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result[0];
    }
}
