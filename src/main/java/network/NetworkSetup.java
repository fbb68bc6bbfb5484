package network;

import android.app.Application;

import com.didi.sdk.business.api.HostConfig;
import com.didiglobal.solrofen.HttpDnsManager;
import com.didiglobal.teemo.Teemo;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.pkg.download.core.DownloadMgr;

import app.download.kv.PkgCacheUtils;
import app.metrics.TracedClient;
import app.sign.ResponseDispatcher;
import app.sign.UploadUrls;
import okhttp3.OkHttpClient;

/**
 * Starts the app's network side: the traced OkHttp client that the RPC services send through,
 * the signing settings, HTTP DNS under the base host, the offline-package store and the
 * weak-network monitor.
 */
public final class NetworkSetup {
    private NetworkSetup() {
    }

    public static void init(Application app) {
        TracedClient client = new TracedClient(new OkHttpClient());
        RpcServiceFactory.setCallFactory(client);
        ResponseDispatcher.isOnline = UploadUrls.isOnline();
        ResponseDispatcher.src = app.getPackageName();
        HttpDnsManager.init(new HttpDnsManager.Config(HostConfig.instance().getBaseHost() + "/dns", "", client.getClient()));
        DownloadMgr.init(app, UploadUrls.isOnline() ? "online" : "pre");
        PkgCacheUtils.INSTANCE.initStorage();
        Teemo.start(app);
    }
}
