/*
 * Describes a transfer outcome as an integer code and a message. Success is 0 and every failure
 * code is negative. The one-argument constructor fills in the message through describeCode, while
 * SUCCESS and FAILED carry their own fixed text. The fields are public and mutable.
 */
package com.rd.rdnordic.platform.jieli;

public class TransferError {
    public static final int ERR_SUCCESS = 0;

    /**
     * The failure codes are grouped in ranges: -1 to -4 for general errors, -11 and -12 for device
     * lookup and reconnect, and -20 to -24 for file and firmware errors.
     */
    public static final int ERR_FAILED = -1;
    public static final int ERR_INVALID_PARAM = -2;
    public static final int ERR_DEVICE_NOT_CONNECT = -3;
    public static final int ERR_USER_STOP = -4;
    public static final int ERR_NOT_FOUND_DEVICE = -11;
    public static final int ERR_RECONNECT_OVER_TIME = -12;
    public static final int ERR_NOT_FOUND_FILE = -20;
    public static final int ERR_OTA_FIRMWARE = -21;
    public static final int ERR_OTA_RESOURCE = -22;
    public static final int ERR_FILE_ABNORMAL = -23;
    public static final int ERR_INCOMING = -24;

    /**
     * These shared instances use the short messages "success" and "fail" instead of the
     * describeCode text.
     */
    public static final TransferError SUCCESS = new TransferError(ERR_SUCCESS, "success");
    public static final TransferError FAILED = new TransferError(ERR_FAILED, "fail");

    public int code;
    public String msg;

    /**
     * The message comes from describeCode, so new TransferError(-3) carries
     * "err_device_not_connect".
     */
    public TransferError(int code) {
        this(code, describeCode(code));
    }

    public TransferError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Any code without a case here, including positive values, falls through to an empty string.
     */
    public static String describeCode(int code) {
        switch (code) {
            case 0:
                return "err_success";
            case ERR_FAILED:
                return "err_failed";
            case ERR_INVALID_PARAM:
                return "err_invalid_param";
            case ERR_DEVICE_NOT_CONNECT:
                return "err_device_not_connect";
            case ERR_USER_STOP:
                return "err_user_stop";
            case ERR_NOT_FOUND_DEVICE:
                return "err_not_found_device";
            case ERR_RECONNECT_OVER_TIME:
                return "err_reconnect_over_time";
            case ERR_NOT_FOUND_FILE:
                return "err_not_found_file";
            case ERR_OTA_FIRMWARE:
                return "err_ota_firmware";
            case ERR_OTA_RESOURCE:
                return "err_ota_resource";
            case ERR_FILE_ABNORMAL:
                return "err_file_abnormal";
            default:
                return "";
        }
    }

    @Override
    public String toString() {
        // Formats as, for example, TransferError{code=-4, msg='err_user_stop'}.
        return "TransferError{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
