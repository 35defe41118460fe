/*
 * Finds the text colours used by the system's default notification layout, so custom notification
 * views can match light or dark styles. initColors builds a default content view filled with
 * marker strings, finds the TextViews that hold them, and caches their colours in static fields
 * once per process. isDarkBackground instead inflates the default layout on every call and
 * compares its title colour with black through isColorSimilar.
 */
package com.rd.rdbluetooth.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import java.util.LinkedList;

public class NotificationTool {

    public static int titleColor = Color.WHITE;
    public static int contentColor = Color.WHITE;
    public static int contrastTextColor;
    private final static String TITLE = "title";

    private final static String CONTENT = "content";
    private static final float COLOR_THRESHOLD = 180f;
    public static boolean initialized;

    public static void initColors(Context context, @NonNull String channelId) {
        // initialized is set before the inflation. If the inflation finds nothing, later calls
        // keep the defaults (white, white, 0) and never retry.
        if (initialized) return;
        if (context == null) return;
        initialized = true;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(TITLE)
                .setContentText(CONTENT);
        // The marker strings let the title and content views be found by their text, whatever ids
        // the system layout uses.
        View inflate = builder.createContentView().apply(context, new LinearLayout(context));
        if (inflate instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) inflate;
            TextView titleTextView = findTextViewByText(container, TITLE);
            if (titleTextView != null) {
                titleColor = titleTextView.getCurrentTextColor();
                // contrastTextColor becomes white when the title colour lies within the similarity
                // threshold of black; otherwise it is 0.
                contrastTextColor = isColorSimilar(Color.BLACK, titleColor) ? Color.WHITE : 0;
            }
            TextView contentTextView = findTextViewByText(container, CONTENT);
            if (contentTextView != null) {
                contentColor = contentTextView.getCurrentTextColor();
            }
        }
    }

    // Method to find TextView by exact text content
    public static TextView findTextViewByText(ViewGroup container, String text) {
        if (container == null) {
            return null;
        }
        int childCount = container.getChildCount();
        // Depth-first search. It returns the first match in child order and descends into a nested
        // group before checking that group's later siblings.
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (TextUtils.equals(textView.getText(), text)) {
                    return textView;
                }
            } else if (child instanceof ViewGroup) {
                TextView result = findTextViewByText((ViewGroup) child, text);
                if (result != null) return result;
            }
        }
        return null;
    }

    public static int getContrastTextColor(Context context, @NonNull String channelId) {
        initColors(context, channelId);
        return contrastTextColor;
    }

    public static int getContentColor(Context context, @NonNull String channelId) {
        initColors(context, channelId);
        return contentColor;
    }


    public static int getDefaultTitleColor(Context context, @NonNull String channelId) {
        // Nothing is cached here; the default layout is inflated again on every call, and it holds
        // no text because the builder has no title.
        RemoteViews cv = new NotificationCompat.Builder(context, channelId).createContentView();
        if (cv == null) {
            return Color.WHITE;
        }
        int layoutId = cv.getLayoutId();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // The standard android title id is preferred; without it, the colour comes from scanning
        // every TextView.
        if (layout.findViewById(android.R.id.title) != null) {
            return ((TextView) layout.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(layout);
        }
    }

    public static int getTitleColor(Context context, @NonNull String channelId) {
        initColors(context, channelId);
        return titleColor;
    }

    public static boolean isDarkBackground(Context context, @NonNull String channelId) {
        // A title colour far from black means light text, so the background is taken as dark. For
        // example, white is about 441.7 away from black, which is not similar, so this returns
        // true.
        return !isColorSimilar(Color.BLACK, getDefaultTitleColor(context.getApplicationContext(), channelId));
    }

    /**
     * Alpha is forced to 0xff, so only RGB counts, and colours are similar when their Euclidean
     * distance is below 180. Black against (100,100,100) gives sqrt(30000) ≈ 173.2, so they are
     * similar; black against white gives ≈ 441.7, so they are not.
     */
    public static boolean isColorSimilar(int color1, int color2) {
        int r1 = Color.red(color1 | 0xff000000);
        int g1 = Color.green(color1 | 0xff000000);
        int b1 = Color.blue(color1 | 0xff000000);
        int r2 = Color.red(color2 | 0xff000000);
        int g2 = Color.green(color2 | 0xff000000);
        int b2 = Color.blue(color2 | 0xff000000);

        int dr = r1 - r2;
        int dg = g1 - g2;
        int db = b1 - b2;
        double distance = Math.sqrt(dr * dr + dg * dg + db * db);
        return distance < COLOR_THRESHOLD;
    }

    /**
     * Breadth-first: nested groups are appended to the queue and taken from the front. It returns
     * the colour of the last visited TextView that is not white, or 0 if there is none.
     */
    public static int findTextColor(ViewGroup layout) {
        LinkedList<ViewGroup> layoutGroups = new LinkedList<>();
        layoutGroups.add(layout);
        int textColor = 0;
        while (layoutGroups.size() > 0) {
            ViewGroup group = layoutGroups.getFirst();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ViewGroup) {
                    layoutGroups.add((ViewGroup) group.getChildAt(i));
                } else if (group.getChildAt(i) instanceof TextView) {
                    if (((TextView) group.getChildAt(i)).getCurrentTextColor() != Color.WHITE)
                        textColor = ((TextView) group.getChildAt(i)).getCurrentTextColor();
                }
            }
            layoutGroups.remove(group);
        }
        return textColor;
    }
}
