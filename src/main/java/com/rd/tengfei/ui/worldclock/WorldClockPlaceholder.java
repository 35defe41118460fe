/*
 * Declares an empty final class with no fields or methods.
 */
package com.rd.tengfei.ui.worldclock;

public final class WorldClockPlaceholder {
}
