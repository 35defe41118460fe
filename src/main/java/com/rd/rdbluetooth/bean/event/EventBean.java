/*
 * Empty abstract base that the event types here extend; it declares no members.
 */
package com.rd.rdbluetooth.bean.event;

public abstract class EventBean  {
}
