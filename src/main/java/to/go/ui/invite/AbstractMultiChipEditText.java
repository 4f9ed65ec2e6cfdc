/*
 * A TokenCompleteTextView in which completion only notifies: performCompletion calls the listener,
 * and defaultObject makes no object. getCompletionText and setTextWatcher are the read and
 * change-notify halves of a two-way binding, and setCompletionText is the write half. The change
 * notice triggers a read, and a write that matches the current text returns early, so a binding
 * cycle ends after one round.
 */
package to.go.ui.invite;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.databinding.InverseBindingListener;

import com.google.common.base.Objects;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * Chip text field whose chips are added and removed by its owner (through addObject and
 * removeObject), never made from the typed text by the field itself. The text typed after the
 * chips is the completion text, which data binding reads and writes as "completionText"; a split
 * character or the enter key only tells the owner through {@link OnSplitCharEnteredListener}.
 */
public abstract class AbstractMultiChipEditText<T> extends TokenCompleteTextView<T> {

  public interface OnSplitCharEnteredListener {
    void onSplitCharEntered();
  }

  /**
   * Null until it is set; performCompletion then does nothing.
   */
  private OnSplitCharEnteredListener _onSplitCharEnteredListener;

  /**
   * Two-way binding read of the completion text.
   */
  public static String getCompletionText(AbstractMultiChipEditText view) {
    return view.getCompletionText();
  }

  /**
   * Two-way binding hook: every change of the text tells the binding to read the completion text
   * again.
   */
  public static void setTextWatcher(AbstractMultiChipEditText view, final InverseBindingListener listener) {
    // Only afterTextChanged matters, because the binding re-reads the whole completion text rather
    // than the change. Each call adds another watcher.
    view.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (listener != null) {
          listener.onChange();
        }
      }
    });
  }

  public AbstractMultiChipEditText(Context context) {
    super(context);
  }

  public AbstractMultiChipEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AbstractMultiChipEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setOnSplitCharEnteredListener(OnSplitCharEnteredListener onSplitCharEnteredListener) {
    _onSplitCharEnteredListener = onSplitCharEnteredListener;
  }

  /**
   * The text typed after the last chip.
   */
  public String getCompletionText() {
    return currentCompletionText();
  }

  /**
   * Replaces the text typed after the last chip, leaving the chips as they are. Setting the text
   * already there does nothing, so the two-way binding does not loop.
   */
  public void setCompletionText(String text) {
    // Null counts as empty, so clearing with null and with "" behave alike.
    String newText = text == null ? "" : text;
    String currentText = getCompletionText();
    if (Objects.equal(newText, currentText)) {
      return;
    }
    Editable editable = getText();
    int end = getSelectionEnd();
    // The completion text is taken to end at the cursor and span the currentText.length()
    // characters before it. For example, with chips, "ab" typed and the cursor at 10, characters 8
    // to 10 are replaced. Math.max keeps start from going below 0.
    int start = Math.max(0, end - currentText.length());
    editable.replace(start, end, newText);
  }

  /**
   * Split characters and the enter key end here; whether the typed text becomes a chip is the
   * owner's choice.
   */
  @Override
  public void performCompletion() {
    if (_onSplitCharEnteredListener != null) {
      _onSplitCharEnteredListener.onSplitCharEntered();
    }
  }

  /**
   * Chips are made by the owner only, so typed text never turns into an object here.
   */
  @Override
  protected T defaultObject(String completionText) {
    return null;
  }
}
