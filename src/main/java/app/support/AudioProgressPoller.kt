package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Updates the playback position every 200 ms while the player is playing. */
class AudioProgressPoller(private val viewModel: SupportViewModel) : suspend (CoroutineScope) -> Unit {
    /** As a coroutine block (its completion slot unused). */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: SupportViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = poll()

    suspend fun poll() {
        while (true) {
            // Ends once the player has been released and cleared, as stopPlayback does.
            val mediaPlayer = viewModel.player ?: return
            // Any exception from the player counts as not playing and ends the loop.
            val playing = runCatching {
                viewModel.playbackPosition.intValue = mediaPlayer.currentPosition
                mediaPlayer.isPlaying
            }.getOrDefault(false)
            if (!playing) {
                return
            }
            delay(200)
        }
    }
}
