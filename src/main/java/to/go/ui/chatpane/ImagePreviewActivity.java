/*
 * Base screen for full-screen image previews that toggles the system bars and overlay views on
 * each single tap. onResume shows the bars, installs a listener that slides the app bar up by its
 * height when the fullscreen flag is set and back when it clears, and asks the subclass to show
 * its views. The gesture listener from getOnGestureListener then alternates on every confirmed
 * single tap, hiding or showing the status bar and calling hideViewsOnClick or showViewsOnClick.
 * _toolbarVisibility records which state the next tap should leave.
 */
package to.go.ui.chatpane;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.alexvasilkov.gestures.GestureController;
import com.google.android.material.appbar.AppBarLayout;

import to.go.R;
import to.go.ui.BaseLoggedInActivity;

public abstract class ImagePreviewActivity extends BaseLoggedInActivity {

    private AppBarLayout _appBarLayout;
    /**
     * True while the bars and views are shown; reset to true on every resume so that it matches
     * the state onResume sets.
     */
    private boolean _toolbarVisibility = true;
    /**
     * Hides the status and navigation bars in sticky immersive mode, and keeps the stable,
     * hide-navigation layout flags that are also in the shown state.
     */
    private int hideStatusBarFlag = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
    /**
     * The bars are visible while the layout flags still lay content out as fullscreen, matching
     * the layout flags of the hidden state.
     */
    private int showStatusBarFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);
        _appBarLayout = findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        defineViewProperties();
        showViewsOnClick();
    }

    private void hideStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(hideStatusBarFlag);
    }

    private void showStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(showStatusBarFlag);
    }

    abstract protected void showViewsOnClick();

    abstract protected void hideViewsOnClick();

    private void defineViewProperties() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(showStatusBarFlag);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            // The app bar follows the fullscreen flag: it animates back to 0 when the flag clears
            // and up by its own height when the flag is set.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                _appBarLayout.animate().translationY(0)
                        .setInterpolator(new AccelerateInterpolator(0.4f));
            } else {
                _appBarLayout.animate().translationY(-_appBarLayout.getHeight())
                        .setInterpolator(new AccelerateInterpolator(0.8f));
            }
        });
        _toolbarVisibility = true;
    }

    protected GestureController.OnGestureListener getOnGestureListener() {
        return new GestureController.OnGestureListener() {

            @Override
            public void onDown(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // Each confirmed tap flips the state: it hides the status bar and the subclass
                // views, or shows both again, and updates the flag to match.
                if (_toolbarVisibility) {
                    hideStatusBar();
                    hideViewsOnClick();
                    _toolbarVisibility = false;
                } else {
                    showStatusBar();
                    showViewsOnClick();
                    _toolbarVisibility = true;
                }
                // Returning true marks the tap as handled.
                return true;
            }

            @Override
            public void onUpOrCancel(MotionEvent event) {

            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {

            }

        };
    }
}
