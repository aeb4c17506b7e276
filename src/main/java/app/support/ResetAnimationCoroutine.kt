/*
 * Animates the value back to 0 with a 180 ms tween, suspending until the animation ends.
 */
package app.support

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun ResetAnimationCoroutine(state: Animatable<Float, AnimationVector1D>) {
    state.animateTo(0f, tween(180))
}
