/*
 * Animates a float Animatable back to zero with a fixed 180-millisecond tween.
 */
package app.support

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

suspend fun ResetAnimatableToZero(animatable: Animatable<Float, *>) {
    // Suspends until animation completes
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 180),
    )
}
