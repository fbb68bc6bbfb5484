/*
 * Opens a fragment with a travel's details on top of the current screen. start packs the order id
 * and travel id into the fragment's arguments and adds the fragment over the activity's content.
 * onCreateView reads the two ids back to build a single text view.
 */
package com.peltelin.driver.order_serving.traveldetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/**
 * The details of a travel, shown over the content of the screen that opens it.
 */
public class TravelDetailFragment extends Fragment {
    /**
     * Argument keys that start writes and onCreateView reads back; the two must stay the same.
     */
    private static final String ARG_OID = "oid";
    private static final String ARG_TRAVEL_ID = "travel_id";

    /**
     * Opens the details on the given screen; a context that is not a FragmentActivity is left
     * alone.
     */
    public static void start(Context context, String oid, String travelId) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // Arguments are kept across fragment recreation, so the ids survive a configuration
        // change.
        Bundle args = new Bundle();
        args.putString(ARG_OID, oid);
        args.putString(ARG_TRAVEL_ID, travelId);
        TravelDetailFragment fragment = new TravelDetailFragment();
        // The fragment is added over android.R.id.content rather than replacing it, so the screen
        // below stays underneath. Adding it to the back stack makes Back remove it again.
        fragment.setArguments(args);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is a plain TextView built in code; no layout is inflated.
        TextView view = new TextView(inflater.getContext());
        // requireArguments throws if the fragment was created without start's arguments.
        view.setText(getString(R.string.travel_detail_title, requireArguments().getString(ARG_OID),
                requireArguments().getString(ARG_TRAVEL_ID)));
        return view;
    }
}
