// Stand-in for the image cropper library (not served by a registry): only the nested types the app
// names. CropResult holds the cropped image's Uri; Guidelines is the guidelines setting.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public static class CropResult {
        public Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }
    }

    public enum Guidelines {
        /**
         * The library's enum also has OFF and ON_TOUCH.
         */
        ON
    }
}
