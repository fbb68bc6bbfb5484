/*
 * Shows the user's home and company addresses and a backup-server switch, and passes user actions
 * to a CommonAddressPresenter that reports results back through the PresenterListener callbacks.
 * inflateView must run first: it finds the item views and the switch, creates the presenter and
 * registers a weakly held listener with the PoiManager POI source. Until then every view and
 * presenter field is null, and the safe calls on them do nothing. onDestroyView unregisters that
 * same listener instance. Address-source events reach the home and company rows through
 * WeakHomeCompanyListener, whose null updates go through the same setPoi path as real POIs.
 */
package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.SyncDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.presenter.CommonAddressPresenterContract.Presenter
import com.sdk.address.commute.presenter.CommonAddressPresenterContract.PresenterListener
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.LogUtil
import com.sdk.address.util.PoiConverter
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import dialog.CommonDialog
import host.Hosting.HostActivity
import poi.listeners.PoiListener
import poi.PoiManager
import java.lang.ref.WeakReference

class CommonAddressContainer(hostActivity: HostActivity) : AddressContainer(hostActivity),
    PresenterListener, HomeCompanyItemView.Listener {

    private var mHomeItemView: HomeCompanyItemView? = null
    private var mCompanyItemView: HomeCompanyItemView? = null
    private var mBackupServerSwitch: CommonAddressBackupServerLayout? = null

    private var mPresenter: Presenter? = null

    /**
     * Kept in a field so onDestroyView can remove the exact instance that inflateView added.
     */
    private var mHomeCompanyChangedListener: WeakHomeCompanyListener? = null

    /**
     * The host's result reaches the base class first and then the presenter. Before inflateView,
     * the null presenter ignores it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun updateHomeView(poi: RpcCommonPoi?) {
        LogUtil.d(TAG, "updateHomeView() displayName== " + poi?.displayName)
        mHomeItemView?.setPoi(poi)
    }

    override fun updateCompanyView(poi: RpcCommonPoi?) {
        LogUtil.d(TAG, "updateCompanyView() displayName== " + poi?.displayName)
        mCompanyItemView?.setPoi(poi)
    }

    /**
     * Offers to modify or delete the tapped item. Any itemType other than HOME gets the company
     * title and text, so only HOME and COMPANY should be passed here.
     */
    override fun onClickMenu(itemType: Int) {
        LogUtil.d(TAG, "onClickMenu() itemType== $itemType")
        // item type 3 is the home item, 4 the company item
        val titleId = if (itemType == CommonAddressPresenter.HOME) {
            R.string.revise_home_address
        } else {
            R.string.revise_company_address
        }
        val contentId = if (itemType == CommonAddressPresenter.HOME) {
            R.string.delete_home_address
        } else {
            R.string.delete_company_address
        }
        CommonDialog.Builder()
            .setTitle(titleId)
            .setContent(contentId)
            .setListener(object : CommonDialog.Listener {
                // The true flag separates this modify path from the first-time set in
                // onClickToSet, which passes false and a different success message.
                override fun onPositive(dialog: DialogFragment) {
                    mPresenter?.setOneAddress(hostActivity.hostContext(),
                        itemType,
                        true,
                        R.string.poi_one_address_modify_success)
                    dialog.dismiss()
                }

                // The negative button deletes the address, so dismissing the dialog by its
                // negative button is not a plain cancel.
                override fun onNegative(dialog: DialogFragment) {
                    mPresenter?.deleteAddress(itemType)
                    dialog.dismiss()
                }
            })
            .build()
            .show(hostActivity.supportFragmentManager, "revise_home_company_tag")
    }

    override fun showLoading() {
        hostActivity.showLoading()
    }

    override fun hideLoading() {
        hostActivity.hideLoading()
    }

    override fun onSyncFinished(result: Boolean) {
        // Passes this container so the host can tell which container finished syncing.
        hostActivity.setSyncFinished(this, result)
    }

    override fun updateBackupServerSwitch(switch: Boolean) {
        LogUtil.d(TAG, "updateBackupServerSwitch() switch== $switch")
        mBackupServerSwitch?.setBackupServerSwitch(switch)
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parent: LinearLayout,
        param: AddressParam<*, *>,
    ) {
        // The base class inflates first, then this layout is added into the same parent.
        super.inflateView(inflater, parent, param)
        val root = inflater.inflate(R.layout.commute_container_common_address, parent)
        mHomeItemView = root.findViewById(R.id.home_company_item_home_view)
        // Item types 3 (home) and 4 (company) must match the checks in onClickMenu.
        mHomeItemView?.setup(CommonAddressPresenter.HOME, this)
        mCompanyItemView = root.findViewById(R.id.home_company_item_company_view)
        mCompanyItemView?.setup(CommonAddressPresenter.COMPANY, this)
        mBackupServerSwitch = root.findViewById(R.id.home_company_item_backup_server_view)
        // The click handler reads the switch's checked state at click time and passes it on.
        mBackupServerSwitch?.apply {
            setOnSwitchClickListener {
                onClickBackupSwitch(isSwitchChecked())
            }
        }
        // The presenter gets the parent's context and the caller's param. It exists only after the
        // views above are set up, so its first callbacks can reach them.
        mPresenter = CommonAddressPresenter(this, parent.context, param)

        mHomeCompanyChangedListener = WeakHomeCompanyListener(this)
        // Registered on the application-scoped POI source. The weak wrapper keeps that source from
        // holding this container alive.
        PoiManager.getInstance(parent.context.applicationContext).poiSource().addListener(mHomeCompanyChangedListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PoiManager.getInstance(hostActivity.hostContext().applicationContext).poiSource().removeListener(mHomeCompanyChangedListener)
        mHomeCompanyChangedListener = null
    }

    /**
     * Always reports the back press as handled; the presenter decides what actually happens.
     */
    override fun onBackPressed(): Boolean {
        mPresenter?.onBackPressed()
        return true
    }

    /**
     * A true state does not reach the presenter straight away: it opens the confirmation, and only
     * that dialog's positive button calls setBackupEnabled(false). A false state calls
     * setBackupEnabled(true) with no dialog.
     */
    private fun onClickBackupSwitch(switch: Boolean) {
        LogUtil.d(TAG, "onClickBackupSwitch() switch== $switch")
        if (switch) {
            showConfirmDialog()
        } else {
            mPresenter?.setBackupEnabled(true)
        }
    }

    override fun showLoadingDialog(flag: Boolean) {
        hostActivity.showLoadingDialog(flag)
    }

    override fun onClickToSet(itemType: Int) {
        LogUtil.d(TAG, "onClickToSet() itemType== $itemType")
        mPresenter?.setOneAddress(hostActivity.hostContext(),
            itemType,
            false,
            R.string.poi_one_address_set_success)
    }

    private fun showConfirmDialog() {
        LogUtil.d(TAG, "showConfirmDialog()")
        // With no switch view, or a view without a context, no dialog is shown and the presenter
        // is not called.
        val context = mBackupServerSwitch?.context?.applicationContext ?: return
        SyncDialog.Builder(context)
            .setTitle(context.getString(R.string.sync_dialog_title_msg))
            .setMessage(context.getString(R.string.sync_dialog_content_msg))
            .setNegativeButton(context.getString(R.string.sync_dialog_cancel_msg)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.sync_dialog_ok_msg) { dialog, _ ->
                dialog.dismiss()
                // Runs only on the positive button. The negative button only dismisses, and
                // setCancelable(false) leaves those two buttons as the only ways out.
                mPresenter?.setBackupEnabled(false)
            }
            .setCancelable(false)
            .build()
            .show(hostActivity.supportFragmentManager, "sync_dialog_close_tag")
    }

    /**
     * Forwards POI source events to the container through a weak reference. If the container has
     * been collected, each event is dropped.
     */
    internal class WeakHomeCompanyListener(
        container: CommonAddressContainer
    ) : PoiListener {
        private val weakReference: WeakReference<CommonAddressContainer?>

        init {
            weakReference = WeakReference(container)
        }

        override fun onRefresh() {
            // A refresh clears only the home row, and onClear below clears both rows.
            weakReference.get()?.updateHomeView(null);
        }

        override fun onClear() {
            weakReference.get()?.updateHomeView(null);
            weakReference.get()?.updateCompanyView(null);
        }

        override fun onStart() {
            weakReference.get()?.updateCompanyView(null);
        }

        /**
         * Added POIs go to the home row and tapped POIs to the company row, each converted by
         * PoiConverter first.
         */
        override fun onPoiAdded(poi: RpcPoi?) {
            weakReference.get()?.updateHomeView(PoiConverter.convert(poi))
        }

        override fun onPoiTapped(poi: RpcPoi?) {
            weakReference.get()?.updateCompanyView(PoiConverter.convert(poi))
        }

        override fun onPoiSwapped(
            poi1: RpcPoi?,
            poi2: RpcPoi?,
        ) {
            // The first POI of a swap goes to home and the second to company. The reference is
            // read again for each call, so the container can be collected between the two updates.
            weakReference.get()?.updateHomeView(PoiConverter.convert(poi1))
            weakReference.get()?.updateCompanyView(PoiConverter.convert(poi2))
        }
    }

    companion object {
        private const val TAG = "CommonAddressContainer"
    }
}
