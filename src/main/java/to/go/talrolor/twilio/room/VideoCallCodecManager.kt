/*
 * Picks the call video codec once, when the object is first used, from the device's codecs with
 * Google's excluded. VP9 wins if some encoder and some decoder name contains "vp9", otherwise VP8
 * under the same test, otherwise H264 without any check.
 */
package to.go.talrolor.twilio.room

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import com.twilio.video.H264Codec
import com.twilio.video.VideoCodec
import com.twilio.video.Vp8Codec
import com.twilio.video.Vp9Codec

object VideoCallCodecManager {

    val videoCodec:VideoCodec

    init {
        val listOfCodecs =  getHardwareSupportedCodecs()
        videoCodec = when {
            // For example, a device with a vp9 decoder but no vp9 encoder, and with both a vp8
            // encoder and decoder, gets VP8.
            isCodecSupported(listOfCodecs, "vp9") -> Vp9Codec()
            isCodecSupported(listOfCodecs, "vp8") -> Vp8Codec()
            else -> H264Codec()
        }
    }

    // A codec counts as supported only if both a decoder and an encoder for it exist
    private fun isCodecSupported(list: List<MediaCodecInfo>, codecType: String): Boolean {
        // The contains check is case-sensitive, so only names with the lowercase codec type match.
        val listOfSupportedCodecs = list.filter { !it.isEncoder }.filter {
            it.name.contains(codecType)
        }
        val listOfHardwareSupportedCodecs = list.filter { it.isEncoder }.filter {
            it.name.contains(codecType)
        }
        return !listOfHardwareSupportedCodecs.isEmpty() && !listOfSupportedCodecs.isEmpty()
    }

    private fun getHardwareSupportedCodecs(): List<MediaCodecInfo> {
        val codecs =
            MediaCodecList(MediaCodecList.ALL_CODECS)
        // Leave out Google's software codecs
        return codecs.codecInfos.toList().filterNot { it.name.startsWith("omx.google", true) }
    }
}
