/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.interfaces.listener;

public interface ThreadStateListener {
    void onStart(long threadId);

    void onFinish(long threadId);
}
