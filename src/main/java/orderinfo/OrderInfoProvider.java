/*
 * Declares the read-only view of an order that other code consumes, such as the order passed to
 * OrderCallback.onOrderFinish. It covers identity, passenger and chat details, the from, to and
 * stopover points, carpool flags and a set of status checks; implementations decide how these
 * values are derived and whether the checks exclude one another.
 */
package orderinfo;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

/**
 * What the app's order screens read from an order.
 */
public interface OrderInfoProvider {
    boolean isRatable();

    String cityId();

    String getOrderSource();

    String getImSecretKey();

    boolean isPaid();

    MapServiceProvider.Poi getToPoi();

    boolean isRecordRequired();

    boolean isPriorityOrder();

    boolean isWaitingState();

    boolean isCancelledState();

    String getPassengerAvatarUrl();

    int getImProductId();

    String getTravelId();

    boolean isSupportChat();

    int getOrderStatusType();

    boolean isServing();

    boolean isArrived();

    int getSid();

    List<MapServiceProvider.Poi> getStopoverPoints();

    int getImBackgroundRes();

    boolean isWaitingDispatch();

    boolean isUnassigned();

    int getBusinessId();

    boolean isCarpoolTypeTwo();

    long getDriverId();

    String getPassengerHeadUrl();

    int getCarpoolFlag();

    boolean isSupportCall();

    boolean isNeedPickupPassenger();

    String getDrvBindData();

    String getDriverTag();

    String getBaseProductId();

    boolean isMultiStop();

    String getOrderId();

    String getRemark();

    int getOrderType();

    boolean isOrderInProgress();

    boolean isBeforeServing();

    String getTips();

    String getPassengerName();

    boolean isSupportRating();

    String getPassengerPhone();

    String getStriveCarLevel();

    long getImPassengerId();

    boolean isCarpool();

    MapServiceProvider.Poi getFromPoi();

    boolean isCarpoolCompleted();

    /**
     * getStatus and getOrderStatusType give raw codes; the interface defines no link between them
     * and the boolean state checks.
     */
    int getStatus();

    boolean isPendingPay();
}
