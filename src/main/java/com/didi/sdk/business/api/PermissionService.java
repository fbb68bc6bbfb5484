/*
 * Checks each permission against the app context first. Only when some are missing and an activity
 * is current does it launch the system permission request through that activity's result registry.
 * Both paths end in deliver, which turns the state map into a granted or denied callback. A
 * counter makes each registration key unique, and each launcher unregisters itself when its result
 * arrives.
 */
package com.didi.sdk.business.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the user for runtime permissions through the screen that is shown now.
 */
public class PermissionService {
    private static final PermissionService INSTANCE = new PermissionService();
    private final PermissionTypes permissionTypes = new PermissionTypes();
    private final AtomicInteger requestCount = new AtomicInteger();

    public static PermissionService getInstance() {
        return INSTANCE;
    }

    public PermissionTypes getPermissionTypes() {
        return permissionTypes;
    }

    /**
     * Permissions already held are granted at once. Otherwise the shown screen asks for them; with
     * no screen shown they count as denied.
     */
    public void request(String[] permissions, PermissionApi.Callback callback) {
        Context context = AppContextHolder.getInstance().getAppContext();
        // Entries keep the order of the request, and a permission listed twice becomes one entry.
        Map<String, Boolean> states = new LinkedHashMap<>();
        for (String permission : permissions) {
            states.put(permission, ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED);
        }
        FragmentActivity activity = AppContextHolder.getInstance().getCurrentActivity();
        // An empty request also lands here, and deliver reports it as denied.
        if (!states.containsValue(false) || activity == null) {
            deliver(states, callback);
            return;
        }
        // A one-slot array lets the result lambda reach the launcher, which is assigned only after
        // register returns.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "permission_request_" + requestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // The launcher is registered without a lifecycle owner, so it has to be
                    // removed by hand once the answer arrives.
                    launcher[0].unregister();
                    deliver(result, callback);
                });
        launcher[0].launch(permissions);
    }

    private static void deliver(Map<String, Boolean> states, PermissionApi.Callback callback) {
        PermissionApi.Result result = new PermissionApi.Result(states);
        // For example, {A=true, B=false} is denied and {} is denied too; only an all-true map is
        // granted.
        if (states.isEmpty() || states.containsValue(false)) {
            callback.onPermissionDenied(result);
        } else {
            callback.onPermissionGranted(result);
        }
    }

    /**
     * The permissions behind each kind of request.
     */
    public static class PermissionTypes {
        public String[] notification() {
            return new String[]{Manifest.permission.POST_NOTIFICATIONS};
        }
    }
}
