/*
 * Copies a collection into an Object array, either freshly allocated or supplied by the caller.
 * Both forms trust the iterator rather than size. The buffer grows when the iterator yields more
 * elements and is trimmed when it yields fewer, so a collection whose size changes during the copy
 * still gives every element seen.
 */
@file:JvmName("r_2")

package kotlin.jvm.internal

@JvmField
public val a: Array<Any?> = arrayOfNulls<Any?>(0)

public fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Every empty result is the one shared zero-length array a, not a fresh instance.
    if (size == 0) return a
    val it = collection.iterator()
    if (!it.hasNext()) return a
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grow by about half; on overflow fall back to the largest allowed size
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = 2147483645
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
            }
            result = result.copyOf(newSize)
            continue
        }
        if (!it.hasNext()) {
            // The iterator stopped early, so only the first i slots are kept.
            return result.copyOf(i)
        }
    }
}

public fun b(collection: Collection<*>, a: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // For an empty collection, element 0 of the caller's array is set to null, matching the
        // terminator written below.
        if (a.size > 0) a[0] = null
        return a
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (a.size > 0) a[0] = null
        return a
    }
    var result = if (size <= a.size) {
        a
    } else {
        // The caller's array is too small, so a new one is made by reflection with its runtime
        // component type. The result keeps that element type.
        java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // Grow by about half; on overflow fall back to the largest allowed size
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = 2147483645
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
            }
            result = result.copyOf(newSize)
            continue
        }
        if (!it.hasNext()) {
            // Null terminate
            if (result === a) {
                result[i] = null
                return result
            }
            return result.copyOf(i)
        }
    }
}
