/*
 * Opens SearchPoiActivity the way a caller does: through AddressNavigator, capturing the started
 * intent and building the activity from it. The tests type into the search view, click list rows,
 * drag the map and call page methods directly. They then check the confirm card's title, the
 * camera, the padding, the page type and the common addresses stored in PoiBaseApi. The token
 * field is read through the user callback each time, so setting it before open decides whether the
 * page treats the user as logged in.
 */
package com.sdk.address.address.confirm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.address.widget.SugHomeCompanyItemView;
import com.sdk.poibase.ManagerCallback;
import com.sdk.poibase.PoiBaseApi;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.UserInfoCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import navigator.AddressNavigator;

/** The address select page: search, the map pin, the confirm card and the common addresses. */
@RunWith(RobolectricTestRunner.class)
public class SearchPoiActivityTest {
    /**
     * Shared with the page; the tests read POIs and store common addresses through it.
     */
    private PoiBaseApi api;
    /**
     * Package names passed to the login callback; each entry is one login request from the page.
     */
    private final List<String> logins = new ArrayList<>();
    /**
     * Returned by getToken; the last test sets it to null to trigger a login request.
     */
    private String token = "t1";

    @Before
    public void setUp() {
        api = PoiBaseApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Opens the page as a caller does, through AddressNavigator. */
    private SearchPoiActivity open(int addressType) throws Exception {
        // Carries the address type plus the user and login callbacks the page calls back into.
        PoiSelectParam<ManagerCallback, UserInfoCallback> param = new PoiSelectParam<>();
        param.addressType = addressType;
        param.userInfoCallback = new UserInfoCallback() {
            @Override
            public String getUid() {
                return "u1";
            }

            @Override
            public String getToken() {
                return token;
            }
        };
        param.managerCallback = (activity, lat, lng, pkg) -> logins.add(pkg);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddressNavigator.create(caller, new DidiAddressTheme()).navigate(caller, param, 7, false);
        // The intent navigate started for a result, which is handed to the page unchanged.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SearchPoiActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next second, so delayed map and card updates
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void searchListsPoisAndPickingOneFillsTheCard() throws Exception {
        SearchPoiActivity page = open(3);
        // A query matching nothing shows the empty text.
        page.getSearchView().getInput().setText("nowhere");
        assertEquals(View.VISIBLE, page.getSearchView().getEmptyText().getVisibility());

        // The query matches exactly one POI.
        page.getSearchView().getInput().setText("PARK");
        assertEquals(1, page.getSearchView().shownPois().size());
        // Clicks the row at position 0.
        page.getSearchView().getListView().performItemClick(null, 0, 0);
        idle();

        // The camera moved to the picked POI, to within 1e-9 degrees.
        assertEquals(31.2310, page.getMap().getCameraPosition().target.latitude, 1e-9);
        assertEquals("Central Park", ((TextView) page.findViewById(R.id.confirm_guide_title)).getText().toString());
        // the other POI near the pin is offered; tapping it moves the pin there
        LinearLayout items = page.findViewById(R.id.confirm_guide_items);
        // Exactly one alternative POI near the pin is listed.
        assertEquals(1, items.getChildCount());
        items.getChildAt(0).performClick();
        idle();
        assertEquals("Central Station", ((TextView) page.findViewById(R.id.confirm_guide_title)).getText().toString());
        assertTrue(page.findViewById(R.id.confirm_guide_destination).isEnabled());
        // Page type 2 follows a choice from the list; a drag gives 3 below.
        assertEquals(2, page.getPage().getPageType());
    }

    @Test
    public void draggingFindsTheNearestPoiOrABarePoint() throws Exception {
        SearchPoiActivity page = open(3);
        // Drags the pin to a point near Central Station.
        page.getMap().dragTo(new LatLng(31.2305, 121.4737));
        idle();
        assertEquals(3, page.getPage().getPageType());
        assertEquals("Central Station", ((TextView) page.findViewById(R.id.confirm_guide_title)).getText().toString());
        // a dragged pin lists no alternatives; the backend choice refits the map over the card
        assertEquals(View.GONE, page.findViewById(R.id.confirm_guide_items).getVisibility());
        // Left padding 20 and zoom 17 are the refit the test expects after a drag.
        assertEquals(20, page.getMap().getPadding().left);
        assertEquals(17f, page.getMap().getCameraPosition().zoom, 0f);

        // No POI near (0, 0), so the card shows a bare point with an empty title.
        page.getMap().dragTo(new LatLng(0, 0));
        idle();
        assertEquals("", ((TextView) page.findViewById(R.id.confirm_guide_title)).getText().toString());

        // the page is hidden: the card slides away and the pin stops following the map
        page.getPage().onPageHide();
        idle();
        assertEquals(View.GONE, page.getBottomLayout().getVisibility());
        // A drag after onPageHide leaves the title empty because the pin no longer follows the
        // map.
        page.getMap().dragTo(new LatLng(31.2305, 121.4737));
        idle();
        assertEquals("", ((TextView) page.findViewById(R.id.confirm_guide_title)).getText().toString());
    }

    @Test
    public void dropOffPoiShowsItsBubbleAndIndexIsFound() throws Exception {
        SearchPoiActivity page = open(3);
        // Takes the first reverse-geocoded POI and turns it in place into a drop-off point with
        // bubble texts.
        RpcPoi dropOff = api.reverseGeo(31.2304, 121.4737, 10).get(0);
        dropOff.isDropOff = true;
        dropOff.extend_info = new RpcPoiExtendInfo();
        dropOff.extend_info.dropOffBubbleInfo = new RpcPoiExtendInfo.DropOffBubbleInfo();
        dropOff.extend_info.dropOffBubbleInfo.bubbleTop = new RpcPoiExtendInfo.BubbleContent();
        dropOff.extend_info.dropOffBubbleInfo.bubbleTop.content = "Get off here";
        dropOff.extend_info.dropOffBubbleInfo.bubbleTop.contentColor = "#000000";
        RpcPoiExtendInfo.BubbleContent bottom = new RpcPoiExtendInfo.BubbleContent();
        bottom.content = "Gate 3";
        RpcPoiExtendInfo.ContentAttribute attribute = new RpcPoiExtendInfo.ContentAttribute();
        attribute.color = "#FF0000";
        // This attribute's color is what the bubble reports as its tips color.
        bottom.contentattribute = java.util.Collections.singletonList(attribute);
        dropOff.extend_info.dropOffBubbleInfo.bubbleBottom = bottom;

        // The second argument tags the source of the POI.
        page.getPage().showPoiOnMap(dropOff, "click_poi");
        idle();
        com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble bubble = pin(page).getView(
                com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble.class);
        assertTrue(bubble.isShowing());
        assertEquals("Get off here", bubble.getText());
        assertEquals("#FF0000", bubble.getTipsTextColor());
        assertFalse(pin(page).isLoading());

        CommonAddressResult result = new CommonAddressResult();
        result.rpcPoi = dropOff;
        // With no poiList in the result the index is -1.
        assertEquals(-1, page.getPage().indexOfPoi(result));
        // A larger result list; the page's index must match the list's own indexOf.
        result.poiList = api.reverseGeo(31.2304, 121.4737, 300);
        assertEquals(result.poiList.indexOf(dropOff), page.getPage().indexOfPoi(result));
    }

    @Test
    public void commonAddressesAskForLoginOrASetPageOrMoveThePin() throws Exception {
        token = null;
        // Opens as address type 2 with no token.
        SearchPoiActivity page = open(2);
        SugHomeCompanyItemView home = page.findViewById(R.id.common_address_home_view);
        home.getContentText().performClick();
        // With no token, tapping home makes one login request.
        assertEquals(1, logins.size());

        token = "t1";
        page = open(2);
        home = page.findViewById(R.id.common_address_home_view);
        home.getContentText().performClick();
        // With a token but no saved home, tapping starts the set page with request code 10.
        assertEquals(10, shadowOf(page).getNextStartedActivityForResult().requestCode);

        RpcCommonPoi saved = new RpcCommonPoi();
        // Type 3 is the slot read back by getCommonAddress("t1", 3) below.
        saved.type = 3;
        saved.displayName = "Central Station";
        saved.lat = 31.2304;
        saved.lng = 121.4737;
        // Stored under "t1", the token the page uses.
        api.setCommonAddress("t1", saved);
        page = open(2);
        home = page.findViewById(R.id.common_address_home_view);
        home.getContentText().performClick();
        idle();
        assertEquals("Central Station", ((TextView) page.findViewById(R.id.confirm_guide_title)).getText().toString());

        // "more" then delete removes the saved home
        home.getMoreButton().performClick();
        idle();
        // Item 1 of the "more" dialog is the delete action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertNull(api.getCommonAddress("t1", 3));
        // After deletion the home view falls back to the prompt text.
        assertEquals(page.getString(R.string.poi_one_address_to_set), home.getContentText().getText().toString());
        assertNotNull(page.getCommonAddressView());
    }

    /**
     * Reads the private mSearchPin field by reflection, so renaming that field breaks this helper.
     */
    private static SearchPin pin(SearchPoiActivity page) throws Exception {
        java.lang.reflect.Field field = page.getPage().getClass().getDeclaredField("mSearchPin");
        field.setAccessible(true);
        return (SearchPin) field.get(page.getPage());
    }
}
