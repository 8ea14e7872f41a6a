/*
 * Wraps one lazily built SimpleExoPlayer that plays a local or HTTP media URI, optionally shown in
 * a PlayerView, and republishes the player's state and isPlaying changes through two RxJava
 * subjects. The first access to exoplayer builds the player and applies the constructor's repeat,
 * seek and scaling settings. prepare then picks a media source and hands it to the player. pause
 * stores the position and playWhenReady in fields that start reads back when resuming, and
 * releasePlayer ends all use of the player.
 */
package com.obdeno.melchi.tv.utils.media

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * The constructor parameters not declared as properties are read only inside the lazy exoplayer
 * block, so they take effect once, when the player is first built; uri is the source that
 * prepare() and start() use when no other uri is given.
 */
class DefaultExoManager(
    val context : Context,
    val uri : Uri = Uri.parse(""),
    videoScalingMode : Int = C.VIDEO_SCALING_MODE_SCALE_TO_FIT,
    seekParameters: SeekParameters = SeekParameters.EXACT,
    var mPlayerView: PlayerView? = null,
    val mPlayerControlView: PlayerControlView? = null,
    renderersFactory: DefaultRenderersFactory = DefaultRenderersFactory(context),
    looper: Looper = Util.getCurrentOrMainLooper(),
    repeated : Int = Player.REPEAT_MODE_OFF,
    isStreaming : Boolean = true
) {


    data class StateChangeData(val exoPlayer: SimpleExoPlayer, val state : Int)
    data class PlayChangeData(val exoPlayer: SimpleExoPlayer, val isPlaying : Boolean)

    /**
     * PublishSubject delivers only to subscribers present at emission time, and it emits on the
     * thread of the looper the player was built with.
     */
    val stateChange : PublishSubject<StateChangeData> = PublishSubject.create()
    val playChange : PublishSubject<PlayChangeData> = PublishSubject.create()

    private var disposable: Disposable? = null

    /**
     * These two fields are written only by pause() and read only by start(isResume = true).
     */
    private var currentPlayerWhenReady = false
    private var currentPosition : Long = 0

    /**
     * This listener is the only source of stateChange and playChange events, so both subjects go
     * silent once setExoEventListener replaces it.
     */
    private val defaultExoListener = object : Player.EventListener{
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // exoplayer is already built here, because this listener is added only at the end of
            // the lazy initializer.
            stateChange.onNext(StateChangeData(exoplayer, playbackState))
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playChange.onNext(PlayChangeData(exoplayer, isPlaying))
        }
    }

    /**
     * For streaming, the setBufferDurationsMs arguments are, in order, minimum buffer 500 ms,
     * maximum buffer 2000 ms, buffer needed to start playback 34 ms, and buffer needed to restart
     * after a rebuffer 250 ms.
     */
    val exoplayer : SimpleExoPlayer by lazy {
        // Streaming uses short buffers so playback starts quickly
        val loadControl =  if (!isStreaming) DefaultLoadControl.Builder().build() else
            DefaultLoadControl.Builder().setBufferDurationsMs(500,2000,34, 250).setPrioritizeTimeOverSizeThresholds(true).build()

        val exoplayer = SimpleExoPlayer.Builder(
            context ,
            renderersFactory ,
            DefaultTrackSelector(context),
            DefaultMediaSourceFactory(context, DefaultExtractorsFactory()) ,
            loadControl ,
            DefaultBandwidthMeter.getSingletonInstance(context),
            AnalyticsCollector(Clock.DEFAULT)
        )
            .setLooper(looper)
            .build()
        exoplayer.setRepeatMode(repeated)
        exoplayer.setSeekParameters(seekParameters)
        exoplayer.setVideoScalingMode(videoScalingMode)
        exoplayer.addListener(defaultExoListener)
        exoplayer
    }

    /**
     * Only the default listener is removed, so a second call leaves the first custom listener
     * attached as well.
     */
    fun setExoEventListener(listener: Player.EventListener){
        exoplayer.removeListener(defaultExoListener)
        exoplayer.addListener(listener)
    }

    fun prepare(uri : Uri = this.uri,isHttp : Boolean = false)  {
        mPlayerView?.player = exoplayer
        val mediaSource : MediaSource = buildMediaSource(context,uri,isHttp)
        // Both true flags reset the position and clear earlier state, so each prepare starts from
        // the source's default position.
        exoplayer.prepare(mediaSource,true,true)
    }



    /**
     * isHttp is fixed to false, so the uri always goes through DefaultDataSourceFactory as a
     * progressive source, from position 0, and autoplays.
     */
    fun changePlay(uri: Uri){
        prepare(uri,false)
        exoplayer.seekTo(0)
        exoplayer.playWhenReady = true
    }


    private fun buildMediaSource(context: Context, uri : Uri,isHttp: Boolean = false) : MediaSource {
        val userAgent = Util.getUserAgent(context,context.packageName)

        return if(!isHttp){
            ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(context,userAgent)
            ).createMediaSource(MediaItem.fromUri(uri))
        }else{

            // For example, a path ending in index.m3u8 has lastPathSegment "index.m3u8" and goes
            // to HLS, while the query string is ignored; a null segment falls through to
            // progressive.
            if(uri.lastPathSegment?.contains("m3u8") == true){
                HlsMediaSource.Factory(
                    DefaultHttpDataSourceFactory(userAgent)
                ).setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(uri))
            }else {
                ProgressiveMediaSource.Factory(
                    DefaultHttpDataSourceFactory(userAgent)
                ).createMediaSource(MediaItem.fromUri(uri))
            }
        }


    }

    fun seekTo(position: Long){
        exoplayer.seekTo(position)
    }

    /**
     * pause() runs first so the position is saved before stop() leaves the player IDLE; the player
     * can still be prepared again afterwards.
     */
    fun dispose(){
        pause()
        exoplayer.stop()
    }


    fun isPlaying() : Boolean {
        return exoplayer.isPlaying
    }

    fun currentPosition() : Long {
        return exoplayer.currentPosition
    }

    fun currentPlaybackState() : Int {
        return exoplayer.playbackState
    }

    /**
     * prepare() here always uses this.uri as non-HTTP. Example: if pause() saved 12000 ms with
     * playWhenReady false, start(true) seeks to 12000 and stays paused, while start(false) plays
     * from 0.
     */
    fun start(isResume: Boolean = false){
        prepare()
        exoplayer.seekTo(if(isResume) currentPosition else 0)
        exoplayer.playWhenReady = if (isResume) currentPlayerWhenReady else true
    }


    fun resume(){
        // dispose() stops the player, which leaves it IDLE. A later resume then starts from 0
        // instead of the position pause() saved. After releasePlayer() the player is not used again.
        start(exoplayer.playbackState !=Player.STATE_ENDED && exoplayer.playbackState!=Player.STATE_IDLE)
    }

    /**
     * Call this before resume() so that start() gets a real position instead of the initial 0.
     */
    fun pause(){
        currentPosition = exoplayer.currentPosition
        currentPlayerWhenReady = exoplayer.playWhenReady
        exoplayer.playWhenReady = false
    }

    /**
     * The view is detached before release() so it no longer holds the released player.
     */
    fun releasePlayer(){

        dispose()
        disposable?.dispose()
        mPlayerView?.player = null
        exoplayer.release()
    }

    private fun setAudioFocus(){
        val mAudioManager =  context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val result = mAudioManager.requestAudioFocus(
            { focusChange ->
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS ->
                        exoplayer.playWhenReady = false
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->
                        exoplayer.playWhenReady = false
                    AudioManager.AUDIOFOCUS_GAIN ->
                        exoplayer.playWhenReady = true
                }
            },
            // Use the music stream.
            AudioManager.STREAM_MUSIC,
            // Request permanent focus.
            AudioManager.AUDIOFOCUS_GAIN)

        exoplayer.playWhenReady = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
    }

}
