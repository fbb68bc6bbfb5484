// Stand-in for AndroidX ExifInterface (not on the registry this build reaches), which Glide uses
// to read an image's orientation: delegates to the platform's android.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    public static final String TAG_ORIENTATION = "Orientation";
    public static final int ORIENTATION_UNDEFINED = 0;
    public static final int ORIENTATION_NORMAL = 1;

    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream in) throws IOException {
        exif = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
