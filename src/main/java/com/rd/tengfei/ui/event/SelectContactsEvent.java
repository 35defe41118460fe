package com.rd.tengfei.ui.event;

/**
 * Posted when contacts picked from the phone were added to the kept address book.
 */
public class SelectContactsEvent {
    private final boolean changed;

    public SelectContactsEvent(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
