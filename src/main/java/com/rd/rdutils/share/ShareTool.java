/*
 * Builds one tall bitmap from the chosen views stacked top to bottom, saves it as a timestamped
 * PNG and opens the share sheet for it; plain text goes through the same chooser. The setters
 * chain and store state that startShare reads later. The background colour fills the gaps and is
 * passed to the RecyclerViewScreenshot, the view list fixes the stacking order, and the share type
 * decides whether any image is drawn. startShare calls drawViews, then FileUtils.saveBitmap, then
 * shareImage, which wraps the file in a FileProvider content URI and hands it to startChooser.
 */
package com.rd.rdutils.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdutils.FileUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares text, or a screenshot of views stacked top to bottom (a RecyclerView drawn whole through
 * its RecyclerViewScreenshot), through the system share sheet. Images are saved as PNG in
 * FileUtils.getShareDir and handed on through the app's FileProvider (authority
 * packageName + ".fileProvider").
 */
public class ShareTool {
    /** Share type 1: an image of the views. */
    public static final int TYPE_IMAGE = 1;

    /**
     * Called once per startShare call, after the chooser has been started or after any step failed
     * or was skipped.
     */
    public interface OnShareListener {
        void onShareFinish();
    }

    private final Activity activity;
    /**
     * Holds a resolved ARGB colour, not a resource id; white until setBgColor is called.
     */
    private int bgColor = Color.WHITE;
    /**
     * Kept in the order given to setShareViews; nulls are dropped on the way in, so drawViews
     * never checks for them.
     */
    private final List<View> views = new ArrayList<>();
    private int shareType = TYPE_IMAGE;
    private RecyclerViewScreenshot screenshot;

    public ShareTool(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expects a colour resource id and resolves it at once through ContextCompat against the
     * activity; the result is painted behind the content by drawViews and by the screenshot
     * helper.
     */
    public ShareTool setBgColor(int colorRes) {
        bgColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ShareTool setShareViews(View... shareViews) {
        // Replaces the previous list rather than appending to it.
        views.clear();
        for (View view : shareViews) if (view != null) views.add(view);
        return this;
    }

    /**
     * Any value other than TYPE_IMAGE makes startShare draw and save nothing, so only the listener
     * is called.
     */
    public ShareTool setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareTool setScreenshot(RecyclerViewScreenshot screenshot) {
        this.screenshot = screenshot;
        return this;
    }

    /** Draws, saves and shares the views' image; the listener is told when the sheet is up (or it failed). */
    public void startShare(OnShareListener listener) {
        // Catches failures from drawing, saving or the FileProvider lookup, which throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        try {
            Bitmap bitmap = shareType == TYPE_IMAGE ? drawViews() : null;
            if (bitmap != null) {
                // Each PNG is named by the current time in milliseconds inside the share
                // directory.
                File file = new File(FileUtils.getShareDir(activity), System.currentTimeMillis() + ".png");
                if (FileUtils.saveBitmap(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                    shareImage(activity, file);
                }
            }
        } catch (RuntimeException e) {
            LogUtils.logErrorMessage("ShareTool startShare failed: " + e);
        }
        // Runs on every path, including when no image was produced or an exception was caught.
        if (listener != null) listener.onShareFinish();
    }

    /** The views one under another on the background colour; null without views. */
    public Bitmap drawViews() {
        Paint paint = new Paint();
        List<Bitmap> parts = new ArrayList<>();
        int width = 0, height = 0;
        for (View view : views) {
            // A RecyclerView is drawn whole through the helper when one is set; any other view, or
            // a RecyclerView without a helper, is drawn only as it currently appears on screen.
            Bitmap part = view instanceof RecyclerView && screenshot != null
                    ? screenshot.takeScreenshot((RecyclerView) view, paint, bgColor)
                    : drawView(view);
            // A part that comes back null is left out, and the next part moves up into its place.
            if (part == null) continue;
            parts.add(part);
            // Width is the widest part and height is the sum: parts of 720×300 and 540×900 give a
            // 720×1200 bitmap, with the narrower part at the left edge and background to its
            // right.
            width = Math.max(width, part.getWidth());
            height += part.getHeight();
        }
        // With no views, or with every part null or empty, nothing is allocated.
        if (width <= 0 || height <= 0) return null;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The background is filled before the parts are drawn, so transparent pixels and the
        // margins beside narrower parts show bgColor.
        canvas.drawColor(bgColor);
        int top = 0;
        for (Bitmap part : parts) {
            canvas.drawBitmap(part, 0, top, paint);
            top += part.getHeight();
        }
        return out;
    }

    /** The view as it is laid out on screen; measured at its natural size when not laid out yet. */
    private static Bitmap drawView(View view) {
        // A view that has never been laid out reports zero size, so it goes through
        // ImageUtils.viewToBitmap instead of a zero-sized bitmap.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return ImageUtils.viewToBitmap(view);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startChooser(context, intent, title);
    }

    public static void shareImage(Activity activity, File file) {
        // The authority must match a FileProvider declared in the app manifest, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app the user picks read the content URI without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(activity, intent, null);
    }

    private static void startChooser(Context context, Intent intent, String title) {
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // shareText accepts any Context.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            LogUtils.logErrorMessage("ShareTool: no app to share with");
        }
    }
}
