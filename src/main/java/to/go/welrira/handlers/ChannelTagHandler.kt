/*
 * Handles the channel markup tag while HTML is turned into an Editable. The opening tag stores the
 * channelId attribute. The closing tag attaches a ChannelSpan from _spanStart to the current end
 * of the text. The opening tag must be handled first, because the closing tag reads the stored id.
 */
package to.go.welrira.handlers

import android.text.Editable
import android.text.Spanned

import org.xml.sax.Attributes

import to.go.welrira.spans.ChannelSpan
import to.talk.droid.html.handler.TagHandlerResult

class ChannelTagHandler : BaseTagHandler() {
    /**
     * Set only by handleOpeningTag. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var channelID: String

    override fun handleOpeningTag(tag: String?, output: Editable?, attributes: Attributes?): TagHandlerResult {
        channelID = getAttributeValue(attributes, "channelId")

        return TagHandlerResult(true, null)
    }

    override fun handleClosingTag(tag: String?, output: Editable?, attributes: Attributes?): TagHandlerResult {
        if (output != null) {
            // Example: with _spanStart 5 and 12 characters of output, the span covers 5 to 12. If
            // no text followed the opening tag, a zero-length mark is placed at _spanStart
            // instead.
            if (_spanStart < output.length) {
                output.setSpan(ChannelSpan(channelID), _spanStart, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                output.setSpan(ChannelSpan(channelID), _spanStart, _spanStart, Spanned.SPAN_MARK_MARK)
            }
        }

        return TagHandlerResult(true, null)
    }
}
