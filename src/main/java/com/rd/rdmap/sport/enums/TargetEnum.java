/*
 * Kinds of sport goal: none, distance, time or calories.
 */
package com.rd.rdmap.sport.enums;

/**
 * 运动目标
 * <p>
 */

public enum TargetEnum {
    FreeRunning,
    DistanceTarget,
    TimeTarget,
    CalorieTarget
}
