package c9

/** The YouTube player's fullscreen listener under the name R8 gave it. */
typealias b_2 = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
