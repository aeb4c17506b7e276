/*
 * Supplies view models to a ViewModelProvider by passing each requested class to
 * instantiateViewModel and ignoring the creation extras.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import support.instantiateViewModel

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return instantiateViewModel(modelClass.java)
    }
}
