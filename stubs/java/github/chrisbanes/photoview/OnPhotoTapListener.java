// Stands in for PhotoView's tap listener (not served).
package github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's position in the picture, as fractions of its width and height (0..1). */
    void onPhotoTap(ImageView view, float x, float y);
}
