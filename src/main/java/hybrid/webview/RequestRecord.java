package hybrid.webview;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Map;

import app.stats.Metrics;

/**
 * A web resource request the page makes, apart from the engine's own request type.
 */
public interface RequestRecord extends ValueHolder {
    boolean isRedirect();

    /** The request body, or null when the request has none. */
    @Nullable
    String body();

    @Nullable
    String getMethod();

    @Nullable
    Uri getUrl();

    @Nullable
    Map<String, String> headers();

    /** The load figures of this request, or null when none are kept. */
    @Nullable
    Metrics metrics();

    boolean isCached();

    boolean isFinished();

    @Nullable
    Map<String, String> extras();
}
