package orderselector

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.picker.BaseDialog
import app.picker.ColumnDataProvider
import app.picker.DialogWindowParams
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.getStringRes
import com.didi.sdk.foundation.tools.inflateLayout
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.widgets.KfTextView
import dn.ButtonStyleHelper

/**
 * Bottom-sheet picker with one column of sort types, a title header and cancel/confirm buttons;
 * the confirmed pick reaches selectedListener through notifySelected.
 */
class OrderSortTypeDialog(private var selectedListener: OnSortTypeSelectedListener? = null) :
    BaseDialog<OrderSelectorSortType>(), View.OnClickListener{

    /**
     * Holds an index requested while the pickers are not on screen; onViewCreated applies it after
     * layout, and cancel also writes here so a reopened instance starts from its earlier choice.
     */
    private var tempSelectIndex: Int? = null
    /**
     * The selection recorded when the view was created; cancel copies it back into tempSelectIndex
     * to throw away any scrolling done before cancelling.
     */
    private var initSelectIndex: Int? = null
    private fun restoreSelection(dialog:OrderSortTypeDialog,selectIndex: Int){
        dialog.setSelection(selectIndex)
        dialog.tempSelectIndex = null
    }
    /**
     * The same index goes to every picker column; with the single sort-type column,
     * setSelection(2) before show stores 2, and after show it moves the wheel directly.
     */
    fun setSelection(selectIndex: Int) {
        // Until the pickers are shown, remember the index and apply it in onViewCreated
        if (!isVisible || isRemoving){
            tempSelectIndex = selectIndex
            return
        }

        pickerViews?.let { views ->
            for (pickerView in views){
                pickerView.setSelectedIndex(selectIndex)
            }
        }
    }

    private val confirmBtn: KfTextView
    private val cancelBtn: KfTextView

    /**
     * Forces the picker container to a fixed height before the base adjustment runs; if the view
     * is missing or not a ViewGroup, only the base adjustment happens.
     */
    override fun adjustTimePickerHeight() {
        (rootView.findViewById<View>(R.id.time_picker) as? ViewGroup)?.let {
            it.layoutParams = it.layoutParams.apply {
                height = dimenToPx(R.dimen._167_5_dp)
            }
        }
        super.adjustTimePickerHeight()
    }

    /**
     * Builds header and bottom bar once per instance; both buttons share this dialog as click
     * listener, so onClick tells them apart by view id.
     */
    init {
        inflateLayout(R.layout.hh_orderselector_layout_order_sort_type_dialog_header).also {
            it.findViewById<KfTextView>(R.id.titleView).text = getStringRes(R.string.hh_orderselector_pls_select_order_rank_type)
            setTitleBar(it)
        }

        val bottomLayout = inflateLayout(R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom)
        cancelBtn = bottomLayout.findViewById(R.id.cancelBtn)
        cancelBtn.setOnClickListener(this)
        ButtonStyleHelper.applyBackground(cancelBtn, R.drawable.hh_shape_bg_btn_normal, false, 3)
        confirmBtn = bottomLayout.findViewById(R.id.confirmBtn)
        confirmBtn.apply { text = resources?.getString(R.string.confirm) }.also { confirmBtn ->
            confirmBtn.setOnClickListener(this)
            ButtonStyleHelper.applyBackground(confirmBtn, R.drawable.hh_shape_bg_btn_highlight, false, 3)
        }
        setBottomBar(bottomLayout)
        isCancelable = true

        setWindowParams(DialogWindowParams().apply {
            backgroundResource = R.drawable.hh_bg_intercept_dialog
            paddingTop = 0
            paddingBottom = dimenToPx(R.dimen._17_5_dp)
        })

    }

    /**
     * Only the first entry of each array is read, which matches the single column set in
     * setSortTypes; with no listener nothing happens.
     */
    override fun notifySelected(texts: MutableList<OrderSelectorSortType>?, selectedIndices: IntArray?) {
        selectedListener?.let {
            val sortType = texts!![0]
            val index = selectedIndices!![0]
            it.onItemSelected(sortType, index)
        }
    }

     /**
      * Dismisses only while attached and shown, and any exception thrown by the base dismiss is
      * swallowed, so repeated or late calls do nothing.
      */
     override fun dismiss() {
        if (isAdded && !isHidden) {
            runCatching {
                super.dismiss()
            }
        }
    }

    /**
     * Replaces the columns with one provider that always returns the full list.
     */
    fun setSortTypes(data: List<OrderSelectorSortType>) {
        val dataProviders = arrayOf<ColumnDataProvider<OrderSelectorSortType>>(
            SortTypeListProvider(data)
        )
        setColumnDataProviders(dataProviders)
    }

    fun setSelectedListener(selectedListener: OnSortTypeSelectedListener? = null) {
        this.selectedListener = selectedListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmBtn -> {
                // The dialog is dismissed before onConfirm runs.
                dismiss()
                onConfirm()
            }

            // Restoring the initial index here means a later show of this same instance reopens on
            // the selection it had when created.
            R.id.cancelBtn -> {
                tempSelectIndex = initSelectIndex
                dismiss()
            }
        }
    }


    /**
     * Outside touches no longer close the dialog, so only the buttons or back can end it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        tempSelectIndex?.let { selectIndex ->
            this.initSelectIndex = selectIndex
            // Posting waits until the pickers are laid out before moving them.
            view.post {
                restoreSelection(this, selectIndex)
            }
        } ?: run {
            // Without a pending index, the first column's current selection becomes the value
            // cancel returns to.
            initSelectIndex = getSelectedIndices()[0]
        }
    }

    private class SortTypeListProvider(val sortTypes: List<OrderSelectorSortType>) : ColumnDataProvider<OrderSelectorSortType> {
        /**
         * The previous column's selected values are ignored, since there is no earlier column.
         */
        override fun getColumnData(selectedValues: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
            return sortTypes
        }
    }

    interface OnSortTypeSelectedListener {
        fun onItemSelected(sortType: OrderSelectorSortType, index: Int): Any
    }

    companion object {
        /**
         * Returns the shown dialog so callers can still call setSelection or setSelectedListener
         * on it.
         */
        fun show(
            fragmentManager: FragmentManager,
            data: List<OrderSelectorSortType>,
            selectedListener: OnSortTypeSelectedListener
        ):OrderSortTypeDialog{
            val dialog = OrderSortTypeDialog(selectedListener)
            dialog.setSortTypes(data)
            dialog.show(fragmentManager, "orderRankDialog")
            return dialog
        }

    }
}
