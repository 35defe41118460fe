// Stand-in for com.mediatek.wearable.VxpControllerChangeListener of the MediaTek SmartDevice SDK
// (not served): the callbacks VxpInstallController (in the tree) hands on.
package com.mediatek.wearable;

public interface VxpControllerChangeListener {
    void a(int state);

    void b(boolean success);

    void c(String name, boolean removed);

    void d(String[] items);

    void e(String name, boolean deleted);

    void f(String name, boolean success, int firstValue, int secondValue);

    void g(float progress);

    void h(String[] names, Integer[] states);

    void i(String name, boolean installed, int result);

    void j(String name, boolean accepted);
}
