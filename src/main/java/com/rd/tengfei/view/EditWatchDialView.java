/*
 * Draws a watch-face preview: a dial image scaled to the view height and centred horizontally.
 * When drawDefaultDateTime is true, it also draws one of four date overlays in a corner chosen by
 * dateNum. New dial images come through the shared glideTarget asynchronously. For type 2 they can
 * instead be decoded from a file and masked synchronously. Each new image triggers
 * recalculateRects and invalidate, and onMeasure recomputes the layout once the size is known. The
 * overlay bitmaps are recycled on detach and decoded again on attach, with dateFormat restoring
 * the chosen overlay set.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.tengfei.bdnotification.R;

public class EditWatchDialView extends View {
    private static final String TAG = "EditWatchDialView";
    public Context context;
    public Bitmap dialBitmap;
    /**
     * Overlays for the corners: default is top-left, 1 top-right, 2 bottom-right and 3
     * bottom-left, as placed by recalculateRects.
     */
    public Bitmap defaultDateBitmap, dateBitmap1, dateBitmap2, dateBitmap3;
    /**
     * Set by onMeasure; while both are zero, recalculateRects yields a zero-sized dial.
     */
    public float viewWidth = 0;
    public float viewHeight = 0;
    public Rect dialSrcRect = new Rect();
    public Rect dateSrcRect = new Rect();
    public RectF dialdestRect = new RectF();
    public RectF defaultDateDestRect = new RectF();
    public RectF dateDestRect1 = new RectF();
    public RectF dateDestRect2 = new RectF();
    public RectF dateDestRect3 = new RectF();
    /**
     * Values 0 to 3 pick an overlay; any other value draws none.
     */
    public int dateNum = 0;
    /**
     * 1 means a circular dial and 2 a masked dial; it also decides the overlay margin in
     * recalculateRects.
     */
    public int dialType = 0;
    /**
     * Called once per registration: every delivery path that uses this field clears it after
     * calling.
     */
    public OnResourceLoadListener loadListener;

    public EditWatchDialView(Context context) {
        this(context, null);
    }

    public EditWatchDialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditWatchDialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadDefaultBitmaps();
    }

    /**
     * 加载默认的位图资源
     */
    public final void loadDefaultBitmaps() {
        // Placeholder dial shown until a load replaces it.
        dialBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.watch_dial_bg);
        defaultDateBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_1);
        dateBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_2);
        dateBitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_3);
        dateBitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_4);
    }



    /**
     * 加载表盘
     */
    public void loadDialPath(String path, int type, boolean isRadius) {
        // Set before loading so that recalculateRects, which runs when the image arrives, uses
        // this type's margin.
        dialType = type;
        LogUtils.logErrorMessage("paths="+path);
        // 1.圆形
        if(type == 1){
            // Asynchronous; the result arrives in glideTarget.onResourceReady.
            GlideTool.loadCirclePathIntoTarget(getContext(),path, glideTarget);
        }else{
            // 其他表盘：非方形时加圆角
            WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
            // isSquare is only consulted when isRadius is true, because of short-circuit
            // evaluation.
            if (isRadius && !watchDialBean.isSquare()){
                GlideTool.loadRoundedPathIntoTarget(getContext(), path,8 ,glideTarget);
            }else{
                GlideTool.loadPathIntoBitmapTarget(getContext(), path,glideTarget);
            }
        }
    }


    /**
     * Does not set loadListener, so a listener left by an earlier call fires for this result
     * instead.
     */
    public void loadDialPathWithRadius(String path, int type, boolean isRadius,int radius) {
        dialType = type;
        LogUtils.logErrorMessage("paths="+path);
        // 1.圆形
        if(type == 1){
            GlideTool.loadCirclePathIntoTarget(getContext(),path, glideTarget);
        }else if(type == 2){ // 异形表盘
            // If the file cannot be decoded, nothing changes and no listener is called.
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source != null) {
                String specialShapeMaskPath = BleSpUtils.getInstance().getSpecialShapeMaskPath();
                if (!TextUtils.isEmpty(specialShapeMaskPath)) {
                    Bitmap mask = BitmapFactory.decodeFile(specialShapeMaskPath);
                    if (mask == null) {
                        dialBitmap = source;
                    } else {
                        // The mask is resized to the source's width and height so applyMask
                        // receives matching sizes.
                        Bitmap scaledMask = ImageUtils.resizeBitmapSync(mask, source.getWidth(), source.getHeight());
                        LogUtils.logDebug("EditWatchDialView xfermodeMergeBitmap");
                        dialBitmap = ImageUtils.applyMask(source, scaledMask);
                    }
                } else {
                    dialBitmap = source;
                }
                recalculateRects();
                invalidate();
                if (loadListener != null) {
                    loadListener.onResourceLoaded();
                    // Cleared so the listener is not called again by a later load.
                    loadListener = null;
                }
            }
        } else{
            // 其他表盘：非方形时加圆角
            WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
            if (isRadius && !watchDialBean.isSquare()){
                GlideTool.loadRoundedUrlRadiusIntoTarget(getContext(), path, radius,glideTarget);
            }else{
                GlideTool.loadPathIntoBitmapTarget(getContext(), path,glideTarget);
            }
        }
    }

    public Bitmap getBitmap_dial() {
        return dialBitmap;
    }

    public void loadDialPathWithCallback(String path, int type, boolean isRadius,int radius,
                                         OnResourceLoadListener listener) {
        dialType = type;
        // For type 2 the listener is called directly below, so the field is cleared and a Glide
        // load still pending from an earlier call cannot deliver to it as well.
        loadListener = type == 2 ? null : listener;
        LogUtils.logErrorMessage("paths="+path);
        // 1.圆形
        if(type == 1){
            GlideTool.loadCirclePathIntoTarget(getContext(),path, glideTarget);
        }else if(type == 2){ // 异形表盘
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source != null) {
                String specialShapeMaskPath = BleSpUtils.getInstance().getSpecialShapeMaskPath();
                if (!TextUtils.isEmpty(specialShapeMaskPath)) {
                    Bitmap mask = BitmapFactory.decodeFile(specialShapeMaskPath);
                    if (mask == null) {
                        dialBitmap = source;
                    } else {
                        Bitmap scaledMask = ImageUtils.resizeBitmapSync(mask, source.getWidth(), source.getHeight());
                        LogUtils.logDebug("EditWatchDialView xfermodeMergeBitmap");
                        dialBitmap = ImageUtils.applyMask(source, scaledMask);
                    }
                } else {
                    dialBitmap = source;
                }
                recalculateRects();
                invalidate();
                // Called on the calling thread before this method returns, and skipped if decoding
                // failed.
                if (listener != null) {
                    listener.onResourceLoaded();
                }
            }
        } else{
            // 其他表盘：非方形时加圆角
            WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
            if (isRadius && !watchDialBean.isSquare()){
                GlideTool.loadRoundedUrlRadiusIntoTarget(getContext(), path, radius,glideTarget);
            }else{
                GlideTool.loadPathIntoBitmapTarget(getContext(), path,glideTarget);
            }
        }
    }


    /**
     * Type 2 gets no mask here; it takes the rounded or plain Glide branch like any non-circular
     * type.
     */
    public void loadDialPathWithListener(String path, int type, boolean isRadius, OnResourceLoadListener listener) {
        dialType = type;
        loadListener = listener;
        LogUtils.logErrorMessage("paths="+path);
        // 1.圆形
        if(type == 1){
            GlideTool.loadCirclePathIntoTarget(getContext(),path, glideTarget);
        }else{
            // 其他表盘：非方形时加圆角
            WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
            if (isRadius && !watchDialBean.isSquare()){
                GlideTool.loadRoundedPathIntoTarget(getContext(), path,8 ,glideTarget);
            }else{
                GlideTool.loadPathIntoBitmapTarget(getContext(), path,glideTarget);
            }
        }
    }

    /**
     * 加载图片
     */
    public void loadDialBitmap(Bitmap bitmap, int type, boolean isRadius) {
        dialType = type;
        if(type == 1) {
            // Bitmap input goes through the same Glide target as path input.
            GlideTool.loadCircleBitmapIntoTarget(getContext(),bitmap, glideTarget);

        }else {
            // 其他表盘：非方形时加圆角
            WatchDialBean watchDialBean = BleSpUtils.getInstance().getWatchDial();
            if (isRadius && !watchDialBean.isSquare()){
                GlideTool.loadRoundedBitmapIntoTarget(getContext(),bitmap,8, glideTarget);
            }else{
                GlideTool.loadBitmapIntoBitmapTarget(getContext(),bitmap, glideTarget);
            }
        }
    }



    /**
     * One target is shared by every Glide load in this view, so a newer load reaches the same
     * callbacks.
     */
    public final CustomTarget<Bitmap> glideTarget = new CustomTarget<Bitmap>() {
        // Remembers the Glide-delivered bitmap so onLoadCleared only drops the dial if it is still
        // that bitmap, not one set through setDialImg or the mask path.
        private Bitmap loadedBitmap;
        @Override
        public void onResourceReady(@NonNull Bitmap resource,
                                    @Nullable Transition<? super Bitmap> transition) {
            // 当Bitmap资源加载完成时调用
            dialBitmap = resource;
            loadedBitmap = resource;
            recalculateRects();
            invalidate();
            // 通知外部资源加载完成
            if (loadListener != null) {
                loadListener.onResourceLoaded();
                loadListener = null;
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // 当加载被取消或清除时调用
            if (loadedBitmap != null && dialBitmap == loadedBitmap) {
                dialBitmap = null;
                invalidate();
            }
            loadedBitmap = null;
        }
    };


    public interface OnResourceLoadListener {
        void onResourceLoaded();
    }

    /**
     * 1.计算需要绘制的Rect
     */
    public final void recalculateRects() {
        // There is nothing to lay out until a dial exists.
        if (dialBitmap == null)
            return;

        // The dial fills the full height and its width follows the aspect ratio. Example: view
        // 800x400 and a 454x454 dial give scale ≈0.881, width 400 and destination (200,0,600,400).
        float scale = viewHeight / dialBitmap.getHeight();
        float dialWidth = dialBitmap.getWidth() * scale;
        float dialHeight = viewHeight;

        dialSrcRect = new Rect(0, 0, dialBitmap.getWidth(), dialBitmap.getHeight());
        dialdestRect = new RectF(viewWidth / 2 - (dialWidth / 2), 0, viewWidth / 2 - (dialWidth / 2) + dialWidth, dialHeight);

        // This source rect is used for all four overlays, sized from defaultDateBitmap.
        dateSrcRect = new Rect(0, 0, defaultDateBitmap.getWidth(), defaultDateBitmap.getHeight());

        // Overlays are two fifths of the dial width, with height by aspect. Example: dial width
        // 400 gives 160, and a 200x100 overlay gives scale 0.8 and height 80.
        float dateWidth = dialWidth * 2 / 5;
        float dateScale = dateWidth / defaultDateBitmap.getWidth();
        dateWidth = defaultDateBitmap.getWidth() * dateScale;
        float dateHeight = defaultDateBitmap.getHeight() * dateScale;
        // The inset from the dial edges is 15dp, or 22dp plus the start padding for circular
        // dials.
        int dateMargin = UnitUtils.dp2px(getContext(), 15);


        if(dialType == 1){ // 圆形的都调整到中间
            dateMargin = UnitUtils.dp2px(getContext(), 22)+getPaddingStart();
        }
        // Top-left. Example: left 200 and a 45px margin give (245,45,405,125).
        defaultDateDestRect = new RectF(dialdestRect.left + dateMargin, dateMargin,
                dialdestRect.left +dateMargin + dateWidth, dateMargin + dateHeight);

        dateDestRect1 = new RectF(
                dialdestRect.right-  dateWidth-  dateMargin, dateMargin,
                dialdestRect.right- dateMargin, dateMargin + dateHeight);

        dateDestRect2 = new RectF(
                dialdestRect.right - dateWidth - dateMargin,
                dialdestRect.bottom - dateHeight - dateMargin,
                dialdestRect.right - dateMargin, dialdestRect.bottom - dateMargin);

        dateDestRect3 = new RectF(
                dialdestRect.left + dateMargin, dialdestRect.bottom - dateHeight - dateMargin,
                dialdestRect.left + dateMargin + dateWidth, dialdestRect.bottom - dateMargin);
    }

    /**
     * Overlays recycled by an earlier detach are decoded again, keeping the dial and the date
     * format.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled overlay means the view was detached since the last draw. The dial is saved
        // first because loadDefaultBitmaps overwrites it with the placeholder.
        if (defaultDateBitmap != null && defaultDateBitmap.isRecycled()) {
            Bitmap dial = dialBitmap;
            loadDefaultBitmaps();
            dialBitmap = dial;
            // Does nothing unless dateFormat is 1, so the default overlays stay otherwise.
            setDialFormat(String.valueOf(dateFormat));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the overlays are recycled; dialBitmap is left as it is.
        if (defaultDateBitmap != null) {
            defaultDateBitmap.recycle();
        }
        if (dateBitmap1 != null) {
            dateBitmap1.recycle();
        }
        if (dateBitmap2 != null) {
            dateBitmap2.recycle();
        }
        if (dateBitmap3 != null) {
            dateBitmap3.recycle();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制表盘背景图像
        if (dialBitmap != null) {
            canvas.drawBitmap(dialBitmap, dialSrcRect, dialdestRect, null);
        }
        // 如果没有默认的时间需要绘制
        if(!drawDefaultDateTime){
            return;
        }
        // 根据日期编号绘制不同的日期背景图像
        if (dateNum == 0) {
            canvas.drawBitmap(defaultDateBitmap, dateSrcRect, defaultDateDestRect, null);
        } else if (dateNum == 1) {
            canvas.drawBitmap(dateBitmap1, dateSrcRect, dateDestRect1, null);
        } else if (dateNum == 2) {
            canvas.drawBitmap(dateBitmap2, dateSrcRect, dateDestRect2, null);
        } else if (dateNum == 3) {
            canvas.drawBitmap(dateBitmap3, dateSrcRect, dateDestRect3, null);
        }


    }

    /**
     * 绘制测量的高宽
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // With a wrap_content width the view becomes square from the height, e.g. height 300 in a
        // 1080 parent gives 300x300.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = height;
        }
        setMeasuredDimension(width, height);

        // A zero-sized pass keeps the previous size and rects.
        if (width > 0 && height > 0) {
            viewHeight = height;
            viewWidth = width;
            recalculateRects();
        }
    }

    /**
     * 设置要显示的日期按扭编号
     *
     * @param dateNum 日期按扭编号
     */
    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
        // Redraws right away; values outside 0 to 3 hide the overlay.
        invalidate();
    }

    /**
     * 设置表盘格式。
     * 
     * 此方法用于根据提供的格式字符串设置表盘的格式。它首先将格式字符串解析为整数，
     * 然后根据解析结果设置不同的图像资源作为日期图像。
     * 
     * @param format 表盘的格式字符串，"1"表示特定格式的日期显示方式。
     */
    public void setDialFormat(String format) {
        // 解析格式字符串为整数，用于后续条件判断
        int formatN = StringUtils.parseIntOrZero(format);
        // 目前仅处理格式值为1的情况
        if (formatN == 1) {
            // Stored so onAttachedToWindow can restore it. This method neither redraws nor
            // recomputes rects; that happens on the next measure or dial load.
            dateFormat = formatN;
            // 四个位置的日期图像都使用同一资源
            defaultDateBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_5);
            dateBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_5);
            dateBitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_5);
            dateBitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.data_setting_5);
        }
    }
    public void setDialImg(Bitmap dialBitmap){
        // Not tracked by glideTarget, so a later Glide clear leaves this bitmap in place.
        this.dialBitmap = dialBitmap;
        recalculateRects();
        invalidate();
    }

    public boolean drawDefaultDateTime = false;
    private int dateFormat = 0;

    public void setDrawDefaultDateTime(boolean drawDefaultDateTime) {
        // Does not invalidate, so the change shows on the next redraw.
        this.drawDefaultDateTime = drawDefaultDateTime;
    }
}
