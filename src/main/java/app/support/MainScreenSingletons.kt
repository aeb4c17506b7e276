package app.support

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.composed

/** The support messages' shared labels. */
object MainScreenSingletons {
    /** "Reply" */
    val menuItemText: ComposableLambda = composableLambdaInstance(-4, false) { composer: Composer, _: Int ->
        composed(composer) { Text(localized("Ответить", "Reply")) }
    }
}
