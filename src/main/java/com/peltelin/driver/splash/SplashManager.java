/*
 * Keeps a disk cache of splash-screen images and a preferences-backed cache of the last splash
 * response, and picks which cached entity to show at launch. A passive start-off event from the
 * online-state service calls refreshIfDue, which fetches a new response at most once per refresh
 * period. Each response is saved, stale image files are deleted, and images not yet on disk are
 * downloaded and written under names taken from each entity's md5 value. prepareSplash reads the
 * saved response, finds the entity whose time segment covers the current moment, decodes its
 * cached image and reports the result to a SplashCallback on the main looper.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BusinessTracker;
import com.didi.sdk.business.api.StorageServiceLoader;
import com.didi.sdk.business.api.StorageService;
import com.didi.sdk.business.api.AppInfoHolder;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.DisplayUtils;
import com.didichuxing.foundation.util.FileUtils;
import com.didichuxing.foundation.util.StreamUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.SplashRequest;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.EventTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public final class SplashManager implements OnlineStateBusinessServiceProvider.OnlineStateListener, OnlineStateBusinessServiceProvider.Keep {
    public static final int IMAGE_QUALITY = 100;
    public static final String LOG_TAG = "SplashManager";
    public static final String PIC_DIR_PATH = "/splash/pic/";
    public static final String PIC_DIR_NAME = "Pic";
    /**
     * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000, which fits in an int.
     */
    public static final int REFRESH_PERIOD_MS = 3 * 60 * 60 * 1000;

    public static final String TEMP_SUFFIX = ".tmp";
    public static final String PREFS_NAME = "HH_SplashSetting";
    /**
     * Holds the epoch-millisecond time written by markRefreshed, not an interval.
     */
    public static final String LAST_REFRESH_TIME_KEY = "splash_refresh_interval";
    /**
     * Holds the Gson JSON of the last saved response; it is removed whenever an invalid response
     * is saved.
     */
    public static final String DATA_KEY = "splash_data";
    public final StorageService.Preferences prefs = StorageServiceLoader.get()
            .getPreferences(PREFS_NAME);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the singleton is built; 0 means no refresh was ever recorded, which
     * isRefreshDue treats as due.
     */
    public long lastRefreshTime = prefs.getLong(LAST_REFRESH_TIME_KEY, 0);
    /**
     * Set by initPicDir in the constructor; getPicFile returns null while this is null.
     */
    public File picDir;
    /**
     * Set by prepareSplash and cleared by detachCallback; it is read both on the Schedulers thread
     * and on the main looper.
     */
    public SplashCallback splashCallback;

    /**
     * Prefers the app's external files directory "Pic" and falls back to "splash/pic" under
     * internal storage. It only logs a failed mkdirs, so later writes into the directory can still
     * fail.
     */
    public final void initPicDir() {
        Context context = AppContextHolder.getInstance().getAppContext();
        // Fall back to internal storage when external storage is unavailable
        if ((picDir = context.getExternalFilesDir(PIC_DIR_NAME)) == null) {
            picDir = new File(context.getFilesDir(), PIC_DIR_PATH);
        }
        if (!picDir.exists()) {
            boolean success = picDir.mkdirs();
            logInfo(LOG_TAG, "setup splashImgCacheDir " + (success ? "succeed." : "failed."));
        }
    }

    @Override
    public void onStartOff(boolean passive, @Nullable Bundle bundle) {
        // Only passive start-off events trigger a refresh; active ones and end-off events do
        // nothing.
        if (passive) {
            refreshIfDue();
        }
    }

    @Override
    public void onEndOff(boolean passive, @Nullable Bundle bundle) {

    }

    /**
     * Due when nothing was recorded or three hours have passed; for example, a refresh stored two
     * hours ago gives 7,200,000 < 10,800,000, so it is skipped.
     */
    public final boolean isRefreshDue() {
        return lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime >= REFRESH_PERIOD_MS;
    }

    public void refreshIfDue() {
        if (isRefreshDue()) {
            fetchSplashFromServer();
            logInfo(LOG_TAG, "start refresh splash cache.");
        } else {
            logInfo(LOG_TAG, "skip refresh splash cache.");
        }
    }

    public interface SplashCallback {

        void onSplashReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap);

        void onNoSplash();
    }

    /**
     * Stores the callback, then hands the disk work to Schedulers.execute. Exactly one of
     * onSplashReady or onNoSplash is posted, unless the callback is detached first.
     */
    public void prepareSplash(@NonNull final SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
        Schedulers.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        SplashResponse.Entity entity = getSplashEntity();
                        if (entity != null && !TextUtil.isEmpty(entity.getImageUrlMd5())) {
                            Bitmap bitmap = loadBitmap(entity.getImageUrlMd5());
                            if (bitmap != null) {
                                notifyBitmapReady(entity, bitmap);
                                return;
                            } else {
                                // The entity's image could not be decoded from the cache, so event
                                // code 1 is tracked before falling through to onNoSplash.
                                EventTracker.trackEvent("d_swan_startpage", 1, entity.logData);
                            }
                        }
                        notifyNoSplash();
                    }
                });
    }

    /**
     * The callback is checked before posting and again inside the Runnable, because detachCallback
     * may clear it between the post and its run on the main looper.
     */
    public final void notifyBitmapReady(final SplashResponse.Entity entity, final Bitmap bitmap) {
        if (splashCallback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (splashCallback != null) {
                    splashCallback.onSplashReady(entity, bitmap);
                }
            }
        });
    }

    public final void notifyNoSplash() {
        if (splashCallback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (splashCallback != null) {
                    splashCallback.onNoSplash();
                }
            }
        });
    }

    /**
     * Returns null when nothing is cached, the JSON fails to parse, or no entity is active now. As
     * a side effect, pickActiveEntity may rewrite the cache.
     */
    public final SplashResponse.Entity getSplashEntity() {
        SplashResponse cache = loadSplashResponse();
        return cache != null ? pickActiveEntity(cache) : null;
    }

    public final SplashResponse loadSplashResponse() {
        String cacheStr = prefs.getString(DATA_KEY, "");
        if (!TextUtil.isEmpty(cacheStr)) {
            try {
                return new Gson().fromJson(cacheStr, SplashResponse.class);
            } catch (JsonParseException e) {
                reportError(LOG_TAG, "Failed to loadSplashData.", e);
            }
        }
        return null;
    }

    /**
     * Scans entities in list order and returns the first whose time segment contains the current
     * time in seconds. The loop stops at that match, so segment-less entities after it are kept.
     * Removals change the list in place and are persisted through saveSplashResponse.
     */
    public final SplashResponse.Entity pickActiveEntity(SplashResponse cache) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        boolean modified = false;
        List<SplashResponse.Entity> entities = cache.entities;
        if (entities == null) {
            return null;
        }

        SplashResponse.Entity activeEntity = null;
        for (ListIterator<SplashResponse.Entity> it = entities.listIterator();
             activeEntity == null && it.hasNext(); ) {
            SplashResponse.Entity entity = it.next();
            List<SplashResponse.Entity.TimeSegment> times = entity.timeSegments;
            // Entities without time segments can never be shown, so drop them from the cache
            if (times == null) {
                it.remove();
                modified = true;
                continue;
            }
            for (int j = 0; j < times.size(); j++) {
                if (times.get(j).contains(nowSeconds)) {
                    activeEntity = entity;
                    break;
                }
            }
        }
        if (modified) {
            saveSplashResponse(cache);
        }
        return activeEntity;
    }

    /**
     * Decodes the cached file requested at screen size. Any exception, including a null file when
     * picDir is unset, is reported and yields null.
     */
    public final Bitmap loadBitmap(@NonNull String md5) {
        Bitmap bitmap = null;
        try {
            Context context = AppContextHolder.getInstance().getAppContext();
            File file = getPicFile(md5);
            int requestWidth = DisplayUtils.getScreenWidth();
            int requestHeight = DisplayUtils.getScreenHeight();
            bitmap = ImageLoader.loadBitmapFromFile(context, file, requestWidth, requestHeight);
        } catch (Exception e) {
            reportError(LOG_TAG, "Failed to loadFileAsBitmap.", e);
        }
        return bitmap;
    }

    public final File getPicFile(String md5) {
        return (picDir != null) ? new File(picDir.getAbsolutePath(), md5) : null;
    }

    /**
     * Logging to BusinessTracker happens only in non-debuggable builds; debug builds log nothing
     * here.
     */
    public final void reportError(String tag, String msg, Throwable e) {
        if (!AppInfoHolder.getInstance().isDebuggable()) {
            BusinessTracker.getInstance().log(tag, msg, e);
        }
    }

    /**
     * Info messages go through the error path with a null throwable, so they follow the same
     * debuggable rule.
     */
    public final void logInfo(String tag, String msg) {
        reportError(tag, msg, null);
    }

    /**
     * Errors only log and track, without recording a refresh time, so the next passive start-off
     * tries again. A non-null response goes to updateSplashCache.
     */
    public final void fetchSplashFromServer() {
        new SplashRequest().send(new NetRequestCallback<SplashResponse>() {
            @Override
            public void onReceiveError(String tag, BaseNetResponse netResp) {
                if (netResp != null) {
                    String msg = TextUtils.isEmpty(netResp.errmsg) ? "empty" : netResp.errmsg;
                    logInfo(LOG_TAG, "Splash pic: update picture err. msg is " + netResp.errno + ", msg = " + msg);
                    String localErr = AppContextHolder.getInstance()
                            .getAppContext()
                            .getString(R.string.hh_main_driver_sdk_local_err_network);
                    // The app's local network-error string marks a client-side network failure;
                    // event code 2 is tracked only for other error messages.
                    if (!localErr.equals(netResp.errmsg)) {
                        EventTracker.trackEvent("d_swan_startpage", 2, null);
                    }
                }
            }

            @Override
            public void onReceiveResponse(String id, SplashResponse resp) {
                if (resp == null) {
                    logInfo(LOG_TAG, "Splash pic: update picture exception.");
                    return;
                }
                logInfo(LOG_TAG, "requestSplash resp: " + resp);
                updateSplashCache(resp);
            }
        });
    }

    /**
     * The order matters: the response is saved before clearOldCache compares it with files on
     * disk, and preDownloadEntities gets only the entities that clearOldCache found missing.
     */
    public final void updateSplashCache(final SplashResponse resp) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                markRefreshed();
                saveSplashResponse(resp);
                List<SplashResponse.Entity> needUpdateList = clearOldCache(resp);
                preDownloadEntities(needUpdateList);
            }
        });
    }

    /**
     * Returns the entities that still need downloading. For an invalid response, the whole picture
     * directory is deleted and null is returned. With an empty directory, all entities are
     * returned. For example, with files {a, b} and entities {b, c}, only c is returned and a is
     * deleted.
     */
    public final List<SplashResponse.Entity> clearOldCache(SplashResponse resp) {
        logInfo(LOG_TAG, "clearSplashImgCache");

        if (!resp.isValid()) {
            FileUtils.delete(picDir);
            return null;
        }
        String[] cacheNames = picDir.list();
        if (cacheNames == null || cacheNames.length == 0) {
            return resp.entities;
        }
        List<String> cacheList = Arrays.asList(cacheNames);
        List<SplashResponse.Entity> needUpdateList = null;
        // Cached files still in use are nulled out; the remaining names are stale and get deleted
        for (SplashResponse.Entity entity : resp.entities) {
            int index = cacheList.indexOf(entity.getImageUrlMd5());
            if (index != -1) {
                // Arrays.asList gives a fixed-size list that still allows set, so matched names
                // are nulled instead of removed.
                cacheList.set(index, null);
            } else {
                if (needUpdateList == null) {
                    needUpdateList = new ArrayList<>();
                }
                needUpdateList.add(entity);
            }
        }
        // Deletion runs as a separate task, so files may still exist when this method returns;
        // cacheList is not touched after this point.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                deleteCachedFiles(cacheList);
            }
        });
        return needUpdateList;
    }

    /**
     * Null entries mark files that are still in use and are skipped.
     */
    public final void deleteCachedFiles(List<String> cacheList) {
        logInfo(LOG_TAG, "start clear splash image cache.");
        for (int i = 0; i < cacheList.size(); i++) {
            String md5 = cacheList.get(i);
            if (md5 != null) {
                File file = getPicFile(md5);
                deleteFile(file);
            }
        }
    }

    public final void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Updates both the in-memory value used by isRefreshDue and the persisted one that the next
     * process reads at construction.
     */
    public final void markRefreshed() {
        long now = System.currentTimeMillis();
        lastRefreshTime = now;
        prefs.putLong(LAST_REFRESH_TIME_KEY, now);
    }

    /**
     * Removes the key for an invalid response, so loadSplashResponse later sees an empty string
     * and returns null.
     */
    public final void saveSplashResponse(SplashResponse resp) {
        logInfo(LOG_TAG, "saveSplashData");
        if (!resp.isValid()) {
            prefs.remove(DATA_KEY);
        } else {
            prefs.putString(DATA_KEY, new Gson().toJson(resp));
        }
    }

    /**
     * Downloads each image at the system display size and writes it as PNG. A failure on one
     * entity is reported and does not stop the rest.
     */
    public final void preDownloadEntities(List<SplashResponse.Entity> entityList) {
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        Context context = AppContextHolder.getInstance().getAppContext();
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < entityList.size(); i++) {
            SplashResponse.Entity entity = entityList.get(i);
            try {
                logInfo(LOG_TAG, "preDownloadSplashImage: " + entity.imageUrl);
                Bitmap bitmap = ImageLoader.loadBitmapFromUrl(context, entity.imageUrl, dm.widthPixels, dm.heightPixels);
                // A null bitmap is tracked as event code 1; saveBitmapToFile then returns false,
                // so no file is written for it.
                if (bitmap == null) {
                    EventTracker.trackEvent("d_swan_startpage", 1, entity.logData);
                }
                // The temp path is the final path plus ".tmp", e.g. picDir/abc becomes
                // picDir/abc.tmp. The builder is cleared afterwards so it can be reused for the
                // next entity.
                File file = getPicFile(entity.getImageUrlMd5());
                buffer.append(file.getAbsolutePath());
                buffer.append(TEMP_SUFFIX);
                File tmpFile = new File(buffer.toString());
                buffer.setLength(0);
                // Write to a temp file first so a partially written image is never picked up
                if (saveBitmapToFile(bitmap, tmpFile.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                    tmpFile.renameTo(file);
                }
            } catch (Exception e) {
                reportError(LOG_TAG, "Failed to preDownloadSplashImage " + entity.imageUrl, e);
            }
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        // Returns false for a null or recycled bitmap, an empty name or a failed write. The stream
        // is closed on every path.
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(fileName)) {
            try {
                fos = new FileOutputStream(fileName);
                return bitmap.compress(format, IMAGE_QUALITY, fos);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                StreamUtils.closeQuietly(fos);
            }
        }

        return false;
    }

    public void detachCallback() {
        this.splashCallback = null;
    }

    /**
     * Sets up the picture directory before registering as an online-state listener, so a refresh
     * triggered by the listener already has picDir available.
     */
    public SplashManager() {
        initPicDir();
        OnlineStateBusinessService.getService()
                .addOnlineStateListener(this);
    }

    /**
     * The holder class is initialized on first access, so the single instance is created lazily,
     * and JVM class initialization makes that thread-safe.
     */
    public static SplashManager getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static final SplashManager instance = new SplashManager();
    }
}
