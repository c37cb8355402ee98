// Stand-in for Android Image Cropper's CropImageView (only its option enums are used here)
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public enum Guidelines {
        ON
    }
}
