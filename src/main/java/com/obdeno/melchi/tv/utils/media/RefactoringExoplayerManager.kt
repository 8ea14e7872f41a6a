/*
 * Wraps one ExoPlayer around a fixed player view and an optional control view, and keeps window,
 * position and play-when-ready across release and re-creation. initializePlayer builds the player
 * only when none exists, attaches the listeners, loads the URI and resumes from the saved state.
 * releasePlayer saves that state, detaches the same listeners and drops the player. As a lifecycle
 * observer, the class releases the player on ON_DESTROY once it is registered with an owner.
 */
package com.obdeno.melchi.tv.utils.media

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoListener
import com.obdeno.melchi.tv.utils.static_util.RLogD

class RefactoringExoplayerManager(
    val context: Context,
    val playUri: String,
    val playerView: PlayerView,
    var playbackStateListener: Player.EventListener? = null,
    var playerControlView: PlayerControlView? = null,
    @JvmField var lifecycleOwner: LifecycleOwner? = null) :
    LifecycleObserver {
    val TAG = javaClass.simpleName
    /**
     * Null before initializePlayer and after releasePlayer, so every call that goes through it
     * does nothing in those states.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * These three are written by releasePlayer and reapplied by the next initializePlayer; at
     * first they mean play from the start of window 0.
     */
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0

    var videoListener: VideoListener? = null

    /**
     * A non-null argument replaces the constructor URI for this call only; null falls back to it.
     */
    fun initializePlayer(playUri: String? = null) {
        if (player == null) {
            val trackSelector = DefaultTrackSelector(context)
            // Limits track selection to standard-definition video sizes.
            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd())
            player =
                SimpleExoPlayer
                    .Builder(context)
                    .setTrackSelector(trackSelector)
                    .build()
        }
        videoListener?.let { player?.addVideoListener(it) }

        // fall back to the logging listener when no custom listener was attached
        playbackStateListener?.let { player?.addListener(it) } ?: run {
            player?.addListener(defaultExoListener)
        }

        playerView.player = player
        playerControlView?.player = player
        val mediaItem = MediaItem.Builder()
            .setUri(playUri ?: this@RefactoringExoplayerManager.playUri)
            .setMimeType("application/mp4")
            .build()
        player?.setMediaItem(mediaItem)
        player?.playWhenReady = playWhenReady
        // The seek comes before prepare so loading starts at the saved spot, e.g. a release at
        // 42000 ms in window 1 resumes at 42000 ms in window 1.
        player?.seekTo(currentWindow, playbackPosition)
        player?.prepare()
    }

    fun pausePlayer() {
        player?.pause()
    }

    fun getCurrentTime(): Long? {
        return player?.currentPosition
    }

    /**
     * Pauses first, so playback stays paused at the new position until start is called.
     */
    fun seekTo(windowIndex: Int = currentWindow, exoPos: Long) {
        player?.let {
            it.pause()
            it.seekTo(windowIndex, exoPos)
        }
    }

    fun start() {
        player?.play()
    }

    fun releasePlayer() {
        player?.let { exoPlayer ->
            exoPlayer.stop()
            // State is read before release so the next initializePlayer can restore it.
            playbackPosition = exoPlayer.currentPosition
            currentWindow = exoPlayer.currentWindowIndex
            playWhenReady = exoPlayer.playWhenReady
            // Mirrors the choice made in initializePlayer, so the listener that was added is the
            // one removed.
            playbackStateListener?.let { player?.removeListener(it) } ?: run {
                player?.removeListener(defaultExoListener)
            }
            videoListener?.let { player?.removeVideoListener(it) }

            exoPlayer.release()
        }
        // Clearing the field makes the next initializePlayer build a new player.
        player = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        RLogD("$TAG ppooup onResume zz")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        RLogD("$TAG ppooup onPause zz")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        RLogD("$TAG ppooup onDestroy zz")
        // Only destroy releases the player; pause and resume just log.
        releasePlayer()
    }

    /**
     * Attached only when playbackStateListener is null; it logs the current position on each state
     * change.
     */
    private val defaultExoListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            RLogD("onPlayerStateChanged exoCurrentPosition: ${player?.currentPosition}")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
        }
    }

}
