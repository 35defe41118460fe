/*
 * Wraps Glide so a caller can load a Bitmap, a string path or URL, or a drawable resource id into
 * an ImageView or a caller-supplied CustomTarget with one call. Each method builds a fresh
 * RequestOptions, usually fitCenter plus an optional CircleCrop or RoundedCorners transform, and
 * starts the request from Glide.with(context), so the request follows that context's lifecycle.
 * All but centerCropBitmap return at once and deliver the result through Glide's target callbacks.
 * showRoundImageRadius waits for its result on an IO coroutine and then switches to the main
 * thread to set the view. No state is kept between calls.
 */
package com.rd.rdutils.gilde

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.rd.rdutils.AndroidScope
import com.rd.rdutils.LogUtils
import com.rd.rdutils.R
import com.rd.rdutils.UnitUtils
import jp.wasabeef.glide.transformations.CropTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException

/**Glide工具类*/
@Suppress("unused")
object GlideTool {
    private const val TAG = "GlideTool"

    /**
     * 剪切bitmap（同步阻塞）
     * @param context      Activity或Fragment或getApplicationContext
     * @param b            图片
     * @param w            新的宽
     * @param h            新的高
     */
    @JvmStatic
    fun centerCropBitmap(
        context: Context,
        b: Bitmap?,
        w: Int, h: Int
    ): Bitmap? {
        // Blocks until Glide finishes, so it must run off the main thread, where Glide's get()
        // refuses to wait. override(w, h) fixes the output size, and centerCrop scales by the
        // larger of w/width and h/height, then trims the overflow. For example, a 400x300 bitmap
        // with w = h = 100 scales by max(0.25, 0.333) to about 133x100, and the middle 100 columns
        // are kept.
        return try {
            Glide.with(context).asBitmap().load(b).override(
                w,
                h
            ).centerCrop().submit().get()
        }catch (e: ExecutionException) {
            // A failed load and an interrupted wait both yield null, so callers must handle a null
            // result. Exception types other than these two are not caught here.
            LogUtils.logErrorMessage("clipCenterImage e=$e")
            null
        }catch (e: InterruptedException) {
            LogUtils.logErrorMessage("clipCenterImage e=$e")
            null
        }
    }

    /**
     * 将Bitmap加载到ImageView中,默认显示宽高适应,且不设置错误占位图
     * @param context      Activity或Fragment或getApplicationContext
     * @param bitmap      图片
     * @param image    显示的图标
     */
    @JvmStatic
    fun loadBitmapIntoImage(
        context: Context,
        bitmap: Bitmap?,
        image: ImageView
    ) {
        // dontAnimate skips any transition, so the bitmap replaces def_image at once. A null
        // bitmap leaves def_image showing, because Glide falls back to the placeholder when
        // neither an error nor a fallback drawable is set.
        val options = RequestOptions().fitCenter().dontAnimate()
        Glide.with(context).load(bitmap).placeholder(R.drawable.def_image).apply(options).into(
            image
        )
    }

    /**
     * 将bitmap加载到Drawable的CustomTarget,默认显示宽高适应,不设置错误占位图
     * @param context      Activity或Fragment或getApplicationContext
     * @param bitmap      图片
     * @param customTarget 包含可绘制图标的holder
     */
    @JvmStatic
    fun loadBitmapIntoDrawableTarget(
        context: Context,
        bitmap: Bitmap?,
        customTarget: CustomTarget<Drawable>
    ) {
        val options = RequestOptions().fitCenter().dontAnimate()
        // Without asBitmap the target receives a Drawable. def_image is handed to the target's
        // onLoadStarted, and the target decides whether to show it.
        Glide.with(context).load(bitmap).placeholder(R.drawable.def_image).apply(options).into(
            customTarget
        )
    }

    /**
     * 将bitmap路径加载到bitmap的CustomTarget,默认显示宽高适应,不设置错误占位图
     * @param context      Activity或Fragment或getApplicationContext
     * @param path       图片路径
     * @param customTarget 包含可绘制图标的holder
     */
    @JvmStatic
    fun loadPathIntoBitmapTarget(context: Context, path: String?, customTarget: CustomTarget<Bitmap>) {
        // asBitmap makes the target's onResourceReady receive a Bitmap decoded from path. No
        // dontAnimate is applied in this variant.
        val options = RequestOptions().fitCenter()
        Glide.with(context).asBitmap().load(path).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }

    /**
     * 将bitmap加载到bitmap的CustomTarget,默认显示宽高适应,不设置错误占位图
     * @param context      Activity或Fragment或getApplicationContext
     * @param bitmap      图片
     * @param customTarget 包含可绘制图标的holder
     */
    @JvmStatic
    fun loadBitmapIntoBitmapTarget(
        context: Context,
        bitmap: Bitmap?,
        customTarget: CustomTarget<Bitmap>
    ) {
        val options = RequestOptions().fitCenter()
        // Same chain as the path variant, but with a Bitmap model. A null bitmap fails the load,
        // and the target then receives def_image as its error drawable.
        Glide.with(context).asBitmap().load(bitmap).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }

    /**
     * 将图片url加载到Drawable的CustomTarget,默认显示宽高适应,不设置错误占位图
     * @param context      Activity或Fragment或getApplicationContext
     * @param path       图片路径
     * @param customTarget 包含可绘制图标的holder
     */
    @JvmStatic
    fun loadPathIntoDrawableTarget(context: Context, path: String?, customTarget: CustomTarget<Drawable>) {
        val options = RequestOptions().fitCenter()
        // The string is resolved by Glide as a URI, file path or URL, and the decoded result
        // reaches the target as a Drawable.
        Glide.with(context).load(path).placeholder(R.drawable.def_image).apply(options).into(
            customTarget
        )
    }

    /**
     * 将图片加载到ImageView中,默认显示宽高适应
     * @param context 当前上下文
     * @param url      图片id
     * @param image 图片显示控件
     */
    @JvmStatic
    fun loadResourceIntoImage(context: Context, url: Int, image: ImageView) {
        val options = RequestOptions().fitCenter()
        // Despite its name, url is a drawable resource id here. Glide's Int overload loads it from
        // the app's resources, and an invalid id fails the load and leaves def_image in place.
        Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options).into(image)
    }

    /**
     * 将图片加载到ImageView中,设置错误占位图
     * @param context 当前上下文
     * @param url     图标路径
     * @param defAndErrRes     默认显示图/错误显示占位图
     * @param image 图片显示控件
     */
    @JvmStatic
    fun loadUrlWithErrorIntoImage(
        context: Context,
        url: String?,
        @DrawableRes defAndErrRes: Int,
        image: ImageView
    ) {
        // The same id serves as placeholder and error image, so the view shows it while loading,
        // after a failure, and for a null url, since no fallback is set.
        val options = RequestOptions().fitCenter().error(defAndErrRes)
        Glide.with(context).load(url).placeholder(defAndErrRes).apply(options).into(image)
    }

    /**
     * 将图片加载到ImageView中
     * @param context 当前上下文
     * @param url    图标路径
     * @param image 图片显示控件
     */
    @JvmStatic
    fun loadUrlIntoImage(context: Context, url: String?, image: ImageView) {
        val options = RequestOptions().fitCenter()
        // Unlike the ErrorIntoImage variant, there is no error drawable. Failures and null urls
        // therefore fall back to def_image, the placeholder.
        Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options).into(
            image
        )
    }

    /**
     * 将图片加载到ImageView中,设置默认显示图
     * @param context 当前上下文
     * @param url    图标路径
     * @param image 图片显示控件
     * @param defaultResourceId    默认显示图
     */
    @JvmStatic
    fun loadUrlWithPlaceholderIntoImage(
        context: Context,
        url: String?,
        image: ImageView,
        @DrawableRes defaultResourceId: Int
    ) {
        val options = RequestOptions().fitCenter()
        // defaultResourceId also stays visible after a failure or a null url, because Glide uses
        // the placeholder when no error drawable is set.
        Glide.with(context).load(url).placeholder(defaultResourceId).apply(options).into(image)
    }


    /**
     * 将图片加载到bitmap的CustomTarget中，默认显示宽高适应
     * @param context 当前上下文
     * @param bitmap     图片
     * @param customTarget 包含bitmap的holder
     */
    @JvmStatic
    fun loadCircleBitmapIntoTarget(
        context: Context,
        bitmap: Bitmap?,
        customTarget: CustomTarget<Bitmap>
    ) {
        // transform(CircleCrop()) replaces the transformation that fitCenter set, so the output is
        // a circle cut from the centre of the bitmap. Only fitCenter's downsampling strategy
        // remains in effect.
        val options = RequestOptions().fitCenter().dontAnimate().transform(CircleCrop())
        Glide.with(context).asBitmap().load(bitmap).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }

    /**
     * 将图片加载到bitmap的CustomTarget中，默认显示宽高适应
     * @param context 当前上下文
     * @param paths     图标路径
     * @param customTarget 包含bitmap的holder
     */
    @JvmStatic
    fun loadCirclePathIntoTarget(
        context: Context,
        paths: String?,
        customTarget: CustomTarget<Bitmap>
    ) {
        val options = RequestOptions().fitCenter().dontAnimate().transform(CircleCrop())
        // Same circular pipeline as the bitmap variant, with a string path as the model. A null
        // paths ends in def_image at the target.
        Glide.with(context).asBitmap().load(paths).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }

    /**
     * 将bitmap加载到bitmap的CustomTarget中,默认显示宽高适应
     * @param context      Activity或Fragment或getApplicationContext
     * @param bitmap      图片数据
     * @param fillet       圆角半径
     * @param customTarget 包含bitmap的holder
     */
    @JvmStatic
    fun loadRoundedBitmapIntoTarget(
        context: Context,
        bitmap: Bitmap?,
        fillet: Float,
        customTarget: CustomTarget<Bitmap>
    ) {
        // fillet is passed through UnitUtils.dp2px, and that result becomes the corner radius. The
        // Int radius variants skip this conversion and hand their value to RoundedCorners
        // unchanged.
        val dpRadius = UnitUtils.dp2px(context, fillet)
        // Glide's RoundedCorners constructor rejects a radius that is not greater than zero. If
        // the converted fillet is 0 or less, this line throws before any load starts.
        val options = RequestOptions().fitCenter().dontAnimate().transform(RoundedCorners(dpRadius))
        Glide.with(context).asBitmap().load(bitmap).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }

    /**
     * 将圆角图片加载到bitmap的CustomTarget中,默认显示宽高适应
     * @param context      Activity或Fragment或getApplicationContext
     * @param url        图片路径
     * @param fillet       圆角半径
     * @param customTarget 包含bitmap的holder
     */
    @JvmStatic
    fun loadRoundedPathIntoTarget(
        context: Context,
        url: String?,
        fillet: Float,
        customTarget: CustomTarget<Bitmap>
    ) {
        val dpRadius = UnitUtils.dp2px(context, fillet)
        val options = RequestOptions().fitCenter().dontAnimate().transform(RoundedCorners(dpRadius))
        Glide.with(context).asBitmap().load(url).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }

    /**
     * 将bitmap加载到bitmap的CustomTarget中,默认显示宽高适应
     * @param context      Activity或Fragment或getApplicationContext
     * @param bitmap      图片数据
     * @param radius       圆角半径
     * @param customTarget 包含bitmap的holder
     */
    @JvmStatic
    fun loadRoundedBitmapRadiusIntoTarget(
        context: Context,
        bitmap: Bitmap?,
        radius: Int,
        customTarget: CustomTarget<Bitmap>
    ) {
        // radius goes straight to RoundedCorners as pixels, so it must already be above zero. As
        // with the other transforms, it replaces the fitCenter transformation.
        val options = RequestOptions().fitCenter().dontAnimate().transform(RoundedCorners(radius))
        Glide.with(context).asBitmap().load(bitmap).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }

    /**
     * 将圆角图片加载到bitmap的CustomTarget中,默认显示宽高适应
     * @param context      Activity或Fragment或getApplicationContext
     * @param url        图片路径
     * @param radius       圆角半径
     * @param customTarget 包含bitmap的holder
     */
    @JvmStatic
    fun loadRoundedUrlRadiusIntoTarget(
        context: Context,
        url: String?,
        radius: Int,
        customTarget: CustomTarget<Bitmap>
    ) {
        // Same as the bitmap variant with a string model: radius is used as pixels with no
        // conversion.
        val options = RequestOptions().fitCenter().dontAnimate().transform(RoundedCorners(radius))
        Glide.with(context).asBitmap().load(url).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }


    /**
     * 将图片加载到drawable的CustomTarget中，默认显示宽高适应
     * @param context 当前上下文
     * @param paths     图标路径
     * @param customTarget 包含drawable的holder
     */
    @JvmStatic
    fun loadCircleUrlIntoDrawableTarget(
        context: Context,
        paths: String?,
        customTarget: CustomTarget<Drawable>
    ) {
        // Drawable counterpart of loadCirclePathIntoTarget. The CustomTarget receives a circular
        // Drawable, or def_image through onLoadStarted and onLoadFailed.
        val options = RequestOptions().fitCenter().dontAnimate().transform(CircleCrop())
        Glide.with(context).load(paths).placeholder(R.drawable.def_image).apply(options)
            .into(customTarget)
    }

    /**
     * 加载圆形的URL图片，不设置占位图
     * @param context    当前上下文
     * @param paths        图标路径
     * @param errorResourceId 错误显示占位图
     * @param imageView    图片显示控件
     */
    @JvmStatic
    fun loadCircleUrlWithErrorIntoImage(
        context: Context,
        paths: String?,
        @DrawableRes errorResourceId: Int,
        imageView: ImageView
    ) {
        // No placeholder is set, so the view is cleared to empty while loading. errorResourceId
        // appears after a failure and, with no fallback, for a null paths.
        val options = RequestOptions().fitCenter().error(errorResourceId).transform(CircleCrop())
        Glide.with(context).load(paths).apply(options).into(imageView)
    }

    /**
     * 加载圆形的URL图片，默认使用def_image占位
     * @param context   当前上下文
     * @param paths        图标路径
     * @param imageView    图片显示控件
     */
    @JvmStatic
    fun loadCircleUrlIntoImage(context: Context, paths: String?, imageView: ImageView) {
        val options: RequestOptions = RequestOptions().fitCenter().transform(CircleCrop())
        // The placeholder def_image is shown during loading and also replaces a failed or null
        // load, because no error drawable is set.
        Glide.with(context).load(paths).placeholder(R.drawable.def_image).apply(options).into(imageView)
    }

    /**
     * 将图片加载到ImageView中,默认显示宽高适应
     * @param context 当前上下文
     * @param url      图片id
     * @param fillet  圆角角度半径
     * @param img 图片显示控件
     */
    @JvmStatic
    fun loadRoundedResourceIntoImage(
        context: Context,
        url: Int,
        fillet: Float,
        img: ImageView
    ) {
        // url is a resource id, loaded through Glide's Int overload. Its corner radius comes from
        // fillet through the same dp2px conversion used by the other fillet variants.
        val dpRadius = UnitUtils.dp2px(context, fillet)
        val options = RequestOptions().fitCenter().dontAnimate().transform(RoundedCorners(dpRadius))
        Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options).into(img)
    }

    /**
     * 加载图片，默认使用def_image占位
     * @param context   当前上下文
     * @param url        图标路径
     * @param fillet       圆角角度半径
     * @param image    图片显示控件
     */
    @JvmStatic
    fun loadRoundedUrlWithListenerIntoImage(
        context: Context,
        url: String?,
        fillet: Float,
        image: ImageView
    ) {
        val dpRadius = UnitUtils.dp2px(context, fillet)
        val options = RequestOptions().fitCenter().transform(RoundedCorners(dpRadius))
        // The listener is called before Glide hands the outcome to the view's target. Both
        // callbacks return false, so the normal target handling still runs afterwards.
        Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {

                    e!!.printStackTrace()
                    // Returning false lets Glide show its error image, which falls back to
                    // def_image here, since no error drawable is set.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // This sets the drawable directly on the captured ImageView. Because false is
                    // returned, the view target then sets the same resource again.
                    image.setImageDrawable(resource)
                    return false
                }
            }).into(image)
    }

    /**
     * 加载图片，使用指定的占位图
     * @param context   当前上下文
     * @param url        图标路径
     * @param fillet       圆角角度半径
     * @param image    图片显示控件
     * @param resourceId   默认显示图
     */
    @JvmStatic
    fun loadRoundedUrlWithPlaceholderIntoImage(
        context: Context,
        url: String?,
        fillet: Float,
        image: ImageView,
        @DrawableRes resourceId: Int
    ) {
        val dpRadius = UnitUtils.dp2px(context, fillet)
        val options = RequestOptions().fitCenter().transform(RoundedCorners(dpRadius))
        // Same flow as loadRoundedUrlWithListenerIntoImage, except resourceId is the placeholder.
        // It therefore also appears after a failed load.
        Glide.with(context).load(url).placeholder(resourceId).apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {

                    e!!.printStackTrace()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Sets the loaded drawable directly, then returns false so the view target
                    // still applies it as usual.
                    image.setImageDrawable(resource)
                    return false
                }
            }).into(image)
    }

    /**
     * 将图片加载到drawable的CustomTarget中，默认显示宽高适应
     * @param context 当前上下文
     * @param url     图标路径
     * @param fillet        圆角角度半径
     * @param customTarget 包含drawable的holder
     */
    @JvmStatic
    fun loadRoundedUrlIntoDrawableTarget(
        context: Context,
        url: String?,
        fillet: Float,
        customTarget: CustomTarget<Drawable>
    ) {
        val dpRadius = UnitUtils.dp2px(context, fillet)
        val options = RequestOptions().fitCenter().dontAnimate().transform(RoundedCorners(dpRadius))
        Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options).into(
            customTarget
        )
    }

    /**
     * 将图片加载到ImageView中,默认显示宽高适应
     * @param context 当前上下文
     * @param url     图标路径
     * @param radiusPx  圆角角度半径（单位 px）
     * @param image 图片显示控件
     */
    @JvmStatic
    fun loadRoundedUrlRadiusPxIntoImage(
        context: Context,
        url: String?,
        radiusPx: Int,
        image: ImageView
    ) {
        // radiusPx is used as pixels without conversion, and it must exceed zero for
        // RoundedCorners.
        val options = RequestOptions().fitCenter().transform(RoundedCorners(radiusPx))
        Glide.with(context).load(url).placeholder(R.drawable.def_image).apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {

                    e!!.printStackTrace()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Sets the drawable directly; returning false still lets the view target
                    // receive the resource.
                    image.setImageDrawable(resource)
                    return false
                }
            }).into(image)
    }

    /**加载圆角并转化为剪切图片*/
    @JvmStatic
    fun showRoundImageRadius(
        context: Context, url: String, radiusPx: Int, image: ImageView,
        width: Int, height: Int
    ) {
        // The load runs inside a coroutine on Dispatchers.IO, because get() blocks and Glide
        // refuses to wait on the main thread. The method itself returns at once.
        AndroidScope.getInstance().scope.launch(Dispatchers.IO) {
            // The transforms run in the order given: the centre crop first, then the corner
            // rounding. For example, a 400x400 image with width 200 and height 100 becomes a
            // 200x100 centre strip, and only then are its corners rounded by radiusPx. Without
            // asBitmap, get() returns a Drawable, which is why setImageDrawable is used.
            val croppedBitmap = Glide.with(context).load(url).transform(
                CropTransformation(width, height, CropTransformation.CropType.CENTER),
                RoundedCorners(radiusPx)
            ).placeholder(R.drawable.def_image).submit().get()
            LogUtils.logDebug( "showRoundImageRadius")
            // Views may only be touched on the main thread, so the result is switched to
            // Dispatchers.Main before it is set on image.
            withContext(Dispatchers.Main) { image.setImageDrawable(croppedBitmap) }
        }
    }
}
