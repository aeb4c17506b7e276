// Join: shrunk androidx.compose.runtime names of this package, pointed at the real library members they stand for.
package J

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object d_2 {
    /** mutableStateOf(value, policy) */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> M(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
}

object W_2 {
    /** structuralEqualityPolicy() */
    @JvmField val j: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

typealias g0_2 = MutableIntState

/** MutableIntState.intValue */
fun g0_2.f(): Int = intValue

/** MutableIntState.intValue = value */
fun g0_2.g(value: Int) {
    intValue = value
}
