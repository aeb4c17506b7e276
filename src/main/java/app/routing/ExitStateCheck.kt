/*
 * Snapshot-read check: kind 0 is true only when both the state source's current state and
 * exitState hold PostExit; any other kind returns the holder's snapshot().
 */
package app.routing

import animation.CoroutineHost

class ExitStateCheck(
    val holder: CoroutineHost,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val container = this.holder
        return when (kind) {
            0 -> container.stateSource.currentState() == EnterExitState.PostExit && container.exitState.value == EnterExitState.PostExit
            else -> container.snapshot()
        }
    }
}
