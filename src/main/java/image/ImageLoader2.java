package image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader2 {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
