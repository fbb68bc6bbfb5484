// Stand-in for the POI SDK's service API: a POI store, filled from the places data file beside it
// (places.txt), with text search, reverse geocoding by distance, and each user's common addresses
// (home, company) and backup switch.
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PoiBaseApi {
    private static PoiBaseApi instance;

    private final Context appContext;
    private final List<RpcPoi> pois = new ArrayList<>();
    private final Map<String, RpcCommonPoi> commonPois = new HashMap<>();
    private final Set<String> backupDisabled = new HashSet<>();

    private PoiBaseApi(Context appContext) {
        this.appContext = appContext;
        // one place a line: poi_id|name|address|city_id|lat|lng; '#' starts a comment line
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PoiBaseApi.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] field = line.split("\\|");
                RpcPoiBaseInfo info = new RpcPoiBaseInfo();
                info.poi_id = field[0];
                info.displayname = field[1];
                info.address = field[2];
                info.city_id = Integer.parseInt(field[3]);
                info.lat = Double.parseDouble(field[4]);
                info.lng = Double.parseDouble(field[5]);
                pois.add(new RpcPoi(info));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One store per application. */
    public static synchronized PoiBaseApi getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new PoiBaseApi(app);
        }
        return instance;
    }

    /** POIs whose name or address contains the query, ignoring case; all share one search id. */
    public synchronized ArrayList<RpcPoi> searchPoi(String query) {
        ArrayList<RpcPoi> result = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return result;
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        String searchId = UUID.randomUUID().toString();
        for (RpcPoi poi : pois) {
            if (contains(poi.base_info.displayname, q) || contains(poi.base_info.address, q)) {
                RpcPoi hit = new RpcPoi(poi.base_info);
                hit.searchId = searchId;
                result.add(hit);
            }
        }
        return result;
    }

    /** POIs within radiusMeters of the point, nearest first. */
    public synchronized ArrayList<RpcPoi> reverseGeo(double lat, double lng, double radiusMeters) {
        ArrayList<RpcPoi> result = new ArrayList<>();
        for (RpcPoi poi : pois) {
            if (distance(lat, lng, poi.base_info.lat, poi.base_info.lng) <= radiusMeters) {
                result.add(poi);
            }
        }
        result.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.base_info.lat, p.base_info.lng)));
        return result;
    }

    public synchronized RpcCommonPoi getCommonAddress(String token, int type) {
        return commonPois.get(key(token, type));
    }

    public synchronized void setCommonAddress(String token, RpcCommonPoi poi) {
        commonPois.put(key(token, poi.type), poi);
    }

    public synchronized boolean deleteCommonAddress(String token, int type) {
        return commonPois.remove(key(token, type)) != null;
    }

    public synchronized boolean isBackupEnabled(String token) {
        return !backupDisabled.contains(checkToken(token));
    }

    public synchronized void setBackupEnabled(String token, boolean enabled) {
        if (enabled) {
            backupDisabled.remove(checkToken(token));
        } else {
            backupDisabled.add(checkToken(token));
        }
    }

    private static String key(String token, int type) {
        return checkToken(token) + "/" + type;
    }

    private static String checkToken(String token) {
        if (token == null || token.isEmpty()) {
            throw new IllegalStateException("not signed in");
        }
        return token;
    }

    private static boolean contains(String text, String q) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(q);
    }

    /** Great-circle distance in meters. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
