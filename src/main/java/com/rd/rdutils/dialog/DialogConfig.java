/*
 * Shows queued dialogs one at a time, picking by priority, through a lazily created shared
 * instance. addEntry queues an entry and calls showNext, which picks the highest-priority queued
 * entry and hands it to showEntry. showEntry may preempt currentEntry, then posts SHOW_DIALOG so
 * that showCurrent, reached through onMessage, displays it. The dismiss listener set in
 * showCurrent clears currentEntry and calls showNext, which keeps the chain going until the queue
 * is empty. Nothing here is synchronized.
 */
package com.rd.rdutils.dialog;

import android.os.Message;

import com.rd.rdutils.handler.HandlerCallback;
import com.rd.rdutils.handler.WeakHandler;

import java.util.LinkedList;

public class DialogConfig implements HandlerCallback {

    private static final int SHOW_DIALOG = 1;
    public static DialogConfig FACTORY;


    public final LinkedList<DialogEntry> queue = new LinkedList<>();
    public DialogEntry currentEntry;
    public final WeakHandler handler = new WeakHandler(this);

    public static DialogConfig getInstance() {
        if (FACTORY == null) {
            FACTORY = new DialogConfig();
        }
        return FACTORY;
    }

    public final void showCurrent() {
        if (currentEntry != null) {
            currentEntry.getDialog().show();
            // Any dismissal runs this listener, including the cancel in cancelEntry, since a
            // cancelled Dialog is also dismissed; this is what advances the queue.
            currentEntry.getDialog().setOnDismissListener(dialog -> {
                currentEntry = null;
                showNext();
            });
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case SHOW_DIALOG:
                showCurrent();
                break;
            default:
                break;
        }
    }

    /**
     * Only a showing dialog is cancelled, which advances through its dismiss listener; an entry
     * that is not showing is just removed from the queue.
     */
    public void cancelEntry(DialogEntry entry) {
        if (entry.getDialog().isShowing()) {
            entry.getDialog().cancel();
        } else {
            queue.remove(entry);
        }
    }

    public void dismissEntry(DialogEntry entry) {
        if (entry.getDialog().isShowing()) {
            entry.getDialog().dismiss();
        } else {
            queue.remove(entry);
        }
    }

    /**
     * Looks at currentEntry first, then the queue in order. An unknown key yields a new entry that
     * carries only the key, with no dialog and priority 0, and is not queued. key must not be
     * null.
     */
    public DialogEntry findEntry(String key) {
        if (currentEntry != null && key.equals(currentEntry.getKey())) {
            return currentEntry;
        }

        for (DialogEntry entry : queue) {
            if (key.equals(entry.getKey())) {
                return entry;
            }
        }

        return new DialogEntry(key);
    }

    public final void showNext() {
        DialogEntry nextDialog = null;
        int priority = DialogEntry.defaultPriority;
        // Priorities are compared with >, so ties keep the earlier entry: queued priorities 3, 5,
        // 5 select the entry at index 1. defaultPriority is replaced by the first entry's
        // priority, so it only matters for an empty queue, which returns below.
        for (int i = 0; i < queue.size(); i++) {
            DialogEntry temp = queue.get(i);
            if (i == 0) {
                priority = temp.getPriority();
                nextDialog = temp;
            }
            if (temp.getPriority() > priority) {
                priority = temp.getPriority();
                nextDialog = temp;
            }
        }
        if (nextDialog == null) {
            return;
        }
        showEntry(nextDialog);
    }

    public final void showEntry(DialogEntry dialogEntry) {
        if (currentEntry != null) {
            // Replace only if the new entry outranks the current one or the current one is not
            // showing. A preempted dialog loses its listener first, so its dismiss does not call
            // showNext, and a copy goes to the queue front. A pending one goes back to the queue front.
            if (dialogEntry.getPriority() > currentEntry.getPriority() || !currentEntry.getDialog().isShowing()) {
                if (currentEntry.getDialog().isShowing()) {
                    currentEntry.getDialog().setOnDismissListener(null);
                    currentEntry.getDialog().dismiss();
                    queue.add(0, currentEntry.copy());
                } else {
                    queue.add(0, currentEntry);
                }
            } else {
                return;
            }
        }

        queue.remove(dialogEntry);
        currentEntry = dialogEntry;

        // Clearing any pending SHOW_DIALOG first means several showEntry calls before the message
        // is handled end in a single showCurrent for the latest currentEntry.
        handler.removeMessages(SHOW_DIALOG);
        handler.sendEmptyMessage(SHOW_DIALOG);
    }

    public void addEntry(DialogEntry dialogEntry) {
        // An entry that is already queued or already current is not added twice, but showNext
        // still runs.
        if (!queue.contains(dialogEntry) && dialogEntry != currentEntry) {
            queue.add(dialogEntry);
        }
        showNext();
    }
}
