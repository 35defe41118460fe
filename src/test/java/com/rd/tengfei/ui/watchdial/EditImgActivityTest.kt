/*
 * Robolectric tests, run with native graphics so pixels can be read back, open EditImgActivity on
 * a 300×300 solid green photo with a 240×280 dial size, then drive its pages: background at index
 * 0, decoration 1, text 2 and graffiti 3. Every test first calls openEditor, which fills the
 * shared activity field, then works through the pages fragments and reads pixels or paint state.
 * saveAndReadBack taps the tick, catches the EditImgEvent sent through EventDispatcher and decodes
 * the file it names, so a colour check at the dial's centre shows what the edit left in the saved
 * image.
 */
package com.rd.tengfei.ui.watchdial

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.rd.rdutils.FileUtils
import com.rd.rdutils.reposity.EventDispatcher
import com.rd.tengfei.StartRunner
import com.rd.tengfei.adapter.EditImgFragmentAdapter
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.dialog.photo.WatchPhotoDialog
import com.rd.tengfei.ui.watchdial.event.EditImgEvent
import com.rd.tengfei.utils.GraffitiOperationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** The custom dial's image editor, opened as CustomWatchFragment1 opens it, edited and saved back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditImgActivityTest {
    /**
     * The photo's fill colour; a centre pixel still equal to it means the edit did not reach the
     * saved image.
     */
    private val green = Color.rgb(0, 200, 0)
    /**
     * Set only by openEditor, so a test that reads it before calling openEditor fails on the
     * uninitialised lateinit property.
     */
    private lateinit var activity: EditImgActivity

    /**
     * Runs every task queued on the main looper, so taps, page changes and saves have settled
     * before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A solid green picked photo, handed over with the dial's size as CustomWatchFragment1 does. */
    private fun openEditor() {
        val context = RuntimeEnvironment.getApplication()
        // The photo is written as a PNG to the cache because the editor receives only its path, in
        // the img_path extra.
        val photo = File(context.cacheDir, "picked.png")
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(green)
        FileOutputStream(photo).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The dial size, 240×280, differs from the photo's 300×300, so the saved image's size
        // shows that it was made to the dial's size rather than copied from the photo.
        val intent = Intent(context, EditImgActivity::class.java)
            .putExtra("img_path", photo.absolutePath)
            .putExtra("watch_dial_width", 240)
            .putExtra("watch_dial_height", 280)
            .putExtra("watch_screen_type", 0)
        // setup takes the screen through create, start and resume; the following idle lets work
        // posted during start-up finish.
        activity = Robolectric.buildActivity(EditImgActivity::class.java, intent).setup().get()
        idle()
    }

    /**
     * Read anew on each use and cast to EditImgFragmentAdapter, so each test reaches the fragment
     * of the page it has just shown.
     */
    private val pages get() = activity.binding.viewPager.adapter as EditImgFragmentAdapter

    private fun showPage(index: Int) {
        activity.binding.viewPager.setCurrentItem(index, false) // a swipe to the page, settled
        idle()
    }

    /** Taps the tick and returns the image the EditImgEvent (which CustomWatchFragment1 reads) names. */
    private fun saveAndReadBack(): Bitmap {
        val events = mutableListOf<Any>()
        // Dispatchers.Unconfined runs the collector at once on this thread up to its first
        // suspension, so it is already subscribed when the tick is tapped and the event is not
        // missed.
        val job = CoroutineScope(Dispatchers.Unconfined).launch {
            EventDispatcher.getInstance().sendEvent.collect { events.add(it) }
        }
        StartRunner.tap(activity.binding.ivMakesure)
        idle()
        // Ends the collection so it does not outlive the test.
        job.cancel()
        assertTrue(activity.isFinishing)
        // single fails unless exactly one EditImgEvent was sent for the tap.
        val path = events.filterIsInstance<EditImgEvent>().single().path
        val image = BitmapFactory.decodeFile(path)
        // 240×280 comes from the extras, not from the 300×300 photo.
        assertEquals(240, image.width)
        assertEquals(280, image.height)
        return image
    }

    /**
     * Down time and event time are both now and meta state is 0; the event goes straight to
     * drawPenView, so x and y are in that view's own coordinates.
     */
    private fun touch(action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        activity.binding.drawPenView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun backgroundColourComesBackAsTheDialImage() {
        openEditor()
        val grid = pages.backgroundFragment.binding.recyclerView
        // The last tile is the colour tile; a first tap picks red.
        grid.scrollToPosition(19)
        idle()
        StartRunner.tap(grid.findViewHolderForAdapterPosition(19)!!.itemView)
        idle()
        // (120, 140) is the centre of the 240×280 dial image.
        assertEquals(activity.getColor(R.color.red), saveAndReadBack().getPixel(120, 140))
    }

    @Test
    fun stickerIsPutInTheMiddleAndUndoTakesItOff() {
        openEditor()
        showPage(1)
        StartRunner.tap(pages.decorationFragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        idle()
        activity.saveImage()
        // saveImage writes the image without finishing the screen, so the sticker's effect on the
        // centre can be checked before undo.
        assertNotEquals(green, BitmapFactory.decodeFile(activity.savedPath).getPixel(120, 140))
        showPage(3)
        StartRunner.tap(pages.graffitiFragment.binding.layoutEditImgGraffiti.binding.ivUndo)
        idle()
        // Undo moves the sticker onto the redo list, leaving one entry there.
        assertEquals(1, GraffitiOperationUtils.getInstance().redoList.size)
        assertEquals(green, saveAndReadBack().getPixel(120, 140))
    }

    @Test
    fun graffitiStrokeIsDrawnInThePickedColour() {
        openEditor()
        showPage(3)
        val tools = pages.graffitiFragment.binding.layoutEditImgGraffiti.binding
        StartRunner.tap(tools.vColor8)
        val view = activity.binding.drawPenView
        // A stroke across the whole width at half height; the test expects it to cover the saved
        // image's centre pixel.
        val y = view.height / 2f
        touch(MotionEvent.ACTION_DOWN, 5f, y)
        touch(MotionEvent.ACTION_MOVE, view.width - 5f, y)
        touch(MotionEvent.ACTION_UP, view.width - 5f, y)
        idle()
        assertEquals(activity.getColor(R.color.watchdail_purecolor8), saveAndReadBack().getPixel(120, 140))
    }

    @Test
    fun textTypedOnTheTextPageIsDrawnInThePickedColour() {
        openEditor()
        showPage(2)
        // Position 2 opens an AlertDialog whose EditText is found through findEdit.
        StartRunner.tap(pages.textFragment.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog.window!!.decorView)!!.setText("88")
        StartRunner.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        StartRunner.tap(pages.textFragment.binding.layoutEditImgTextcolor.binding.vColor8) // blue
        idle()
        val image = saveAndReadBack()
        var textPixels = 0
        // Counts pixels in the 120×80 box x 60–179, y 100–179 whose blue channel is above 180; the
        // green photo's blue is 0, so every counted pixel comes from the text.
        for (x in 60 until 180) for (y in 100 until 180) if (Color.blue(image.getPixel(x, y)) > 180) textPixels++
        assertTrue(textPixels > 20)
    }

    @Test
    fun underlineTurnedOnThenOffLeavesTheTextPlain() {
        openEditor()
        showPage(2)
        // Looked up again on each call, because the row's view holder may be rebound between taps.
        val underline = { pages.textFragment.binding.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView } // the underline icon
        StartRunner.tap(underline())
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog.window!!.decorView)!!.setText("88")
        StartRunner.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(activity.binding.drawPenView.textPaint.isUnderlineText)
        StartRunner.tap(underline())
        idle()
        assertFalse(activity.binding.drawPenView.textPaint.isUnderlineText)
    }

    @Test
    fun textColourComesBackAfterTheShadeSliderVisitsBlack() {
        openEditor()
        showPage(2)
        val tools = pages.textFragment.binding.layoutEditImgTextcolor.binding
        StartRunner.tap(tools.vColor8)
        val picked = activity.getColor(R.color.watchdail_purecolor8)
        StartRunner.tap(tools.vColor10) // the custom tile shows the shade slider
        tools.csSaturation.setProgress(25) // dragged down to black and back to the middle
        tools.csSaturation.setProgress(0)
        tools.csSaturation.setProgress(50)
        // The expected colour keeps the picked hue and saturation with value set to 1: at progress
        // 50 full brightness returns, so the earlier stop at 0 must not have lost the hue.
        val hsv = FloatArray(3).also { Color.colorToHSV(picked, it) }
        hsv[2] = 1f
        assertEquals(Color.HSVToColor(hsv), activity.binding.drawPenView.textPaint.color)
    }

    @Test
    fun albumPhotoAsStickerIsHandedOnWithinTheStickersSize() {
        // Granted first so the album path is offered without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openEditor()
        showPage(1)
        val random = java.util.Random(1)
        val photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888)
        // A seeded random fill, each pixel ORed with Color.BLACK so alpha is 0xFF; noise
        // compresses poorly, so the 1200×900 PNG stays large and the size check below means
        // something.
        for (y in 0 until 900) for (x in 0 until 1200) photo.setPixel(x, y, random.nextInt() or Color.BLACK)
        val picked = File(activity.cacheDir, "album.png")
        FileOutputStream(picked).use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Position 0 opens the WatchPhotoDialog; its photo entry starts the album for a result,
        // which receiveResult answers with the picked file's URI.
        StartRunner.tap(pages.decorationFragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        idle()
        StartRunner.tap((ShadowDialog.getLatestDialog() as WatchPhotoDialog).binding.photoLayout)
        val album = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val dir = FileUtils.getCustomWatchDir(activity)
        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 s, sleeping 20 ms and idling between checks, until a file named
        // photo_ appears in the custom watch folder.
        while (dir.list()!!.none { it.startsWith("photo_") } && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        val sticker = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_img_decoration1)
        // The file's byte length must not exceed the sticker image's pixel count (width × height);
        // single also fails if there are none or several photo_ files.
        assertTrue(dir.listFiles()!!.single { it.name.startsWith("photo_") }.length() <= sticker.width * sticker.height)
    }

    /**
     * Depth-first search of the view tree for the first EditText; null if there is none.
     */
    private fun findEdit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }
}
