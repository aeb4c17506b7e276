package components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.size
import app.ui.composed
import app.ui.theme.AppColors
import com.alvotix.android.core.subscription.ServerItem
import flags.CountryFlag


/** Latency colour: green under 100 ms, amber under 250 ms, red above; grey when unknown. */
fun pingColor(ms: Int?): Color = when {
    ms == null -> AppColors.TextMuted
    ms < 100 -> AppColors.Connected
    ms < 250 -> AppColors.Warning
    else -> AppColors.Error
}

/** A small rounded label, such as "Connected". */
@Suppress("UNUSED_PARAMETER")
fun StatusBadge(text: String, background: Color, foreground: Color, composer: Composer, changed: Int) = composed(composer) {
    Surface(shape = RoundedCornerShape(8.dp), color = background) {
        Text(text, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = foreground, fontSize = 11.sp)
    }
}

/** The flag of [item]'s country, or a globe for an item without one; [size] in dp. */
@Suppress("UNUSED_PARAMETER")
fun ServerFlag(item: ServerItem, size: Int, modifier: Modifier?, composer: Composer, changed: Int, mask: Int) {
    val code = item.countryCode
    if (code != null) {
        CountryFlag(code, modifier, size, composer, 0)
    } else {
        composed(composer) {
            Icon(Icons.Filled.Public, null, (modifier ?: Modifier).size(size.dp), tint = AppColors.TextSecondary)
        }
    }
}
