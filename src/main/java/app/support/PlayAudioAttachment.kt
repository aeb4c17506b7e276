package app.support

import app.messages.DeviceErrorMessages
import com.alvotix.android.data.model.SupportAttachment
import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** Loads an audio attachment and starts playing it. */
class PlayAudioAttachment(
    private val viewModel: SupportViewModel,
    private val attachment: SupportAttachment,
    private val audioFile: File,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    /** As a coroutine block, in the compiled form's argument order (its completion slot unused). */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: SupportViewModel, completion: Continuation<*>?, attachment: SupportAttachment, audioFile: File, url: String) :
        this(viewModel, attachment, audioFile, url)

    override suspend fun invoke(scope: CoroutineScope) = play()

    suspend fun play() {
        val id = attachment.id
        // Marks this attachment as loading while its file is fetched.
        viewModel.loadingId.value = id
        val file = withContext(Dispatchers.IO) { DownloadAttachmentFile(viewModel, attachment, audioFile, url).download() }
        // Cleared before the null check, so a null result also clears the loading mark.
        viewModel.loadingId.value = null
        if (file == null) {
            viewModel.showError(DeviceErrorMessages.text(DeviceErrorMessages.AudioLoadFailed))
            return
        }
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(file.absolutePath)
            mediaPlayer.setOnCompletionListener(PlaybackCompletionListener(viewModel))
            // prepare() blocks until ready, so the duration read next is valid and is cached under
            // the attachment id.
            mediaPlayer.prepare()
            viewModel.durationCache[id] = mediaPlayer.duration
            mediaPlayer.start()
            viewModel.player = mediaPlayer
            viewModel.playingMessageId.value = id
            viewModel.isPaused.value = false
            // Any earlier poller is cancelled so only one loop writes the shared playback
            // position.
            viewModel.progressJob?.cancel()
            viewModel.progressJob = viewModel.viewModelScope.launch {
                AudioProgressPoller(viewModel).poll()
            }
        } catch (_: Exception) {
            // A file that the player can't open or prepare releases the player it was given.
            mediaPlayer.release()
            viewModel.showError(DeviceErrorMessages.text(DeviceErrorMessages.AudioPlayFailed))
        }
    }
}
