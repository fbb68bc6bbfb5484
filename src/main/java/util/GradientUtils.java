package util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds backgrounds from colour strings.
 */
public class GradientUtils {

    /**
     * A left-to-right gradient between the two colours ("#RRGGBB" or "#AARRGGBB"); throws
     * IllegalArgumentException for a colour it cannot read.
     */
    public static Drawable createGradient(String startColor, String endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }
}
