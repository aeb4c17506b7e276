// Join: shrunk androidx.compose.foundation.layout names of this package, pointed at the real library members they
// stand for (the @PublishedApi ones are in the Java files beside this one).
package s

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import app.ui.composed

typealias o0_2 = MeasurePolicy
typealias p0_2 = RowScope
typealias y_2 = androidx.compose.foundation.layout.ColumnScope
typealias x_2 = MeasurePolicy

object k_2 {
    /** Arrangement.Start */
    val a: Arrangement.Horizontal get() = Arrangement.Start
    /** Arrangement.Top */
    val c: Arrangement.Vertical get() = Arrangement.Top
    /** Arrangement.SpaceBetween */
    fun a(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
}

object d_2 {
    /** Spacer(modifier), called in compiled form */
    fun b(composer: Composer, modifier: Modifier) = composed(composer) { Spacer(modifier) }
}

/** RowScope.weight(1f, fill) on [modifier] */
fun RowScope.a(modifier: Modifier, fill: Boolean): Modifier = with(this) { modifier.weight(1f, fill) }
