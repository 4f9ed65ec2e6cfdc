/*
 * Helper class with static methods only; its private constructor means it is never instantiated.
 */
package to.go.dalnevan;

/**
 * Unicode helpers for emoji matching, which walks text by code point so that a surrogate pair is
 * one symbol.
 */
public final class CodePointUtils {

    private CodePointUtils() {
    }

    /**
     * One entry per code point of str, in order; a surrogate pair gives a single entry.
     */
    public static int[] toCodePointArray(String str) {
        final int length = str.length();
        final int[] codePoints = new int[str.codePointCount(0, length)];
        int index = 0;
        for (int offset = 0; offset < length; ) {
            final int codePoint = str.codePointAt(offset);
            codePoints[index++] = codePoint;
            // charCount is 2 for a supplementary code point, so for "a" followed by one emoji the
            // offset goes 0, 1, 3 and the loop stops at length 3 with two entries. A lone
            // surrogate counts as one code point both here and in codePointCount, so the array is
            // always filled exactly.
            offset += Character.charCount(codePoint);
        }
        return codePoints;
    }
}
