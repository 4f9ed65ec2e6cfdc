/*
 * A FrameLayout that inflates content_picker_item_view into itself and binds a ContentPickerItem
 * to its icon and text. All three constructors end in initView, so the child views exist before
 * setContentPickerItem is called.
 */
package to.go.ui.chatpane.contentPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.ui.utils.views.MultiFormatImageView;

public class ContentPickerView extends FrameLayout {
    private MultiFormatImageView _iconView;
    private TextView _descriptionView;

    public ContentPickerView(Context context) {
        this(context, null);
    }

    public ContentPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setContentPickerItem(ContentPickerItem contentPickerItem) {
        _iconView.setImage(contentPickerItem.getIconSource());
        // The tint is reapplied on every bind after setImage, so a recycled row gets the new icon
        // tinted for the current theme: white in dark mode, grayscale otherwise.
        if (GotoApp.isDarkModeEnabled()) {
            _iconView.whitenImage();
        } else {
            _iconView.grayScaleImage();
        }
        _descriptionView.setText(contentPickerItem.getDescription());
    }

    private void initView() {
        // Inflating with this view as root adds the layout as its children, so the lookups below
        // find views inside this FrameLayout.
        View view = inflate(getContext(), R.layout.content_picker_item_view, this);
        _iconView = view.findViewById(R.id.content_picker_icon);
        _descriptionView = view.findViewById(R.id.content_picker_description);
    }
}
