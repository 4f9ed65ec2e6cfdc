/*
 * Adds a name label below or over the video tile by inflating a layout that has a label view, and
 * it reuses the parent's display setup. The static updateName shows or hides that label.
 */
package to.go.ui.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.common.base.Strings;

import to.go.R;

public class CustomVideoLayoutWithLabel extends CustomVideoLayout {

    /**
     * Assigned by initViews during the superclass constructor, before this class's field
     * initializers run; giving this field an initializer would overwrite it with that value after
     * initViews has set it.
     */
    private TextView _labelView;

    public CustomVideoLayoutWithLabel(Context context) {
        super(context);
    }

    public CustomVideoLayoutWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        LayoutInflater inflater;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _view = inflater.inflate(R.layout.custom_video_layout_with_label, this, true);

        initDisplayViews();
        _labelView = _view.findViewById(R.id.label_view);
    }

    public TextView getLabelView() {
        return _labelView;
    }

    public static void updateName(CustomVideoLayoutWithLabel videoWithLabelView, String nick, boolean showLabelOnViewAfterDelay) {
        // The label shows only when both hold; for example, nick "Asha" with the flag false, or an
        // empty nick with it true, hides it.
        if (!Strings.isNullOrEmpty(nick) && showLabelOnViewAfterDelay) {
            videoWithLabelView.getLabelView().setVisibility(VISIBLE);
            videoWithLabelView.getLabelView().setText(nick);
        } else {
            videoWithLabelView.getLabelView().setVisibility(GONE);
        }
    }
}
