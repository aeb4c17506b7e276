/*
 * Packs several unrelated click handlers into one callable object. The constructor stores a
 * target, an argument, a payload and an id, and invoke casts those untyped fields to whatever the
 * chosen branch needs. Each id must therefore be paired with matching objects, because a wrong
 * type fails only when clicked, with a ClassCastException. The branches commit the split-tunnel
 * choice, connect to a region, clear support, toggle audio playback, pick a reply, stop the VPN
 * and clear data, and remove a device.
 */
package app.ui.screens

import app.support.AudioProgressPoller
import app.support.PlayAudioAttachment
import app.support.SupportViewModel
import app.vpn.VpnStateHolder
import app.viewmodel.VpnViewModel
import app.region.Region
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.alvotix.android.MainActivity
import com.alvotix.android.OrrisApp
import com.alvotix.android.data.model.SupportAttachment
import com.alvotix.android.data.model.SupportMessage
import app.devices.RemoveDeviceAction
import app.devices.DevicesViewModel
import kotlinx.coroutines.launch

// Several click handlers sharing one class; [id] selects which one runs.
internal class SupportAction : () -> Unit {
    /**
     * Ids 0 to 5 have their own branches, and any other value falls through to device removal.
     */
    private val id: Int
    private val target: Any?
    private val argument: Any?
    private val payload: Any?

    constructor(target: Any?, value: Any?, state: MutableState<*>, id: Int) {
        // This overload stores value as payload and state as argument, the reverse of their
        // positions, and a positional call whose third argument is a MutableState resolves here.
        this.id = id
        this.target = target
        payload = value
        argument = state
    }

    constructor(target: Any?, argument: Any?, payload: Any?, id: Int) {
        this.id = id
        this.target = target
        this.argument = argument
        this.payload = payload
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (id) {
            0 -> {
                // For example, Full VPN off with country holding a region sends that region, and
                // Full VPN on sends null whatever country holds.
                val currentRegion = if (!(argument as MutableState<Boolean>).value) (payload as MutableState<Region?>).value else null
                (target as (Region?) -> Unit).invoke(currentRegion)
            }

            1 -> (target as VpnViewModel).connectToRegion(
                argument as Context,
                payload as Region,
            )

            2 -> {
                (target as SupportViewModel).clearSupport(argument as Context)
                (payload as () -> Unit).invoke()
            }

            3 -> {
                val viewModel = target as SupportViewModel
                val context = argument as Context
                val attachment = payload as SupportAttachment
                val mediaPlayer = viewModel.player
                val playingMessageId = viewModel.playingMessageId.value
                // New playback starts when nothing is playing, a different attachment is tapped or
                // no player exists; otherwise the tap pauses or resumes the current player.
                if (playingMessageId == null || playingMessageId != attachment.id || mediaPlayer == null) {
                    viewModel.stopPlayback()
                    val url = attachment.url
                    // Without a URL the old playback is still stopped, but nothing new starts.
                    if (url != null) {
                        val cacheDir = context.cacheDir
                        viewModel.viewModelScope.launch(
                            block = PlayAudioAttachment(viewModel, null, attachment, cacheDir, url),
                        )
                    }
                } else {
                    val isPlaying = mediaPlayer.isPlaying
                    val isPaused = viewModel.isPaused
                    if (isPlaying) {
                        mediaPlayer.pause()
                        isPaused.value = true
                    } else {
                        mediaPlayer.start()
                        isPaused.value = false
                        // The old progress job is cancelled before a new poller starts, so
                        // repeated resumes never leave two pollers running.
                        val job = viewModel.progressJob
                        if (job != null) {
                            job.cancel(null)
                        }
                        viewModel.progressJob = viewModel.viewModelScope.launch(
                            block = AudioProgressPoller(viewModel, null),
                        )
                    }
                }
            }

            4 -> {
                (argument as MutableState<Boolean>).value = false
                val supportViewModel = target as SupportViewModel
                val message = payload as SupportMessage
                // A message whose id is 0 or below is not made the reply target, though the flag
                // above is still cleared.
                if (message.id > 0L) {
                    supportViewModel.replyTo.value = message
                }
            }

            5 -> {
                VpnStateHolder.stopVpn(target as MainActivity)
                (payload as OrrisApp).clearAllData()
                (argument as MutableState<Boolean>).value = false
            }

            else -> {
                (argument as MutableState<Any?>).value = null
                // The state is cleared before the removal coroutine runs, so the UI changes
                // without waiting for its result.
                val devicesViewModel = target as DevicesViewModel
                val hwid = payload as String
                devicesViewModel.viewModelScope.launch(
                    block = RemoveDeviceAction(devicesViewModel, hwid, null),
                )
            }
        }
    }
}
