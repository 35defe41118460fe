/*
 * Checks how server status codes become ErrorCode values and how HttpRoundTrip callbacks behave in
 * two cases: an HTTP failure that arrives as a FailBean, and a response interceptor that stops any
 * callback from running. The interceptor is set on the RetrofitUtils singleton and so is shared
 * across the process, which is why the last test clears it in a finally block.
 */
package com.rd.rdhttp.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rd.rdhttp.HttpRoundTrip;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.other.TokenData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdhttp.utils.RetrofitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BaseImplTest {

    @Test
    public void serverCodesMapToErrorCodes() {
        // The two arrays are parallel, so index i pairs codes[i] with expected[i]; for example,
        // index 4 pairs 1404 with USERNAME_ERROR. A new code must go into both arrays at the same
        // position.
        int[] codes = {200, 1401, 1402, 1403, 1404, 1405, 1406, 1407, 1408};
        ErrorCode[] expected = {ErrorCode.Ok, ErrorCode.NOT_LOGIN_ERROR, ErrorCode.NOT_USERNAME_ERROR,
                ErrorCode.LOGIN_EXPPIRED, ErrorCode.USERNAME_ERROR, ErrorCode.USERNAME_PWD_ERROR,
                ErrorCode.TOKEN_ERR, ErrorCode.NO_ROLE_ERROR, ErrorCode.VALID_CODE_ERROR};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(expected[i], ErrorCode.getErrorCode(codes[i]));
        }
        // A code outside the table, such as 500, is expected to fall back to NetworkError.
        assertEquals(ErrorCode.NetworkError, ErrorCode.getErrorCode(500));
    }

    @Test
    public void httpErrorBecomesNetworkErrorFailure() {
        // the replacement has no OSS: its 404 reaches onFailure as NetworkError
        Object result = HttpRoundTrip.<Response<TokenData>>callback(cb -> new UserImpl().fetchToken(new HashMap<>(), cb), 30000);
        // The cast relies on the result being the FailBean passed to onFailure; a successful
        // response here would throw ClassCastException instead of failing the assertion.
        assertEquals(ErrorCode.NetworkError, ((FailBean) result).getErrorCode());
    }

    @Test
    public void interceptedResponseGetsNoCallback() {
        // With no token set, fetchCurrentUser is answered with NOT_LOGIN_ERROR. The interceptor
        // claims that code, so the test expects no callback at all, and callback to give null
        // after its 2000 ms wait.
        RetrofitUtils.getInstance().setResponseInterceptor(code -> code == ErrorCode.NOT_LOGIN_ERROR.getCode());
        try {
            assertNull(HttpRoundTrip.<Response<UserLoginData>>callback(cb -> new UserImpl().fetchCurrentUser(cb), 2000));
        } finally {
            // Cleared in finally so that a failed assertion does not leave the shared interceptor
            // swallowing responses in later tests.
            RetrofitUtils.getInstance().setResponseInterceptor(null);
        }
    }
}
