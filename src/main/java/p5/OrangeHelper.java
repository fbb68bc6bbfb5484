package p5;

import android.content.Context;

/**
 * The assistant's helper on its page's context.
 */
public class OrangeHelper {
    public final Context context;

    public OrangeHelper(Context context) {
        this.context = context;
    }
}
