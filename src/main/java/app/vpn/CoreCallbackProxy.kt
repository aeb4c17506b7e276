/*
 * Answers each call on a dynamic proxy of the core's callback interface: status emissions go to
 * the given lambda (missing arguments become 0 and an empty string), and the lifecycle and Object
 * methods get fixed replies.
 */
package app.vpn

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class CoreCallbackProxy(
    private val onEmitStatus: (Long, String) -> Unit,
    private val bridge: XrayBridge,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "onEmitStatus" -> {
                onEmitStatus((args?.getOrNull(0) as? Number)?.toLong() ?: 0L, args?.getOrNull(1) as? String ?: "")
                return 0L
            }
            "startup" -> return 0L
            "shutdown" -> return 0L
            "toString" -> return "OrrisCoreCallback"
            "hashCode" -> return System.identityHashCode(bridge)
            "equals" -> return false
        }
        // Other methods get a zero value for primitive return types, because a null could not be
        // unboxed there.
        return when (method.returnType) {
            Long::class.javaPrimitiveType -> 0L
            Int::class.javaPrimitiveType -> 0
            Boolean::class.javaPrimitiveType -> false
            else -> null
        }
    }
}
