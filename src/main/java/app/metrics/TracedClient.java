package app.metrics;

import android.os.SystemClock;

import com.didi.map.nettransformation.UrlOkInterceptor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's OkHttp client: requests pass the https switch (UrlOkInterceptor), and each call gets a
 * CallTrace on its request, scheduled when the call is made and filled in as it runs.
 */
public class TracedClient implements Call.Factory {
    private final OkHttpClient client;

    public TracedClient(OkHttpClient base) {
        this.client = base.newBuilder()
                .addInterceptor(new UrlOkInterceptor())
                .eventListenerFactory(CallTraceEventListener.FACTORY)
                .build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    @Override
    public Call newCall(Request request) {
        CallTrace trace = request.tag(CallTrace.class);
        if (trace == null) {
            trace = new CallTrace();
            request = request.newBuilder().tag(CallTrace.class, trace).build();
        }
        trace.setScheduleTime(SystemClock.uptimeMillis());
        return client.newCall(request);
    }
}
