/*
 * Drives the commute address settings page end to end over the POI service: saved addresses in the
 * home and company rows, picking a new one through the search page, the row menu, the backup
 * switch and its confirm dialog, live POI events and the signed-out case. Each test launches the
 * page with a user id and a token; the service keys saved addresses and the backup flag by that
 * token, and addresses also by type, 3 for home and 4 for company as the assertions read them.
 * Work posted to the main looper is run with idle() before results are checked.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sdk.address.R;
import com.sdk.address.address.confirm.search.SearchPoiActivity;
import com.sdk.address.address.widget.CommonAddressBackupServerLayout;
import com.sdk.address.commute.view.HomeCompanyItemView;
import com.sdk.poibase.PoiBaseApi;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import poi.PoiManager;
import poi.listeners.PoiListenerHub;

/** The commute address settings page and its sections, over the POI service. */
@RunWith(RobolectricTestRunner.class)
public class AddressHostActivityTest {
    private PoiBaseApi api;

    @Before
    public void setUp() {
        // Seeds a saved home address for token t1, so pages launched with that token start with
        // the home row filled and the company row empty.
        api = PoiBaseApi.getInstance(RuntimeEnvironment.getApplication());
        RpcCommonPoi home = new RpcCommonPoi();
        home.type = 3;
        home.displayName = "Old Home";
        api.setCommonAddress("t1", home);
    }

    /**
     * setup() takes the page through create, start and resume, so it is visible and listening
     * before the test acts.
     */
    private ActivityController<AddressHostActivity> launch(String token) {
        return Robolectric.buildActivity(AddressHostActivity.class,
                AddressHostActivity.newIntent(RuntimeEnvironment.getApplication(), "u1", token)).setup();
    }

    @Test
    public void showsSavedAddressesAndSetsOneThroughTheSelectPage() {
        AddressHostActivity host = launch("t1").get();
        HomeCompanyItemView home = host.findViewById(R.id.home_company_item_home_view);
        HomeCompanyItemView company = host.findViewById(R.id.home_company_item_company_view);
        assertEquals("Old Home", home.getAddressText().getText().toString());
        // An unset row shows the prompt text instead of an address.
        assertEquals(host.getString(R.string.poi_one_address_to_set), company.getAddressText().getText().toString());
        // the info section follows the common address section
        TextView explain = (TextView) ((android.view.ViewGroup) company.getParent())
                .getChildAt(((android.view.ViewGroup) company.getParent()).getChildCount() - 1);
        assertEquals(host.getString(R.string.commute_info_gathering_explain), explain.getText().toString());

        // an empty row opens the select page for the company (request 11); a cancelled page
        // changes nothing
        company.performClick();
        // The shadow records the start instead of launching anything, so results have to be fed
        // back by hand with receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertNull(company.getPoi());
        company.performClick();
        started = shadowOf(host).getNextStartedActivityForResult();
        // The recorded intent opens the real select page, whose hint shows it was asked for a
        // company address.
        SearchPoiActivity select = Robolectric.buildActivity(SearchPoiActivity.class, started.intent).setup().get();
        assertEquals(host.getString(R.string.poi_one_address_company_hint), select.getSearchView().getInput().getHint().toString());

        // search, pick the first POI, confirm it
        select.getSearchView().getInput().setText("central");
        // Search results appear only after the main looper is idled; "central" yields two POIs
        // from the service.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, select.getSearchView().shownPois().size());
        select.getSearchView().getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the picked POI finishes the select page with RESULT_OK and the choice in its
        // result intent.
        select.findViewById(R.id.confirm_guide_destination).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // Feeding that intent back updates the row, saves the address under type 4 for t1 and
        // shows the success toast.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("Central Station", company.getAddressText().getText().toString());
        assertEquals("Central Station", api.getCommonAddress("t1", 4).displayName);
        assertEquals(host.getString(R.string.poi_one_address_set_success), ShadowToast.getTextOfLatestToast());

    }

    @Test
    public void menuModifiesOrDeletesAndBackupNeedsConfirmToTurnOff() {
        AddressHostActivity host = launch("t1").get();
        HomeCompanyItemView home = host.findViewById(R.id.home_company_item_home_view);

        home.getMenuButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 of the row menu modifies: it opens the select page with request code 10 for the
        // home row.
        shadowOf(latestDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);

        home.getMenuButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 deletes: both the saved home address for t1 and the row's POI are cleared.
        shadowOf(latestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(api.getCommonAddress("t1", 3));
        assertNull(home.getPoi());

        CommonAddressBackupServerLayout backup = host.findViewById(R.id.home_company_item_backup_server_view);
        // Backup starts on; turning it off goes through a dialog fragment that cannot be
        // cancelled, and its positive button carries out the change.
        assertTrue(backup.isSwitchChecked());
        backup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sync = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("sync_dialog_close_tag");
        assertFalse(sync.isCancelable());
        ((AlertDialog) sync.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, the service, the switch and the toast all reflect the change.
        assertFalse(api.isBackupEnabled("t1"));
        assertFalse(backup.isSwitchChecked());
        assertEquals(host.getString(R.string.sync_finished), ShadowToast.getTextOfLatestToast());

        // turning it back on needs no dialog
        backup.performClick();
        // Checked without idling: turning backup on takes effect at once.
        assertTrue(api.isBackupEnabled("t1"));
        assertTrue(backup.isSwitchChecked());

        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void poiEventsReachTheRowsUntilThePageCloses() {
        ActivityController<AddressHostActivity> controller = launch("t1");
        AddressHostActivity host = controller.get();
        HomeCompanyItemView home = host.findViewById(R.id.home_company_item_home_view);
        HomeCompanyItemView company = host.findViewById(R.id.home_company_item_company_view);
        // Events sent on this hub reach the rows while the page lives; destroying the page has to
        // unregister them, as the empty listener list checks.
        PoiListenerHub source = PoiManager.getInstance(host).poiSource();

        // An added POI lands in the home row here, replacing the seeded address.
        source.notifyPoiAdded(poi("p9", "New Home", null, 1, 1));
        assertEquals("New Home", home.getPoi().displayName);
        // A swap puts its first POI in the home row and its second in the company row.
        source.notifyPoiSwapped(poi("a", "A", null, 1, 1), poi("b", "B", null, 1, 1));
        assertEquals("A", home.getPoi().displayName);
        assertEquals("B", company.getPoi().displayName);
        source.notifyClear();
        assertNull(home.getPoi());
        assertNull(company.getPoi());

        controller.destroy();
        assertTrue(source.listeners.isEmpty());
    }

    @Test
    public void signedOutShowsEmptyRows() {
        // A null token means no signed-in user: the home row stays empty even though t1 has a
        // saved home.
        AddressHostActivity host = launch(null).get();
        HomeCompanyItemView home = host.findViewById(R.id.home_company_item_home_view);
        assertNull(home.getPoi());
        // turning backup off fails without a user, and the switch stays on
        CommonAddressBackupServerLayout backup = host.findViewById(R.id.home_company_item_backup_server_view);
        // The switch is forced on first so the off path, and its failure, can be exercised.
        backup.setBackupServerSwitch(true);
        backup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sync = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("sync_dialog_close_tag");
        ((AlertDialog) sync.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backup.isSwitchChecked());
        assertEquals(host.getString(R.string.sync_failed), ShadowToast.getTextOfLatestToast());
    }

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Builds a POI from its base info, the form the events above carry; the address may be null.
     */
    static RpcPoi poi(String id, String name, String address, double lat, double lng) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = id;
        info.displayname = name;
        info.address = address;
        info.lat = lat;
        info.lng = lng;
        return new RpcPoi(info);
    }
}
