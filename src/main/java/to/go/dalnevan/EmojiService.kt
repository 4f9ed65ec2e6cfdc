/*
 * Sets up EmojiCompat with the emoji font bundled in the app, so emoji are drawn from that font
 * and not the device's. Call init once before any EmojiCompat use. Loading finishes in the
 * background and its outcome is only logged.
 */
package to.go.dalnevan

import android.content.Context

import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat

import to.talk.logging.LoggerFactory

class EmojiService(private val context: Context) {
    fun init() {
        // setReplaceAll(true) makes EmojiCompat swap every emoji it finds, including ones the
        // system font could already draw.
        val config = BundledEmojiCompatConfig(context)
                .setReplaceAll(true)
                .registerInitCallback(object : EmojiCompat.InitCallback() {
                    override fun onInitialized() {
                        logger.debug("EmojiCompat initialized")
                    }

                    override fun onFailed(throwable: Throwable?) {
                        logger.debug("EmojiCompat initialization failed", throwable)
                    }
                })
        // Starts loading. Success or failure arrives later through the callback above.
        EmojiCompat.init(config)
    }

    companion object {
        internal val logger = LoggerFactory.getTrimmer(
                EmojiService::class.java, "emojis")
    }
}
