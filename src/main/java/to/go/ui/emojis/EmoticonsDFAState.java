/*
 * A trie node that holds its code point c, a final flag and its children in a list. getNextState
 * scans the children in order and returns null when none has c.
 */
package to.go.ui.emojis;

import java.util.ArrayList;
import java.util.List;

class EmoticonsDFAState {

  public int c;
  public boolean isFinal;
  private final List<EmoticonsDFAState> nextStates;

  public EmoticonsDFAState(int cStart) {
    this.nextStates = new ArrayList<EmoticonsDFAState>();
    c = cStart;
  }

  public EmoticonsDFAState getNextState(int c) {
    for (final EmoticonsDFAState state : nextStates) {
      if (state.c == c) {
        return state;
      }
    }
    return null;
  }

  public void add(EmoticonsDFAState state) {
    nextStates.add(state);
  }

}
