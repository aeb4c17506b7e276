/*
 * Draws a card where the user picks a country whose sites skip the VPN, in one of two modes set by
 * fullVpnAllowed. When it is true, taps only write into the caller's fullVpn and country states,
 * an extra Full VPN row appears, and a Continue button hands the choice to onContinue through
 * SupportAction with id 0. When it is false, tapping a country calls onContinue at once, the
 * highlight follows pendingRegion, and only a Close button is shown.
 */
package app.ui.screens

import app.region.Region
import app.ui.Button
import app.ui.SegmentedChoice
import app.ui.localized
import app.ui.theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Country picker for split tunnelling: sites of the chosen country bypass the VPN.
@Composable
internal fun SplitTunnelContent(
    fullVpnAllowed: Boolean,
    onContinue: (Region?) -> Unit,
    onClose: () -> Unit,
    pendingRegion: Region?,
    useLocalNames: Boolean,
    fullVpn: MutableState<Boolean>,
    country: MutableState<Region?>,
) {
    // One shape is shared by clip and border, so the background and the 1 dp outline follow the
    // same 24 dp corners.
    val shape = RoundedCornerShape(24.dp)
    Column(
        Modifier
            .padding(horizontal = 20.dp, vertical = 32.dp)
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.CardBackground)
            .border(1.dp, AppColors.CardBorder, shape)
            .padding(vertical = 20.dp),
    ) {
        val i = localized(
            "Какие сайты открывать напрямую?",
            "Which sites should open directly?",
        )
        Text(
            text = i,
            modifier = Modifier.padding(horizontal = 20.dp),
            color = AppColors.Text,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(6.dp))
        val i2 = localized(
            "Сайты выбранной страны будут открываться без VPN. Остальной трафик останется защищён VPN.",
            "Sites belonging to the selected country will open without the VPN. All other traffic remains protected by the VPN.",
        )
        Text(
            text = i2,
            modifier = Modifier.padding(horizontal = 20.dp),
            color = AppColors.Subtle,
            fontSize = 13.sp,
        )
        Spacer(Modifier.height(12.dp))
        // Weight with fill = false lets the list use at most the space left after the header and
        // footer, so on a short screen it scrolls instead of pushing the button off the card, and
        // on a tall one it shrinks to its content.
        Column(
            Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
        ) {
            // One row per Region entry, in the enum's declaration order.
            for (card in Region.entries) {
                // In the full-VPN mode a country is highlighted only while Full VPN is off, so
                // country can keep a value without showing it; for example fullVpn true with
                // country set leaves every country row unselected.
                val selected = if (fullVpnAllowed) {
                    !fullVpn.value && country.value == card
                } else {
                    pendingRegion == card
                }
                val label = card.displayName(useLocalNames)
                val flag = card.flagCode
                // The keys rebuild the handler when the mode, region or callback changes; fullVpn
                // and country are captured but are not keys, so the caller must pass the same
                // state objects on every recomposition.
                val onClick = remember(fullVpnAllowed, card, onContinue) {
                    {
                        if (fullVpnAllowed) {
                            fullVpn.value = false
                            country.value = card
                        } else {
                            onContinue(card)
                        }
                    }
                }
                SegmentedChoice(
                    label = label,
                    flag = flag,
                    selected = selected,
                    onClick = onClick,
                )
            }
            // Choosing Full VPN only sets the flag and leaves country as it is; tapping a country
            // row later clears the flag again.
            if (fullVpnAllowed) {
                val i3 = localized(
                    "Полный VPN — весь трафик через VPN",
                    "Full VPN — all traffic via VPN",
                )
                val selected = fullVpn.value
                val onClick = remember { { fullVpn.value = true } }
                SegmentedChoice(
                    label = i3,
                    flag = null,
                    selected = selected,
                    onClick = onClick,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        if (fullVpnAllowed) {
            val i4 = localized("Продолжить", "Continue")
            // On click it reads the states at that moment, not at composition, and passes null
            // when fullVpn is true, otherwise the current country.
            val fullVpnItem = remember(onContinue) {
                SupportAction(target = onContinue, argument = fullVpn, payload = country, id = 0)
            }
            // Disabled until Full VPN or a country is chosen, so from this button a null argument
            // to onContinue always means Full VPN.
            Button(
                text = i4,
                onClick = fullVpnItem,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                enabled = fullVpn.value || country.value != null,
            )
            val i5 = localized(
                "Изменить можно на главном экране или в настройках.",
                "You can change this on the home screen or in Settings.",
            )
            Text(
                text = i5,
                modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp),
                color = AppColors.Hint,
                fontSize = 12.sp,
            )
        } else {
            // This mode has no confirm step, so this button only dismisses through onClose and
            // chooses no region.
            TextButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.End).padding(end = 12.dp),
                content = CloseButtonContent,
            )
        }
    }
}
