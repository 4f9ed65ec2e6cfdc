package to.go.ui.emojis;

import static to.go.ui.emojis.EmoticonsDFAMatch.ExpressionType.EMOJI;
import static to.go.ui.emojis.EmoticonsDFAMatch.ExpressionType.EMOTICON;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

import to.go.dalnevan.CodePointUtils;
import to.go.dalnevan.Emoji;
import to.go.dalnevan.EmojiImageSpan;

/**
 * Finds emoticons through the DFA and emojis by code point, then sets image spans over them.
 */
public class EmoticonsMatcher {
    // code points above this are checked as emojis instead of being fed to the emoticon DFA
    private static final int ASCII_MAX_CHAR = 128;

    private final EmoticonsDFA mEmoticonsDFA;

    public EmoticonsMatcher() {
        mEmoticonsDFA = new EmoticonsDFA();
    }

    /**
     * This method will return matched text in form of spannable string with image spans set over emoticons and emojis
     *
     * @param spannable  string on which emoticon matching is to be performed
     */
    public Spannable getMatchedText(Spannable spannable, Context context, int textSizeDimensionResId) {
        final int[] textArray = CodePointUtils.toCodePointArray(spannable.toString());
        return giveReturnString(spannable, parseText(textArray), textArray, context, textSizeDimensionResId);
    }
    
    /**
     * Indices in the returned matches are code point indices, not char indices.
     */
    List<EmoticonsDFAMatch> getEmoticonsInCodepointArray ( int[] textArray ) {
        return parseText(textArray);
    }

    /**
     * <p>
     * This method will parse text string and return an arraylist of EmoticonsDFAMatch objects
     * containing start index and end indices in the given text for each emoticon found.
     * </p>
     *
     * @param textArray search text string on which emoticon matching is to be performed
     */
    private ArrayList<EmoticonsDFAMatch> parseText(final int[] textArray) {
        EmoticonsDFAState treeRoot = mEmoticonsDFA.getRoot();
        EmoticonsDFAState currentState = treeRoot;
        final ArrayList<EmoticonsDFAMatch> matchList = new ArrayList<>(5);
        // False after a letter or digit that failed a match, so an emoticon cannot begin inside a
        // word; the flag is set back only on a non-alphanumeric ASCII char or a non-ASCII code
        // point.
        boolean isRootReachable = true;
        int currentMatchStartIndex = 0;
        final int n = textArray.length;
        for(int i=0; i<n; i++) {
            // Code points up to 128 go through the DFA; all others are checked only as
            // single-code-point emojis and reset the emoticon start.
            if (textArray[i] <= ASCII_MAX_CHAR) {
              if (isRootReachable) {
                currentState = mEmoticonsDFA.getNextState(currentState, textArray[i]);
              }
              // Reaching a state with the root's code point means no transition matched, or a
              // space was read.
              if (currentState.c == treeRoot.c) {
                // Example: in "a:)" the 'a' fails and disables matching, so ":)" is not taken as
                // an emoticon.
                isRootReachable = !Character.isLetterOrDigit(textArray[i]);
                currentMatchStartIndex = isRootReachable ? i + 1 : currentMatchStartIndex;
                currentState=treeRoot; //reset to root because invalid match
              }
              // A match is recorded only at a final state that cannot be extended and is not glued
              // to a following word.
              if (isValidMatch(currentState, textArray, i)) {
                matchList.add(new EmoticonsDFAMatch(currentMatchStartIndex, i, EMOTICON));
                currentState=treeRoot; //reset to root because completed match
                currentMatchStartIndex = i+1;
              }
            }
            else {
              if (EmoticonsHelper.isEmojiUnicode(textArray[i])) {
                final EmoticonsDFAMatch match = new EmoticonsDFAMatch(i, i, EMOJI);
                matchList.add(match);
              }
              isRootReachable = true;
              currentMatchStartIndex = i + 1;
            }
        }
        return matchList;
    }

    /**
     * Rejects a match if the next character would reach another final state, preferring the longer
     * emoticon. It also rejects one followed by two letters or digits: ":)" in ":)ab" fails, but
     * ":)a" passes.
     */
    private boolean isValidMatch(EmoticonsDFAState currentState, int[] textArray, int position) {
      return (currentState.isFinal)
          && (
              position + 1 >= textArray.length || // reached end of text array
              !mEmoticonsDFA.getNextState(currentState, textArray[position + 1]).isFinal
          )
          && (
              position + 2 >= textArray.length || // reached end of text array
              !Character.isLetterOrDigit(textArray[position + 1]) || // next is not alphanumeric
              !Character.isLetterOrDigit(textArray[position + 2])    // next is not alphanumeric
          );
    }

    /**
     * Use arraylist of matched emoji/emoticon spans returned by parseText(int[]) method to set image spans
     * over the recognized emojis and emoticons in the given spannable, and return it
     *
     * @param matchList arraylist of EmoticonsDFAMatch objects representing matched emoticon/emojis spans
     * @param textArray text string on which matching has been performed
     */
    private static Spannable giveReturnString(Spannable spannable, ArrayList<EmoticonsDFAMatch> matchList, int[] textArray, Context context, int textSizeDimensionResId) {
        // startIndex counts code points, numHandledChars counts chars; the two differ once
        // surrogate pairs appear. Example: a pair at code point 0 puts code point 1 at char 2.
        int startIndex = 0;
        int numHandledChars = 0;
        for(EmoticonsDFAMatch match:matchList) {
          int matchStartIndex = match.getStart();
          int matchEndIndex = match.getEnd();
          final String nonEmojiOrEmoticonString = new String(textArray, startIndex, matchStartIndex - startIndex);
          final String emojiOrEmoticonString = new String(textArray, matchStartIndex, matchEndIndex - matchStartIndex + 1);
          // Lengths are taken from Strings rebuilt out of code points, so surrogate pairs are
          // counted as two chars.
          final int startLocation = numHandledChars + nonEmojiOrEmoticonString.length();
          final int endLocation = startLocation + emojiOrEmoticonString.length() - 1; // inclusive
          if (match.getExpressionType() == EMOJI) {
            setEmojiSpanIfMatches(spannable, startLocation, endLocation, textArray[matchStartIndex], context, textSizeDimensionResId);
          }
          else {
            // An EMOTICON match with no drawable gets no span but still advances the offsets.
            final Integer drawableId = EmoticonsHelper.getDrawableIdFromString(emojiOrEmoticonString);
            if (drawableId != null) {
              final Drawable d = EmoticonsHelper.getDrawableFromDrawableId(context, textSizeDimensionResId, drawableId);
              spannable.setSpan(
                new ImageSpan(d),
                startLocation,
                endLocation + 1, // exclusive
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
          }
          startIndex = matchEndIndex + 1;
          numHandledChars += nonEmojiOrEmoticonString.length() + emojiOrEmoticonString.length();
        }
        return spannable;
    }

    /**
     * This method will remove existing emoji spans and set an emoji image span over every emoji code point in the string
     *
     * @param spannable string on which emoji matching is to be performed
     */
    public void setSpansForEmojis(Spannable spannable, Context context, int textSizeDimensionResId) {
        removeExistingEmojiSpans(spannable);
        int i = 0;
        // Walks chars, joining surrogate pairs into one code point so the span covers both chars.
        while (i < spannable.length()) {
            final char currentChar = spannable.charAt(i);
            int charToCheck = currentChar;
            final int charSpanStart = i;
            int charSpanEnd = i;
            if ((i < spannable.length() - 1)) {
                final char nextChar = spannable.charAt(i + 1);
                if (Character.isSurrogatePair(currentChar, nextChar)) {
                    charToCheck = Character.toCodePoint(currentChar, nextChar);
                    i++;
                    charSpanEnd = i;
                }
            }
            setEmojiSpanIfMatches(spannable, charSpanStart, charSpanEnd, charToCheck, context, textSizeDimensionResId);
            i++;
        }
    }

    private void removeExistingEmojiSpans(final Spannable spannable) {
        final EmojiImageSpan[] emojiSpans = spannable.getSpans(0, spannable.length(), EmojiImageSpan.class);
        for(EmojiImageSpan emojiSpan: emojiSpans) {
            spannable.removeSpan(emojiSpan);
        }
    }

    /**
     * Non-emoji code points are skipped silently.
     */
    private static void setEmojiSpanIfMatches(final Spannable spannable, int spanStart, int spanEnd, int characterToCheck, Context context, int textSizeDimensionResId) {
        if (EmoticonsHelper.isEmojiUnicode(characterToCheck)) {
            final int drawableId = EmoticonsHelper.getDrawableIdForUnicode(characterToCheck);
            setEmojiSpanFromDrawableId(spannable, spanStart, spanEnd, characterToCheck, context, characterToCheck, drawableId, textSizeDimensionResId);
        }
    }

    private static void setEmojiSpanFromDrawableId(final Spannable spannable, int spanStart, int spanEnd, int characterToCheck, Context context, int unicode, int drawableId, int textSizeDimensionResId) {
        final Drawable d = EmoticonsHelper.getDrawableFromDrawableId(context, textSizeDimensionResId, drawableId);
        spannable.setSpan(
                new EmojiImageSpan(d, new Emoji(unicode, characterToCheck)),
                spanStart,
                spanEnd + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
