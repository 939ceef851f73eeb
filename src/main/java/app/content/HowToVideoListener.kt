package app.content

import com.caltetro.farmer.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/** The dashboard's player: once ready, it cues the how-to video (R.string.how_to_use_video_id). */
class HowToVideoListener(val fragment: DashboardFragment, val kind: Int) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        // cueVideo loads the video from 0 seconds without playing it, so the user starts playback.
        youTubePlayer.cueVideo(fragment.getString(R.string.how_to_use_video_id), 0f)
    }
}
