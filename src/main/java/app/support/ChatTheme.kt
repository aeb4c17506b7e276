// The support chat's colours, icons, texts and message menu.
package app.support

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import com.alvotix.android.data.model.SupportMessage

/**
 * Every colour here except bubbleMine is a getter that reads AppColors on each access, so it
 * follows AppColors; bubbleMine is one fixed colour.
 */
object ChatColors {
    val accent get() = AppColors.Accent
    val bubbleMine = Color(0xFF1F3A66)
    val bubbleOther get() = AppColors.Surface
    val error get() = AppColors.Error
    val flash get() = AppColors.TextPrimary
    val hint get() = AppColors.TextMuted
    /**
     * menuBg and replyBg both resolve to SurfaceFocused, and hint and subtle both resolve to
     * TextMuted, so a change to either AppColors entry moves both names.
     */
    val menuBg get() = AppColors.SurfaceFocused
    val muted get() = AppColors.TextSecondary
    val replyBg get() = AppColors.SurfaceFocused
    val subtle get() = AppColors.TextMuted
}

/**
 * Material icon vectors for the chat's buttons and attachments, fetched through getters on each
 * access.
 */
object ChatIcons {
    val attach get() = Icons.Filled.AttachFile
    val close get() = Icons.Filled.Close
    @Suppress("DEPRECATION") val file get() = Icons.Filled.InsertDriveFile
    val log get() = Icons.Filled.Description
    val reply get() = Icons.AutoMirrored.Filled.Reply
    val send get() = Icons.AutoMirrored.Filled.Send
}

/** [app.ui.localized] */
@Composable
fun localized(ru: String, en: String): String = app.ui.localized(ru, en)

/** A message's long-press menu: Reply makes it the reply target (a message that has an id). */
@Composable
fun MessageMenuItems(model: SupportViewModel, message: SupportMessage, onDismiss: () -> Unit) {
    // The menu is dismissed first in every case; a message whose id is 0 or below never becomes
    // the reply target, so for it the tap only closes the menu.
    DropdownMenuItem(
        text = { Text(localized("Ответить", "Reply")) },
        onClick = {
            onDismiss()
            if (message.id > 0L) model.replyTo.value = message
        },
        leadingIcon = { Icon(ChatIcons.reply, null) },
    )
}
