/*
 * Final class with no fields or methods, so it holds no state.
 */
package com.rd.rdbluetooth.main;

public final class MainHolder {
}
