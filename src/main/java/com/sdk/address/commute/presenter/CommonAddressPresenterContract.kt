/*
 * Both sides of the common-address settings page. Presenter takes the page's actions and activity
 * results. PresenterListener gets back the contents of the two rows, the switch state, the loading
 * and dialog state, and the result of a backup sync.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.sdk.poibase.model.common.RpcCommonPoi

interface CommonAddressPresenterContract {

    interface Presenter {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        /** Opens the select page for home (3) or company (4); modify tells an edit from a first set. */
        fun setOneAddress(context: Context, itemType: Int, modify: Boolean, @StringRes toastRes: Int)

        fun deleteAddress(itemType: Int)

        fun setBackupEnabled(enabled: Boolean)

        fun onBackPressed()
    }

    interface PresenterListener {
        /**
         * A null poi puts the row in its not-set state. CommonAddressPresenter passes null when
         * the token is null or empty and after a delete.
         */
        fun updateHomeView(poi: RpcCommonPoi?)

        fun updateCompanyView(poi: RpcCommonPoi?)

        fun updateBackupServerSwitch(switch: Boolean)

        fun showLoading()

        fun hideLoading()

        fun showLoadingDialog(flag: Boolean)

        fun onSyncFinished(result: Boolean)
    }
}
