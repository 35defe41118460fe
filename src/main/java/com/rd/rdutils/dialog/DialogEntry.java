/*
 * Pairs a Dialog with an integer priority and an optional lookup key for DialogConfig, where a
 * larger priority wins. The five named levels run from 1 to 5; defaultPriority has no initializer,
 * so it starts at 0.
 */
package com.rd.rdutils.dialog;

import android.app.Dialog;

public class DialogEntry {
    public static int priorityHighest = 5;
    public static int priorityHigh = 4;
    public static int priorityMedium = 3;
    public static int priorityLow = 2;
    public static int priorityLowest = 1;
    public static int defaultPriority;

    public Dialog dialog;
    public int priority;
    public String key;

    public DialogEntry(String key) {
        this.key = key;
    }

    public DialogEntry(Dialog dialog, int pri) {
        this.dialog = dialog;
        this.priority = pri;
    }

    /**
     * The copy keeps the dialog and priority but not the key, so a preempted entry that
     * DialogConfig requeues can no longer be found by findEntry.
     */
    public DialogEntry copy() {
        return new DialogEntry(this.dialog, this.priority);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public int getPriority() {
        return priority;
    }

    public String getKey() {
        return key;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
