// Join: a shrunk holder of material-icons getters (among others), pointed at the real library icons.
package w4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AltRoute
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.composed

object d_2 {
    /** The devices list's phone icon, built once */
    @JvmField var c: ImageVector? = null

    /** Icons.Filled.AltRoute */
    fun C(): ImageVector = Icons.Filled.AltRoute
}

object l_2 {
    /** Icons.AutoMirrored.Filled.KeyboardArrowRight */
    fun B(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

    /** rememberLauncherForActivityResult(contract, onResult), called in compiled form */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun I(contract: ActivityResultContract<*, *>, onResult: Function1<*, *>, composer: Composer, changed: Int): ManagedActivityResultLauncher<Any?, Any?> =
        composed(composer) { rememberLauncherForActivityResult(contract as ActivityResultContract<Any?, Any?>, onResult as (Any?) -> Unit) }
}
