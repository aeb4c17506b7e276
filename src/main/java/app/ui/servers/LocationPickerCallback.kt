/*
 * Adapts pick into a one-argument function: the view model, context, onBack and picked state are
 * fixed at construction, and each invoke passes them to pick along with the item it receives.
 */
package app.ui.servers

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvotix.android.core.subscription.ServerItem
import viewmodel.AppViewModel

/**
 * Ссылка на pick: выбор сервера на экране локаций.
 */
class LocationPickerCallback(
    val vm: AppViewModel,
    val context: Context,
    val onBack: Function0,
    val picked: MutableState,
) : kotlin.jvm.internal.o_2(
    1,
    kotlin.jvm.internal.r_2::class.java,
    "pick",
    "LocationsScreen\$pick(Lcom/alvotix/android/ui/AppViewModel;Landroid/content/Context;Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;Lcom/alvotix/android/core/subscription/ServerItem;)V",
    0,
), Function1 {

    override fun invoke(item: Any?): Any? {
        // The argument is cast to ServerItem, so any other value throws ClassCastException before
        // pick runs. The Unit result is returned only to satisfy the Any? return type.
        pick(vm, context, onBack, picked, item as ServerItem)
        return Unit
    }
}
