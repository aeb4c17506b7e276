/*
 * Turns three untyped captured values into one callable whose behaviour is chosen by caseIndex.
 * Case 0 hands a message list and per-message callbacks to p. Case 1 applies a region choice and
 * then clears a state flag. Any other index draws a path scaled to the drawing size.
 */
package app.support

import app.region.Region
import app.ui.LazyItemProvider
import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvotix.android.OrrisApp

/**
 * Function object holding up to three captured values, picked by [caseIndex].
 */
class ContentLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> { // message items, plus one extra item when the list is empty
            p as t.f_2
            val messages = firstCapture as List<*>
            // DispatchFunction(0) maps each SupportMessage to its id, so items are keyed by id,
            // and the count passed is messages.size.
            p.b(messages.size, LazyItemProvider(DispatchFunction(0), 4, messages),
                ItemAtLambda(0, messages),
                R.a_2(-632812321, ComposeItemLambda(messages, secondCapture as DeviceActions, thirdCapture as (Any?) -> Any?, 0), true))
            // The extra call runs only when canSend holds true and getMessages() is empty;
            // otherwise nothing more is added.
            if ((secondCapture.canSend.value as Boolean) && secondCapture.getMessages().isEmpty()) t.f_2.a(p, SupportLambdas.TOP_BAR_LAMBDA)
            Unit
        }
        // The region is applied before the MutableState is set to false; a null Region is passed
        // on unchanged.
        1 -> { app.VpnClient.selectRegion(firstCapture as Context, secondCapture as OrrisApp, p as Region?); (thirdCapture as MutableState).value = false; Unit }
        else -> {
            p as e0.d_2
            val size = b0.f_2.c(p.i())
            // A non-null firstCapture is used directly; otherwise secondCapture is called with p
            // and size, and a null secondCapture throws through !!.
            val shader: c0.q_2 = firstCapture as c0.W_2? ?: (secondCapture as ((e0.d_2, Float) -> c0.q_2)?)!!.invoke(p, size)
            // path coordinates are scaled from a 1024-unit box
            val scale = size / 1024.0f
            val transform = p.W()
            val savedBounds = transform.D()
            transform.o().g()
            // The finally block passes transform and the value saved before drawing to q_2.m, and
            // it runs even when drawing throws.
            try { (transform.f as C.H0_2).I(scale, scale, 0L); p.N(thirdCapture as c0.L_2, shader) }
            finally { kotlin.jvm.internal.q_2.m(transform, savedBounds) }
            Unit
        }
    }
}
