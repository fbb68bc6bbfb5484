/*
 * Sends a request for an order's scene messages, building and dispatching it inside a Runnable
 * handed to Schedulers.execute, with the result going to the caller's callback. The thread type
 * fixed at construction (main by default) is set on every request built.
 */
package com.peltelin.driver.order_serving.serving.biz;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.DriverInfoProvider;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;

public class OrderServingActivityBiz {

    /**
     * Set once by a constructor and copied into each NetParam built by fetchSceneMsg.
     */
    public final ThreadType threadType;

    public OrderServingActivityBiz() {
        this(ThreadType.MAIN);
    }

    public OrderServingActivityBiz(final ThreadType threadType) {
        this.threadType = threadType;
    }

    /**
     * 加载指定场景下的消息
     *
     * @param type  场景类型
     * @param oid   订单id - 一定不能为空
     * @param cb    加载回调
     */
    public void fetchSceneMsg(final int type, @NonNull final String oid,
                              final NetRequestCallback<MsgBoxData> cb) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // The city id is read from DriverInfoProvider when the Runnable runs, not when
                // fetchSceneMsg is called.
                NetParam netParam = new NetParam.Builder()
                        .setApi("dGetSceneMsg/index")
                        .setThreadType(threadType)
                        .addParam("oid", oid)
                        .addParam("type", type)
                        .addParam("city_id", DriverInfoProvider.getInstance().getCityId())
                        .build();
                // fetchSceneMsg returns nothing, so its outcome reaches the caller only through
                // cb.
                NetRequestManager.getInstance().request(netParam, cb);
            }
        });

    }

}
