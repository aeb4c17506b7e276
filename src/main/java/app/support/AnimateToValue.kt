/*
 * Jumps the animatable straight to the target value, with no animation.
 */
package app.support

import androidx.compose.animation.core.Animatable

suspend fun AnimateToValue(animatable: Animatable<Float, *>, targetValue: Float) =
    animatable.snapTo(targetValue)
