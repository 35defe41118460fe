/*
 * Result of creating a drawing job: the job id plus a queue count and an int waitTime whose unit
 * is not stated here.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class BaiduCreateJobResData {
    private String jobId;
    private int queue;// 返回队列数
    private int waitTime;

    public String getJobId() {
        return jobId;
    }

    public int getQueue() {
        return queue;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
