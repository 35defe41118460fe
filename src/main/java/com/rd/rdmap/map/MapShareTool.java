/*
 * Turns a map screenshot into a shareable image. takeScreenShot stores the callback and asks AMap
 * for a screenshot, with this object as the listener. The two-argument onMapScreenShot then runs
 * saveAndShare. saveAndShare draws the map bitmap and each extra view onto a canvas the size of
 * the container, writes it as a PNG into the share directory, starts the share and finally
 * notifies the callback. savePath is fixed at construction, while fileName changes on every save.
 */
package com.rd.rdmap.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.share.ShareTool;

import java.io.File;

public class MapShareTool implements AMap.OnMapScreenShotListener {
    public final String backgroundColor = "#EFEFEF";
    /**
     * Filled by initSavePath from the constructor.
     */
    public String savePath = "";
    /**
     * Replaced on every save with a timestamp name.
     */
    public String fileName = "";

    public Activity activity;
    public AMap map;
    //其他要合并截图View
    public View[] extraViews;
    //地图View
    public View mapView;
    //父布局
    public ViewGroup container;
    /**
     * May be null; saveAndShare checks it before use.
     */
    public ShareCompleteCallback callback;

    public MapShareTool(Activity activity, AMap map, View mapView, ViewGroup container, View... extraViews) {
        this.activity = activity;
        this.map = map;
        this.extraViews = extraViews;
        this.mapView = mapView;
        this.container = container;

        initSavePath(activity);
    }

    /**
     * 合并Bitmap和对应的View
     */
    public final Bitmap composeBitmap(Bitmap bitmap, ViewGroup containerView, View mapView, View... otherViews) {
        // Offsets come from getLeft and getTop, which are relative to each view's parent, so
        // pieces line up only when the map and extra views sit directly in the container. RGB_565
        // keeps no alpha.
        Bitmap blankBitmap = Bitmap.createBitmap(containerView.getWidth(), containerView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(blankBitmap);
        canvas.drawBitmap(bitmap, mapView.getLeft(), mapView.getTop(), null);
        for (View otherView : otherViews) {
            // Enables the drawing cache so getDrawingCache returns a bitmap to draw.
            otherView.setDrawingCacheEnabled(true);
            canvas.drawBitmap(otherView.getDrawingCache(), otherView.getLeft(), otherView.getTop(), null);
        }
        return blankBitmap;
    }

    public final void initSavePath(Activity activity) {
        File parentDir = FileUtils.getShareDir(activity);
        savePath = parentDir.getAbsolutePath();
    }


    /**
     * 合成截图，保存并分享
     */
    public final void saveAndShare(Bitmap bitmap) {
        Bitmap composeBitmap = composeBitmap(bitmap, container, mapView, extraViews);
        // The name is the current time in milliseconds, so each share writes a new file.
        fileName = System.currentTimeMillis() + ".png";
        ImageUtils.saveBitmapReplacing(composeBitmap, savePath, fileName, true);

        // Rebuilds the path from the same savePath and fileName that were just written.
        File saveFile = new File(savePath, fileName);
        ShareTool.shareImage(activity, saveFile);
        // The callback fires only after the share call returns, and only on this path.
        if(callback != null){
            callback.onShareFinish();
        }
    }

    /**
     * Left empty; only the overload with a status saves and shares.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
        // The status value is not checked before sharing.
        saveAndShare(bitmap);
    }

    public interface ShareCompleteCallback{
        void onShareFinish();
    }
    /**
     * Without a map, no screenshot is requested and the callback never fires.
     */
    public void takeScreenShot(ShareCompleteCallback callback){
        this.callback = callback;
        if(map != null){
            map.getMapScreenShot(this);
        }
    }
}
