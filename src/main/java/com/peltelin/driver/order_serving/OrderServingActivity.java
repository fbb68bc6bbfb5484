/*
 * Shows the order being served, named by the params_oid extra, and sets up what is tied to it.
 * With no oid it shows a no-order text and returns early, leaving roadConditionsView null, which
 * onDestroy checks. With an oid it saves the order to the store, marks it for recovery and starts
 * the recover timer. It appends scene messages and the drunk-report question to the title as they
 * arrive. It also loads the scene card, shows the road-conditions bar after layout, and begins the
 * serving recording.
 */
package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.biz.OrderServingActivityBiz;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.serving.component.map.widgets.MapRoadConditionsView;
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.SceneCardView;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.other.recoverreport.ServingRecoverStorage;

import order.OrderRepository;

/**
 * The screen of the order in service, given by its "params_oid" extra; the order is kept in the
 * device's order store and the recover storage while it is served, and its recording runs.
 */
public class OrderServingActivity extends BaseRawActivity {
    private MapRoadConditionsView roadConditionsView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_order_serving_activity);
        TextView view = findViewById(R.id.order_serving_title);
        String oid = getIntent().getStringExtra("params_oid");
        if (oid == null) {
            view.setText(R.string.no_order);
            return;
        }
        view.setText(getString(R.string.order_serving_title, oid));
        OrderRepository.getInstance().getStore().saveOrder(new OrderRepository.Order(oid));
        ServingRecoverStorage.INSTANCE.setOid(oid);
        RecoverReportManager.INSTANCE.startTimer();
        new OrderServingActivityBiz().fetchSceneMsg(MicPermissionCheckScene.SCENE_ORDER_SERVING, oid,
                new NetRequestCallback<MsgBoxData>() {
                    @Override
                    public void onReceiveResponse(String id, MsgBoxData response) {
                        // Either the response or its data list may be null; in that case the title
                        // stays as it is.
                        if (response != null && response.data != null) {
                            for (MsgBoxData.Msg msg : response.data) {
                                // Each message adds one line: for example, title "Notice" and
                                // content "Hi" append a new line reading "Notice: Hi".
                                view.append("\n" + msg.title + ": " + msg.content);
                            }
                        }
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                    }
                });
        // The cast requires the view with this id in the layout to be a SceneCardView.
        new SceneCardPresenter((SceneCardView) findViewById(R.id.order_serving_scene_card)).load(oid);
        roadConditionsView = findViewById(R.id.order_serving_road_conditions);
        // The bar shows once it is laid out.
        roadConditionsView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // This listener fires on every layout change of the bar, not only the first.
            roadConditionsView.show();
        });
        // The screen opens as the driver sets off to pick the passenger up.
        DrunkReportHelper.Companion.requestWhenWaitPassenger(oid, new DrunkReportHelper.RequestReportInfoCallback() {
            @Override
            public void onInfoReceived(DrunkReportInfo.Data info) {
                // The question goes on its own line, after whatever scene messages have already
                // arrived, since both callbacks append to the same view.
                view.append("\n" + info.getQuestion());
            }

            @Override
            public void onRequestFailed() {
            }
        });
        // The result is ignored: while OneSdk is recording, beginRecord returns false and the
        // start happens later by itself.
        AudioRecordServingCacheManager.INSTANCE.beginRecord("order_start");
    }

    @Override
    protected void onDestroy() {
        // This is null when there was no oid, because onCreate returned before finding the view.
        if (roadConditionsView != null) {
            roadConditionsView.destroy();
        }
        super.onDestroy();
    }
}
