/*
 * Wraps a no-argument handler and exposes it, cast, as function.
 */
package app.state2

import kotlin.jvm.internal.t_2

class FunctionHolder(handler: () -> Unit) {
    val function: t_2 = handler as t_2
}
