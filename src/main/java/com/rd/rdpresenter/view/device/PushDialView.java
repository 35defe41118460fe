/*
 * Callback contract that does not extend BaseView, with empty default bodies for push start and
 * push end.
 */
package com.rd.rdpresenter.view.device;

public interface PushDialView {
    default void onPushStart(){

    }

    default void onPushEnd(){

    }
}
