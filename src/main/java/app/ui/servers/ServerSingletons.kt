package app.ui.servers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.composed
import app.ui.localized

/** The server list header's shared icons and texts. */
object ServerSingletons {
    val refreshIcon: ComposableLambda = composableLambdaInstance(-5, false) { composer: Composer, _: Int ->
        composed(composer) { Icon(Icons.Filled.Refresh, localized("Обновить пинг", "Refresh ping")) }
    }
    val searchPlaceholder: ComposableLambda = composableLambdaInstance(-6, false) { composer: Composer, _: Int ->
        composed(composer) { Text(localized("Страна или город", "Country or city")) }
    }
    val searchIcon: ComposableLambda = composableLambdaInstance(-7, false) { composer: Composer, _: Int ->
        composed(composer) { Icon(Icons.Filled.Search, null) }
    }
}
