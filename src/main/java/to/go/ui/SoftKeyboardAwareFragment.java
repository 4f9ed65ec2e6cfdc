/*
 * Base fragment that works out whether the soft keyboard is showing. On each global layout pass it
 * compares the screen height with the bottom of the window's visible frame. It listens only while
 * resumed, and only in portrait: the listener goes on the first child of the activity's content
 * view in onResume and is removed in onPause. A gap over 100 pixels counts as visible. Changes
 * call onKeyboardShown or onKeyboardHidden, and each later layout while visible calls
 * onKeyboardHeightChanged; all three are empty hooks for subclasses.
 */
package to.go.ui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import to.go.R;
import to.talk.ui.utils.BaseFragment;

public class SoftKeyboardAwareFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String SOFT_KEYBOARD_HEIGHT_PORTRAIT = "soft_keyboard_height_portrait";
    private int _keyboardHeightLandscape;
    private int _keyboardHeightPortrait;
    private View _activityRootView;
    private boolean _softKeyboardVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _softKeyboardVisible = false;
        // Resource defaults are used until a real measurement replaces the portrait value.
        _keyboardHeightPortrait = this.getResources().getDimensionPixelSize(R.dimen.soft_keyboard_default_height_potrait);
        _keyboardHeightLandscape = this.getResources().getDimensionPixelSize(R.dimen.soft_keyboard_default_height_landscape);

        if (savedInstanceState != null) {
            // Restores a height measured before recreation, falling back to the resource default
            // when the key is absent.
            _keyboardHeightPortrait = savedInstanceState.getInt(SOFT_KEYBOARD_HEIGHT_PORTRAIT, _keyboardHeightPortrait);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SOFT_KEYBOARD_HEIGHT_PORTRAIT, _keyboardHeightPortrait);
        super.onSaveInstanceState(outState);
    }

    protected int getSoftKeyboardHeight() {
        // The landscape value is never updated because detection never runs in landscape, so
        // landscape always returns the resource default.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? _keyboardHeightPortrait : _keyboardHeightLandscape;
    }

    protected boolean isSoftKeyboardVisible() {
        return _softKeyboardVisible;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset so the first layout pass after start reports onKeyboardShown if the keyboard is
        // already up.
        _softKeyboardVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keyboard detection by screen height change is applied only in portrait mode.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            attachScreenHeightChangeListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeScreenHeightChangeListener();
    }

    private void attachScreenHeightChangeListener() {
        // Assumes the activity has already set its content view, whose root is child 0 of the
        // content frame.
        final ViewGroup contentView = ((ViewGroup) getActivity().findViewById(android.R.id.content));
        final View activityRootView = contentView.getChildAt(0);
        // Stored so onPause removes the listener from the same view it was added to.
        _activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void removeScreenHeightChangeListener() {
        View activityRootView = _activityRootView;
        // Covers a pause that was not preceded by a portrait resume, when no view was stored yet.
        if (activityRootView != null) {
            activityRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        updateSoftKeyboardVisibilityAndHeight(_activityRootView);
    }

    private void updateSoftKeyboardVisibilityAndHeight(View activityRootView) {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = getScreenHeight();
        int heightDiff;
        // Example: screen height 1920 and visible frame bottom 1200 give a gap of 720, which is
        // over 100, so the keyboard counts as visible and 720 becomes the portrait height.
        heightDiff = screenHeight - r.bottom;
        boolean softKeyboardVisible;
        // The threshold is in raw pixels; a gap of 100 or less counts as no keyboard.
        softKeyboardVisible = heightDiff > 100;
        if (softKeyboardVisible) {
            boolean wasSoftKeyboardHidden = !_softKeyboardVisible;
            // Stored before the callbacks run, so onKeyboardShown subclasses can read the new
            // value through getSoftKeyboardHeight.
            _keyboardHeightPortrait = heightDiff;
            _softKeyboardVisible = true;
            if (wasSoftKeyboardHidden) {
                onKeyboardShown();
            } else {
                // Fires on every layout pass while the keyboard stays visible, even when the
                // height has not changed.
                onKeyboardHeightChanged(getSoftKeyboardHeight());
            }
        } else {
            boolean wasSoftKeyboardVisible = _softKeyboardVisible;
            _softKeyboardVisible = false;
            if (wasSoftKeyboardVisible) {
                onKeyboardHidden();
            }
        }
    }

    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Display height in pixels, the same units as the visible frame's bottom it is compared
        // with.
        return metrics.heightPixels;
    }

    protected void onKeyboardHidden() {
    }

    protected void onKeyboardShown() {
    }

    protected void onKeyboardHeightChanged(int height) {
    }
}
