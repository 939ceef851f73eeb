package b9

/** The YouTube player's listener type under the name R8 gave it. */
typealias e_2 = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
