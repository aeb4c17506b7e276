/*
 * Serves as one two-argument fold function whose mode chooses the work: 0 logs a core status code
 * and text, 1 builds a comma-separated context string, and any other mode adds an element to a
 * coroutine context.
 */
package app.vpn

import com.alvotix.android.core.connection.LogBuffer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

internal class FoldFunction(private val mode: Int) : Function2<Any, Any, Any?> {
    override fun invoke(a: Any, b: Any): Any? {
        when (mode) {
            0 -> { // Core status callback: record it in LogBuffer.
                val code = (a as Long)
                val status = b as String
                LogBuffer.add("xray[$code] $status")
            }
            1 -> { // CoroutineContext toString: joins the elements with ", ".
                val acc = a as String
                val element = b as CoroutineContext.Element
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> { // CoroutineContext plus; the ContinuationInterceptor member is kept last.
                val acc = a as CoroutineContext
                val element = b as CoroutineContext.Element
                // Removing the element's key first lets a new element replace an existing one with
                // the same key.
                val left = acc.minusKey(element.key)
                if (left === EmptyCoroutineContext) return element
                val interceptor = left[ContinuationInterceptor] ?: return left + element
                val withoutInterceptor = left.minusKey(ContinuationInterceptor)
                return if (withoutInterceptor === EmptyCoroutineContext) {
                    interceptor + element
                } else {
                    // For example, a left context holding a Job and an interceptor, plus element
                    // E, gives interceptor + (Job + E).
                    interceptor + (withoutInterceptor + element)
                }
            }
        }
        // Mode 0 falls through to here.
        return kotlin.Unit
    }
}
