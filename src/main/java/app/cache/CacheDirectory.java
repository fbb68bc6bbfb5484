package app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawaii.utils.DirectoryUtils;
import com.didi.hawaii.utils.PathChecker;
import com.didi.hawiinav.core.engine.car.CarEngine;

import java.io.File;

import o3.NavCallback;
import z2.PlanWrapper;

public class CacheDirectory {

    public static final int STRING_TYPE_DESTINATION = 1;

    public static final int STRING_TYPE_BOARDING_POINT = 3;

    public static final int STRING_TYPE_GETOFF_POINT = 4;

    /**
     * Maps a STRING_TYPE_* code to its label. Any other value, including 2, gives null.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case STRING_TYPE_DESTINATION:
                return "目的地";
            case STRING_TYPE_BOARDING_POINT:
                return "上车点";
            case STRING_TYPE_GETOFF_POINT:
                return "下车点";
            default:
                break;
        }
        return null;
    }

    public Context context;

    public String cachePath;

    public NavSession manager;

    public NavCallback callback;

    public void initialize(NavSession manager, Context context) {
        // Stores the application context instead of the caller's, so this object does not keep a
        // shorter-lived context alive.
        this.context = context.getApplicationContext();
        this.cachePath = resolveCachePath(context);
        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (PathChecker.isInvalid(cachePath)) {
            // Leave the session unset for an unusable directory
            return;
        }
        // Reached only when the path check passes. Otherwise manager stays null, and
        // newPlanWrapper, isManagerReady and getCarEngine must not be called.
        this.manager = manager;
    }

    public final String resolveCachePath(Context context){
        if (context == null){
            return null;
        }
        String path = DirectoryUtils.getBasePath() ;
        if (!TextUtils.isEmpty(path)){
            return path + "/hawii/nv";
        }
        return path;
    }

    /**
     * Requires initialize to have set manager.
     */
    public PlanWrapper newPlanWrapper() {
        return new PlanWrapper(manager.getPlanSource());
    }

    public boolean isManagerReady() {
        return manager.isReady();
    }

    public CarEngine getCarEngine(){
        return manager.getCarEngine() ;
    }

    public String getCachePath(){
        return cachePath ;
    }


    public Context getContext() {
        return context;
    }

    public void setCallback(NavCallback callback) {
        this.callback = callback;
    }

    public NavCallback getCallback() {
        return callback;
    }
}
