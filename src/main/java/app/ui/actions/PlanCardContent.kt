/*
 * Composable bodies for the routing and plan cards. RoutingCardContent lists a full-tunnel option
 * and then one option per Region entry. The full option is checked whenever routing is not
 * regional, and a region option is checked only when routing is regional with that region, so
 * exactly one option shows as checked. Taps go to setFullVpn or setRegional, and routing itself is
 * only read. PlanCardContent shows the plan text and adds a price column only when a price is
 * given.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.region.Region
import app.region.RoutingState
import app.ui.components.ModeOption
import app.ui.t
import app.ui.theme.AppColors
import app.viewmodel.VpnViewModel
import com.alvotix.android.data.model.DisplayPrice
import com.alvotix.android.data.model.Plan
import com.alvotix.android.data.model.formatPrice

/** Card content: full-tunnel option followed by one option per routing region. */
@Composable
fun ColumnScope.RoutingCardContent(
    viewModel: VpnViewModel,
    context: Context,
    routing: MutableState<RoutingState>,
    useEnglishOption: Boolean,
) {
    val full = t("Полный VPN — весь трафик через VPN", "Full VPN — all traffic via VPN")
    val fullSelected = !routing.value.isRegional
    // A null flagCode marks the full-tunnel option as having no flag.
    ModeOption(
        title = full,
        flagCode = null,
        selected = fullSelected,
        onClick = { viewModel.setFullVpn(context) },
    )
    // Options follow Region.entries declaration order.
    for (region in Region.entries) {
        val title = region.displayName(useEnglishOption)
        val flagCode = region.flagCode
        // Both checks are needed, since a region value may still be set while routing is not
        // regional.
        val selected = routing.value.isRegional && routing.value.region == region
        ModeOption(
            title = title,
            flagCode = flagCode,
            selected = selected,
            onClick = { viewModel.setRegional(context, region) },
        )
    }
}

/** Card content: plan name and description, with the price column when a price is known. */
@Composable
fun ColumnScope.PlanCardContent(
    price: DisplayPrice?,
    useEnglishOption: Boolean,
    plan: Plan,
    currency: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            // English name when requested, else the default name, else the plan id
            val name = (if (useEnglishOption) plan.nameEn else null) ?: plan.name ?: plan.id
            Text(text = name, color = AppColors.TextPrimary, fontWeight = FontWeight.SemiBold)
            // Unlike the name, the description has no id fallback, so it may end up null.
            val description = (if (useEnglishOption) plan.descriptionEn else null) ?: plan.description
            // A null or blank description draws no second line at all.
            if (!description.isNullOrBlank()) {
                Text(text = description, color = AppColors.TextSecondary, fontSize = 12.sp)
            }
        }
        // With a null price, the right column is omitted and the name column takes the full width.
        if (price != null) {
            Column(horizontalAlignment = Alignment.End) {
                // The personal label sits above the price and is drawn only for personal prices.
                if (price.personal) {
                    Text(
                        text = t("Ваша цена", "Your price"),
                        color = AppColors.Highlight,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                    )
                }
                Text(
                    text = formatPrice(price.price, currency),
                    color = AppColors.TextPrimary,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
                val strike = price.strike
                if (strike != null) {
                    // The strike value is drawn beneath the price with a line through it, in the
                    // same currency.
                    Text(
                        text = formatPrice(strike.toDouble(), currency),
                        color = AppColors.TextSecondary,
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.LineThrough,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
