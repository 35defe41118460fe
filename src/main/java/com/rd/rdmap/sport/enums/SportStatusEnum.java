/*
 * Names the four states of a sport session; constants carry no data.
 */
package com.rd.rdmap.sport.enums;

/**
 * 运动状态
 * <p>
 */

public enum SportStatusEnum {
    start,
    stop,
    suspend,
    lock
}
