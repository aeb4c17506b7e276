/*
 * Renders the subscription status block inside a caller's column. It derives an expiry in epoch
 * seconds, preferring the usage data over the account's ISO date. That expiry decides the status
 * label, colour and "until" date line. Traffic text and an optional progress bar follow when usage
 * is known. A Renew button sends the renew state's current value to the view model.
 */
package app.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.SubscriptionState
import app.ui.Tagline
import app.ui.formatBytes
import app.ui.localized
import app.ui.theme.AppColors
import com.alvotix.android.data.model.User
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.compose.ui.text.font.FontWeight

class SubscriptionCard(
    val user: User?,
    val viewModel: DevicesViewModel,
    val usageState: State<SubscriptionState>,
    val englishLocale: Boolean,
    val renewState: State<Any?>
) {
    /**
     * Children go straight into the caller's layout: only status and date share an inner Column,
     * while traffic and Renew follow it.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val usage = usageState.value.usage
        // Seconds, to match the epoch-second expiry values.
        val currentSeconds = System.currentTimeMillis() / 1000
        // The usage expiry wins; the account's ISO expiry date is only a fallback
        val usageExpiry = usage?.expire
            ?: user?.subscriptionExpiresAt?.let { expiresAt ->
                runCatching { Instant.parse(expiresAt).epochSecond }.getOrNull()
            }
        // Expiry counts at equality: an expiry of 1000 at now 1000 is expired. With no known
        // expiry, only status "active" or "trial" counts as live, so a null user is expired.
        val isExpired = usageExpiry?.let { it <= currentSeconds }
            ?: (user?.subscriptionStatus != "active" && user?.subscriptionStatus != "trial")
        Column {
            val statusText = when {
                // Expiry is checked first, so an expired trial shows as expired.
                isExpired -> localized("Закончилась", "Expired")
                user?.subscriptionStatus == "trial" -> localized("Пробный период", "Trial")
                else -> localized("Активна", "Active")
            }
            val statusColor = if (!isExpired) AppColors.active else AppColors.expired
            Text(
                text = statusText,
                color = statusColor,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // The date uses the system time zone and English or Russian month names.
            if (usageExpiry != null) {
                val formatter = DateTimeFormatter.ofPattern(
                    "d MMMM yyyy",
                    if (englishLocale) Locale.ENGLISH else Locale("ru")
                )
                val expiryText = formatter.format(
                    Instant.ofEpochSecond(usageExpiry).atZone(ZoneId.systemDefault())
                )
                Text(
                    text = localized("до $expiryText", "until $expiryText"),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp
                )
            }
        }
        if (usage != null) {
            Spacer(Modifier.height(10.dp))
            val trafficValue = if (usage.unlimited) {
                "${formatBytes(usage.used)} · ${localized("без ограничений", "unlimited")}"
            } else {
                "${formatBytes(usage.used)} / ${formatBytes(usage.total)}"
            }
            Text(
                text = localized("Трафик: ", "Traffic: ") + trafficValue,
                color = AppColors.textSecondary,
                fontSize = 13.sp
            )
            // The bar needs a limit and a positive total, so the division below never uses zero.
            // For example, used 512 of total 1024 gives 0.5.
            if (!usage.unlimited && usage.total > 0L) {
                Spacer(Modifier.height(6.dp))
                LinearProgressIndicator(
                    progress = { usage.used.toFloat() / usage.total },
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.accent,
                    trackColor = AppColors.track
                )
            }
        }
        Spacer(Modifier.height(14.dp))
        val renewLabel = localized("Продлить", "Renew")
        // The state is read at click time, inside the lambda.
        Tagline(renewLabel, { viewModel.renew(renewState.value) }, Modifier.fillMaxWidth())
    }
}
