package app.support

import app.messages.DeviceErrorMessages
import com.alvotix.android.OrrisApp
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
class SupportChatTest {
    private val app get() = RuntimeEnvironment.getApplication() as OrrisApp
    private val server get() = StandInApp.api!!

    @Test
    fun messagesRepliesAndTheLog() {
        val vm = SupportViewModel(app.apiClient, app.settings)
        server.supportReply(StandInApp.EMAIL, "Hello, how can we help?")
        vm.loadMessages()
        waitUntil { vm.messages.isNotEmpty() }
        assertEquals(1, vm.listPosition.intValue)

        vm.inputText.value = "It doesn't connect"
        vm.replyTo.value = vm.messages.single()
        runBlocking { SendSupportReply(vm, vm.inputText.value).send() }
        assertEquals("", vm.inputText.value)
        assertNull(vm.replyTo.value)
        waitUntil { vm.messages.size == 2 }
        assertEquals("Hello, how can we help?", vm.messages[1].replyTo!!.textPreview)
        assertTrue(vm.messages[1].isMine)

        com.alvotix.android.core.connection.LogBuffer.add("connect test")
        vm.sendDebugLog(app)
        waitUntil { vm.messages.size == 3 }
        assertEquals("acme-android-log.txt", vm.messages[2].attachments.single().name)

        runBlocking { MarkMessageRead(vm, vm.messages[0].id).invoke(this) }
        vm.loadMessages()
        waitUntil { vm.listPosition.intValue == 0 }
    }

    @Test
    fun disabledSupportAndTooLargeFiles() {
        val vm = SupportViewModel(app.apiClient, app.settings)
        server.supportEnabled = false
        vm.loadMessages()
        waitUntil { vm.isRefreshing.value }
        assertNull(vm.errorMessage.value)

        vm.sendFile("big.bin", "application/octet-stream", null, ByteArray(25 * 1024 * 1024 + 1))
        assertEquals(DeviceErrorMessages.text(DeviceErrorMessages.FileTooBig), vm.errorMessage.value)
    }
}
