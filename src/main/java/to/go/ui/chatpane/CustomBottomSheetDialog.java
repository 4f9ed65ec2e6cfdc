/*
 * Wraps a material BottomSheetDialog and forces its sheet to the expanded state each time it is
 * shown. The other methods pass straight through to the wrapped dialog, and getDialog exposes it
 * for anything the wrapper does not cover.
 */
package to.go.ui.chatpane;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet that opens fully expanded, so a sheet taller than half the screen shows all its
 * rows at once instead of peeking. Subclasses and callers give it its content with setContentView.
 */
public class CustomBottomSheetDialog {
    private final BottomSheetDialog _dialog;

    public CustomBottomSheetDialog(Context context) {
        _dialog = new BottomSheetDialog(context);
        // The show listener runs on every show, so the sheet is expanded again after being
        // dismissed and reshown; if the sheet view cannot be found, the dialog keeps its default
        // state.
        _dialog.setOnShowListener(dialog -> {
            FrameLayout bottomSheet = _dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    public CustomBottomSheetDialog(Context context, View contentView) {
        this(context);
        setContentView(contentView);
    }

    public void setContentView(View contentView) {
        _dialog.setContentView(contentView);
    }

    public Dialog getDialog() {
        return _dialog;
    }

    public void show() {
        _dialog.show();
    }

    public void dismiss() {
        _dialog.dismiss();
    }

    public boolean isShowing() {
        return _dialog.isShowing();
    }
}
