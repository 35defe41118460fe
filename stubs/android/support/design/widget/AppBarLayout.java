/*
 * Stand-in for the support design library's AppBarLayout (com.android.support:design, not served by
 * the registry): the members SmartRefreshLayout 2.1.0's DesignUtil links against. An app bar that
 * does not scroll: its offset never changes, so no listener is called.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public final int getTotalScrollRange() {
        return 0;
    }
}
