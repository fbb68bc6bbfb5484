/*
 * Shows an agreement sign-up screen and submits the driver's signature. The screen fills its icon,
 * tip text and button from agreement LiveData held by SfcAgreementManager, which also receives
 * this fragment as a listener between onViewCreated and onDestroyView. Two fields carry state
 * between callbacks: the last agreement received and whether the checkbox is ticked. Submitting
 * checks that an agreement has loaded, then that the box is ticked, and only then copies the
 * agreement's fields into a SignRequest for SignApi.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import databinding.SfcUnsignedBinding
import com.didi.sdk.business.api.SdkConfigHolder
import com.didi.sdk.business.api.SignApi
import com.didi.sdk.business.api.SignModels
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.api.WebNavigator
import com.didi.sdk.business.core.home.api.SfcAgreementManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.ContextHolder
import com.didi.sdk.tools.utils.ktx.colorRes
import com.didi.sdk.tools.utils.ktx.screenWidth
import listener.TitleBarHeightListener
import model.AgreementInfo

class SFCUnSignedFragment : Fragment(), TitleBarHeightListener {

    private val binding by lazy { SfcUnsignedBinding.inflate(layoutInflater) }

    /**
     * Set by each LiveData emission and read on submit; it stays null until an agreement arrives
     * or if the emission carries none.
     */
    private var signAgreementInfo: AgreementInfo.Agreement? = null
    /**
     * The tick state is kept only in this field, so updateCheckIcon must run after every change to
     * keep the icon in step.
     */
    private var isAgreePolicy = false

    companion object {
        fun createFragment(): Fragment = SFCUnSignedFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adjustHeaderHeight()
        initListeners()
        observeAgreement()
        SdkConfigHolder.getTracker().trackSimpleEvent("hh_sfc_recuit_pg_sw")
    }

    override fun onDestroyView() {
        SfcAgreementManager.instance().unregister(this)
        super.onDestroyView()
    }

    private fun adjustHeaderHeight() {
        //头部图片基于原始图片的比例来计算高度
        val headerHeight = 1f * screenWidth() * 958 / 650 * 444 / 1104
        binding.vGradientHeader.let {
            val headerLp = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            headerLp.height = headerHeight.toInt()
            it.layoutParams = headerLp
        }
    }

    private fun initListeners() {
        SfcAgreementManager.instance().register(this)

        binding.ivCheckAgree.setOnClickListener(::onCheckAgreeClick)
        binding.tvAgreeBtn.setOnClickListener(::onSubmitClick)
    }

    private fun observeAgreement() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed. A null
        // emission clears the stored agreement and the shown icon and texts.
        SfcAgreementManager.instance().agreementLiveData().observe(this.viewLifecycleOwner) {
            signAgreementInfo = it?.agreement
            binding.nivImg.setImageUrl(it?.agreement?.icon)
            binding.tvAgreeTip.text = TextUtil.highlight(
                it?.agreement?.tipText,
                colorRes(R.color.color_1586F0)
            )
            binding.tvAgreeBtn.text = it?.agreement?.buttonText
            // The click listener captures this emission's agreement, so each emission replaces it
            // and the tip opens the latest URL.
            binding.tvAgreeTip.setOnClickListener { _ ->
                val url = it?.agreement?.url
                if (!TextUtil.isEmpty(url)) {
                    // The elvis fallback only satisfies the non-null parameter, because the URL
                    // was already checked as non-empty.
                    WebNavigator.instance().openUrl(ContextHolder.appContext, url ?: "")
                }
            }
            // This re-applies the current tick state, because new agreement data does not reset
            // it.
            updateCheckIcon()
        }
    }

    private fun onCheckAgreeClick(view: View) {
        isAgreePolicy = !isAgreePolicy
        updateCheckIcon()
    }

    private fun updateCheckIcon() {
        val iconRes = if (isAgreePolicy) {
            R.drawable.hh_sfc_icon_check_selected
        } else {
            R.drawable.hh_sfc_icon_check_unselected
        }
        binding.ivCheckAgree.setImageResource(iconRes)
    }

    private fun onSubmitClick(view: View) {
        SdkConfigHolder.getTracker().trackSimpleEvent("hh_sfc_recuit_submit_ck")
        // A missing agreement is reported before a missing tick, so the driver never sees the
        // agree-first tip when nothing has loaded.
        if (signAgreementInfo == null) {
            ToastHelper.instance().showToast(R.string.hh_sfc_get_agreement_fail_tip)
            return
        }
        // The driver ticks the agreement before it is signed.
        if (!isAgreePolicy) {
            ToastHelper.instance().showToast(R.string.hh_sfc_agree_first_tip)
            return
        }
        val signReq = SignModels.SignRequest()
        // This is always true here, because the check above returns early when the box is
        // unticked.
        signReq.agreed = isAgreePolicy
        signReq.title = signAgreementInfo?.textInfo?.title
        signReq.content = signAgreementInfo?.textInfo?.content
        signReq.linkText = signAgreementInfo?.textInfo?.linkText
        signReq.agreeButton = signAgreementInfo?.textInfo?.agreeButton
        signReq.refuseButton = signAgreementInfo?.textInfo?.refuseButton
        signReq.linkUrl = signAgreementInfo?.url
        signReq.scene = signAgreementInfo?.scene
        signReq.docId = signAgreementInfo?.docId
        SignApi.instance().sign(signReq, AgreementSignCallback())
    }

    override fun onTitleBarHeightChanged(titleBarMargin: Int) {
        // The new top margin is applied only when the container's layout params are margin params.
        binding.svImgContainer.layoutParams =
            (binding.svImgContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = titleBarMargin
            }
    }
}
