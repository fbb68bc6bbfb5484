/*
 * Keeps the home and company rows and the backup switch of the common-address settings page in
 * step with PoiBaseApi, keyed by the token from the param's userInfoCallback. Construction pushes
 * the current state to the listener at once. setOneAddress opens the select page with one request
 * code per type and remembers a toast. onActivityResult maps that request code back to the type,
 * saves the picked POI and refreshes the matching row. deleteAddress and setBackupEnabled write
 * through the api and then update the listener.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.address.confirm.search.SearchPoiActivity
import com.sdk.address.util.LogUtil
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.ManagerCallback
import com.sdk.poibase.PoiAddressPair
import com.sdk.poibase.PoiBaseApi
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.UserInfoCallback
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import navigator.AddressNavigator

/**
 * The user's home and company addresses and their backup switch, kept in the POI service under
 * the user's token. Setting an address opens the select page; its result is saved here.
 */
class CommonAddressPresenter(
    private val listener: CommonAddressPresenterContract.PresenterListener,
    private val context: Context,
    private val param: AddressParam<*, *>
) : CommonAddressPresenterContract.Presenter {

    private val api = PoiBaseApi.getInstance(context)
    /**
     * Holds the toast resource from the last setOneAddress call, because the save happens later in
     * onActivityResult. A value of 0 means no toast is shown.
     */
    private var pendingToastRes = 0

    init {
        // Loading runs in the constructor, so the listener must already be able to take updates
        // when the presenter is created.
        load()
    }

    private fun token(): String? = param.userInfoCallback?.token

    /** Shows the saved addresses and the switch; signed out, both rows stay empty. */
    private fun load() {
        val token = token()
        if (token.isNullOrEmpty()) {
            listener.updateHomeView(null)
            listener.updateCompanyView(null)
            return
        }
        // The api reads return their values directly, so the loading state is shown and hidden
        // around them within this one call.
        listener.showLoading()
        listener.updateHomeView(api.getCommonAddress(token, HOME))
        listener.updateCompanyView(api.getCommonAddress(token, COMPANY))
        listener.updateBackupServerSwitch(api.isBackupEnabled(token))
        listener.hideLoading()
    }

    override fun setOneAddress(context: Context, itemType: Int, modify: Boolean, toastRes: Int) {
        // A context that is not an Activity cannot open the page for a result, so the call returns
        // without doing anything.
        val activity = context as? Activity ?: return
        val token = token()
        val selectParam = PoiSelectParam<ManagerCallback, UserInfoCallback>()
        // The select page takes the caller id, the current address and both callbacks from this
        // page's param, plus the address type and a hint that names home or company.
        selectParam.addressType = itemType
        selectParam.callerId = param.callerId
        selectParam.currentAddress = param.currentAddress
        selectParam.managerCallback = param.managerCallback
        selectParam.userInfoCallback = param.userInfoCallback
        selectParam.searchHint = context.getString(
            if (itemType == HOME) R.string.poi_one_address_home_hint else R.string.poi_one_address_company_hint)
        selectParam.toastTextRes = toastRes
        // An edit opens the map on the address saved now.
        if (modify && !token.isNullOrEmpty()) {
            // When no address is saved, endPoiAddressPair stays unset and the page opens as it
            // does for a first set.
            api.getCommonAddress(token, itemType)?.let { selectParam.endPoiAddressPair = PoiAddressPair(PoiConverter.toRpcPoi(it)) }
        }
        val theme = DidiAddressTheme()
        theme.defaultBackgroundColor = context.resources.getColor(R.color.poi_select_content_view_bg_color)
        theme.enterPageAnim = R.anim.poi_one_address_right_in
        theme.exitPageAnim = R.anim.poi_one_address_right_out
        // Stored before navigating, because the toast is only shown once the result comes back.
        pendingToastRes = toastRes
        try {
            AddressNavigator.create(activity, theme)
                .navigate(activity, selectParam, requestCodeOf(itemType), false)
        } catch (ex: AddressException) {
            // A failed navigation is only logged, and pendingToastRes keeps the value set above.
            LogUtil.e(TAG, "setOneAddress() error: " + ex.message)
        }
    }

    /** Saves the POI picked on the select page as home or company. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the codes this class sends are handled: 10 maps to HOME (3) and 11 to COMPANY (4).
        // Results for any other request code are ignored.
        val itemType = when (requestCode) {
            REQUEST_HOME -> HOME
            REQUEST_COMPANY -> COMPANY
            else -> return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Only a null token stops here. An empty token, which load and deleteAddress both reject,
        // still goes on to the save.
        val token = token() ?: return
        // A missing extra, or a POI without base_info, makes convert return null, and the result
        // is dropped.
        val poi = PoiConverter.convert(data?.getSerializableExtra(SearchPoiActivity.EXTRA_POI) as RpcPoi?) ?: return
        // convert leaves the type at 0, so the row's type is set before the POI is saved.
        poi.type = itemType
        api.setCommonAddress(token, poi)
        show(itemType, poi)
        if (pendingToastRes != 0) {
            Toast.makeText(context, pendingToastRes, Toast.LENGTH_SHORT).show()
        }
    }

    override fun deleteAddress(itemType: Int) {
        val token = token()
        if (token.isNullOrEmpty()) {
            return
        }
        api.deleteCommonAddress(token, itemType)
        show(itemType, null)
    }

    override fun setBackupEnabled(enabled: Boolean) {
        val token = token()
        listener.showLoadingDialog(true)
        val ok = try {
            api.setBackupEnabled(token, enabled)
            true
        } catch (e: IllegalStateException) {
            LogUtil.e(TAG, "setBackupEnabled() error: " + e.message)
            false
        }
        // If the write throws IllegalStateException, the switch is set back to the opposite of the
        // request. For example, asking for true and failing shows false again, and onSyncFinished
        // gets false.
        listener.updateBackupServerSwitch(if (ok) enabled else !enabled)
        listener.showLoadingDialog(false)
        listener.onSyncFinished(ok)
    }

    /** Back closes the settings page. */
    override fun onBackPressed() {
        (context as? Activity)?.finish()
    }

    private fun show(itemType: Int, poi: RpcCommonPoi?) {
        // Any type other than HOME updates the company row.
        if (itemType == HOME) listener.updateHomeView(poi) else listener.updateCompanyView(poi)
    }

    companion object {
        private const val TAG = "CommonAddressPresenter"
        const val HOME = 3
        const val COMPANY = 4
        /** The select page answers under these, as for CommonAddressView. */
        const val REQUEST_HOME = 10
        const val REQUEST_COMPANY = 11

        /**
         * In the same way, every type other than HOME maps to REQUEST_COMPANY (11).
         */
        fun requestCodeOf(itemType: Int) = if (itemType == HOME) REQUEST_HOME else REQUEST_COMPANY
    }
}
