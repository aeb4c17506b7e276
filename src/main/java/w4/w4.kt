// Join: a shrunk holder of the devices list's icon cache and the activity-result launcher, pointed at the real
// library member.
package w4

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.composed

object d_2 {
    /** The devices list's phone icon, built once */
    @JvmField var c: ImageVector? = null
}

object l_2 {
    /** rememberLauncherForActivityResult(contract, onResult), called in compiled form */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun I(contract: ActivityResultContract<*, *>, onResult: Function1<*, *>, composer: Composer, changed: Int): ManagedActivityResultLauncher<Any?, Any?> =
        composed(composer) { rememberLauncherForActivityResult(contract as ActivityResultContract<Any?, Any?>, onResult as (Any?) -> Unit) }
}
