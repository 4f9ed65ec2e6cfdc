/*
 * Builds a trie of emoticon code points from EmoticonsHelper.getEmoticons() once, at construction.
 * The root is labelled with the space character, and the last state of each emoticon is flagged
 * final. getNextState steps one code point and falls back to the root when no edge exists.
 * EmoticonsMatcher spots a failed match by comparing the state's c with the root's c.
 */
package to.go.ui.emojis;

import java.util.Set;

import to.go.dalnevan.CodePointUtils;

/**
 * DFA class to hold data for matching emoticons
 */
class EmoticonsDFA {
  private static final int ASCII_SPACE_CHAR = 32;

  /* root of the tree*/
  private final EmoticonsDFAState root;

  public EmoticonsDFA() {
    root = new EmoticonsDFAState(ASCII_SPACE_CHAR);
    // creates the tree using data from EmoticonsHelper
    createDFA(root);
  }

  public EmoticonsDFAState getRoot() { return root; }

  private static void createDFA(final EmoticonsDFAState root) {
    final Set<String> simpleEmoticonsResource = EmoticonsHelper.getEmoticons();
    for (final String emoticon : simpleEmoticonsResource) {
      insert(root, emoticon);
    }
  }

  /**
   * States for shared prefixes are reused, so ":)" and ":-)" share the ":" state. An empty string
   * would flag the root itself as final.
   */
  private static void insert(final EmoticonsDFAState root, final String str) {
    EmoticonsDFAState currentState = root;
    for (final int c: CodePointUtils.toCodePointArray(str)) {
      EmoticonsDFAState nextState = currentState.getNextState(c);
      if (nextState == null) {
        nextState = new EmoticonsDFAState(c);
        currentState.add(nextState);
      }
      currentState = nextState;
    }
    // mark the end of a complete emoticon
    currentState.isFinal = true;
  }

  public EmoticonsDFAState getNextState(final EmoticonsDFAState currentState, int c) {
    final EmoticonsDFAState nextState = currentState.getNextState(c);
    if (nextState != null) {
      return nextState;
    }
    return root;
  }
}
