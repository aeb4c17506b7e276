package app.support

/** Reads [items] at the given index, failing on an index out of range, and returns null. */
class ItemAtLambda(
    val id: Int,
    val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Kept for the bounds check only: an index outside 0 until size throws.
        items[index]
        return null
    }
}
