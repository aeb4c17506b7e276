// Join: the shrunk, merged ActivityResultContract classes of this package; class 3 is StartActivityForResult.
package g

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

fun a_2(classId: Int): ActivityResultContract<*, *> = when (classId) {
    3 -> ActivityResultContracts.StartActivityForResult()
    else -> throw IllegalArgumentException("contract $classId")
}
