package com.peltelin.driver.home;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.home.HHHomeRepository;
import com.didi.sdk.business.core.home.api.HomeListApi;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import java.util.ArrayList;
import java.util.List;

import app.home.list.WeakMsgViewHolder;
import message.MsgDispatcher;

/**
 * The driver's home screen: its title over the home list, where each message for the home page
 * shows as a message card.
 */
public class MainActivity extends BaseRawActivity {
    private static final int TYPE_MESSAGE = 20;
    private final HHHomeRepository homeRepository = new HHHomeRepository();
    private final HHHomeListAdapter homeList = new HHHomeListAdapter();
    private final List<HomeListApi.Item> items = new ArrayList<>();
    private final MsgDispatcher.Receiver messages = msg -> runOnUiThread(() -> {
        items.add(new HomeListApi.Item(TYPE_MESSAGE, msg));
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
    protected void onDestroy() {
        MsgDispatcher.receivers.remove(messages);
        homeRepository.stop();
        super.onDestroy();
    }

    public HHHomeRepository getHomeRepository() {
        return homeRepository;
    }
}
