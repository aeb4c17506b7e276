/*
 * Zero-argument function object whose every call returns true as Any; share the single instance.
 */
package app.routing

class AlwaysTrue : () -> Any {

    override fun invoke(): Any {
        return true
    }

    companion object {
        @JvmField
        val instance = AlwaysTrue()
    }
}
