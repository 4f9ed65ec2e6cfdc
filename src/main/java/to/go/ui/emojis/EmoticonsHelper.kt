package to.go.ui.emojis

import android.text.Spannable
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.EmojiSpan
import to.go.dalnevan.Emoji

object EmoticonsHelper {

    @JvmStatic
    val defaultPeekabooSet = listOf(
        Emoji(0x1f60e), // #smiling_face_with_sunglasses
        Emoji(0x1f601), // #grinning_face_with_smiling_eyes
        Emoji(0x1f44c), // #OK_hand
        Emoji(0x1f603), // #grinning_face_with_big_eyes
        Emoji(0x1f61c), // #winking_face_with_tongue
        Emoji(0x1f44d),  // #thumbs up
    )

    /*
       Number of Jumbo emojis: the emoji count if the text consists only of
       at most three emojis, otherwise -1
    */
    @JvmStatic
    fun getJumboEmojiCount(messageText: String): Int {
        // Spans are counted on the processed text, but the emoji-only check below uses the length
        // of the original string.
        val emojis = EmojiCompat.get().process(messageText)
        var numEmojis = -1

        if (emojis is Spannable) {
            val spans =
                emojis.getSpans(0, emojis.length, EmojiSpan::class.java)

            // Make sure this string is only emojis
            var remainingLength = messageText.length
            // Subtracts the span lengths; only emoji spans covering every character leave zero, so
            // "😀a" keeps 1 and gives -1.
            for (span in spans) {
                remainingLength -= emojis.getSpanEnd(span) - emojis.getSpanStart(span)
            }
            // Empty text passes with zero spans and returns 0, not -1.
            if (remainingLength == 0 && spans.count() <= 3) {
                numEmojis = spans.count()
            }
        }
        return numEmojis
    }
}
