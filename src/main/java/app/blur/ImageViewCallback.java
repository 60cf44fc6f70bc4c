/*
 * Ties a blur result to the ImageView that shows it and to the request whose context supplies
 * resources.
 */
package app.blur;

import android.widget.ImageView;

public final class ImageViewCallback implements BlurTask.BlurCallback {
    public final ImageView view;
    public final BlurConstants.BlurRequest request;

    public ImageViewCallback(BlurConstants.BlurRequest blurRequest, ImageView imageView) {
        this.request = blurRequest;
        this.view = imageView;
    }
}
