/*
 * Shows home and company shortcut items side by side and routes every tap through clickAddress. A
 * user without a token is sent to login through the manager callback instead. An address that is
 * not yet set opens the address search page with a cloned parameter object whose addressType is 3
 * or 4. A set address either goes to the item callback or, for the more button, opens a
 * revise-or-delete dialog. The host activity and poiSelectParam must be set before any tap, since
 * without them login, the dialog and navigation return silently.
 */
package com.sdk.address.address.widget

import navigator.AddressNavigator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressTrack
import com.sdk.address.util.AddressUtils
import com.sdk.address.util.LogUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi
import dialog.CommonDialog

class CommonAddressView @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Both views are looked up in the inflated layout during init, so that layout must contain
     * these ids with this view type.
     */
    private val homeItemView: SugHomeCompanyItemView
    private val companyItemView: SugHomeCompanyItemView

    /**
     * Used for login, the dialog and navigation; while it is null those steps return without doing
     * anything.
     */
    private var hostActivity: Activity? = null

    private var clickAddressCallback: ClickAddressCallback? = null

    /**
     * Null means home is not set, so a tap opens the setting page instead of reporting a POI.
     */
    private var homeAddress: RpcCommonPoi? = null

    private var companyAddress: RpcCommonPoi? = null

    /**
     * Supplies the token, the login callback and the template that is cloned for navigation. When
     * it is null the token counts as empty and toLogin returns, so taps have no effect.
     */
    private var poiSelectParam: PoiSelectParam<*, *>? = null

    init {
        orientation = HORIZONTAL
        val vPadding = AddressUtils.dp2px(context, 10f)
        val bottomPadding = AddressUtils.dp2px(context, 20f)
        // Adds 10dp above and 20dp below, while start and end keep their current padding.
        setPadding(paddingStart, vPadding, paddingEnd, bottomPadding)

        LayoutInflater.from(context).inflate(R.layout.poi_one_address_common_address_view, this)

        homeItemView = findViewById(R.id.common_address_home_view)
        companyItemView = findViewById(R.id.common_address_company_view)

        // address type 3: home, 4: company
        homeItemView.setItemClickListener(object : SugHomeCompanyItemView.OnItemClickListener {
            // Tracking runs after clickAddress whether the user was logged out or the lambda ran.
            override fun onMoreClick() {
                clickAddress(3, homeAddress) {
                    clickMoreBtn(3)
                }
                AddressTrack.track("home", "more")
            }

            override fun onItemClick() {
                clickAddress(3, homeAddress) {
                    clickAddressCallback?.onItemClick(it)
                }
                AddressTrack.track("home", "set")
            }
        })

        companyItemView.setItemClickListener(object : SugHomeCompanyItemView.OnItemClickListener {
            override fun onMoreClick() {
                clickAddress(4, companyAddress) {
                    clickMoreBtn(4)
                }
                AddressTrack.track("company", "more")
            }

            override fun onItemClick() {
                clickAddress(4, companyAddress) {
                    clickAddressCallback?.onItemClick(it)
                }
                AddressTrack.track("company", "set")
            }
        })
    }

    fun setHomeAddress(homeAddress: RpcCommonPoi?) {
        // Writes type 3 on the object the caller passed in, so that instance is changed. A null
        // argument clears the shown text.
        homeAddress?.type = 3
        this.homeAddress = homeAddress

        homeItemView.setContent(homeAddress?.displayName)
    }

    fun setCompanyAddress(companyAddress: RpcCommonPoi?) {
        companyAddress?.type = 4
        this.companyAddress = companyAddress

        companyItemView.setContent(companyAddress?.displayName)
    }

    fun setClickAddressCallback(clickAddressCallback: ClickAddressCallback) {
        this.clickAddressCallback = clickAddressCallback
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.poiSelectParam = poiSelectParam
    }

    fun setHostActivity(activity: Activity) {
        this.hostActivity = activity
    }

    /**
     * The token check comes before the null check, so a logged-out user always goes to login. For
     * example, an empty token calls toLogin and the lambda never runs, even when a POI is stored.
     */
    private fun clickAddress(addressType: Int, poi: RpcCommonPoi?,
                             clickNormalPoi: (RpcCommonPoi) -> Unit) {
        //没有登录，先去登录
        val token = poiSelectParam?.userInfoCallback?.getToken()
        LogUtil.d(TAG, "clickAddress() token is empty? " + TextUtils.isEmpty(token))
        if (TextUtils.isEmpty(token)) {
            toLogin()
            return
        }

        LogUtil.d(TAG, "clickAddress() addressType "
                + "$addressType poi is empty? " + (poi == null))
        // A missing address opens the setting page with the set-success toast. A present one goes
        // to the caller's lambda.
        if (poi == null) {
            gotoSetCommonAddress(addressType, R.string.poi_one_address_set_success)
        } else {
            clickNormalPoi(poi)
        }
    }

    private fun clickMoreBtn(addressType: Int) {
        LogUtil.d(TAG, "clickMoreBtn() addressType== $addressType")
        // The dialog needs a FragmentActivity's supportFragmentManager, so with a plain Activity
        // nothing is shown.
        val activity = hostActivity ?: return
        if (activity !is FragmentActivity) {
            return
        }

        // Any type other than 3 uses the company strings.
        val titleRes = if (addressType == 3) {
            R.string.revise_home_address
        } else {
            R.string.revise_company_address
        }
        val buttonRes = if (addressType == 3) {
            R.string.delete_home_address
        } else {
            R.string.delete_company_address
        }

        CommonDialog.Builder()
                .setTitle(titleRes)
                .setContent(buttonRes)
                .setListener(object : CommonDialog.Listener {
                    // Positive reopens the search page with the modify-success toast. Negative
                    // only reports the type through onMoreClick to the callback.
                    override fun onPositive(dialog: DialogFragment) {
                        gotoSetCommonAddress(addressType, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }

                    override fun onNegative(dialog: DialogFragment) {
                        clickAddressCallback?.onMoreClick(addressType)
                        dialog.dismiss()
                    }
                })
                .build()
                .show(activity.supportFragmentManager, TAG)
    }

    private fun gotoSetCommonAddress(addressType: Int, @StringRes toastTextRes: Int) {
        LogUtil.d(TAG, "gotoSetCommonAddress() addressType== $addressType")
        val param = poiSelectParam ?: return
        try {
            // Works on a clone so the caller's param keeps its own addressType, entrance page id
            // and search-text callback. Any AddressException thrown in this block is logged and
            // navigation is skipped.
            val poiSelectParamFake = param.clone()
            val type = poiSelectParamFake.addressType
            // 1: start address, 2: end address
            if (type == 1) {
                poiSelectParamFake.entrancePageId = "indvpickup"
            } else if (type == 2) {
                poiSelectParamFake.entrancePageId = "indvdestination"
            }
            // The opened search page gets no search-text callback.
            poiSelectParamFake.searchTextCallback = null
            poiSelectParamFake.addressType = addressType

            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor =
                    resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out

            // The page starts with request code 10 for home and 11 for company, which lets result
            // handling tell the two apart.
            val requestCode: Int
            if (addressType == 3) {
                poiSelectParamFake.searchHint =
                        resources.getString(R.string.poi_one_address_home_hint)
                requestCode = 10
            } else {
                poiSelectParamFake.searchHint =
                        resources.getString(R.string.poi_one_address_company_hint)
                requestCode = 11
            }
            poiSelectParamFake.toastTextRes = toastTextRes
            AddressNavigator.create(hostActivity, theme)
                    .navigate(hostActivity, poiSelectParamFake, requestCode, false)
        } catch (ex: AddressException) {
            LogUtil.e(TAG, "gotoSetCommonAddress() error: " + ex.message)
        }
    }

    private fun toLogin() {
        LogUtil.d(TAG, "toLogin()")
        val activity = hostActivity ?: return
        val param = poiSelectParam ?: return

        val currentAddress = param.currentAddress
        val managerCallback = param.managerCallback

        // A missing current address sends 0.0 for both coordinates. A missing managerCallback
        // means no login is started.
        managerCallback?.login(activity, currentAddress?.lat ?: 0.0,
                currentAddress?.lng ?: 0.0, activity.packageName)
    }

    /**
     * 点击了固定地址的点击回调接口
     */
    interface ClickAddressCallback {
        /**
         * 点击了常用地址中的更多按钮
         */
        fun onMoreClick(addressType: Int)

        /**
         * 点击了常用地址中的地址
         */
        fun onItemClick(poi: RpcCommonPoi)
    }

    /**
     * TAG is used both for logging and as the dialog fragment's tag.
     */
    companion object {
        private const val TAG = "CommonAddressView"
    }
}
