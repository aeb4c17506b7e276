/*
 * A leading-margin span that reserves no margin. When it is drawn on the layout's last line and
 * that line is ellipsized, it translates the canvas right by the line's start offset plus the
 * ellipsis width. The translation is not undone here, so drawing after it on that canvas is
 * shifted too.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import util.ellipsisWidth
import util.lineStartX

class EllipsisMarginSpan : LeadingMarginSpan {
	override fun getLeadingMargin(first: Boolean) = 0
	override fun drawLeadingMargin(
		canvas: Canvas?,
		paint: Paint?,
		x: Int,
		dir: Int,
		top: Int,
		baseline: Int,
		bottom: Int,
		text: CharSequence,
		start: Int,
		end: Int,
		first: Boolean,
		layout: Layout?
	) {
		if (layout == null || paint == null) return
		val lineIndex = layout.getLineForOffset(start)
		// Only the last line, and only when it was cut with an ellipsis, gets shifted.
		if (lineIndex != layout.lineCount - 1 || layout.getEllipsisCount(lineIndex) <= 0) return
		val leftPadding = layout.lineStartX(lineIndex, paint)
		val ellipsisPx = layout.ellipsisWidth(lineIndex, paint)
		val left = leftPadding + ellipsisPx
		// A zero total offset leaves the canvas untouched.
		if (left == 0f) return
		canvas!!.translate(left, 0f)
	}
}
