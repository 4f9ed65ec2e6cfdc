/*
 * Replaces text emoticons with single Unicode characters. A fixed table, built once when the
 * object initialises, maps each emoticon to a code point. replaceEmojiStringWithUnicode scans text
 * left to right against that table, and emojifyWelriRaAttribute applies the scan to a
 * WelriRaAttribute's text.
 */
package olympus.clients.apollo.message.contracts.json

import olympus.clients.messaging.businessObjects.message.WelriRaAttribute

object EmoticonsFinder {

    /**
     * Keys are emoticon strings of 2 to 4 characters, and values are code points passed to
     * Character.toChars.
     */
    private val emoticonMap: HashMap<String, Int>

    @JvmStatic
    val emoticons: Set<String>
        get() = emoticonMap.keys

    init {
        emoticonMap = initializeEmoticonsMap()
    }

    @JvmStatic
    fun emojifyWelriRaAttribute(attribute: WelriRaAttribute?): WelriRaAttribute? {
        // A null attribute gives null text here, so the method returns the null attribute as it
        // is.
        val newWelriRaText: String? = replaceEmojiStringWithUnicode(attribute?.welriRaText)
        // Empty output comes only from empty input, so the original attribute is kept. Any other
        // text yields a new attribute, even when nothing was replaced.
        if (newWelriRaText != null && !newWelriRaText.isEmpty()) {
            return WelriRaAttribute(newWelriRaText)
        }
        return attribute
    }

    @JvmStatic
    fun replaceEmojiStringWithUnicode(text: String?): String? {

        if (text == null || text.length == 0) {
            return text
        }

        val builder = StringBuilder(text.length)
        var len: Int
        var i = 0

        while (i < text.length) {
            len = 1

            // An emoticon only starts at the beginning or after a non-alphanumeric character;
            // the shortest matching key (2, then 3, then 4 characters) wins.
            if (i <= 0 || !Character.isLetterOrDigit(text[i - 1])) {
                // In "a:)" the ':' at index 1 follows a letter, so no lookup runs and ":)" is
                // copied as is. In " :-)" index 1 follows a space, ":-" is not a key but ":-)" is,
                // so len becomes 3.
                if (i + 2 <= text.length && emoticonMap.containsKey(text.substring(i, i + 2))) {
                    len = 2
                } else if (i + 3 <= text.length && emoticonMap.containsKey(text.substring(i, i + 3))) {
                    len = 3
                } else if (i + 4 <= text.length && emoticonMap.containsKey(text.substring(i, i + 4))) {
                    len = 4
                }
            }

            if (len == 1) {
                builder.append(text[i])
            } else {
                // len goes above 1 only after containsKey found this exact substring, so the
                // lookup returns a value.
                builder.append(String(Character.toChars(emoticonMap[text.substring(i, i + len)]!!)))
            }

            // Skipping len characters stops a matched emoticon's own characters from being
            // rescanned as the start of another.
            i += len
        }

        return builder.toString()
    }

    /**
     * Several spellings share one code point, for example with and without "-".
     */
    private fun initializeEmoticonsMap(): HashMap<String, Int> {
        val map = HashMap<String, Int>()

        map[":)"] = 128578
        map[":-)"] = 128578
        map[":("] = 128532
        map[":-("] = 128532
        map[":D"] = 128516
        map[":-D"] = 128516
        map[";)"] = 128521
        map[";-)"] = 128521
        map[":o"] = 128558
        map[":O"] = 128558
        map[":-o"] = 128558
        map[":-O"] = 128558
        map[":P"] = 128539
        map[":-P"] = 128539
        map[":p"] = 128539
        map[":-p"] = 128539
        map["B-)"] = 128526
        map["B)"] = 128526
        map["8-)"] = 128526
        map["8)"] = 128526
        map["X-("] = 128545
        map["X("] = 128545
        map["x-("] = 128545
        map["x("] = 128545
        map[":'("] = 128557
        map[":,("] = 128557
        map[":|"] = 128528
        map[":-|"] = 128528
        map["O_o"] = 128563
        map["o_O"] = 128563
        map["<3"] = 10084
        map["(y)"] = 128077
        map["(Y)"] = 128077
        map["(n)"] = 128078
        map["(N)"] = 128078
        map[":-/"] = 128533
        map[":/"] = 128533
        map[":\\"] = 128533
        map[":-\\"] = 128533
        map[":-S"] = 128547
        map[":S"] = 128547
        map[":s"] = 128547
        map[":-s"] = 128547
        map["-_-"] = 128529
        map["</3"] = 128148
        map[":X"] = 128566
        map[":x"] = 128566
        map[":-X"] = 128566
        map[":-x"] = 128566
        map[":$"] = 9786
        map[":-$"] = 9786
        map["O:)"] = 128519
        map["O:-)"] = 128519
        map["o:)"] = 128519
        map["o:-)"] = 128519
        map[":!"] = 128545
        map[":-!"] = 128545
        map[":*"] = 128536
        map[":-*"] = 128536

        return map
    }
}
