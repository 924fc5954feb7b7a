// Stand-in for the image cropper library (not served by a registry): builds the intent that
// starts CropImageActivity for request 203 with no source, so the cropper asks for an image.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImageBuilder {
    public final CropImageOptions options = new CropImageOptions();

    /**
     * Only guidelines can be set here; the library's other builder options are absent.
     */
    public CropImageBuilder setGuidelines(CropImageView.Guidelines guidelines) {
        options.guidelines = guidelines;
        return this;
    }

    public void start(Activity activity) {
        options.validate();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        activity.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }
}
