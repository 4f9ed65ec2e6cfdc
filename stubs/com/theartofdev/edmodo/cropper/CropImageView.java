// Stand-in for com.theartofdev.edmodo:android-image-cropper's CropImageView (not served by Maven
// Central): only the guideline setting the callers pass to CropImage's builder.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    private CropImageView() {
    }

    /**
     * Only ON exists here; the library's enum also has OFF and ON_TOUCH.
     */
    public enum Guidelines {
        ON
    }
}
