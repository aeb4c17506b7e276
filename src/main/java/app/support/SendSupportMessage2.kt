/*
 * When sending is allowed, builds three actions and hands them, along with the receiver, to a
 * helper call.
 */
package app.support

import app.ui.actions.ActionRunner
import com.alvotix.android.data.model.SupportMessage
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

suspend fun o0.B_2.SendSupportMessage2(
    isSendable: Boolean,
    animatable: Animatable<Float, *>,
    progress: Float,
    dataSource: CoroutineScope,
    callbacks: StateOwner,
    state: DeviceActions,
    message: SupportMessage,
) {
    // Nothing is built or run when isSendable is false.
    if (!isSendable) return
    // Every action shares the same animatable and coroutine scope, and ActionRunner also gets the
    // count 3.
    h2.h_2.h(
        this,
        q.D(
            q.e_2.h,
            PairAction(animatable, progress, dataSource),
            SupportMessageAction(animatable, progress, dataSource, callbacks, state, message),
            ActionRunner(dataSource, 3, animatable),
        ),
    )
}
