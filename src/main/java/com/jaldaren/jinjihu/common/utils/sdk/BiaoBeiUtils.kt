/*
 * Wraps one BakerSynthesizer text-to-speech session per instance, with a shared companion list of
 * active speakers. speak either resumes an existing synthesizer or builds a new one, stops every
 * other registered speaker, then configures and starts synthesis. Playback begins in onPrepared;
 * completion or error runs onComplete, deregisters the instance and releases the synthesizer.
 */
package com.jaldaren.jinjihu.common.utils.sdk

import com.welranor.utils.other.LogUtils
import com.databaker.synthesizer.BakerMediaCallback
import com.databaker.synthesizer.BakerSynthesizer
import com.jaldaren.jinjihu.common.mode.javabean.DetailsBroadcast

/**
 * 标贝合成
 */

class BiaoBeiUtils {
    companion object {
        /**
         * Used when detailsBroadcast supplies no clientId or clientSecret.
         */
        private var defaultClientId = "YOUR_CLIENT_ID"
        private var defaultClientSecret = "YOUR_CLIENT_SECRET"
        /**
         * Shared by all instances; stopAll walks it to silence every registered speaker.
         */
        private val list = ArrayList<BiaoBeiUtils>()
        fun instances(): ArrayList<BiaoBeiUtils> {
            return list
        }

        fun add(xunfei: BiaoBeiUtils) {
            // Skips duplicates, so an instance is registered at most once.
            if (!instances().contains(xunfei))
                instances().add(xunfei)
        }
        fun stopAll() {
            instances().forEach {
                // Interrupted speakers still fire onComplete. The list is cleared after the loop,
                // since release does not touch it.
                it.onComplete?.invoke()
                it.release()
            }
            instances().clear()
        }

        fun remove(xunfei: BiaoBeiUtils) {
            instances().remove(xunfei)
        }
    }
    var detailsBroadcast: DetailsBroadcast? = null
    var onComplete: (() -> Unit)? = null
        /**
         * Set only through speak.
         */
        private set

    var synthesizer: BakerSynthesizer? = null
    private val mediaCallback = object : BakerMediaCallback {
        override fun onPrepared() {
            LogUtils.info("合成准备就绪")
            // Playback starts only once synthesis reports it is prepared.
            synthesizer?.bakerPlay()
        }

        // Release nulls synthesizer, so the next speak on this instance builds a fresh one.
        override fun onCompletion() {
            onComplete?.invoke()
            remove(this@BiaoBeiUtils)
            release()
        }

        override fun onCacheAvailable(percentsAvailable: Int) {

        }

        override fun playing() {
            LogUtils.info("播放啦")
        }

        override fun noPlay() {
            LogUtils.info("没有播放啦")
        }

        override fun onError(errorCode: Int, errorMsg: String, traceId: String) {
            LogUtils.info("--onError-- errorCode=$errorCode, errorMsg=$errorMsg")
            // Errors end the session exactly like normal completion.
            onCompletion()
        }
    }

    private fun playText(str: String) {
        val text = str.replace("\n", "")
        LogUtils.info(text)
        if (text.isEmpty()) {
            // Empty text (after newline removal) completes immediately without registering or
            // starting synthesis.
            mediaCallback.onCompletion()
            return
        }
        // Registered before starting so a later stopAll from another instance can stop it.
        add(this)
        configure(text)
        synthesizer?.start()
    }

    fun release() {
        synthesizer?.onDestroy()
        synthesizer = null
    }
    fun pause() {
        synthesizer?.bakerPause()
    }
    fun play() {
        synthesizer?.bakerPlay()
    }
    fun createSynthesizer() {
        // A null or empty clientId or secret falls back to the defaults independently.
        synthesizer = BakerSynthesizer(
            if (detailsBroadcast?.clientId.isNullOrEmpty()) defaultClientId else detailsBroadcast?.clientId,
            if (detailsBroadcast?.clientSecret.isNullOrEmpty()) defaultClientSecret else detailsBroadcast?.clientSecret
        )
    }

    fun configure(text: String) {
        // Does nothing when no synthesizer exists.
        synthesizer?.let {
            it.setText(text)
            it.setBakerCallback(mediaCallback)
            it.setVoice("新闻合成_蓉蓉")
            it.setLanguage("ZH")
            it.setSpeed(5.0f)
            it.setVolume(5)
            it.setPitch(5)
            it.setAudioType(4)
        }
    }

    fun speak(text: String, onComplete: (() -> Unit)? = null) {
        this.onComplete = onComplete
        // An existing synthesizer is resumed and the new text is ignored, though onComplete is
        // still replaced.
        if (synthesizer != null) {
            play()
        } else {
            // Removing itself first keeps stopAll from releasing the synthesizer created on the
            // next line.
            remove(this)
            createSynthesizer()
            stopAll()
            playText(text)
        }
    }

}
