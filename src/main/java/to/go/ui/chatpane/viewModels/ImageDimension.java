/*
 * Scales an image's pixel size to fit a chat thumbnail bubble while keeping its aspect ratio, then
 * adds padding and raises each side to a minimum taken from dimension resources. Callers construct
 * it with the original size, may call setPadding, then call invoke before reading getHeight and
 * getWidth, because invoke overwrites the stored size in place.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;

import to.go.R;

class ImageDimension {
    private int _width;
    private int _height;
    private int _widthPadding;
    private int _heightPadding;

    /**
     * Takes height first, then width.
     */
    public ImageDimension(int height, int width){
        _width =width;
        _height = height;
    }

    public void setPadding(int heightPadding, int widthPadding) {
        _heightPadding = heightPadding;
        _widthPadding = widthPadding;
    }

    public int getHeight() {
        return _height;
    }

    public int getWidth() {
        return _width;
    }

    /**
     * The longer side is set to its maximum minus padding and the other follows the ratio; a
     * square takes the width branch. Example: a 1000 wide by 500 tall image with max width 600 and
     * width padding 40 gives ratio 2.0, width 560 and height 280, then width 600 after padding.
     */
    public ImageDimension invoke(Context context) {
        int maxDimensionHeight = context.getResources().getDimensionPixelSize(R.dimen.max_image_thumbnail_dimension_height);
        int maxDimensionWidth = context.getResources().getDimensionPixelSize(R.dimen.max_image_thumbnail_dimension_width);

        int baseDimensionHeight = _height;
        int baseDimensionWidth = _width;

        float aspectRatio = ((float) baseDimensionWidth) / baseDimensionHeight;

        if (_height > _width) {
            _height = maxDimensionHeight - _heightPadding;
            _width = (int) (aspectRatio * _height);
        } else {
            _width = maxDimensionWidth - _widthPadding;
            _height = (int) (_width / aspectRatio);
        }
        // Content was sized to the maximum minus padding, so adding the padding back makes the
        // bubble total reach the maximum.
        _height = _height + _heightPadding;
        _width = _width + _widthPadding;

        int minDimensionWidth = context.getResources().getDimensionPixelSize(R.dimen.min_image_thumbnail_dimension_width);
        int minDimensionHeight = context.getResources().getDimensionPixelSize(R.dimen.min_image_thumbnail_dimension_height);

        // Minimums apply after padding, so small images are raised to the floor size.
        _width = _width > minDimensionWidth ? _width : minDimensionWidth;
        _height = _height > minDimensionHeight ? _height : minDimensionHeight;
        return this;
    }
}
