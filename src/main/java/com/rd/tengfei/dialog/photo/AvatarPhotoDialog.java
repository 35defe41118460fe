package com.rd.tengfei.dialog.photo;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.rd.baeslibrary.pictureselector.ImagePathCallback;
import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;
import com.rd.tengfei.bdnotification.databinding.DialogPhotoBinding;
import com.rd.tengfei.dialog.photo.callback.ImagePathListener;

/**
 * Takes a new avatar from the camera or the album, cropped round and square, and hands on the
 * path of the cached picture. The item listener decides first whether the source may be used
 * (e.g. whether its permission is held).
 */
public class AvatarPhotoDialog extends Dialog {
    public static final int AVATAR_SIZE = 300;
    public DialogPhotoBinding binding;
    private onItemClickListener onItemClickListener;

    public AvatarPhotoDialog(FragmentActivity activity, ImagePathListener listener) {
        super(activity);
        binding = DialogPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImagePathCallback callback = new ImagePathCallback() {
            @Override
            public void onImageResult(byte[] photo) {
                // caching resizes through Glide, which blocks: off the main thread, the path back on it
                RxUtils.execute(new RxCallbackWithData<String>() {
                    @Override
                    public String doInBackground(String data) {
                        return PictureSelectorUtils.getInstance().cacheBytesImage(activity, photo);
                    }

                    @Override
                    public void onComplete(String path) {
                        if (!path.isEmpty()) listener.onImagePathSelected(path);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        };
        binding.cameraLayout.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener == null || onItemClickListener.onCameraClick()) {
                PictureSelectorUtils.getInstance().captureFromCameraIntent(activity, AVATAR_SIZE, AVATAR_SIZE, true, callback);
            }
        });
        binding.photoLayout.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener == null || onItemClickListener.onAlbumClick()) {
                PictureSelectorUtils.getInstance().pickImageAndCrop(activity, AVATAR_SIZE, AVATAR_SIZE, true, callback);
            }
        });
        binding.cancelLayout.setOnClickListener(v -> dismiss());
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface onItemClickListener {
        boolean onCameraClick();

        boolean onAlbumClick();
    }
}
