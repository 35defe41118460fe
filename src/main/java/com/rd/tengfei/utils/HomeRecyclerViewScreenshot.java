/*
 * Renders every adapter item of a RecyclerView, not only the visible ones, into one tall bitmap
 * laid out in two columns, as a RecyclerViewScreenshot. takeScreenshot forwards to
 * captureLongScreenshot, which works in two passes. The first pass binds, measures and caches each
 * item's drawing-cache bitmap while summing the two column heights. The second pass draws those
 * bitmaps onto a canvas filled with the background color, putting each item in the first column
 * while it is not taller than the second. In right-to-left layouts the first column sits on the
 * right.
 */
package com.rd.tengfei.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.LruCache;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdutils.SystemActUtils;
import com.rd.rdutils.share.RecyclerViewScreenshot;

public class HomeRecyclerViewScreenshot implements RecyclerViewScreenshot {

    /**
     * Measures the view with no width or height limit, lays it out at that natural size and
     * returns its drawing cache, so the bitmap matches the view's own content size rather than any
     * parent bounds.
     */
    public static Bitmap captureView(View view) {
        View screenshotView = new View(view.getContext());

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public Bitmap takeScreenshot(RecyclerView recyclerview, Paint paint, int i) {
        // The int argument is the background color that fills the canvas behind the items.
        return captureLongScreenshot(recyclerview, paint, i);
    }

    /**
     * @param recyclerView recyclerView
     * @param paint        paint
     * @param back_color   背景颜色
     * @return 返回长截图
     */
    public final Bitmap captureLongScreenshot(RecyclerView recyclerView, Paint paint, int back_color) {
        Bitmap bitmap = null;
        if (recyclerView == null) {
            return null;
        }
        try {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                return null;
            }
            int itemCount = adapter.getItemCount();
            // maxMemory is in bytes, so a 256 MB heap gives 262144 / 8 = 32768 as the cache
            // capacity.
            int allMemory = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            //内存缓存
            LruCache<String, Bitmap> mLruCacheBitmap = new LruCache<>(allMemory);
            // The direction is applied to every item view and decides which side the first column
            // is drawn on.
            boolean layout_direction = SystemActUtils.isRtlLayout(recyclerView.getContext());


            int sumHeight_left = 0;
            int sumHeight_right = 0;
            int itemWidth = 0;

            // 测量 并且 绘制所有 item
            for (int i = 0; i < itemCount; i++) {
                // A fresh holder is created and bound for each position instead of reusing
                // attached views, so items that are scrolled off screen are rendered too.
                RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(viewHolder, i);
                viewHolder.itemView.setLayoutDirection(layout_direction ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                // The width is fixed at half the list width and the height is left free, so each
                // item takes one column at its full content height.
                viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth() / 2, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                viewHolder.itemView.layout(0, 0, viewHolder.itemView.getMeasuredWidth(), viewHolder.itemView.getMeasuredHeight());
                viewHolder.itemView.setDrawingCacheEnabled(true);
                viewHolder.itemView.buildDrawingCache();
                //获取每个item的Cache
                bitmap = viewHolder.itemView.getDrawingCache();
                // A position whose cache is null is left out of the map; in the drawing pass,
                // getHeight on the missing entry then throws, and the catch returns null for the
                // whole screenshot.
                if (bitmap != null) {
                    mLruCacheBitmap.put(String.valueOf(i), bitmap);
                }
                // Each item adds to the first column sum while it is not above the other, as in
                // drawing; the output height is the larger sum.
                if (sumHeight_left <= sumHeight_right) {
                    sumHeight_left += viewHolder.itemView.getMeasuredHeight();
                } else {
                    sumHeight_right += viewHolder.itemView.getMeasuredHeight();
                }
                if (i == 0) {
                    // Only the first item sets the output width, doubled for two columns; for
                    // example, a 1081 px list measures items at 540 px, giving 1080 px.
                    itemWidth = viewHolder.itemView.getMeasuredWidth() * 2;
                }


            }
            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(itemWidth,
                    sumHeight_left < sumHeight_right ? sumHeight_right : sumHeight_left, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(back_color);

            float top_left = 0;
            float top_right = 0;

            // The same placement rule as the measuring loop is replayed with the real bitmap
            // heights, so each item lands in the column it was counted in.
            for (int i = 0; i < itemCount; i++) {
                Bitmap drawBitmap = mLruCacheBitmap.get(String.valueOf(i));
                float bitmap_height = drawBitmap.getHeight();
                float bitmap_width = drawBitmap.getWidth();

                if (layout_direction) {
                    if (top_left == 0) {
                        // In right-to-left mode the first column is drawn at x equal to the item
                        // width, and the second column at x 0.
                        canvas.drawBitmap(drawBitmap, bitmap_width, top_left, paint);
                    } else if (top_left <= top_right) {
                        canvas.drawBitmap(drawBitmap, bitmap_width, top_left, paint);
                    } else {
                        canvas.drawBitmap(drawBitmap, 0, top_right, paint);
                        top_right += bitmap_height;
                        // Skipping the shared top_left step keeps a second-column item from also
                        // advancing the first column.
                        continue;
                    }
                } else {
                    if (top_left == 0) {
                        canvas.drawBitmap(drawBitmap, 0, top_left, paint);
                    } else if (top_left <= top_right) {
                        canvas.drawBitmap(drawBitmap, 0, top_left, paint);
                    } else {
                        canvas.drawBitmap(drawBitmap, bitmap_width, top_right, paint);
                        top_right += bitmap_height;
                        continue;
                    }
                }
                top_left += bitmap_height;
            }
        } catch (Exception e) {
            // Any exception while binding, measuring or drawing gives null rather than a partly
            // drawn bitmap.
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

}
