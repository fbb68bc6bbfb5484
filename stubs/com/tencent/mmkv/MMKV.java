// Stand-in for MMKV, the key-value store (its native code does not load on a JVM): each store is
// kept in the app's SharedPreferences file "mmkv_<id>"; Parcelables are stored as their
// marshalled bytes in Base64.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Unlike MMKV, which implements SharedPreferences and SharedPreferences.Editor, this stub
 * implements neither, so it cannot be passed where either interface is expected.
 */
public class MMKV {
    private static Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir() + "/mmkv";
    }

    public static MMKV mmkvWithID(String id) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /** Writes a Parcelable as the older store versions did. */
    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Returns nothing here, unlike MMKV, whose remove(String) returns the store itself as an
     * Editor so that calls can be chained.
     */
    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
