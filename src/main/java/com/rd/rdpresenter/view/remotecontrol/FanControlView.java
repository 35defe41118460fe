/*
 * Reuses RemoteControlView's full callback set unchanged and adds no members.
 */
package com.rd.rdpresenter.view.remotecontrol;

public interface FanControlView extends RemoteControlView {
}
