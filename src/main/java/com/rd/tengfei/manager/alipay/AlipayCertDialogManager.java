/*
 * Shows and dismisses two dialogs: a progress dialog with an animated icon, and a result dialog
 * with an Alipay section, a wepay section and an OK button. One shared instance keeps each dialog
 * and its views in fields. A show call reuses a dialog that still exists and only updates its
 * views, while dismissing sets the field to null so the next show call inflates a new one. The
 * type codes pick the progress dialog's icons and text.
 */
package com.rd.tengfei.manager.alipay;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.rdutils.LogUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.CustomViewEditDialog;

public class AlipayCertDialogManager {

    private static final String TAG = AlipayCertDialogManager.class.getSimpleName();
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance written by
     * another thread.
     */
    public static volatile AlipayCertDialogManager instance;

    public static AlipayCertDialogManager getInstance() {
        if (instance == null) {
            synchronized (AlipayCertDialogManager.class) {
                if (instance == null) {
                    instance = new AlipayCertDialogManager();
                }
            }
        }
        return instance;
    }

    public interface OnSureListener {
        void onSure();
    }

    /**
     * Type codes passed to showCertificatingDialog to pick its content.
     */
    public static final int ALIPAY_CERT = 0;
    public static final int WEPAY_CERT = 1;
    public static final int OFFLINE_SPEECH_CERT = 2;

    /**
     * Each dialog field stays non-null from its build until it is dismissed through this class.
     * The view fields below belong to the most recently built dialog.
     */
    public CustomViewEditDialog certificatingDialog;
    public CustomViewEditDialog certStatusDialog;

    // 授权中弹窗控件
    public ImageView certificatingTypeIcon;
    public ImageView certificatingProgressIcon;
    public TextView certificatingContentText;

    // 授权状态弹窗控件
    public View dividerView;
    public ConstraintLayout alipayLayout;
    public ImageView alipayCertStatusIcon;
    public TextView certStatusText;
    public ImageView wepayIcon;
    public ConstraintLayout wepayLayout;
    public ImageView wepayCertStatusIcon;
    public TextView wepayCertStatusText;

    /**
     * 隐藏正在授权弹窗
     */
    public void dismissCertificatingDialog() {
        // Only a dialog that is showing is dismissed and cleared. One that exists but is hidden
        // keeps its reference and is reused by the next show call.
        if (certificatingDialog != null && certificatingDialog.isShowing()) {
            certificatingDialog.dismiss();
            certificatingDialog = null;
        }
    }

    /**
     * 隐藏授权结果弹窗
     */
    public void dismissCertStatusDialog() {
        if (certStatusDialog != null && certStatusDialog.isShowing()) {
            certStatusDialog.dismiss();
            certStatusDialog = null;
        }
    }

    /**
     * Builds the result dialog on first use, then on every call sets section visibility, icons,
     * texts and colors before showing it. The resource arguments of a section are read only when
     * its flag is true.
     */
    public void showCertStatusDialog(Context context,
                                     boolean isCertAli,
                                     int certStatusIconResId,
                                     int certStatusContentResId,
                                     int certStatusContentTextColorResId,
                                     boolean isCertWx,
                                     int wepayCertStatusIconResId,
                                     int wepayCertStatusContentResId,
                                     int wepayCertStatusContentTextColorResId,
                                     int certWxHeadIconResId,
                                     OnSureListener onSureListener) {
        LogUtils.logDebug(TAG + " showCertStatusDialog");
        // The OK listener is bound only at build time, so a listener passed while the dialog still
        // exists is not called. The views also keep the context from that first build.
        if (certStatusDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alipay_cert_status, null);
            dividerView = contentView.findViewById(R.id.v_divider1);
            alipayLayout = contentView.findViewById(R.id.cl_alipay);
            alipayCertStatusIcon = contentView.findViewById(R.id.iv_cert_status);
            certStatusText = contentView.findViewById(R.id.tv_cert_status);
            wepayIcon = contentView.findViewById(R.id.iv_wepay);
            wepayLayout = contentView.findViewById(R.id.cl_wepay);
            wepayCertStatusIcon = contentView.findViewById(R.id.iv_wepay_cert_status);
            wepayCertStatusText = contentView.findViewById(R.id.tv_wepay_cert_status);
            certStatusDialog = new CustomViewEditDialog(context, contentView);
            certStatusDialog.setCanceledOnTouchOutside(false);
            TextView okText = contentView.findViewById(R.id.tv_sure);
            // OK clears the field before calling the listener, so a show call from the listener
            // builds a fresh dialog.
            okText.setOnClickListener(v -> {
                certStatusDialog.dismiss();
                certStatusDialog = null;
                if (onSureListener != null) {
                    onSureListener.onSure();
                }
            });
        }
        if (isCertAli) {
            alipayLayout.setVisibility(View.VISIBLE);
            alipayCertStatusIcon.setImageResource(certStatusIconResId);
            certStatusText.setText(context.getResources().getString(certStatusContentResId));
            // The color argument is a color resource id resolved through Resources.getColor, not a
            // packed color value.
            certStatusText.setTextColor(context.getResources().getColor(certStatusContentTextColorResId));
        } else {
            alipayLayout.setVisibility(View.GONE);
        }
        if (isCertWx) {
            wepayLayout.setVisibility(View.VISIBLE);
            wepayIcon.setImageResource(certWxHeadIconResId);
            wepayCertStatusIcon.setImageResource(wepayCertStatusIconResId);
            wepayCertStatusText.setText(context.getResources().getString(wepayCertStatusContentResId));
            wepayCertStatusText.setTextColor(context.getResources().getColor(wepayCertStatusContentTextColorResId));
        } else {
            wepayLayout.setVisibility(View.GONE);
        }
        // The divider separates the two sections, so it shows only when both do. For example,
        // Alipay alone hides both the wepay section and the divider.
        if (isCertAli && isCertWx) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
        certStatusDialog.showDialog();
    }

    /**
     * If a progress dialog already exists, ALIPAY_CERT discards and rebuilds it, while the other
     * types keep it and swap its content. A new dialog gets its content set before its animation
     * starts.
     */
    public void showCertificatingDialog(Context context, int certificateType) {
        LogUtils.logDebug(TAG + " showCertificatingDialog");
        if (certificatingDialog != null && certificateType == ALIPAY_CERT) {
            certificatingDialog.dismiss();
            certificatingDialog = null;
        }
        if (certificatingDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alipay_certificating, null);
            certificatingTypeIcon = contentView.findViewById(R.id.iv_certificating_type);
            certificatingProgressIcon = contentView.findViewById(R.id.iv_certificating_progress);
            certificatingContentText = contentView.findViewById(R.id.tv_certificate_content);
            // Only WEPAY_CERT and OFFLINE_SPEECH_CERT set content; for ALIPAY_CERT or any other
            // value, the inflated layout's own icons and text stay.
            if (certificateType == WEPAY_CERT) {
                certificatingTypeIcon.setImageResource(R.mipmap.ic_wepay_certificating);
                certificatingProgressIcon.setImageResource(R.drawable.image_wepay_certificating_list);
                certificatingContentText.setText(context.getResources().getString(R.string.wepay_authorizing));
            } else if (certificateType == OFFLINE_SPEECH_CERT) {
                certificatingTypeIcon.setImageResource(R.mipmap.ic_offlinespeech_certificating);
                certificatingProgressIcon.setImageResource(R.drawable.image_offline_speech_certificating_list);
                certificatingContentText.setText(context.getResources().getString(R.string.offline_as_authorizing));
            }
            certificatingDialog = new CustomViewEditDialog(context, contentView);
            certificatingDialog.setCanceledOnTouchOutside(false);
            // The cast requires the progress drawable to be an AnimationDrawable. The animation is
            // started when the dialog is built and again when content is swapped later.
            AnimationDrawable certificatingProgressAnim = (AnimationDrawable) certificatingProgressIcon.getDrawable();
            // A null drawable simply leaves the icon static.
            if (certificatingProgressAnim != null) {
                certificatingProgressAnim.start();
            }
        } else {
            // 仅更换内容
            if (certificateType == WEPAY_CERT) {
                if (certificatingTypeIcon != null) {
                    certificatingTypeIcon.setImageResource(R.mipmap.ic_wepay_certificating);
                }
                if (certificatingProgressIcon != null) {
                    certificatingProgressIcon.setImageResource(R.drawable.image_wepay_certificating_list);
                }
                if (certificatingContentText != null) {
                    certificatingContentText.setText(context.getResources().getString(R.string.wepay_authorizing));
                }
            } else if (certificateType == OFFLINE_SPEECH_CERT) {
                if (certificatingTypeIcon != null) {
                    certificatingTypeIcon.setImageResource(R.mipmap.ic_offlinespeech_certificating);
                }
                if (certificatingProgressIcon != null) {
                    certificatingProgressIcon.setImageResource(R.drawable.image_offline_speech_certificating_list);
                }
                if (certificatingContentText != null) {
                    certificatingContentText.setText(context.getResources().getString(R.string.offline_as_authorizing));
                }
            }
            // setImageResource swaps in a new drawable that is not running, so it must be started
            // again. The instanceof check keeps a non-animated drawable from failing the cast.
            if (certificatingProgressIcon != null && certificatingProgressIcon.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) certificatingProgressIcon.getDrawable()).start();
            }
        }
        // Reached in both paths, whether the dialog was just built or reused.
        certificatingDialog.showDialog();
    }

}
