/*
 * Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.BarHide (com.gyf.barlibrary:barlibrary is not
 * served by the registry): which system bar ImmersionBar.hideBar hides.
 */
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_NAVIGATION_BAR
}
