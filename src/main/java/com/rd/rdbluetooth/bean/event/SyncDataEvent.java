/*
 * Immutable event reporting a data sync's state, what triggered it and its progress, all fixed at
 * construction.
 */
package com.rd.rdbluetooth.bean.event;

public class SyncDataEvent extends EventBean{
    public static final int SYNC_DATE_ING = 0;
    public static final int SYNC_DATE_SUCCESS = 1;
    public static final int SYNC_DATE_FAIL = 2;


    public static final int TYPE_SYNC_DATA_INITIATIVE = 0;//手动同步
    public static final int TYPE_SYNC_DATA_CONNECT = 1;//连接成功后，后台自动同步
    public static final int TYPE_SYNC_DATA_RE_CONNECT = 2;//重连成功后，后台自动同步

    private final int syncDataType;

    private final int state;

    private final int progress;//收取数据的进度


    /**
     * The argument order is state, type, progress, which differs from the field declaration order;
     * swapping the first two still compiles because both are int.
     */
    public SyncDataEvent(int state, int syncDataType, int progress) {
        this.state = state;
        this.syncDataType = syncDataType;
        this.progress = progress;
    }

    /**
     * 监听到的是手动同步，还是后台自动同步
     *
     * @return TYPE_SYNC_DATA_INITIATIVE/TYPE_SYNC_DATA_CONNECT/TYPE_SYNC_DATA_RE_CONNECT
     */
    public int getSyncDataType() {
        return syncDataType;
    }


    /**
     * @return state ：同步数据状态
     * SYNC_DATE_ING ，SYNC_DATE_SUCCESS ，SYNC_DATE_FAIL
     */
    public int getState() {
        return state;
    }

    /**
     * Returned exactly as passed in; no range is enforced here.
     */
    public int getProgress() {
        return progress;
    }
}
