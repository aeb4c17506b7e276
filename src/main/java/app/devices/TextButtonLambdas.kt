/*
 * Holds ready-made button contents as composable lambdas over RowScope, each showing one label
 * through localized with its Russian and English text; the sign-out and unlink labels are drawn in
 * DestructiveColor. Several fields repeat the same label, so each caller passes whichever field it
 * uses.
 */
package app.devices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.DestructiveColor
import app.ui.localized

object TextButtonLambdas {
    /**
     * softWrap off and maxLines 1 keep this label on a single line instead of wrapping in a narrow
     * row.
     */
    @JvmField val lambdaUnlink: @Composable RowScope.() -> Unit = {
        Text(
            localized("Отвязать", "Unlink"),
            color = DestructiveColor,
            softWrap = false,
            maxLines = 1
        )
    }

    @JvmField val lambdaPay: @Composable RowScope.() -> Unit = {
        Text(localized("Оплатить", "Pay"))
    }

    @JvmField val lambdaCancel: @Composable RowScope.() -> Unit = {
        Text(localized("Отмена", "Cancel"))
    }

    @JvmField val lambdaClose: @Composable RowScope.() -> Unit = {
        Text(localized("Закрыть", "Close"))
    }

    @JvmField val lambdaSignOut: @Composable RowScope.() -> Unit = {
        Text(localized("Выйти", "Sign out"), color = DestructiveColor)
    }

    /**
     * Same text and color as lambdaUnlink, but without the single-line limit, so a narrow row can
     * wrap it.
     */
    @JvmField val lambdaUnlinkVariant: @Composable RowScope.() -> Unit = {
        Text(localized("Отвязать", "Unlink"), color = DestructiveColor)
    }

    @JvmField val lambdaCancelVariant: @Composable RowScope.() -> Unit = {
        Text(localized("Отмена", "Cancel"))
    }

    @JvmField val lambdaSignOutVariant: @Composable RowScope.() -> Unit = {
        Text(localized("Выйти", "Sign out"), color = DestructiveColor)
    }

    @JvmField val lambdaCancelDefault: @Composable RowScope.() -> Unit = {
        Text(localized("Отмена", "Cancel"))
    }
}
