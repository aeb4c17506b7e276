package app.ui.actions

import app.support.ResetAnimatableToZero
import app.support.SupportViewModel
import app.update.UpdateCheckCoroutine
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController as NavigationHandler
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alvotix.android.OrrisApp
import kotlinx.coroutines.launch
import app.ui.connect.navigateToTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
// kotlinx.serialization's internal classes, for kinds 6 to 10 below (outside the build):
/*
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.internal.JsonNamesMapKt
*/
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.devices.LoadPlansCoroutine
import app.devices.ViewModelDevices
import app.auth.login.AuthViewModel
import app.auth.login.startTelegramLogin
import startup.MainTab

// Runs the action selected by kind; kinds 6 to 10 return the value they build, the rest return Unit.
class ActionRunner(val target: Any?, val kind: Int, val argument: Any?) : () -> Any? {
    /**
     * Swaps the order so the serializer becomes target and the serial name becomes argument, which
     * matches the casts in kinds 6 to 8.
     */
    constructor(serialName: String, serializer: KSerializer<*>, kind: Int) : this(serializer, kind, serialName)

    override fun invoke(): Any? {
        // Every branch casts target and argument to the types its kind expects, so a kind paired
        // with the wrong values throws ClassCastException.
        when (kind) {
            13 -> {
                (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (argument as () -> Any?)()
            }
            0 -> (target as (String) -> Unit)(argument as String)
            1 -> {
                (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (argument as MutableState<Boolean>).value = true
            }
            2 -> (target as SupportViewModel).sendDebugLog(argument as Context)
            else -> when (kind) {
                3 -> (target as CoroutineScope).launch { ResetAnimatableToZero(argument as Animatable<Float, *>) }
                4 -> (target as CoroutineScope).launch(block = UpdateCheckCoroutine(argument as Context))
                5 -> {
                    (target as OrrisApp).clearAllData()
                    (argument as MutableState<Boolean>).value = false
                }
                // kotlinx.serialization's own lookups folded in by the shrinker (its private members; nothing here
                // calls these kinds); outside the build.
                /*
                6 -> return SealedClassSerializer.c(argument as String, target as SealedClassSerializer)
                7 -> return EnumSerializer.a(target as EnumSerializer, argument as String)
                8 -> return ObjectSerializer.b(argument as String, target as ObjectSerializer)
                9 -> return JsonNamesMapKt.a(target as SerialDescriptor, argument as Json)
                10 -> return JsonNamesMapKt.b(target as SerialDescriptor, argument as JsonNamingStrategy)
                */
                11 -> {
                    (argument as MutableState<Boolean>).value = true
                    (target as ViewModelDevices).refreshOnTokenChange()
                    val viewModel = target
                    // The version is incremented before the launch and passed in, so each load
                    // carries a higher version than any earlier one.
                    val version = ++viewModel.tokenVersion
                    val tokenHash = viewModel.lastTokenHash
                    // Devices and error are cleared before reloading, so entries and errors from
                    // the previous token are not shown while the load runs.
                    viewModel.devices.value = emptyList()
                    viewModel.errorMessage.value = null
                    viewModel.viewModelScope.launch(block = LoadPlansCoroutine(version, viewModel, tokenHash))
                }
                12 -> (target as AuthViewModel).viewModelScope.launch { target.startTelegramLogin(argument as Context) }
                else -> navigateToTab(argument as NavigationHandler, target as MainTab)
            }
        }
        // Kinds 6 to 10 return early, so only the other kinds reach this line.
        return Unit
    }
}
