/*
 * Renders one fixed piece of main-screen content picked by an integer kind. Kinds 0 to 3 show a
 * localized label for locations, account, support or settings, and any other kind shows a 32 dp
 * vertical gap. The companion holds one shared instance per kind, so callers pass these ready-made
 * objects instead of creating new ones.
 */
package app.ui.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alvotix.android.R

class ContentLambda(val kind: Int) {

    @Composable
    operator fun invoke(p1: Any) {
        // The output depends only on kind; the argument plays no part in what is drawn.
        when (kind) {
            0 -> Text(
                text = stringResource(R.string.main_locations)
            )
            1 -> Text(
                text = stringResource(R.string.main_account)
            )
            2 -> Text(
                text = stringResource(R.string.main_support)
            )
            3 -> Text(
                text = stringResource(R.string.main_settings)
            )
            else -> Spacer(Modifier.height(32.dp))
        }
    }

    companion object {
        @JvmField
        val locationsLabel = ContentLambda(0)

        @JvmField
        val accountLabel = ContentLambda(1)

        @JvmField
        val supportLabel = ContentLambda(2)

        @JvmField
        val settingsLabel = ContentLambda(3)

        @JvmField
        val spacerItem = ContentLambda(4)

        /**
         * Kind 5 falls into the else branch just as kind 4 does, so both draw the same spacer.
         */
        @JvmField
        val footerSpacerItem = ContentLambda(5)
    }
}
