/*
 * Adds a centered ImageView to the container of the Tab layout and exposes it through setters.
 * Both constructors call init first, so the view exists before the XML constructor applies
 * android:src. setTabBitmap also keeps the bitmap so that getTabBitmap can return it; setTabImage
 * leaves that field unchanged.
 */
package to.go.ui.tabbedtray;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import to.go.R;

/**
 * Tab showing an icon (from android:src in the layout, a drawable or a loaded bitmap); subclasses
 * tint it white while the tab has focus.
 */
public class ImageTab extends Tab {
    private static final int[] IMAGE_ATTRS = {android.R.attr.src};
    private ImageView _imageView;
    private Bitmap _tabBitmap;

    public ImageTab(Context context) {
        super(context);
        init();
    }

    public ImageTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // IMAGE_ATTRS has one entry, so index 0 is android:src; recycle returns the TypedArray
        // once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, IMAGE_ATTRS);
        Drawable drawable = a.getDrawable(0);
        if (drawable != null) {
            _imageView.setImageDrawable(drawable);
        }
        a.recycle();
    }

    public void setTabImage(Drawable drawable) {
        _imageView.setImageDrawable(drawable);
    }

    public Bitmap getTabBitmap() {
        return _tabBitmap;
    }

    public void setTabBitmap(Bitmap bitmap) {
        _tabBitmap = bitmap;
        _imageView.setImageBitmap(bitmap);
    }

    public void setWhiteColorFilter() {
        // SRC_ATOP paints white only over the icon's opaque pixels, so its shape is kept;
        // clearColorFilter restores the original colours.
        _imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    public void clearColorFilter() {
        _imageView.clearColorFilter();
    }

    private void init() {
        _imageView = new ImageView(getContext());
        _imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Relies on Tab's constructor having already added a view with id container; init runs
        // after super, so that view is in place.
        ViewGroup container = findViewById(R.id.container);
        container.addView(_imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
