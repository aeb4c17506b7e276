/*
 * Draws one focusable server row in a lazy list for remote-control navigation. The row looks up
 * its server by index, highlights itself while focused, and calls onSelect when the confirm key is
 * released. focusedId decides which row carries the shared focus requester, and activeId decides
 * which row shows the signal icon. Focus lives in remembered state for each row and drives both
 * the background and the border.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ServerIcon
import app.ui.icons.signalIcon
import app.ui.theme.cardColor
import app.ui.theme.cardFocusedColor
import app.ui.theme.focusColor
import app.ui.theme.primaryTextColor
import app.ui.theme.secondaryTextColor
import com.alvotix.android.core.subscription.ServerItem

class ServerListItem(
    val items: List<ServerItem>,
    val focusedId: String,
    val focusRequester: FocusRequester,
    val onSelect: (ServerItem) -> Unit,
    val activeId: String,
    val compact: Boolean
) {

    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 is the lazy item index and must be a valid index into items, or this throws.
        val item = items[p2]
        val isFocused = remember { mutableStateOf(false) }
        val shape = RoundedCornerShape(14.dp)
        // The clip supplies the rounded shape, so the RectangleShape background still ends up
        // rounded.
        val baseModifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (isFocused.value) cardFocusedColor else cardColor, RectangleShape)
        val modifier = baseModifier
            .then(
                if (isFocused.value) Modifier.border(2.dp, focusColor, shape) else Modifier
            )
            .then(
                if (item.id == focusedId) Modifier.focusRequester(focusRequester) else Modifier
            )
        Row(
            modifier = modifier
                .onFocusChanged { isFocused.value = it.isFocused }
                .focusable(true, null)
                .onKeyEvent { event ->
                    // Selection on the remote's confirm key
                    if (event.type == KeyEventType.KeyUp &&
                        (event.key == Key.Enter || event.key == Key.DirectionCenter)
                    ) {
                        onSelect(item)
                        true
                    } else {
                        false
                    }
                }
                .padding(horizontal = 18.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ServerIcon(item, 32.dp)
            Spacer(Modifier.width(14.dp))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                val kind = item.kind
                // The first kind constant gets a fixed title whose language depends on compact;
                // every other kind asks the item for its display name.
                val title = when (kind.ordinal) {
                    0 -> if (compact) "Fastest" else "Самый быстрый"
                    else -> item.displayName(compact)
                }

                Text(text = title, color = primaryTextColor, fontSize = 17.sp)
                // The subtitle shows the note when there is one and falls back to the protocol
                // labels.
                Text(
                    text = item.note ?: item.protocolLabels,
                    color = secondaryTextColor,
                    fontSize = 13.sp
                )
            }
            // The icon marks the row whose id equals activeId, whichever row has focus.
            if (item.id == activeId) {
                Icon(
                    imageVector = signalIcon(),
                    contentDescription = null,
                    tint = focusColor
                )
            }
        }
    }
}
