/*
 * Contract for reading one route's data: highway, toll and multi-route flags, distance, time and
 * fees, identifiers and labels, geometry points, markers, traffic status and segments. Every
 * method reads or looks something up except setRouteContext, the only method that hands state into
 * the route.
 */
package navi.route;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

public interface RouteInfo {

    boolean isHighway();

    boolean isMultiRoute();

    boolean isTollRoute();

    boolean isAvoidTolls();

    long getDistance();

    int getTime();

    int getChargeFee();

    String getRouteDescription();

    int getTollCount();


    /**
     * The id is a String here, while getRouteKey returns a long and MultiRouteManager works with
     * long route ids; the interface itself does not relate these values.
     */
    String getRouteId();

    String getRouteCity();

    String getRouteName();

    @Nullable
    routemodel.RouteSection getRouteSection();

    LatLng getNaviStartPoint();

    List<LatLng> getRoutePoints();

    int getTrafficLightNum();

    int getCongestionLevel();

    LatLng getDestination();

    String getAvoidEventId();

    String getRouteRevision();

    String getRouteTitle();

    String getRouteSummary();

    ArrayList<LatLng> getLinePointArrayList();

    byte[] getExtendData();

    String getRouteTag();

    byte[] getTrafficEvent();

    List<traffic.TrafficStatusItem> getTrafficStatus();

    List<NavigationNodeDescriptor> getWayPoints();

    String getRouteLabel();

    List<String> getRouteLabels();

    ArrayList<routemodel.RouteMarker> getRouteMarkers();

    ArrayList<routemodel.RouteMarker> getExtraRouteMarkers();

    List<RouteIntersectionInfo> getIntersections();

    LatLng getCurrentPoint();

    LatLng getCenterPoint();

    long getRouteKey();

    long getTimestamp();

    int getRouteType();

    int getRouteSource();

    int getRouteStatus();

    ArrayList<Integer> getColorIndexes();

    List<RouteSectionWithName> getSectionsWithName();

    @Nullable
    List<ClickBlockBubbleParam> getBlockBubbleParams();

    int getSegmentIndex(int index);

    @Nullable
    FutureTrafficDescriptor getFutureTraffic();

    RouteSegments.Segment getSegment(int index);

    RouteSegments.Segment getCurrentSegment();

    void setRouteContext(RouteContext routeContext);

    LineStatus getLineStatus();
}
