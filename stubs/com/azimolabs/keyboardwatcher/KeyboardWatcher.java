// Stand-in for com.azimolabs.keyboardwatcher (not served by Maven Central): watches the activity's
// content view and tells the listener when the soft keyboard opens (with its height) or closes, judged
// by how much of the window the visible frame has lost (over a quarter of it = keyboard).
package com.azimolabs.keyboardwatcher;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {
    private final View mRootView;
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::onLayout;
    private OnKeyboardToggleListener mListener;
    private boolean mKeyboardShown;

    public KeyboardWatcher(Activity activity) {
        // Nothing checks the soft input mode here; the real watcher throws
        // IllegalArgumentException unless the activity uses adjustResize.
        mRootView = activity.findViewById(android.R.id.content);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        mListener = listener;
    }

    public void destroy() {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        mListener = null;
    }

    private void onLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = mRootView.getRootView().getHeight();
        int hidden = windowHeight - visible.bottom;
        boolean shown = windowHeight > 0 && hidden > windowHeight / 4;
        if (shown == mKeyboardShown) {
            return;
        }
        mKeyboardShown = shown;
        if (mListener != null) {
            if (shown) {
                mListener.onKeyboardShown(hidden);
            } else {
                mListener.onKeyboardClosed();
            }
        }
    }

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }
}
