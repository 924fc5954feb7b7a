// Stand-in for the image cropper library (not served by a registry): the entry point.
package com.theartofdev.edmodo.cropper;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static CropImageBuilder newBuilder() {
        return new CropImageBuilder();
    }
}
