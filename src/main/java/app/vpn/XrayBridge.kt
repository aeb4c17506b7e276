package app.vpn

import java.lang.reflect.Proxy
import libv2ray.CoreCallbackHandler
import libv2ray.Libv2ray

/** Thin reflection wrapper around the libv2ray core. The core callback is a dynamic [Proxy] of
 * CoreCallbackHandler; [start] keeps the running controller until [stop]. */
internal class XrayBridge {

    companion object {
        // Whether the native core library can be loaded.
        val available: Boolean by lazy { runCatching { Libv2ray.a }.isSuccess }

        @Volatile
        var coreEnvReady = false
    }

    private var core: Any? = null
    val controller: Any? get() = core

    fun start(config: String, tunFd: Int, onEmitStatus: (Long, String) -> Unit) {
        // Touch Libv2ray so its static initializer runs before the reflective call.
        Libv2ray.a
        // The controller is built reflectively and given a Proxy of CoreCallbackHandler, so core
        // status events reach onEmitStatus.
        val ctrl = Libv2ray::class.java.getMethod("newCoreController", CoreCallbackHandler::class.java)
            .invoke(
                null,
                Proxy.newProxyInstance(
                    CoreCallbackHandler::class.java.classLoader,
                    arrayOf(CoreCallbackHandler::class.java),
                    CoreCallbackProxy(onEmitStatus, this),
                ),
            )!!
        try {
            ctrl.javaClass.getMethod("startLoop", String::class.java, Int::class.javaPrimitiveType)
                .invoke(ctrl, config, tunFd)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            // Rethrows the core's own exception rather than the reflective wrapper.
            throw e.targetException ?: e
        }
        // Stored only after startLoop returns, so a failed start leaves measureDelay and stopCore
        // with no controller.
        core = ctrl
    }

    /**
     * Throws IllegalStateException until startCore has succeeded.
     */
    fun measureDelay(): Long {
        val c = core ?: error("core not running")
        return try {
            (c.javaClass.getMethod("measureDelay", String::class.java)
                .invoke(c, "http://cp.cloudflare.com/generate_204") as Number).toLong()
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException ?: e
        }
    }

    /**
     * Errors from stopLoop are logged, not thrown, and core is cleared either way, so repeated
     * calls are harmless.
     */
    fun stop() {
        try {
            core?.let { it.javaClass.getMethod("stopLoop").invoke(it) }
        } catch (e: Throwable) {
            android.util.Log.e("XrayBridge", "Error stopping xray", e)
        }
        core = null
    }
}
