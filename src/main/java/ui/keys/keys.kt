// Join: shrunk kotlin-stdlib statics of this package, pointed at the real library members they stand for.
package ui.keys

object ExceptionResults {
    /** kotlin.ranges.coerceIn */
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
