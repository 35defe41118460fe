/*
 * Status of a drawing job as reported back, with its id, status, error code and message, a
 * JobResult and a token. The int constants name the values that callers compare jobStatus and
 * jobErrCode against.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduJobDetailResData {
    /**
     * These job error values, 1400 to 1405, share numbers with ErrorCode's 1401 to 1408 but are a
     * separate set; for example, 1405 here is not ErrorCode.USERNAME_PWD_ERROR.
     */
    public static final int ERROR_ENGINE = 1405;
    public static final int ERROR_JOB_CANCEL = 1400; // 任务被取消
    public static final int ERROR_JOB_INTERRUPT = 1402; // 任务中断,系统异常
    public static final int ERROR_QUEY_PORN = 1403; // 提问包含色情 不支持
    public static final int ERROR_RESULT_FAIL = 1401; // 绘图失败，未生成结果
    public static final int ERROR_RESULT_PORN = 1404; // 结果图片疑似有色情

    /**
     * The status values are not listed in numeric order: NEW_CREATE is 0, PROCESSING 1, FAIL 2 and
     * SUCCESS 3. A fresh instance's jobStatus of 0 therefore matches NEW_CREATE.
     */
    public static final int FAIL = 2;
    public static final int NEW_CREATE = 0;
    public static final int PROCESSING = 1;
    public static final int SUCCESS = 3;

    private int jobErrCode;
    private String jobErrMsg;
    private String jobId;
    private JobResult jobResult;
    private int jobStatus;
    private String token;

    public int getJobErrCode() {
        return jobErrCode;
    }

    public String getJobErrMsg() {
        return jobErrMsg;
    }

    public String getJobId() {
        return jobId;
    }

    public JobResult getJobResult() {
        return jobResult;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public String getToken() {
        return token;
    }

    public void setJobErrCode(int jobErrCode) {
        this.jobErrCode = jobErrCode;
    }

    public void setJobErrMsg(String jobErrMsg) {
        this.jobErrMsg = jobErrMsg;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobResult(JobResult jobResult) {
        this.jobResult = jobResult;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
