/*
 * Relays YouTube player fullscreen events. With kind 0 the target is a DashboardFragment: entering
 * shows its fullscreenContainer holding the player's fullscreen view and sets dataLoaded, and
 * exiting hides and empties the container and clears the flag. Any other kind treats the target as
 * a YouTubePlayerView and forwards each event to every listener in the list read through the a
 * property.
 */
package app.content

import android.view.View
import androidx.lifecycle.p0_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class FullscreenListenerAdapter(val target: Any, val kind: Int) : FullscreenListener {

    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        when (kind) {
            0 -> {
                val f = target as DashboardFragment
                f.dataLoaded = true
                f.binding.fullscreenContainer.visibility = View.VISIBLE
                f.binding.fullscreenContainer.addView(fullscreenView)
            }
            else -> {
                val p = target as YouTubePlayerView
                // An empty listener list throws IllegalStateException rather than dropping the
                // event.
                if (p.a.isEmpty()) {
                    throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
                }
                for (listener in p.a) {
                    (listener as FullscreenListenerAdapter).onEnterFullscreen(fullscreenView, exitFullscreen)
                }
            }
        }
    }

    override fun onExitFullscreen() {
        when (kind) {
            0 -> {
                val f = target as DashboardFragment
                f.dataLoaded = false
                f.binding.fullscreenContainer.visibility = View.GONE
                // Clearing the container means the next enter starts empty instead of stacking a
                // second fullscreen view.
                f.binding.fullscreenContainer.removeAllViews()
            }
            else -> {
                val p = target as YouTubePlayerView
                if (p.a.isEmpty()) {
                    throw IllegalStateException("To enter fullscreen you need to first register a FullscreenListener.")
                }
                // Each listener is cast to FullscreenListenerAdapter, so a listener of any other
                // type throws ClassCastException.
                for (listener in p.a) {
                    (listener as FullscreenListenerAdapter).onExitFullscreen()
                }
            }
        }
    }
}

/** The player's own list of fullscreen listeners, which kind 1 relays to (the library keeps it private). */
private val YouTubePlayerView.a: List<*>
    get() = YouTubePlayerView::class.java.getDeclaredField("fullscreenListeners").apply { isAccessible = true }.get(this) as List<*>
