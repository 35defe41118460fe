/*
 * Obtains images from the camera or gallery by two routes and hands them back as byte arrays
 * through ImagePathCallback or ImagePathsCallback. One route uses per-activity ImageHandle
 * launchers built on the AndroidX activity result API. Each capture or pick call installs a result
 * callback on the handle and then launches, and the callback reads and optionally crops the image
 * with Glide inside RxUtils.execute. The other route drives the PictureSelector library,
 * optionally cropping through UCrop via ImageFileCropEngine, and handleSingleResult or
 * handleMultipleResult turn the chosen LocalMedia path into bytes. Cache helpers square, round and
 * store bitmaps under a fixed avatar file name, and other helpers later rename or prune the image
 * cache directory.
 */
package com.rd.baeslibrary.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.UnitUtils;
import com.rd.rdutils.rxjava3.RxCallback;
import com.rd.rdutils.rxjava3.RxUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Used as one shared object obtained from getInstance; its only per-instance state is
 * imageHandles, so a handle registered through one reference is seen by every caller of
 * getInstance.
 */
public class PictureSelectorUtils {
    /**
     * Declared volatile so that a thread passing the unlocked null check in getInstance sees a
     * fully constructed object rather than a partly initialised one.
     */
    public static volatile PictureSelectorUtils instance;
    /**
     * AVATAR_IMAGE_NAME is a prefix of AVATAR_IMAGE_NAME_CACHE, so any contains test for
     * "user_image" also matches "user_image_cache"; the cache-clearing and renaming methods depend
     * on that overlap.
     */
    public static final String AVATAR_IMAGE_NAME = "user_image";
    public static final String AVATAR_IMAGE_NAME_CACHE = "user_image_cache";
    public static final String IMAGE_FORMAT_JPEG = ".jpeg";
    public static final String IMAGE_FORMAT_JPG = ".jpg";
    public static final String IMAGE_FORMAT_PNG = ".png";
    public static final String IMAGE_FORMAT_RES = ".res";
    /**
     * Maps each registered activity to its launchers. Entries hold a strong reference to the
     * activity until removeImageHandle is called. The camera and pick methods look up their handle
     * here and return without calling their callback when none is found.
     */
    public HashMap<FragmentActivity, ImageHandle> imageHandles = new HashMap<>();
    public static String logTag = "PictureSelectorUtils";


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PictureSelectorUtils getInstance() {
        if (instance == null) {
            synchronized (PictureSelectorUtils.class) {
                if (instance == null) {
                    instance = new PictureSelectorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Creating the ImageHandle calls registerForActivityResult, which AndroidX only allows before
     * the activity is started, so this belongs in onCreate. Calling it again for the same activity
     * replaces the entry with freshly registered launchers.
     */
    public void addImageHandle(FragmentActivity activity) {
        LogUtils.debug("addImageHandle activity=" + activity);
        imageHandles.put(activity, new ImageHandle(activity));
    }

    /**
     * Drops the handle and with it this object's reference to the activity; later capture or pick
     * calls for that activity then do nothing.
     */
    public void removeImageHandle(FragmentActivity activity) {
        LogUtils.debug("removeImageHandle activity=" + activity);
        imageHandles.remove(activity);
    }

    /**
     * 直接打开系统相机（无裁剪）
     */
    public void captureFromCameraIntent(FragmentActivity fragmentActivity, int width, int height, boolean circleCrop, ImagePathCallback callback) {
        // Without a handle there are no launchers to start, so the request is dropped and the
        // callback is never told.
        ImageHandle imageHandle = imageHandles.get(fragmentActivity);
        if (imageHandle == null) {
            return;
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no installed app handles image capture; the method then
        // returns without calling the callback.
        if (cameraIntent.resolveActivity(fragmentActivity.getPackageManager()) == null) {
            return;
        }

        File photoFile;
        try {
            // The camera app writes its full-size photo into this file instead of returning it in
            // the result. If the file cannot be created, nothing is launched.
            photoFile = createCameraFile(fragmentActivity);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        LogUtils.debug("photoFile  = " + photoFile.getAbsolutePath());
        // The authority is the package name plus ".fileProvider" and must match a FileProvider
        // declared in the manifest whose paths cover the take_photo directory; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri photoUri = FileProvider.getUriForFile(fragmentActivity, fragmentActivity.getPackageName() + ".fileProvider", photoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The plain path is kept because Glide loads the photo from it and onComplete deletes it
        // afterwards.
        final String photoUriString = photoFile.getAbsolutePath();
        // This replaces whatever callback the handle held before, so only the most recently
        // started request on this activity receives the next result.
        imageHandle.setResultCallback(new ActivityResultCallback<List<Uri>>() {
            // A field of the anonymous callback rather than a local, because doInBackground writes
            // it and onComplete reads it, and locals captured by inner classes must be effectively
            // final.
            byte[] imageBytes = null;

            @Override
            public void onActivityResult(List<Uri> result) {
                RxUtils.execute(new RxCallback() {
                    @Override
                    public void doInBackground() {
                        if (result != null) {
                            // cameraLauncher reports success as an empty list and cancellation or
                            // failure as null, so only the empty list means the photo file holds a
                            // picture to load.
                            if (result.isEmpty()) {

                                Bitmap bitmap = null;
                                try {
                                    if (circleCrop) {
                                        // submit().get() blocks until Glide has decoded and
                                        // transformed the photo, which is why this runs in
                                        // doInBackground. The corner radius is half the shorter
                                        // side: 200x200 gives radius 100 and a full circle, while
                                        // 300x200 gives radius 100 and a rectangle with
                                        // semicircular ends.
                                        bitmap = Glide.with(fragmentActivity).asBitmap()
                                                .load(photoUriString)
                                                .centerCrop()
                                                .override(width, height)
                                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.min(width, height) / 2)))
                                                .submit()
                                                .get();
                                    } else {
                                        bitmap = Glide.with(fragmentActivity).asBitmap()
                                                .load(photoUriString)
                                                .centerCrop()
                                                .override(width, height)
                                                .submit()
                                                .get();
                                    }
                                } catch (ExecutionException | InterruptedException ignored) {
                                }
                                // bitmap stays null when loading failed or was interrupted, so
                                // imageBytes stays null and onComplete reports onCancel.
                                if (bitmap != null) {
                                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                    // PNG keeps the transparent corners produced by
                                    // RoundedCorners, which a JPEG could not store.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 1, outputStream);
                                    imageBytes = outputStream.toByteArray();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            if (imageBytes == null) {
                                callback.onCancel();
                            } else {
                                callback.onImageResult(imageBytes);
                            }
                        }
                        // The temporary photo is deleted on every outcome, after the callback has
                        // received its bytes, since the bytes are already held in memory.
                        File file = new File(photoUriString);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
            }
        });
        // The callback must be set before launching, because the launcher hands its result to
        // whichever callback the handle holds when the result arrives.
        imageHandle.getCameraLauncher().launch(cameraIntent);
    }

    /**
     * 直接打开系统相册（无裁剪）
     */
    public void pickImage(FragmentActivity fragmentActivity, ImagePathCallback callback) {
        ImageHandle imageHandle = imageHandles.get(fragmentActivity);
        if (imageHandle == null) {
            return;
        }

        imageHandle.setResultCallback(new ActivityResultCallback<List<Uri>>() {
            byte[] imageBytes = null;

            @Override
            public void onActivityResult(List<Uri> result) {
                RxUtils.execute(new RxCallback() {
                    @Override
                    public void doInBackground() {
                        // The GetContent adapter in ImageHandle always wraps its Uri in a
                        // one-element list, and that element is null when the user backs out, so
                        // the null element is the cancel case.
                        if (result != null && result.size() == 1 && result.get(0) != null) {
                            imageBytes = readUriBytes(result.get(0), fragmentActivity);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            if (imageBytes == null) {
                                callback.onCancel();
                            } else {
                                callback.onImageResult(imageBytes);
                            }
                        }
                    }
                });
            }
        });
        imageHandle.getPickLauncher().launch("image/*");
    }

    /**
     * 直接打开系统相册，选中的图片按指定宽高居中截取，可选圆形
     */
    public void pickImageAndCrop(FragmentActivity fragmentActivity, int width, int height, boolean circleCrop, ImagePathCallback callback) {
        ImageHandle imageHandle = imageHandles.get(fragmentActivity);
        if (imageHandle == null) {
            return;
        }

        imageHandle.setResultCallback(new ActivityResultCallback<List<Uri>>() {
            byte[] imageBytes = null;

            @Override
            public void onActivityResult(List<Uri> result) {
                RxUtils.execute(new RxCallback() {
                    @Override
                    public void doInBackground() {
                        if (result != null && result.size() == 1 && result.get(0) != null) {
                            // The full source is read into memory first and Glide then decodes,
                            // centre-crops and scales it from those bytes to exactly width by
                            // height, with the same radius rule as the camera path.
                            byte[] sourceBytes = readUriBytes(result.get(0), fragmentActivity);
                            Bitmap bitmap = null;
                            try {
                                if (circleCrop) {
                                    bitmap = Glide.with(fragmentActivity).asBitmap()
                                            .load(sourceBytes)
                                            .centerCrop()
                                            .override(width, height)
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.min(width, height) / 2)))
                                            .submit()
                                            .get();
                                } else {
                                    bitmap = Glide.with(fragmentActivity).asBitmap()
                                            .load(sourceBytes)
                                            .centerCrop()
                                            .override(width, height)
                                            .submit()
                                            .get();
                                }
                            } catch (ExecutionException | InterruptedException ignored) {
                            }
                            if (bitmap != null) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 1, outputStream);
                                // The cropped result is re-encoded as PNG so that a circular crop
                                // keeps its transparent corners.
                                imageBytes = outputStream.toByteArray();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            if (imageBytes == null) {
                                callback.onCancel();
                            } else {
                                callback.onImageResult(imageBytes);
                            }
                        }
                    }
                });
            }
        });
        imageHandle.getPickLauncher().launch("image/*");
    }

    /**
     * 直接打开系统相册,多选（无裁剪）
     */
    public void pickMultipleImages(FragmentActivity fragmentActivity, ImagePathsCallback callback, int maxNum) {
        ImageHandle imageHandle = imageHandles.get(fragmentActivity);
        if (imageHandle == null) {
            return;
        }
        imageHandle.setResultCallback(new ActivityResultCallback<List<Uri>>() {
            // Collects one entry per returned Uri in picker order. An entry is null when
            // readUriBytes could not read that Uri, so callers may see null elements in a
            // non-empty list.
            final ArrayList<byte[]> byteList = new ArrayList<>();

            @Override
            public void onActivityResult(List<Uri> result) {
                RxUtils.execute(new RxCallback() {
                    @Override
                    public void doInBackground() {
                        // GetMultipleContents delivers an empty list on cancel, which leaves
                        // byteList empty and leads to onCancel.
                        if (result != null && !result.isEmpty()) {

                            for (Uri uri : result) {
                                byte[] imageBytes = readUriBytes(uri, fragmentActivity);
                                byteList.add(imageBytes);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            if (byteList.isEmpty()) {
                                callback.onCancel();
                            } else {
                                callback.onResult(byteList);
                            }
                        }
                    }
                });
            }
        });

        // Starts the multi-select picker filtered to images; the count passed as maxNum is not
        // handed to this launcher.
        imageHandle.getMultipleLauncher().launch("image/*");
    }

    /**
     * Holds the three launchers registered for one activity plus the single callback they all
     * report to. Each launcher adapts its own result into a List of Uri so one callback type
     * serves camera, single pick and multiple pick.
     */
    public static class ImageHandle {
        public final ActivityResultLauncher<Intent> cameraLauncher;
        public final ActivityResultLauncher<String> pickImageLauncher;
        public final ActivityResultLauncher<String> pickMultipleLauncher;
        public ActivityResultCallback<List<Uri>> resultCallback;

        public ImageHandle(FragmentActivity activity) {
            ImageHandle that = this;
            // GetContent yields one Uri, or null on cancel, and it is forwarded as a one-element
            // list even when null.
            this.pickImageLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (that.resultCallback != null) {
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    arrayList.add(uri);
                    that.resultCallback.onActivityResult(arrayList);
                }
            });
            this.pickMultipleLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), resultList -> {
                if (that.resultCallback != null) {
                    that.resultCallback.onActivityResult(resultList);
                }
            });
            // StartActivityForResult is used because the photo goes to the EXTRA_OUTPUT file and
            // the result carries no Uri; success becomes an empty list and anything else becomes
            // null, which the camera callback relies on.
            this.cameraLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                LogUtils.debug("cameraLauncher result.getResultCode()=" + result.getResultCode());
                // 判断是否成功拍摄
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // 拍摄成功
                    if (that.resultCallback != null) {
                        that.resultCallback.onActivityResult(new ArrayList<>());
                    }
                } else {
                    if (that.resultCallback != null) {
                        that.resultCallback.onActivityResult(null);
                    }
                    // 拍摄失败或被取消
                }
            });
        }

        public void setResultCallback(ActivityResultCallback<List<Uri>> callback) {
            this.resultCallback = callback;
        }

        public ActivityResultLauncher<String> getPickLauncher() {
            return pickImageLauncher;
        }

        public ActivityResultLauncher<String> getMultipleLauncher() {
            return pickMultipleLauncher;
        }

        public ActivityResultLauncher<Intent> getCameraLauncher() {
            return cameraLauncher;
        }
    }

    /**
     * createTempFile inserts random characters between prefix and suffix, giving names such as
     * JPEG_1234_<random>.jpg, so two captures in the same millisecond still get distinct files.
     */
    public final File createCameraFile(FragmentActivity activity) throws IOException {
        String timeStamp = "" + System.currentTimeMillis();
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(FileUtils.getAppFilesDir(activity), "take_photo");
        if (!storageDir.exists()) {
            // The take_photo directory is created on first use; createTempFile throws IOException
            // if it is still missing.
            storageDir.mkdirs();
        }
        return File.createTempFile(imageFileName, IMAGE_FORMAT_JPG, storageDir);
    }

    /**
     * 清除头像以外的缓存图片
     */
    public void clearOtherCachedImages(Context context) {
        // Because "user_image_cache" contains "user_image", both renamed avatars such as
        // user_image1234.png and the pending user_image_cache.png survive, while a name like
        // crop_5.jpg is deleted.
        File imageFile = FileUtils.getImageCacheDir(context);
        File[] files = imageFile.listFiles();
        // listFiles returns null when the directory is missing or cannot be listed; both that and
        // an empty directory leave nothing to do.
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.getName().contains(AVATAR_IMAGE_NAME)) {
                file.delete();
            }
        }
    }

    /**
     * 头像相关的图片只保留一张，将它改名为新名保留下来 AVATAR_IMAGE_NAME ，返回图片的绝对路径
     */
    public String renameCachedImage(Context context) {
        // Returns an empty string when there is no cache directory content or no rename succeeds.
        String absolutePath = "";
        File imageFile = FileUtils.getImageCacheDir(context);
        File[] files = imageFile.listFiles();
        if (files == null || files.length <= 0) {
            return absolutePath;
        }
        // 先删除所有临时文件
        for (File file : files) {
            // Only names containing user_image_cache survive this loop, so earlier avatars such as
            // user_image1234.png are deleted too, leaving at most the new cache file to become the
            // avatar.
            if (file.isFile() && !file.getAbsolutePath().contains(AVATAR_IMAGE_NAME_CACHE)) {
                file.delete();
            }
        }

        // 再重命名头像文件
        for (File file : files) {
            // files is the listing taken before the deletions, so removed entries are still
            // iterated but fail isFile. The name must also pass ImageUtils.isImageFileName.
            if (file.isFile() && file.getAbsolutePath().contains(AVATAR_IMAGE_NAME_CACHE) && ImageUtils.isImageFileName(file.getAbsolutePath())) {
                // The timestamp keeps each avatar name distinct: user_image_cache.png becomes
                // user_image1234.png with the original suffix kept through getImageSuffix.
                String newName = AVATAR_IMAGE_NAME + System.currentTimeMillis() + getImageSuffix(file.getAbsolutePath());
                File renameFile = new File(imageFile, newName);
                boolean isSuccess = file.renameTo(renameFile);
                if (isSuccess) {
                    // Stops at the first successful rename; if every rename fails, the loop ends
                    // and the empty path is returned.
                    return renameFile.getAbsolutePath();
                }
            }
        }
        return absolutePath;
    }

    /**
     * Matching is case-sensitive and checks only .jpeg and .png: "a.jpeg" gives ".jpeg", "a.png"
     * gives ".png", while "a.PNG" or "a.webp" fall back to ".jpg".
     */
    public final String getImageSuffix(String path) {
        String suffix = IMAGE_FORMAT_JPG;
        if (path.endsWith(IMAGE_FORMAT_JPEG)) {
            suffix = IMAGE_FORMAT_JPEG;
        } else if (path.endsWith(IMAGE_FORMAT_PNG)) {
            suffix = IMAGE_FORMAT_PNG;
        }
        return suffix;
    }

    public void clearPictureCache(Context context) {
        PictureCacheManager.deleteAllCacheDirFile(context);
    }

    /**
     * 相机拍照
     */
    public void captureFromCamera(Context context, int width, int height, boolean circleCrop, ImagePathCallback callback) {
        // Opens the camera through PictureSelector, saving into the app's camera output directory.
        // width and height reach ImageFileCropEngine only as the crop aspect ratio, not as an
        // output size.
        PictureSelector.create(context).openCamera(SelectMimeType.ofImage())
                .setOutputCameraDir(FileUtils.getCameraOutputDir(context).getAbsolutePath())
                .setCropEngine(new ImageFileCropEngine(width, height, circleCrop))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        handleSingleResult(result, callback);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.info(getLogTag() + " getPicFromCamera onCancel()");
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * 从系统相册中选择一张图片作为头像，不做裁剪
     */
    public void pickFromSystemGallery(FragmentActivity fragmentActivity, ImagePathCallback callback) {
        // Single selection from the system gallery with no crop engine, so handleSingleResult
        // receives the real or sandbox path rather than a cut path.
        PictureSelector.create(fragmentActivity).openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        handleSingleResult(result, callback);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.info(getLogTag() + " pickFromGallery onCancel()");
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * 从系统相册中选择一张图片作为头像，并做裁剪
     */
    public void pickFromGallery(FragmentActivity fragmentActivity, int width, int height, boolean circleCrop, ImagePathCallback callback) {
        // Same system-gallery selection, but the crop engine runs before the result arrives, so
        // the LocalMedia is marked as cut and its cut path is read.
        PictureSelector.create(fragmentActivity).openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setCropEngine(new ImageFileCropEngine(width, height, circleCrop))
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        handleSingleResult(result, callback);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.info(getLogTag() + " pickFromGallery onCancel()");
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }


    /**
     * 相册选择图片
     */
    public void pickFromAlbum(Context context, ImagePathCallback callback) {
        // Uses the library's own gallery with the Glide engine and the style from
        // createSelectorStyle. isDirectReturnSingle returns as soon as one image is tapped, and
        // the camera tile is hidden.
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.getInstance())
                .setSelectorUIStyle(createSelectorStyle(context))
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        handleSingleResult(result, callback);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.info(getLogTag() + " pickFromGallery onCancel()");
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * 相册选择图片并裁剪
     */
    public void pickFromAlbumWithCrop(Context context, int width, int height, boolean circleCrop, ImagePathCallback callback) {
        // Like pickFromAlbum, except the tapped image passes through ImageFileCropEngine before
        // the result is delivered.
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.getInstance())
                .setSelectorUIStyle(createSelectorStyle(context))
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .isDisplayCamera(false)
                .setCropEngine(new ImageFileCropEngine(width, height, circleCrop))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        handleSingleResult(result, callback);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.info(getLogTag() + " pickFromGallery onCancel()");
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * 相册多选图片
     *
     * @param maxNum 最多选择图片个数
     */
    public void pickMultipleFromAlbum(Context context, ImagePathsCallback callback, int maxNum) {
        // Unlike the single-pick variants, this one shows the camera tile and caps the selection
        // at maxNum; results go to handleMultipleResult.
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.getInstance())
                .setSelectorUIStyle(createSelectorStyle(context))
                .setSelectionMode(2)
                .setMaxSelectNum(maxNum)
                .isDirectReturnSingle(true)
                .isDisplayCamera(true)
                .isPreviewFullScreenMode(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        handleMultipleResult(result, callback);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.info(getLogTag() + " pickFromGallery onCancel()");
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    /**
     * 设置选择器的 UI 样式
     */
    public final PictureSelectorStyle createSelectorStyle(Context context) {
        // 标题
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // Builds the title bar, bottom bar, list and animation styles from the picture library's
        // own color and drawable resources, then combines them into one PictureSelectorStyle.
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(context, R.color.ps_color_black));
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        titleBarStyle.setDisplayTitleBarLine(true);

        //底部
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        // This second call to setBottomPreviewSelectTextColor overrides the one above, so the
        // effective color is ps_color_black.
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_black));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));

        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_white));
        mainStyle.setNavigationBarColor(ContextCompat.getColor(context, R.color.ps_color_white));
        mainStyle.setDarkStatusBarBlack(true);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        mainStyle.setSelectTextColor(ContextCompat.getColor(context, R.color.ps_color_black));
        mainStyle.setPreviewSelectBackground(R.drawable.ps_ic_preview_selected);
        mainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        mainStyle.setSelectText(context.getResources().getString(R.string.ps_done_front_num));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_white));
        // 窗口动画
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        // Enter and exit animations for the selector window slide it up on open and down on close.
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out);


        // Each call builds a new style object from the given context; nothing is cached between
        // calls.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(mainStyle);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);
        return selectorStyle;
    }

    /**
     * 缓存字节数组图片到本地
     */
    public String cacheBytesImage(Context context, byte[] imageBytes) {
        // decodeByteArray returns null for bytes that are not a decodable image; the bitmap is
        // then normalised by ImageUtils before caching.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        bitmap = com.rd.rdutils.ImageUtils.normalizeBitmap(bitmap);
        return cacheBitmap(bitmap, context);
    }

    /**
     * 缓存图片路径到本地
     */
    public String cacheBitmapFromPath(Context context, String imageFilePath) {
        // decodeFile returns null when the path is missing or unreadable, and cacheBitmap turns a
        // null bitmap into an empty path.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath);
        // Corners are rounded by 8dp converted to pixels for this context's screen density before
        // the square resize in cacheBitmap.
        bitmap = com.rd.rdutils.ImageUtils.roundBitmapCorners(bitmap, UnitUtils.dp2px(context, 8.0F));
        return cacheBitmap(bitmap, context);
    }

    /**
     * 缓存字节数组圆角图片到本地
     */
    public String cacheRoundedBytesImage(Context context, byte[] imageBytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        bitmap = com.rd.rdutils.ImageUtils.roundBitmapCorners(bitmap, UnitUtils.dp2px(context, 8.0F));
        return cacheBitmap(bitmap, context);
    }

    @NonNull
    public static String cacheBitmap(Bitmap bitmap, Context context) {
        // No bitmap means nothing is written and the caller gets an empty string instead of a
        // path.
        if (bitmap == null) {
            return "";
        }
        //将bitmap 转为正方形
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The target is a square of the shorter side: a 400x300 bitmap is given 300x300 to
        // ImageUtils.resizeBitmap.
        int newWidth = Math.min(height, width);
        int newHeight = newWidth;
        bitmap = com.rd.rdutils.ImageUtils.resizeBitmap(bitmap, newWidth, newHeight);

        File cacheFile = FileUtils.getImageCacheDir(context);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // Every call targets the same user_image_cache.png, so the latest cached image replaces
        // the previous one; renameCachedImage later turns it into a timestamped avatar name.
        File cacheImgFile = new File(cacheFile, AVATAR_IMAGE_NAME_CACHE + IMAGE_FORMAT_PNG);
        com.rd.rdutils.ImageUtils.saveBitmapReplacing(bitmap, cacheFile.getPath(), cacheImgFile.getName(), false);
        // The resized bitmap is recycled after saving and must not be drawn again.
        bitmap.recycle();
        // The path is returned without checking whether saveBitmapReplacing wrote the file.
        return cacheImgFile.getAbsolutePath();
    }


    /**
     * An inner class rather than a static one, because onStartCrop calls the enclosing object's
     * createCropOptions.
     */
    public class ImageFileCropEngine implements CropFileEngine {
        public int aspectX, aspectY;
        public boolean circleCrop;

        public ImageFileCropEngine(int aspectX, int aspectY, boolean circleCrop) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.circleCrop = circleCrop;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Options depend only on circleCrop; the frame and dimmed layer shape come from
            // createCropOptions.
            UCrop.Options options = createCropOptions(fragment.getContext(), circleCrop);
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            // The two numbers are used as a ratio, so 300 by 200 locks the crop frame to 3:2 and
            // 200 by 200 to a square.
            uCrop.withAspectRatio(aspectX, aspectY);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.isValidContext(context)) {
                        return;
                    }
                    // Images shown inside UCrop are loaded at 180x180, and loading is skipped when
                    // ImageLoaderUtils rejects the context.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                }
            });
            // UCrop is started only while the fragment is attached to an activity; otherwise no
            // crop screen opens.
            if (fragment.getActivity() != null) {
                uCrop.start(fragment.getActivity(), fragment, requestCode);
            }
        }
    }

    /**
     * A circular crop shows a round dimmed layer with a white circle outline and no rectangular
     * frame, while a rectangular crop shows a white frame. Both hide UCrop's bottom controls and
     * lock the ratio so the frame keeps the caller's aspect ratio.
     */
    public final UCrop.Options createCropOptions(Context context, boolean circleCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(circleCrop);//true ，外层黑色阴影为圆形
        if (circleCrop) {
            options.setCircleStrokeColor(ContextCompat.getColor(context, R.color.ps_color_white));//圆线颜色
            options.setShowCropFrame(false);//圆形裁剪时不显示裁剪框
        } else {
            options.setCropFrameColor(ContextCompat.getColor(context, R.color.ps_color_white));//外层边框颜色
            options.setShowCropFrame(true);//矩形是否显示裁剪框
        }
        options.setShowCropGrid(false);//是否在矩形裁剪框内外加网格
        options.isForbidCropGifWebp(true);//禁止裁剪 gif、webp

        options.setHideBottomControls(true);//隐藏UCrop的底部控制栏
        options.setFreeStyleCropEnabled(false);//禁用自由比例裁剪
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.ps_color_black));//状态栏颜色
        options.setToolbarColor(ContextCompat.getColor(context, R.color.ps_color_black));
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.ps_color_white));
        return options;
    }

    public final void handleMultipleResult(ArrayList<LocalMedia> result, ImagePathsCallback imagesCallback) {
        // An empty result returns without calling the callback at all, neither onResult nor
        // onCancel.
        if (result.isEmpty()) {
            LogUtils.warn(logTag + "  " + "result.isEmpty()");
            return;
        }
        List<String> list = new ArrayList<>();
        for (LocalMedia media : result) {
            String path = "";
            // Path priority is cut path, then sandbox path, then real path, so a cropped image
            // always wins over its source.
            if (media.isCut()) {
                // 裁剪过
                path = media.getCutPath();
            } else {
                if (media.isToSandboxPath()) {
                    path = media.getSandboxPath();
                } else {
                    path = media.getRealPath();
                }
            }
            // Items without a usable path are skipped, so the delivered list can be shorter than
            // the selection.
            if (StringUtils.isEmpty(path)) {
                LogUtils.warn(logTag + "  " + "path isEmpty() ");
                continue;
            }
            list.add(path);
        }
        LogUtils.debug(logTag + "  " + "list = " + list.size());
        if (imagesCallback != null) {
            ArrayList<byte[]> arrayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // readFileBytes returns null for a missing or unreadable file, so such items
                // appear as null entries in the list passed to onResult.
                byte[] imageBytes = readFileBytes(new File(list.get(i)));
                arrayList.add(imageBytes);
            }
            imagesCallback.onResult(arrayList);
        }
    }

    /**
     * Uses only the first LocalMedia; an empty result or an empty path returns without calling the
     * callback.
     */
    public final void handleSingleResult(ArrayList<LocalMedia> result, ImagePathCallback imageCallback) {
        if (result.isEmpty()) {
            LogUtils.warn(logTag + "  " + "result.isEmpty()");
            return;
        }
        LocalMedia media = result.get(0);
        String path = "";
        // Same path priority as handleMultipleResult: cut path first, then sandbox path, then real
        // path.
        if (media.isCut()) {
            // 裁剪过
            path = media.getCutPath();
        } else {
            if (media.isToSandboxPath()) {
                path = media.getSandboxPath();
            } else {
                path = media.getRealPath();
            }
        }
        if (StringUtils.isEmpty(path)) {
            LogUtils.warn(logTag + "  " + "path isEmpty() ");
            return;
        }
        LogUtils.debug(logTag + "  " + "path = " + path);

        if (imageCallback != null) {
            // This may be null when the file is gone or unreadable. The null is still delivered
            // through onImageResult.
            byte[] imageBytes = readFileBytes(new File(path));
            imageCallback.onImageResult(imageBytes);
        }
    }

    /**
     * Returns null for a null file, a missing path or a directory, and also when reading throws
     * IOException.
     */
    public static byte[] readFileBytes(File file) {
        if (file == null || !file.exists() || !file.isFile()) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(file);
            // The file is copied in 8192-byte chunks into the in-memory stream, so the whole file
            // ends up in memory.
            byte[] buffer = new byte[8192];
            int len;

            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }

            outputStream.flush();
            // The finally block still runs after this return, so both streams are closed on
            // success as well as on error.
            return outputStream.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when an IOException was caught above.
        return null;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Delegates to readUriStreamBytes; returns null when the Uri could not be opened or read.
     */
    public static byte[] readUriBytes(Uri uri, FragmentActivity fragmentActivity) {
        byte[] imageBytes = readUriStreamBytes(uri, fragmentActivity);
        return imageBytes;
    }

    public static byte[] readUriStreamBytes(Uri uri, FragmentActivity fragmentActivity) {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        byte[] imageBytes = null;
        try {
            // The content resolver opens the content Uri returned by the system picker, which a
            // plain file path could not reach.
            inputStream = fragmentActivity.getContentResolver().openInputStream(uri);
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // Only set after the whole stream has been read, so an IOException partway leaves
            // imageBytes null rather than partial.
            imageBytes = outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageBytes;
    }
}
