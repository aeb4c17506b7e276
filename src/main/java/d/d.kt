// Join: shrunk androidx.activity names of this package, pointed at the real library members they stand for.
package d

import androidx.activity.result.ActivityResultLauncher

typealias i_2 = ActivityResultLauncher<String>

/** ActivityResultLauncher.launch(input) */
fun i_2.P(input: String) = launch(input)
