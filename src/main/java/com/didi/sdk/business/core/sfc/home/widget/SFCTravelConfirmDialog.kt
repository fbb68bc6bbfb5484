/*
 * Shows a dialog where the user picks one car from a horizontal list and a seat count from a
 * four-column grid, then reports the choice to a listener. The companion `show` builds the dialog
 * and attaches the listener. `onCreateView` then runs `initView`, `initListeners` and `bindData`
 * in that order. The two item lists are shared state: `bindData` fills them, the binder callbacks
 * rewrite their selection flags, and `onConfirmClick` reads the selected entries to build the
 * result.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import binder.CarItemBinder
import binder.SeatItemBinder
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.DialogHelper
import com.didi.sdk.foundation.tools.dimensionPixelSize
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.ContextHolder
import com.didi.sdk.tools.utils.ktx.formatString
import com.didi.sdk.tools.utils.ktx.string
import databinding.SfcTravelConfirmDialogBinding
import decoration.GridSpaceItemDecoration
import decoration.SpaceItemDecoration
import dialog.SimpleBaseDialogFragment
import me.drakeet.multitype.MultiTypeAdapter
import model.SfcSelectItems

/**
 * Constructor arguments are the server confirm info plus the caller's previous choices;
 * `selectSeatCount` and `disableSeatCount` are clamped against `getSeatCount()` rather than
 * trusted as given.
 */
class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo?,
    private val selectCarItem: ConfirmInfo.CarItem?,
    private val selectSeatCount: Int?,
    private val disableSeatCount: Int?
) :
    SimpleBaseDialogFragment() {

    /**
     * Inflated at construction with the application context, so the views exist before
     * `onCreateView` and every setup method can use them.
     */
    private val binding: SfcTravelConfirmDialogBinding
    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()
    /**
     * Each model carries its own `isSelected` flag; the adapters display these same lists, so
     * changing a flag and calling `notifyDataSetChanged` is how the selection is redrawn.
     */
    private val carItems = mutableListOf<SfcSelectItems.CarItemModel>()
    private val seatItems = mutableListOf<SfcSelectItems.SeatItemModel>()

    private var listener: OnConfirmListener? = null

    init {
        binding = SfcTravelConfirmDialogBinding.inflate(LayoutInflater.from(ContextHolder.getAppContext()))
    }

    private fun initListeners() {
        binding.layoutBottom.tvConfirm.setOnClickListener(::onConfirmClick)
    }

    private fun bindData() {
        binding.layoutTitle.tvTitle.text = if (!TextUtil.isEmpty(confirmInfo?.title)) {
            confirmInfo?.title
        } else {
            string(R.string.hh_sfc_travel_confirm_info_title)
        }

        binding.tvSeatTitle.text = if (!TextUtil.isEmpty(confirmInfo?.seatInfo?.title)) {
            confirmInfo?.seatInfo?.title
        } else {
            string(R.string.hh_sfc_travel_confirm_info_seat_title)
        }


        binding.layoutBottom.tvConfirm.text = string(R.string.hh_sfc_btn_confirm)


        var hasItemSelected = false
        confirmInfo?.carItems?.forEach {
            // Matched by `code`, so the preselected item only needs an equal code, not the same
            // object.
            val isSelected = TextUtil.isEqual(it.code, selectCarItem?.code)
            if (isSelected) {
                hasItemSelected = true
            }
            carItems.add(
                SfcSelectItems.CarItemModel(item = it, isSelected = isSelected)
            )
        }
        // Fall back to the first car when none matches the preselected one
        if (!hasItemSelected) {
            carItems.firstOrNull()?.isSelected = true
        }

        carListAdapter.items = carItems
        carListAdapter.notifyDataSetChanged()
        binding.rvCarList.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE

        val maxSeatCount = getSeatCount()
        // Picks which seat index starts selected. With 4 seats, `selectSeatCount` 6 gives min(3,
        // 5) = 3, so seat 4 is chosen. A null or 0 count also gives index 3, the largest seat
        // count.
        val initSelectSeatIndex = if (selectSeatCount != null && selectSeatCount >= 1) {
            minOf(maxSeatCount - 1, selectSeatCount - 1)
        } else {
            maxSeatCount - 1
        }
        repeat(maxSeatCount) {
            // Seat models are numbered from 1, so index `it` holds `seatCount` `it + 1`.
            seatItems.add(SfcSelectItems.SeatItemModel(seatCount = it + 1, isSelected = it == initSelectSeatIndex))
        }
        seatListAdapter.items = seatItems
        seatListAdapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(v: View?) {
        val carItem = carItems.firstOrNull { it.isSelected }
        // Having no car is accepted only when the server sent no cars. If cars exist, one must be
        // selected.
        if (carItems.isNotEmpty() && carItem == null) {
            ToastUtil.getInstance()
                .showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }

        val seatItem = seatItems.firstOrNull { it.isSelected }
        if (seatItem == null) {
            ToastUtil.getInstance()
                .showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return
        }

        val seatDes = formatString(
            R.string.hh_sfc_travel_confirm_info_seat_template,
            seatItem.seatCount
        )
        // When the car has a name, it ends with a middle dot so it joins the seat text. With an
        // empty or null name, `display` is the seat text alone.
        val carDes = if (TextUtil.isEmpty(carItem?.item?.name)) "" else "${carItem?.item?.name}\u00b7"
        listener?.onConfirm(
            carItem = carItem,
            seatItem = seatItem,
            display = "$carDes$seatDes"
        )
        // Dismisses only after the listener has been called. Both early returns above leave the
        // dialog open.
        dismiss()
    }

    private fun initView() {
        val configBuilder = SimpleBaseDialogFragment.DialogConfig.Builder()
        configBuilder.isCancelable = true
        // Back press can still close the dialog, but an outside tap cannot. In that case, the
        // listener is not called.
        configBuilder.canceledOnTouchOutside = false
        configBuilder.width = WindowManager.LayoutParams.MATCH_PARENT
        configBuilder.height = WindowManager.LayoutParams.WRAP_CONTENT
        setDialogConfig(configBuilder.build())

        // The close icon is hidden, so confirming is the only on-screen way out.
        binding.layoutTitle.ivClose.visibility = View.GONE

        binding.rvCarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCarList.addItemDecoration(SpaceItemDecoration(0, dimensionPixelSize(R.dimen._11_dp)))
        binding.rvCarList.adapter = carListAdapter
        carListAdapter.register(SfcSelectItems.CarItemModel::class.java, CarItemBinder {
            // Single selection: exactly the cars whose code equals the clicked one are marked, and
            // all others are cleared.
            carItems.forEach { item ->
                item.isSelected = item.item.code == it.item.code
            }
            carListAdapter.notifyDataSetChanged()
        })


        binding.rvSeatList.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatList.addItemDecoration(
            GridSpaceItemDecoration(
                spanCount = 4,
                verticalSpace = dimensionPixelSize(R.dimen._11_dp),
                horizontalSpace = dimensionPixelSize(R.dimen._11_dp)
            )
        )
        binding.rvSeatList.adapter = seatListAdapter
        val maxSeatCount = getSeatCount()
        // Shadows the property and caps it at the seat count. For example, null becomes 0, and 6
        // with 4 seats becomes 4.
        val disableSeatCount = minOf(disableSeatCount ?: 0, maxSeatCount)
        seatListAdapter.register(SfcSelectItems.SeatItemModel::class.java, SeatItemBinder(
            disableSeatCount,
            {
                // Same single-selection rule as the car list, keyed on `seatCount`.
                seatItems.forEach { item ->
                    item.isSelected = item.seatCount == it.seatCount
                }
                seatListAdapter.notifyDataSetChanged()
            })
        )
    }

    fun getSeatCount(): Int {
        // A missing count, or one below 1, falls back to 4, so the seat grid always has at least
        // one entry.
        val count = confirmInfo?.seatInfo?.seatCount ?: 4
        return if (count >= 1) count else 4
    }

    fun setListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binders and adapters are registered before `bindData` fills the lists, so items are
        // bound only after a binder for their type exists.
        initView()
        initListeners()
        bindData()
        return binding.root
    }

    interface OnConfirmListener {
        /**
         * `carItem` is null only when no cars were offered. `display` is the combined car and seat
         * text shown to the user.
         */
        fun onConfirm(carItem: SfcSelectItems.CarItemModel?, seatItem: SfcSelectItems.SeatItemModel, display: String)
    }

    companion object {

        @JvmOverloads
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: OnConfirmListener
        ) {
            // Uses whatever activity is current at call time. If it is not a `FragmentActivity`, a
            // null fragment manager is passed on.
            val activity = AppContextHolder.getInstance().currentActivity as? FragmentActivity
            val dialog = SFCTravelConfirmDialog(
                confirmInfo = confirmInfo,
                selectCarItem = selectCarItem,
                selectSeatCount = selectSeatCount,
                disableSeatCount = disableSeatCount
            )
            dialog.setListener(listener)
            DialogHelper.getInstance()
                .show(activity?.supportFragmentManager, dialog, 0)
        }
    }
}
