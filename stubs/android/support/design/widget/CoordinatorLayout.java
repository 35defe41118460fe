/*
 * Stand-in for the support design library's CoordinatorLayout (com.android.support:design, not served
 * by the registry; in a Gradle build Jetifier points SmartRefreshLayout 2.1.0 at Material's). Only
 * SmartRefreshLayout's DesignUtil names it, to check whether the refresh content is one; no layout of
 * the app uses it.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
