package com.rd.tengfei.dialog.photo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;

import com.rd.baeslibrary.pictureselector.ImagePathCallback;
import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.tengfei.bdnotification.databinding.DialogPhotoBinding;
import com.rd.tengfei.dialog.photo.callback.ImageFileListener;

import java.io.File;

/**
 * Takes a custom dial's picture from the camera or the album (cropped to the watch's screen size
 * unless cropping is off), keeps it as a JPEG of at most the given size in the custom dial folder
 * and hands on that file. The item listener decides first whether the source may be used (e.g.
 * whether its permission is held).
 */
public class WatchPhotoDialog extends Dialog {
    public DialogPhotoBinding binding;
    private int width = 240;
    private int height = 240;
    private boolean cropEnabled = true;
    private int maxSize;
    private OnItemClickListener onItemClickListener;

    public WatchPhotoDialog(FragmentActivity activity, ImageFileListener listener) {
        super(activity);
        binding = DialogPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImagePathCallback callback = new ImagePathCallback() {
            @Override
            public void onImageResult(byte[] photo) {
                File file = savePhoto(activity, photo);
                if (file != null) listener.onImageFileSelected(file);
            }

            @Override
            public void onCancel() {
            }
        };
        binding.cameraLayout.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener == null || onItemClickListener.canTakePhoto()) {
                PictureSelectorUtils.getInstance().captureFromCameraIntent(activity, width, height, false, callback);
            }
        });
        binding.photoLayout.setOnClickListener(v -> {
            dismiss();
            if (onItemClickListener == null || onItemClickListener.canPickPhoto()) {
                if (cropEnabled) {
                    PictureSelectorUtils.getInstance().pickImageAndCrop(activity, width, height, false, callback);
                } else {
                    PictureSelectorUtils.getInstance().pickImage(activity, callback);
                }
            }
        });
        binding.cancelLayout.setOnClickListener(v -> dismiss());
    }

    /** The watch screen's size in pixels: the crop's size. */
    public void setWatchSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /** Shows the choice; the picture handed on is at most maxSize bytes (0: no limit). */
    public void showWithMaxSize(int maxSize) {
        this.maxSize = maxSize;
        show();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Lowers the JPEG quality in steps of 10, then halves the picture, until it fits; null when it can't be decoded or doesn't fit. */
    private File savePhoto(FragmentActivity activity, byte[] photo) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        if (bitmap == null) return null;
        int quality = 100;
        byte[] bytes = ImageUtils.toJpegBytesWithQuality(bitmap, quality);
        while (maxSize > 0 && bytes.length > maxSize && quality > 10) {
            quality -= 10;
            bytes = ImageUtils.toJpegBytesWithQuality(bitmap, quality);
        }
        while (maxSize > 0 && bytes.length > maxSize && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            bytes = ImageUtils.toJpegBytesWithQuality(bitmap, quality);
        }
        if (maxSize > 0 && bytes.length > maxSize) return null;
        File file = new File(FileUtils.getCustomWatchDir(activity), "photo_" + System.currentTimeMillis() + ".jpg");
        return FileUtils.writeBytes(file.getAbsolutePath(), bytes) ? file : null;
    }

    public interface OnItemClickListener {
        boolean canTakePhoto();

        boolean canPickPhoto();
    }
}
