// Join: the shrunk activity-result launcher of this package, pointed at the real library member.
package w4

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer
import app.ui.composed

object l_2 {
    /** rememberLauncherForActivityResult(contract, onResult), called in compiled form */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun I(contract: ActivityResultContract<*, *>, onResult: Function1<*, *>, composer: Composer, changed: Int): ManagedActivityResultLauncher<Any?, Any?> =
        composed(composer) { rememberLauncherForActivityResult(contract as ActivityResultContract<Any?, Any?>, onResult as (Any?) -> Unit) }
}
