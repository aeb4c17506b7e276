/*
 * Watches ExitStateCheck kind 0 through snapshotFlow and hands each emitted value to a
 * StateForwarder built from scope, holder and source; suspends while collecting.
 */
package app.routing

import animation.CoroutineHost
import collectors.StateForwarder
import state.FlowCollector
import state.MutableState
import state.MutationState

suspend fun stateCollector(
    scope: FlowCollector<Any?>,
    stateHolder: CoroutineHost,
    source: MutableState<Any?>
) {
    val container = stateHolder
    MutationState.snapshotFlow(ExitStateCheck(container, 0))
        .collect(StateForwarder(scope, container, source))
}
