/*
 * Runs SupportViewModel against the support chat of the server in StandInApp.api, with the app
 * signed in. It covers loading messages and counting unread ones, replying, sending the connection
 * log, the support-off case, the file-size check, and caching and playing attachments. Action
 * objects built on the view model are called directly, and state is awaited with waitUntil.
 */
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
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
        // The single reply from support counts as one unread message.
        assertEquals(1, vm.unreadCount.intValue)

        vm.inputText.value = "It doesn't connect"
        vm.replyTo.value = vm.messages.single()
        // Sending clears the input and the reply target at once. The sent message, second in the
        // list, quotes the reply's text.
        runBlocking { SendSupportReply(vm, vm.inputText.value).send() }
        assertEquals("", vm.inputText.value)
        assertNull(vm.replyTo.value)
        waitUntil { vm.messages.size == 2 }
        assertEquals("Hello, how can we help?", vm.messages[1].replyTo!!.textPreview)
        assertTrue(vm.messages[1].isMine)

        com.alvotix.android.core.connection.LogBuffer.add("connect test")
        // The LogBuffer contents are sent as a text file attachment.
        vm.sendDebugLog(app)
        waitUntil { vm.messages.size == 3 }
        assertEquals("acme-android-log.txt", vm.messages[2].attachments.single().name)

        // After the first message is marked read and messages reload, unreadCount drops to 0.
        runBlocking { MarkMessageRead(vm, vm.messages[0].id).invoke(this) }
        vm.loadMessages()
        waitUntil { vm.unreadCount.intValue == 0 }
    }

    @Test
    fun disabledSupportAndTooLargeFiles() {
        val vm = SupportViewModel(app.apiClient, app.settings)
        server.supportEnabled = false
        vm.loadMessages()
        // With support off, loading still sets isRefreshing and leaves no error message.
        waitUntil { vm.isRefreshing.value }
        assertNull(vm.errorMessage.value)

        // 25 MiB plus one byte is refused at once with the too-big message.
        vm.sendFile("big.bin", "application/octet-stream", null, ByteArray(25 * 1024 * 1024 + 1))
        assertEquals(DeviceErrorMessages.text(DeviceErrorMessages.FileTooBig), vm.errorMessage.value)
    }

    @Test
    fun imageAndVoiceAttachments() = runBlocking {
        val vm = SupportViewModel(app.apiClient, app.settings)
        app.apiClient.sendSupportAttachment("photo.png", "image/png", byteArrayOf(1, 2, 3))
        app.apiClient.sendSupportAttachment("voice.ogg", "audio/ogg", ByteArray(2048) { it.toByte() })
        val (photo, voice) = app.apiClient.getSupportMessages().messages.map { it.attachments.single() }

        // Loading the image stores it in attachmentCache under the attachment id.
        AttachmentCacheLoader(vm, photo.url!!, photo).load()
        assertTrue(vm.attachmentCache.containsKey(photo.id))

        val file = java.io.File(app.cacheDir, "support-audio/${voice.id}.ogg")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Playback downloads the voice file into support-audio under the cache dir and takes the
        // 3000 ms duration from the media info registered above. It also marks the message as
        // playing, and completion clears that.
        PlayAudioAttachment(vm, voice, app.cacheDir, voice.url!!).play()
        assertEquals(2048L, file.length())
        assertEquals(3000, vm.durationCache[voice.id])
        assertEquals(voice.id, vm.playingMessageId.value)
        PlaybackCompletionListener(vm).onCompletion(vm.player)
        assertNull(vm.playingMessageId.value)

        // A URL for a file that the server lacks ends in the audio load error.
        PlayAudioAttachment(vm, voice.copy(id = 99), app.cacheDir, server.baseUrl + "files/99").play()
        assertEquals(DeviceErrorMessages.text(DeviceErrorMessages.AudioLoadFailed), vm.errorMessage.value)
    }
}
