// Join: the shrunk animateColorAsState facade of compose-animation (its package was renamed to app.routing),
// pointed at the real library member; called in compiled form.
package app.routing

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui.composed

object K_2 {
    /** animateColorAsState(targetValue, label = label) */
    @Suppress("UNUSED_PARAMETER")
    fun a(targetValue: Long, animationSpec: Any?, label: String, composer: Composer, changed: Int, mask: Int): State<Color> =
        composed(composer) { animateColorAsState(Color(targetValue.toULong()), label = label) }
}
