/*
 * Resets the Animatable to 0 in a launched coroutine. Only if its value had reached threshold does
 * it call feedback with 0 and, for a positive message id, store the message in the view model's
 * replyTo.
 */
package app.support

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import com.alvotix.android.data.model.SupportMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SupportMessageAction(
    private val state: Animatable<Float, AnimationVector1D>,
    private val threshold: Float,
    private val scope: CoroutineScope,
    private val feedback: k0.a_2,
    private val viewModel: SupportViewModel,
    private val message: SupportMessage
) : () -> Any {
    override fun invoke(): Any {
        // The value is read before the reset is launched, so the check sees the value from before
        // the reset.
        val reached = state.value >= threshold
        scope.launch { ResetAnimationCoroutine(state) }
        if (reached) {
            (feedback as k0.b_2).a(0)
            if (message.id > 0L) viewModel.replyTo.value = message
        }
        return Unit
    }
}
