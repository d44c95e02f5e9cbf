/*
 * Collects a P2P order complaint (a reason, a description of up to 500 characters as shown by the
 * counter, and uploaded images or videos) and submits it for the order held in the activity-scoped
 * P2pComplaintViewModel. The isBuyer argument decides which reason layout is inflated into the
 * ViewStub and which binding later reads the checked radio button. Attached files come from the
 * media picker and are kept by the upload view, which submitComplaint reads as file keys. A
 * successful submission writes submit state 2 into the shared view model and posts a
 * P2pOrderEvents on the default EventBus.
 */
package com.quarenia.trade.modules.p2p.complaint

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pComplaintCreateBinding
import com.quarenia.trade.databinding.LayoutP2pComplaintCreateBuyerReasonBinding
import com.quarenia.trade.databinding.LayoutP2pComplaintCreateSellerReasonBinding
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.p2p.P2pComplaintCreateBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.resetInputBackground
import com.quarenia.trade.utils.extensions.setTintedBackground
import com.quarenia.trade.utils.extensions.buildAsteriskSpannable
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.trade.widget.p2p.P2pComplaintUploadFileView
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.modules.p2p.orders.event.P2pOrderEvents
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder

class P2pComplaintCreateFragment : BaseViewBindingFragment<FragmentP2pComplaintCreateBinding>() {

    /**
     * Shared with the host activity and its other fragments, so the order id set there is the one
     * this fragment submits against.
     */
    private val viewModel: P2pComplaintViewModel by activityViewModels()
    /**
     * Defaults to buyer when the argument is missing; inflateReasonLayout and
     * getSelectedReasonCode both branch on it, so the inflated layout and the binding used to read
     * it always agree.
     */
    private var isBuyer = true
    /**
     * Configured in the property initializer, so all image, video, photo and video-capture
     * registrations happen while the fragment object is being constructed.
     */
    private val mediaPicker = FilePickerHelper.FACTORY.create(this).apply {
        setWithThumbnail(true)
        registerImagePicker()
        registerVideoPicker()
        registerTakeVideoLauncher()
        registerTakePhotoLauncher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isBuyer = requireArguments().getBoolean("arg_is_buyer", true)
    }

    override fun onBindingCreated() {
        binding.reasonTitleText.text =
            getString(R.string.complaint_reason).buildAsteriskSpannable(requireContext())

        binding.descriptionTitleText.text =
            getString(R.string.complaint_description).buildAsteriskSpannable(requireContext())
        binding.countText.text =
            getString(R.string.slash_two_params_with_space, "0", "500")

        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                // Re-tints only when the tag is exactly Boolean false; a null or true tag leaves
                // the background as it is.
                if (binding.inputLayout.tag == false)
                    binding.inputLayout.setTintedBackground()
                // The counter shows the current length against a fixed 500, e.g. typing "abc"
                // gives the two parameters "3" and "500"; a null editable counts as 0.
                binding.countText.text = getString(
                    R.string.slash_two_params_with_space,
                    (editable?.length ?: 0).toString(),
                    "500"
                )
            }
        })

        // Must run before any submission, because getSelectedReasonCode dereferences reasonView
        // with !!.
        inflateReasonLayout(binding)

        binding.uploadFileView.setCallback(
            object : P2pComplaintUploadFileView.UploadFileCallback {
                override fun onAddClicked() {
                    openMediaPicker()
                }

                override fun onImageClicked(url: String) {
                    ImageViewerDialogFragment.showByUrl(
                        childFragmentManager,
                        url, 1f
                    )
                }

                override fun onVideoClicked(url: String) {
                    // The video URL is URL-encoded as UTF-8 before being substituted into the
                    // player link format, so characters such as & or ? in it cannot break the
                    // outer link; spaces become +.
                    CommonHybridActivity.jump(
                        requireContext(),
                        String.format(
                            LinkUrls.appVideoPlay,
                            URLEncoder.encode(url, "UTF-8")
                        )
                    )
                }
            }
        )
        binding.submitButton.setOnSafeClick {
            submitComplaint()
        }
    }


    private fun openMediaPicker() {
        mediaPicker.pickFiles(
            true,
            true,
            true,
            true,
            callback = object : FilePickerHelper.UploadCallback {
                override fun onUploaded(info: RemoteFileInfo) {
                    binding.uploadFileView.addFile(info)
                }

                // Makes the progress indicator non-cancelable for the whole upload; onFinish is
                // where it is dismissed.
                override fun onUploadStart() {
                    setProgressCancelable(false)
                }

                override fun onFailure(message: String) {
                    ToastUtils.showToast(message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    private fun getDescriptionText(): String {
        return binding.inputEditText.text.toString()
    }

    @Suppress("KotlinConstantConditions")
    private fun getSelectedReasonCode(): String {
        // RadioGroup reports -1 when nothing is checked, so an untouched group, like any id not
        // listed, falls through to "OTHER".
        return if (isBuyer) {
            // bind reuses the already inflated reason view rather than inflating again; the buyer
            // binding is only valid because the buyer layout was chosen under the same isBuyer
            // value.
            val buyerBinding = LayoutP2pComplaintCreateBuyerReasonBinding.bind(reasonView!!)
            when (buyerBinding.reasonGroup.checkedRadioButtonId) {
                R.id.rb_buyer_reason_over_paid -> "OVER_PAID"
                R.id.rb_buyer_reason_sell_pay_channel_error -> "SELL_PAY_CHANNEL_ERROR"
                R.id.rb_buyer_reason_paid_not_released -> "PAID_NOT_RELEASED"
                R.id.rb_buyer_reason_paid_order_cancel -> "PAID_ORDER_CANCEL"
                else -> "OTHER"
            }
        } else {
            val sellerBinding = LayoutP2pComplaintCreateSellerReasonBinding.bind(reasonView!!)
            when (sellerBinding.reasonGroup.checkedRadioButtonId) {
                R.id.rb_seller_reason_not_received -> "NO_RECEIVED"
                R.id.rb_seller_reason_buy_pay_channel_error -> "BUY_PAY_CHANNEL_ERROR"
                R.id.rb_seller_reason_amount_mismatch -> "AMOUNT_MISMATCH"
                else -> "OTHER"
            }
        }
    }

    private var reasonView: View? = null

    private fun inflateReasonLayout(binding: FragmentP2pComplaintCreateBinding) {
        binding.reasonViewStub.setLayoutResource(
            if (isBuyer) R.layout.layout_p2p_complaint_create_buyer_reason
            else R.layout.layout_p2p_complaint_create_seller_reason
        )
        // A ViewStub can be inflated only once, since it removes itself from its parent, so this
        // method must not run a second time on the same binding.
        reasonView = binding.reasonViewStub.inflate()
    }

    private fun submitComplaint() {
        // A blank description, including one of only spaces, sends no request and only changes the
        // input background; the reason and the files are not checked.
        if (getDescriptionText().isBlank()) {
            binding.inputLayout.resetInputBackground()
            return
        }
        showProgress()
        // The request is tied to the view lifecycle, so its callbacks are not expected after the
        // view is destroyed.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().createP2pComplaint(
                P2pComplaintCreateBody(
                    getSelectedReasonCode(),
                    getDescriptionText(),
                    binding.uploadFileView.getImages().map { it.key },
                    binding.uploadFileView.getVideos().map { it.key }
                ),
                viewModel.orderId
            ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(t: HttpResult<Void>) {
                    ToastUtils.showToast(R.string.p2p_complaint_submit_success)
                    viewModel.setSubmitState(2)
                    EventBus.getDefault().post(P2pOrderEvents())
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }

                // Runs for both success and failure, closing the progress opened before the
                // request.
                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    companion object
}
