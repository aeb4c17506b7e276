// Join: shrunk androidx.compose.runtime names of this package, pointed at the real library members they stand for.
@file:OptIn(InternalComposeApi::class)

package J

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import app.ui.asComposable
import app.ui.composed
import app.ui.launched
import kotlinx.coroutines.flow.StateFlow

typealias p_2 = Composer
typealias W0<T> = State<T>
typealias c0_2<T> = MutableState<T>
typealias g0_2 = MutableIntState
typealias h0_2 = MutableLongState
typealias n0_2 = CompositionLocalMap
typealias q0_2<T> = ProvidedValue<T>
typealias s0_2 = ScopeUpdateScope

/** Composer.startRestartGroup(key) */
fun p_2.V(key: Int): Composer = startRestartGroup(key)

/** Composer.endRestartGroup() */
fun p_2.t(): ScopeUpdateScope? = endRestartGroup()

/** ScopeUpdateScope.updateScope(block), as the compiled code writes the scope's block. */
var s0_2.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("write-only")
    set(block) = updateScope(block)

/** Composer.startReplaceGroup(key) */
fun p_2.T(key: Int) = startReplaceGroup(key)

/** The end of a replace group (false) or of a node (true). */
fun p_2.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** Composer.endReplaceGroup() */
fun p_2.s() = endReplaceGroup()

/** Composer.endNode() */
fun p_2.r() = endNode()

/** Composer.rememberedValue() */
fun p_2.K(): Any? = rememberedValue()

/** Composer.updateRememberedValue(value) */
fun p_2.d0(value: Any?) = updateRememberedValue(value)

/** Composer.skipping */
fun p_2.B(): Boolean = skipping

/** Composer.skipToGroupEnd() */
fun p_2.O() = skipToGroupEnd()

/** Composer.inserting */
val p_2.O: Boolean get() = inserting

/** Composer.inserting */
fun p_2.A(): Boolean = inserting

/** Composer.compoundKeyHash */
val p_2.P: Int get() = compoundKeyHash

/** Composer.currentCompositionLocalMap */
fun p_2.m(): CompositionLocalMap = currentCompositionLocalMap

/** Composer.startReusableNode() */
fun p_2.X() = startReusableNode()

/** Composer.createNode(factory) */
fun <T> p_2.l(factory: () -> T) = createNode(factory)

/** Composer.useNode() */
fun p_2.g0() = useNode()

/** Composer.changedInstance(value) */
fun p_2.h(value: Any?): Boolean = changedInstance(value)

/** Composer.changed(value) */
fun p_2.f(value: Any?): Boolean = changed(value)

/** Composer.changed(value) */
fun p_2.g(value: Boolean): Boolean = changed(value)

/** Composer.changed(value) */
fun p_2.d(value: Int): Boolean = changed(value)

/** Composer.consume(local): the local's current value */
fun <T> p_2.k(local: CompositionLocal<T>): T = consume(local)

object l_2 {
    /** Composer.Empty */
    val a: Any get() = Composer.Empty
}

/** Composer.currentCompositionLocalMap */
fun p_2.x(): CompositionLocalMap = currentCompositionLocalMap

object d_2 {
    /** StateFlow.collectAsState(), called in compiled form */
    @JvmStatic fun <T> v(flow: StateFlow<T>, composer: Composer): State<T> = composed(composer) { flow.collectAsState() }

    /** mutableIntStateOf(value) */
    @JvmStatic fun K(value: Int): MutableIntState = mutableIntStateOf(value)

    /** mutableLongStateOf(value) */
    @JvmStatic fun L(value: Long): MutableLongState = mutableLongStateOf(value)

    /** LaunchedEffect(key) { block }, called in compiled form with a suspend lambda object */
    @JvmStatic fun e(composer: Composer, block: Function2<*, *, *>, key: Any?) = composed(composer) { LaunchedEffect(key) { launched(block) } }

    /** LaunchedEffect(key1, key2) { block }, called in compiled form */
    @JvmStatic fun f(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        composed(composer) { LaunchedEffect(key1, key2) { launched(block) } }

    /** currentCompositeKeyHash */
    @JvmStatic fun F(composer: Composer): Int = composer.compoundKeyHash

    /** CompositionLocalProvider(value, content), called in compiled form */
    @JvmStatic fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        composed(composer) { CompositionLocalProvider(value, content = content.asComposable()) }

    /** mutableStateOf(value, policy) */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> M(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    /** Updater.set(value, setter) on the node being emitted: applied when inserting or when [value] changed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun T(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }
}

object W_2 {
    /** structuralEqualityPolicy() */
    @JvmField val j: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** MutableIntState.intValue */
fun g0_2.f(): Int = intValue

/** MutableLongState.longValue */
fun h0_2.f(): Long = longValue

/** MutableIntState.intValue = value */
fun g0_2.g(value: Int) {
    intValue = value
}
