/*
 * A replacement span that takes no room and paints nothing. getSize reports width and height from
 * fixed zero values, stores the paint's font metrics and copies them into the line metrics passed
 * in. getHeight throws until getSize has run at least once.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class PlaceholderSpan : ReplacementSpan() {
	var laidOut: Boolean = false
	var widthPx: Int = 0
	
	private var heightPx: Int = 0
	private lateinit var fontMetrics: Paint.FontMetricsInt
	private fun getFontMetrics(): Paint.FontMetricsInt = fontMetrics
	fun getHeight(): Int {
		check(laidOut) { "PlaceholderSpan is not laid out yet." }
		return heightPx
	}
	
	override fun getSize(
		paint: Paint,
		text: CharSequence,
		start: Int,
		end: Int,
		fm: Paint.FontMetricsInt?
	): Int {
		laidOut = true
		
		val wPx = 0f
		val hPx = 0f
		
		val textSize = paint.textSize
		this.fontMetrics = paint.fontMetricsInt
		// Throws IllegalArgumentException when the paint's descent is not below its ascent.
		require(getFontMetrics().descent > getFontMetrics().ascent) { "Invalid fontMetrics: line height can not be negative." }
		widthPx = Math.ceil(wPx.toDouble()).toInt()
		heightPx = Math.ceil(hPx.toDouble()).toInt()
		
		if (fm != null) {
			fm.ascent = getFontMetrics().ascent
			fm.descent = getFontMetrics().descent
			fm.leading = getFontMetrics().leading
			// The line must reach at least getHeight() above the baseline; with height 0 and the
			// usual negative ascent, this branch does not fire.
			if (fm.ascent > -getHeight()) {
				fm.ascent = -getHeight()
			}
			// Top and bottom are widened to cover the possibly raised ascent and the descent.
			fm.top = minOf(getFontMetrics().top, fm.ascent)
			fm.bottom = maxOf(getFontMetrics().bottom, fm.descent)
		}
		check(laidOut) { "PlaceholderSpan is not laid out yet." }
		return widthPx
	}
	
	
	override fun draw(
		canvas: Canvas,
		text: CharSequence,
		start: Int,
		end: Int,
		x: Float,
		top: Int,
		y: Int,
		bottom: Int,
		paint: Paint
	) {
	}
}
