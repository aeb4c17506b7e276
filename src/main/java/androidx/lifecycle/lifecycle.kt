// Join: shrunk androidx.lifecycle names of this package, pointed at the real library members they stand for.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object V_2 {
    /** ViewModel.viewModelScope */
    @JvmStatic fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
