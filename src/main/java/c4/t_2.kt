package c4

// Finds the next delimiter at or after startIndex; yields (index, delimiter length 1)
class t_2(
    @JvmField val e: CharArray,
    @JvmField val f: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {

    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // f is the ignoreCase flag; no match, or a start past the end, yields null.
        val index = input.indexOfAny(e, startIndex, f)
        return if (index < 0) {
            null
        } else {
            Pair(index, 1)
        }
    }
}
