/*
 * A seek bar that draws its progress plus one as a number under the thumb. The text size comes
 * from the thumb's intrinsic height. onDraw maps progress / max onto the space between the
 * paddings and mirrors it in right-to-left layouts.
 */
package com.rd.tengfei.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.view.ViewCompat

class MySeekBar : AppCompatSeekBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var textPaint: Paint? = null
    private val textBounds = Rect()
    private fun isRtlLayout(): Boolean {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    init {
        textPaint = TextPaint()
        textPaint!!.isAntiAlias = true
        textPaint!!.color = Color.parseColor("#707175")
        // The text is two thirds of the thumb height, e.g. a 48 px thumb gives 32 px text.
        textPaint!!.textSize =
            thumb.intrinsicHeight.toFloat() * 2 / 3
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label is one-based, so progress 0 shows "1".
        val text = (progress + 1).toString()
        textPaint!!.getTextBounds(text, 0, text.length, textBounds)
        var ratio = (progress.toFloat()) / max
        if (isRtlLayout()) {
            ratio = 1 - ratio
        }
        val x =
            (width - paddingEnd - paddingStart) * ratio + paddingStart - textBounds.width() / 2f
        // The baseline sits below the vertical center by the text height plus a fixed 40 px.
        val y = height / 2f + textBounds.height() + 40
        canvas.drawText(text, x, y, textPaint!!)
    }
}
