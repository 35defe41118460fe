package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.rd.tengfei.bdnotification.databinding.LayoutStartNaviBinding;

/**
 * The route's time and distance with the two ways to start: navigation or emulated navigation.
 * When the watch supports 3D navigation a check box chooses it; the choice goes to the listener.
 */
public class StartNaviDialog extends Dialog {
    public LayoutStartNaviBinding binding;
    private OnNaviClickListener onNaviClickListener;
    private boolean navi3d = false;

    public StartNaviDialog(Context context) {
        super(context);
        binding = LayoutStartNaviBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ll3dnavi.setOnClickListener(v -> {
            navi3d = !navi3d;
            binding.ivCheckNav3d.setSelected(navi3d);
        });
        binding.tvStartNavi.setOnClickListener(v -> {
            dismiss();
            if (onNaviClickListener != null) onNaviClickListener.onNaviClick(navi3d);
        });
        binding.tvStartEmulatedNavi.setOnClickListener(v -> {
            dismiss();
            if (onNaviClickListener != null) onNaviClickListener.onEmulateNaviClick(navi3d);
        });
    }

    public void setTimeText(String text) {
        binding.tvTime.setText(text);
    }

    public void setDistanceText(String text) {
        binding.tvDistance.setText(text);
    }

    /**
     * Without 3D support the choice is hidden and cleared.
     */
    public void setSupport3DNavi(boolean support) {
        binding.ll3dnavi.setVisibility(support ? View.VISIBLE : View.GONE);
        if (!support) {
            navi3d = false;
            binding.ivCheckNav3d.setSelected(false);
        }
    }

    public void setOnNaviClickListener(OnNaviClickListener listener) {
        onNaviClickListener = listener;
    }

    public interface OnNaviClickListener {
        void onEmulateNaviClick(boolean navi3d);

        void onNaviClick(boolean navi3d);
    }
}
