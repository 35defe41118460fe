/*
 * Declares a class with no members, so it holds no settings of its own.
 */
package com.rd.rdbluetooth.bean;

public class SleepSettingBean {
}
