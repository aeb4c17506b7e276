/*
 * Two Compose function objects that keep their arguments in fields: one draws a dialog's Cancel
 * text button, the other calls FocusCard again with the arguments it saved.
 */
package components

import app.devices.TextButtonLambdas
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.composed
import app.ui.connect.FocusCard

/** A dialog's Cancel button: it closes the dialog by clearing [state]. */
@Suppress("UNUSED_PARAMETER")
class DismissButtonContent(private val state: MutableState<*>, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * The state arrives star-projected, so writing false needs this cast, and callers must pass a
     * Boolean state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = composed(composer) {
        TextButton(onClick = { (state as MutableState<Boolean>).value = false }, content = TextButtonLambdas.lambdaCancel)
    }
}

/** Redraws a [FocusCard] with the arguments of its last call. */
class FocusCardRestarter(
    private val onClick: () -> Any?,
    private val modifier: Modifier?,
    private val content: androidx.compose.runtime.internal.ComposableLambda,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Bit 0 is set on the saved changed flags before they are passed on; the flags this call
     * receives are not used.
     */
    override fun invoke(composer: Composer, ignored: Int) = FocusCard(onClick, modifier, content, composer, changed or 1)
}
