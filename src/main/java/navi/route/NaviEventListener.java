/*
 * Callback contract that receives navigation events: arrival, attach results, camera, lane and
 * enlarged-icon guidance, route loading, listing, selection and rerouting, traffic, speed limits,
 * voice prompts and display-mode changes. It declares no default methods, so an implementer must
 * supply a body for each callback, even ones it ignores. Many callbacks pass a String tag first
 * and the payload after it, and payloads use the NavAttachResult, RouteInfo and related types
 * declared alongside. Every callback returns void except onCheckVoice.
 */
package navi.route;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

public interface NaviEventListener {
    void onArrived();

    void onArrivedInfo(NavArrivedEventBackInfo info);

    void onArrivedWithInfo(String tag, NavArrivedEventBackInfo info);

    /**
     * The attach result arrives as the mutable NavAttachResult holder, whose public fields an
     * implementer reads directly, together with AttachExtraInfo and a tag.
     */
    void onAttachResult(String tag, NavAttachResult attachResult, AttachExtraInfo extraInfo);

    void onAutoZoomChanged(boolean enabled);

    void onBannerIcon(String name, Drawable drawable);

    void onBubbleClick(@NonNull ClickBlockBubbleParam bubbleParam);

    void onCameraMode(boolean enabled);

    void onCameraRouteHint(boolean show, int count, List<CameraItem> cameras);

    void onCameraUpdate(CameraItem cameraItem);

    void onCenterChanged(LatLng latLng);

    /**
     * The only method here that returns a value: the int goes back to the code that dispatched the
     * check, so an implementation must always produce one rather than just observe the event.
     */
    int onCheckVoice(guidance.VoiceCheckInfo voiceCheckInfo);

    void onCityName(String cityName);

    void onColorIndexUpdate(String tag, ArrayList<Integer> indexes, ArrayList<Integer> colors);

    void onDayNightMode(boolean enabled);

    void onDestinationArrive();

    void onDriveInfo(routemodel.DriveInfo driveInfo);

    void onEndRoute();

    void onEnlargeIcon(String name, Drawable drawable, int type);

    void onEnterRoute();

    void onEventWithId(long id, String event);

    void onExitRoute();

    void onExploreCameraEvent(ArrayList<CameraItem> cameras);

    void onFullScreenChanged(boolean enabled);

    void onGpsSignalChanged(boolean enabled);

    void onGuideEnd();

    void onGuideStart();

    void onHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void onHighwayFacilityList(ArrayList<NavHighwayFacility> facilities);

    void onHint(String hint);

    void onIconUpdate(@Nullable String name, @Nullable Drawable drawable);

    void onJsonResult(com.didi.navi.outer.json.NaviJsonResult jsonResult);

    void onLaneGuideVisible(boolean visible);

    void onLaneHide();

    void onLaneStatus(boolean show, guidance.LaneInfo laneInfo);

    void onLostVoice(NavLostVoicesInfo navLostVoicesInfo);

    void onMuteChanged(boolean muted);

    void onNaviCleanup();

    void onNaviLoaded();

    void onNaviModeChanged(int mode);

    void onNaviStart();

    void onNaviStop();

    void onNightMode(boolean enabled);

    void onNoParkEvent(parking.NoParkInfo noParkInfo);

    void onOverviewClose();

    void onParallelRoad(ParallelRoadInfo parallelRoadInfo);

    void onPlateNumber(String plateNumber);

    void onProgressBar(int progress);

    void onReroutePlanned();

    void onRerouteStart();

    void onRerouteRequest(RouteRequestInfo requestInfo);

    void onRerouteEnd();

    void onRoadInfo(int type, String roadName);

    void onRoadNameChanged(String roadName, boolean show);

    void onRoadStatus(String tag, int status);

    void onRouteColors(ArrayList<Integer> indexes, ArrayList<Integer> colors);

    /**
     * Deprecated yet still abstract: every implementer must still provide a body, and any caller
     * compiles with a deprecation warning.
     */
    @Deprecated
    void onRouteColorsDeprecated(String tag, ArrayList<Integer> colors, ArrayList<LatLng> points);

    void onRouteFailedAt(int code, RouteRequestInfo requestInfo);

    void onRouteFinished();

    void onRouteIdChanged(long routeId);

    void onRouteListUpdate(String tag, List<RouteInfo> routeInfoList, int index);

    void onRouteLoaded(String tag, RouteRequestInfo requestInfo);

    void onRouteProgress(String tag, int progress);

    void onRouteReady();

    /**
     * Also deprecated but still required; unlike onRouteColorsDeprecated it takes colors and
     * points without a tag.
     */
    @Deprecated
    void onRoutePointsDeprecated(ArrayList<Integer> colors, ArrayList<LatLng> points);

    void onRouteRefresh();

    void onRouteSegments(List<overlay.RouteLine> routeLines);

    void onRouteSelected(overlay.RouteLine routeLine, boolean selected);

    void onRouteStateChanged(boolean state, overlay.RouteLine routeLine);

    void onRouteStatus(String tag, int status);

    void onRouteSwitch();

    void onRouteWayPoints(String tag, ArrayList<CameraItem> cameras);

    void onSegmentTimes(String tag, int count, long[] times);

    void onSetTrafficEvent(List<Long> eventIds);

    void onSoundToggled(boolean enabled);

    void onSpeedInfo(NavSpeedInfo navSpeedInfo);

    void onSpeedLimitInfo(SpeedLimitInfo speedLimitInfo);

    void onStartRoute();

    void onStreetView(StreetViewOfDest streetViewOfDest);

    void onTextEvent(String key, String value);

    void onTipText(String text);

    void onTollVisible(boolean visible);

    void onTrafficCause(TrafficCauseInfo trafficCauseInfo);

    void onTrafficEvent(guidance.TrafficEventInfo trafficEventInfo);

    void onTrafficJam();

    void onTrafficRefresh();

    void onTrafficResult(NavigationTrafficResult navigationTrafficResult);

    void onTrafficSection(int index, NavTrafficSection navTrafficSection);

    void onTrafficSegments(@Nullable NavTrafficSectionSegments navTrafficSectionSegments);

    /**
     * statusType is tagged with DisPlayType.StatusType, which documents the set of ints callers
     * are meant to pass; nothing in this interface checks the value.
     */
    void onTrafficStatusChanged(guidance.TrafficStatusInfo statusInfo, @DisPlayType.StatusType int statusType);

    void onVoiceMute();

    void onVoicePacket(String tag, byte[] data, boolean flag);

    void onVoiceTip(String text);

    void onWarning(String text);

    void onYawReason(DriverYawReason driverYawReason);

    void onZoomLevel(int level);
}
