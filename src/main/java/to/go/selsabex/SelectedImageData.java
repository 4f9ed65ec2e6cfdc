/*
 * Serializable holder for an image path, a caption and a compression value, each set once in the
 * constructor and read through getters.
 */
package to.go.selsabex;

import java.io.Serializable;

public class SelectedImageData implements Serializable {
    private final String _imagePath;
    private final String _caption;
    private final float _compression;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public SelectedImageData(String imagePath, String caption, float compression) {
        _imagePath = imagePath;
        _caption = caption;
        _compression = compression;
    }

    public String getImagePath() {
        return _imagePath;
    }

    public String getCaption() {
        return _caption;
    }

    public float getCompression() {
        return _compression;
    }
}
