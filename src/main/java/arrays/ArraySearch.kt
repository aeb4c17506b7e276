/*
 * Binary searches over ascending-sorted primitive arrays, plus shared zero-length arrays and a
 * helper that always throws. Both searches look only at indices 0 until toIndex and return the
 * match index, or minus one minus the insertion point when the key is absent.
 */
package arrays

object ArraySearch {

    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls(0)

    fun binarySearchInt(toIndex: Int, key: Int, array: IntArray): Int {
        var low = 0
        var high = toIndex - 1
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows Int.
            // With duplicates, any matching index may be returned.
            val mid = (low + high).ushr(1)
            val midVal = array[mid]
            val cmp = midVal.compareTo(key)
            if (cmp < 0) {
                low = mid + 1
            } else if (cmp > 0) {
                high = mid - 1
            } else {
                return mid
            }
        }
        // Example: searching 5 in [1, 3, 7] ends with low = 2, so -3 is returned. A negative
        // result always means the key is missing.
        return -(low + 1)
    }

    fun binarySearchLong(array: LongArray, toIndex: Int, key: Long): Int {
        var low = 0
        var high = toIndex - 1

        while (low <= high) {
            val mid = (low + high).ushr(1)
            val midVal = array[mid]
            val cmp = midVal.compareTo(key)

            if (cmp < 0)
                low = mid + 1
            else if (cmp > 0)
                high = mid - 1
            else
                return mid // key found
        }
        return (-(low + 1))  // key not found
    }

    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }
}
