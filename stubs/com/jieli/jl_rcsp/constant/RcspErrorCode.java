/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.constant;

import com.jieli.jl_rcsp.model.base.BaseError;

public final class RcspErrorCode {
    private RcspErrorCode() {
    }

    public static String getErrorDesc(int code) {
        switch (code) {
            case 12289:
                return "response is null";
            case 12292:
                return "command failed";
            default:
                return "error " + code;
        }
    }

    public static BaseError buildJsonError(int cmdId, int code, int status, String extra) {
        return new BaseError(code, status, "{\"cmd\":" + cmdId + ",\"code\":" + code + ",\"status\":" + status
                + ",\"message\":\"" + getErrorDesc(code) + "\"" + (extra == null ? "" : ",\"extra\":\"" + extra + "\"") + "}");
    }
}
