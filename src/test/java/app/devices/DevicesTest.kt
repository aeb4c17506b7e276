/*
 * Checks DevicesViewModel with an app that starts signed in, against the server in StandInApp.api.
 * It covers listing and removing devices, loading plans, and opening payment orders. Coroutine and
 * action objects are either launched in the view model's scope or invoked directly, and waitUntil
 * awaits the resulting state.
 */
package app.devices

import androidx.lifecycle.viewModelScope
import com.alvotix.android.OrrisApp
import com.alvotix.android.data.model.PriceCalculator
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.SignedInApp
import stubs.StandInApp
import testdata.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class DevicesTest {
    private val app get() = RuntimeEnvironment.getApplication() as OrrisApp
    private val server get() = StandInApp.api!!

    @Test
    fun devicesListAndRemove() {
        runBlocking { app.apiClient.login(StandInApp.EMAIL, StandInApp.PASSWORD) }
        val vm = DevicesViewModel(app.apiClient)
        vm.viewModelScope.launch(block = LoadDevicesCoroutine(vm))
        waitUntil { vm.devices.value.isNotEmpty() }
        assertEquals(listOf(app.apiClient.appInfo.hwid), vm.devices.value.map { it.hwid })
        assertEquals(3, vm.pendingCount.intValue)
        // Removing this app's own device empties the list, and loading ends.
        vm.viewModelScope.launch(block = RemoveDeviceAction(vm, app.apiClient.appInfo.hwid))
        waitUntil { vm.devices.value.isEmpty() && !vm.isLoading.value }
    }

    @Test
    fun plansAndAnOrderThatStaysUnpaid() {
        val vm = DevicesViewModel(app.apiClient)
        vm.refreshOnTokenChange()
        val tokenHash = app.tokenManager.getToken()!!.hashCode().toString()
        // Plans load for the current token version, with the hash of the current token passed
        // along.
        vm.viewModelScope.launch(block = LoadPlansCoroutine(vm.tokenVersion, vm, tokenHash))
        waitUntil { vm.plans.value.isNotEmpty() }
        val month = vm.plans.value.first { it.id == "month" }
        val shown = PriceCalculator.display(month, "RUB")!!

        val opened = mutableListOf<String>()
        PlanClickAction(vm, month, shown, "RUB") { opened += it }()
        waitUntil { opened.isNotEmpty() }
        // The opened URL is the payment base followed by the order token, which keys
        // server.orders. A new order is unpaid.
        val token = opened.single().removePrefix("https://pay.example/")
        assertEquals(false, server.orders.getValue(token)["paid"].toString().toBoolean())

        // A price that the order doesn't match asks first, with the order's total.
        PlanClickAction(vm, month, shown.copy(price = 150.0), "RUB") { opened += it }()
        waitUntil { vm.pendingAction.value != null }
        // When the shown price differs, the prompt carries the order's real total instead of
        // opening a second URL.
        assertEquals("199 ₽", vm.pendingAction.value!!.second)
        assertEquals(1, opened.size)
        // ResetStateAction with 0 clears the pending prompt.
        ResetStateAction(vm, 0).invoke()
        assertNull(vm.pendingAction.value)

        // A plan that the server doesn't know gives the server's error.
        PlanClickAction(vm, month.copy(id = "decade"), null, "RUB") { opened += it }()
        waitUntil { vm.errorMessage.value != null }
        // An unknown plan id surfaces the server's message, and loading ends.
        assertEquals("Unknown plan", vm.errorMessage.value)
        assertTrue(!vm.isLoading.value)
    }
}
