/*
 * Reads only the start of the file: getIntrinsicSize stops at the root element's attributes, so
 * the rest of the document is never parsed. Sizes are returned as plain numbers in whatever unit
 * was written, not converted to pixels.
 */
package to.go.talrolor.retriever

import android.util.Xml

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * What the app knows of SVG images without drawing them: whether a download is one (by its content
 * type) and the size it asks to be shown at, from the root svg element's width and height, or its
 * viewBox when those are missing or relative.
 */
class SvgService {

    data class SvgSize(val width: Float, val height: Float)

    /**
     * Image servers send SVG as image/svg+xml; some send it as text/html.
     */
    fun isSvg(contentType: String?): Boolean {
        val type = contentType?.lowercase() ?: return false
        return type.contains("svg") || type == "text/html"
    }

    /**
     * Null when the file is not an SVG document or gives no usable size.
     */
    fun getIntrinsicSize(file: File): SvgSize? {
        return try {
            // The returns inside use leave getIntrinsicSize itself, since use is inline, and the
            // stream is still closed.
            FileInputStream(file).use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, null)
                var event = parser.eventType
                // Skips everything before the first element. A file with no element reaches
                // END_DOCUMENT and gives null.
                while (event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.START_TAG) {
                    event = parser.next()
                }
                if (event != XmlPullParser.START_TAG || parser.name != "svg") {
                    return null
                }
                val width = parseLength(parser.getAttributeValue(null, "width"))
                val height = parseLength(parser.getAttributeValue(null, "height"))
                // If either length is missing, relative or zero, the viewBox supplies both sizes:
                // width="100%" with viewBox="0 0 24 24" gives 24x24.
                if (width != null && height != null) {
                    return SvgSize(width, height)
                }
                parseViewBox(parser.getAttributeValue(null, "viewBox"))
            }
        } catch (e: IOException) {
            null
        } catch (e: XmlPullParserException) {
            null
        }
    }

    /**
     * A number with an optional absolute unit ("24", "24px", "24.5pt"); percentages have no size
     * of their own.
     */
    private fun parseLength(value: String?): Float? {
        // The whole trimmed value must match, so "-5", "1e3" and "24." give null, while "12pt"
        // gives 12.
        val match = LENGTH.matchEntire(value?.trim() ?: return null) ?: return null
        val number = match.groupValues[1].toFloatOrNull() ?: return null
        return if (number > 0) number else null
    }

    private fun parseViewBox(value: String?): SvgSize? {
        // Numbers may be separated by spaces, commas or both. Only the third and fourth are read,
        // as width and height.
        val parts = value?.trim()?.split(Regex("[\\s,]+")) ?: return null
        if (parts.size != 4) {
            return null
        }
        val width = parts[2].toFloatOrNull() ?: return null
        val height = parts[3].toFloatOrNull() ?: return null
        return if (width > 0 && height > 0) SvgSize(width, height) else null
    }

    companion object {
        private val LENGTH = Regex("([0-9]*\\.?[0-9]+)(px|pt|mm|cm|in|em)?")
    }
}
