/*
 * Supplies the button labels through two fixed instances: kind 0 shows "Later" and any other kind
 * shows "Update". The RowScope argument goes unused.
 */
package app.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.localized

/** Content of the update buttons: "Later" (TextButton, kind 0) and "Update" (Button). */
internal class UpdateButtonContent private constructor(private val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> Text(localized("Позже", "Later"))
            else -> Text(localized("Обновить", "Update"))
        }
    }

    companion object {
        /**
         * The private constructor limits the class to these two instances.
         */
        val laterButton = UpdateButtonContent(0)
        val updateButton = UpdateButtonContent(1)
    }
}
