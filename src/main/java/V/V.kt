// Join: shrunk androidx.compose.ui names of this package, pointed at the real library members they stand for.
package V

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias q_2 = Modifier

object n_2 {
    /** Modifier (the empty modifier) */
    val a: Modifier get() = Modifier
}

object b_2 {
    /** Alignment.TopStart */
    val e get() = Alignment.TopStart
    /** Alignment.Center */
    val i get() = Alignment.Center
    /** Alignment.BottomCenter */
    val l get() = Alignment.BottomCenter
    /** Alignment.CenterVertically */
    val o get() = Alignment.CenterVertically
    /** Alignment.Start */
    val q get() = Alignment.Start
    /** Alignment.CenterHorizontally */
    val r get() = Alignment.CenterHorizontally
}

object a_2 {
    /** Composer.materialize(modifier) */
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/** Modifier.then(other) */
fun q_2.l(other: Modifier): Modifier = then(other)
