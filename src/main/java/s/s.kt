// Join: the shrunk Spacer of androidx.compose.foundation.layout, called in compiled form (the @PublishedApi
// layout names of this package are in the Java files beside this one).
package s

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.composed

object d_2 {
    /** Spacer(modifier), called in compiled form */
    fun b(composer: Composer, modifier: Modifier) = composed(composer) { Spacer(modifier) }
}
