// Stand-in for the image cropper library (not served by a registry): only the nested types the app
// names. b is a crop result, whose field d is the cropped image's Uri; d is the guidelines setting.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public static class b {
        public Uri d;

        public b(Uri d) {
            this.d = d;
        }
    }

    public enum d {
        ON
    }
}
