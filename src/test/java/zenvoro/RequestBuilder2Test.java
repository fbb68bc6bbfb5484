package zenvoro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Image requests get the Glide manager of a live scope, and none from a dead one. */
@RunWith(RobolectricTestRunner.class)
public class RequestBuilder2Test {

    @Test
    public void requestsLoadOnlyFromLiveScopes() {
        RequestBuilder2 builder = new RequestBuilder2().setContext(RuntimeEnvironment.getApplication());
        assertNotNull(builder.loadUrl("http://127.0.0.1/a.png").build());
        assertNotNull(builder.asBitmap().build());
        assertNotNull(builder.downloadOnly().build());

        // A view not attached to a window cannot load, whatever else is set.
        builder.setView(new View(RuntimeEnvironment.getApplication()));
        assertNull(builder.asGif().build());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        GlideRequest<?> live = new RequestBuilder2().setActivity(activity).asDrawable();
        assertNotNull(live.build());
        activity.finish();
        assertNull(live.build());

        builder.reset();
        assertNull(builder.asDrawable().build());
        builder.cancel();
        builder.clear();
    }
}
