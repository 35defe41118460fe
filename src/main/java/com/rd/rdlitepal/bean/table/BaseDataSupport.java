/*
 * Base class for the table beans. It extends LitePal's LitePalSupport and adds an update timestamp
 * plus sync and merge flags that every subclass inherits.
 */
package com.rd.rdlitepal.bean.table;

import org.litepal.crud.LitePalSupport;

public class BaseDataSupport extends LitePalSupport {
    private boolean isMerge=false;
    private boolean  isSync=false;
    private long updateDate;

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
    /**
     * Stamps updateDate with the current time in milliseconds, then calls save and returns its
     * result. The new stamp stays on the object even when save returns false.
     */
    public boolean saveToDate() {
        setUpdateDate(System.currentTimeMillis());
        return save();
    }
    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isMerge() {
        return isMerge;
    }

    public void setMerge(boolean merge) {
        isMerge = merge;
    }
}
