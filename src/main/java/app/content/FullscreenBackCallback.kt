/*
 * Chooses on each press between toggling the YouTube player's full screen, once dataLoaded is set,
 * and handing the press back to the activity's dispatcher.
 */
package app.content

import androidx.activity.OnBackPressedCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

/** Back on the dashboard page: leaves the video's full screen first, otherwise goes on as usual. */
class FullscreenBackCallback(val fragment: DashboardFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.dataLoaded) {
            fragment.binding.playerDashboard.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = youTubePlayer.toggleFullscreen()
            })
        } else {
            // The callback is disabled for the nested dispatch so the dispatcher skips it instead
            // of calling it again endlessly; it is re-enabled afterwards so the next press reaches
            // it.
            isEnabled = false
            fragment.holdingActivity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
