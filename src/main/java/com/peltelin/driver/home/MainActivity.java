/*
 * Builds the home screen in code as a vertical layout: a title, an online toggle, a dispatch
 * button and a RecyclerView of message cards. Messages come in through MsgDispatcher. The receiver
 * moves each one onto the UI thread, appends a TYPE_MESSAGE item and hands the adapter a fresh
 * copy of the list. The receiver is added in onCreate and removed in onDestroy, and the home
 * repository is started and stopped with the same pairing.
 */
package com.peltelin.driver.home;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.dispatch.api.DispatchRequest;
import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.home.HHHomeRepository;
import com.didi.sdk.business.core.home.api.HomeListApi;
import com.didi.sdk.business.core.home.util.HomeEventTracker;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.util.NotificationPermissionManager;

import java.util.ArrayList;
import java.util.List;

import app.home.list.WeakMsgViewHolder;
import message.MsgDispatcher;

/**
 * The driver's home screen: its title, the go-online/go-offline and ask-for-dispatch buttons,
 * and the home list, where each message for the home page shows as a message card.
 */
public class MainActivity extends BaseRawActivity {
    /**
     * This is the view type for message cards; the same number registers the view holder and tags
     * each message item.
     */
    private static final int TYPE_MESSAGE = 20;
    private final HHHomeRepository homeRepository = new HHHomeRepository();
    private final HHHomeListAdapter homeList = new HHHomeListAdapter();
    /**
     * This list is only changed inside the receiver's runOnUiThread block, so all changes happen
     * on the UI thread.
     */
    private final List<HomeListApi.Item> items = new ArrayList<>();
    private Button onlineButton;
    private final MsgDispatcher.Receiver messages = msg -> runOnUiThread(() -> {
        items.add(new HomeListApi.Item(TYPE_MESSAGE, msg));
        // A new list is passed each time rather than items itself, so the adapter's list and items
        // stay separate objects.
        homeList.setItems(new ArrayList<>(items));
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.home_title);
        page.addView(title);
        onlineButton = new Button(this);
        onlineButton.setOnClickListener(v -> switchOnline());
        page.addView(onlineButton);
        // This must come after onlineButton is created, since it writes the button's label.
        showOnlineState();
        Button dispatch = new Button(this);
        dispatch.setText(R.string.home_request_dispatch);
        dispatch.setOnClickListener(v -> {
            HomeEventTracker.INSTANCE.trackPredispatchBtnClick(null, null);
            DispatchRequest.INSTANCE.requestDispatch(null);
        });
        page.addView(dispatch);
        homeList.register(TYPE_MESSAGE, (inflater, parent) -> WeakMsgViewHolder.Companion.create(inflater, parent));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(homeList);
        page.addView(list);
        setContentView(page);
        MsgDispatcher.receivers.add(messages);
        homeRepository.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission request runs on every resume, not only the first.
        NotificationPermissionManager.requestNotificationPermission();
    }

    /** The driver's tap: online goes offline, offline goes online. */
    private void switchOnline() {
        OnlineStateBusinessService service = OnlineStateBusinessService.getService();
        if (service.isOnline()) {
            HomeEventTracker.INSTANCE.trackHomeOfflineClick(HomeEventTracker.PAGE_TYPE_HOME);
            service.notifyEndOff(false, null);
        } else {
            HomeEventTracker.INSTANCE.trackHomeOnlineClick(HomeEventTracker.PAGE_TYPE_HOME, 0);
            service.notifyStartOff(false, null);
        }
        // The state is read back from the service, so the label follows whatever the service
        // reports after the notify call.
        showOnlineState();
    }

    private void showOnlineState() {
        boolean online = OnlineStateBusinessService.getService().isOnline();
        // When online, the button shows the go-offline label, and the reverse when offline. The
        // matching show event is tracked on each refresh, including after every tap.
        onlineButton.setText(online ? R.string.home_go_offline : R.string.home_go_online);
        if (online) {
            HomeEventTracker.INSTANCE.trackHomeOfflineShow(HomeEventTracker.PAGE_TYPE_HOME);
        } else {
            HomeEventTracker.INSTANCE.trackHomeOnlineShow(HomeEventTracker.PAGE_TYPE_HOME);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this removal, the static receivers list would keep this activity reachable after
        // it is destroyed.
        MsgDispatcher.receivers.remove(messages);
        homeRepository.stop();
        super.onDestroy();
    }
}
