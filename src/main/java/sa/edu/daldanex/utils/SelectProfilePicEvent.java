package sa.edu.daldanex.utils;

import android.graphics.Bitmap;

/**
 * EventBus event posted when the user has taken or picked a new profile picture.
 */
public class SelectProfilePicEvent {
    private final Bitmap bitmap;

    public SelectProfilePicEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
