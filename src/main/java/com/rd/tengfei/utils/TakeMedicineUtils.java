/*
 * Formats medicine reminder times into one display string, and renders a View into a PNG file on
 * disk. A View is normally sized with layoutView first, because createViewBitmap reads the view's
 * current width and height. The Bitmap it returns is then written out by saveBitmap.
 */
package com.rd.tengfei.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class TakeMedicineUtils {


    /**
     * Joins every clock time with commas and no spaces. When close is true, each time is 24-hour
     * "HH:mm"; otherwise it is 12-hour with an "AM" or "PM" suffix and no space. For example, 0:05
     * gives "12:05AM", 12:00 gives "12:00PM" and 13:30 gives "01:30PM". An empty list gives "".
     */
    public static String formatMedicineClocks(NordicTakeMedicineClockBean nordicTakeMedicineClockBean, boolean close) {

        List<NordicTakeMedicineClockBean.ClockBean> clockBeanList = nordicTakeMedicineClockBean.getList();
        int size = clockBeanList.size();

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < size; i++) {
            NordicTakeMedicineClockBean.ClockBean clockBean = clockBeanList.get(i);
            if (i != 0) {
                stringBuffer.append(",");
            }

            if (close) {
                stringBuffer.append(String.format(Locale.ENGLISH, "%02d:%02d", clockBean.getHours(), clockBean.getMinutes()));
            } else {
                int hours = clockBean.getHours();
                // Hour 0 becomes 12, and hours 13–23 drop by 12. The suffix test below reads the
                // original hour, so 12 keeps its value and is marked PM.
                if (hours == 0) {
                    hours = 12;
                } else if (hours > 12) {
                    hours = hours - 12;
                }
                stringBuffer.append(String.format(Locale.ENGLISH, "%02d:%02d", hours, clockBean.getMinutes()));
                if (clockBean.getHours() >= 12) {
                    stringBuffer.append("PM");
                } else {//earlier
                    stringBuffer.append("AM");

                }
            }

        }
        return stringBuffer.toString();
    }


    /**
     * The first layout gives the view a provisional size. Width is then measured EXACTLY and
     * height AT_MOST, so the content may come out shorter than height. The final layout uses the
     * measured size.
     */
    public static void layoutView(View v, int width, int height) {
        /**
         * 下面的代码是让view执行layout方法
         */
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        /** * 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。 */
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * Needs a non-zero width and height from an earlier layout, because Bitmap.createBitmap
     * rejects zero dimensions.
     */
    public static Bitmap createViewBitmap(View v) {
        int width = v.getWidth();
        int height = v.getHeight();
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.layout(0, 0, width, height);
        v.draw(canvas);
        return bitmap;
    }


    /**
     * The parent directory is created with mkdir, which makes only one level. IOExceptions are
     * printed and not rethrown, so the caller cannot tell whether the file was written. PNG is
     * lossless, so the quality value of 100 has no effect.
     */
    public static void saveBitmap(Bitmap bitmap, String fileUrlName) {
        File file = new File(fileUrlName);
        if (!file.exists()) {
            file.getParentFile().mkdir();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OutputStream writer = null;
        try {
            writer = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, writer);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
