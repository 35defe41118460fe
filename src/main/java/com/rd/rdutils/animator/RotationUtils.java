package com.rd.rdutils.animator;

import android.animation.ObjectAnimator;
import android.view.View;

public class RotationUtils {

    public static ObjectAnimator rotationAnimator;

    /**
     * 开始或结束旋转动画
     *
     * @param view     需要旋转的 View
     * @param rotating true 表示开始旋转，false 表示结束旋转
     * @param repeat   repeat count
     */
    public static void setRotating(View view, boolean rotating, int repeat) {
        if (rotating) {
            // The animator is shared and rebuilt when the view or repeat count changes.
            if (rotationAnimator != null && (rotationAnimator.getTarget() != view
                    || rotationAnimator.getRepeatCount() != (repeat <= 0 ? ObjectAnimator.INFINITE : repeat))) {
                rotationAnimator.end();
                rotationAnimator = null;
            }
            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 360);
                // rotation: 从当前角度旋转到 360 度
                if (repeat <= 0) {
                    // Any repeat of zero or less means rotate forever.
                    rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
                } else {
                    rotationAnimator.setRepeatCount(repeat);
                }
                rotationAnimator.setDuration(1500); // 设置每次旋转的时间（毫秒）
            }
            if (!rotationAnimator.isRunning()) {
                rotationAnimator.start(); // 开始旋转
            }
        } else {
            if (rotationAnimator != null && rotationAnimator.isRunning()) {
                // end() jumps straight to the final 360 degrees.
                rotationAnimator.end(); // 结束旋转
            }
        }
    }
}
