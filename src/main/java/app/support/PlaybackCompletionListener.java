/*
 * Adapts MediaPlayer's completion callback to the support view model. When a track plays to its
 * end, the player argument is ignored and the view model's stopPlayback is called.
 */
package app.support;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SupportViewModel viewModel;

    public PlaybackCompletionListener(SupportViewModel supportViewModel) {
        this.viewModel = supportViewModel;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.viewModel.stopPlayback();
    }
}
