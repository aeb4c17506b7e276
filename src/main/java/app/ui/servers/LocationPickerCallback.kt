package app.ui.servers

import android.content.Context
import H3.F_2
import J.c0_2
import com.alvotix.android.core.subscription.ServerItem
import viewmodel.AppViewModel

/**
 * Ссылка на pick: выбор сервера на экране локаций.
 */
class LocationPickerCallback(
    val vm: AppViewModel,
    val context: Context,
    val onBack: U3.a_2,
    val picked: c0_2,
) : kotlin.jvm.internal.o_2(
    1,
    kotlin.jvm.internal.r_2::class.java,
    "pick",
    "LocationsScreen\$pick(Lcom/alvotix/android/ui/AppViewModel;Landroid/content/Context;Lkotlin/jvm/functions/Function0;Landroidx/compose/runtime/MutableState;Lcom/alvotix/android/core/subscription/ServerItem;)V",
    0,
), U3.c_2 {

    override fun invoke(item: Any?): Any? {
        // item must be a ServerItem. Any other value throws ClassCastException before pick runs.
        // The result is always F_2.a.
        pick(vm, context, onBack, picked, item as ServerItem)
        return F_2.a
    }
}
