/*
 * Shows a confirmation dialog for converting an amount of one asset into another, taking the
 * amount from its arguments and the source asset, target asset, countdown and quoted rate from the
 * activity-scoped ConvertTradeViewModel. The companion show method stores the amount in the
 * arguments, and onCreate reads it back before any view exists. onViewCreated binds the asset
 * labels, shows the observed countdown minus one, renders the observed rate, and issues a preview
 * request. Confirming posts a ConvertBody built from the same fields; on success the dialog
 * closes, increments the shared refresh counter, may request a tip popup, and opens the order
 * detail screen.
 */
package com.quarenia.trade.modules.convert.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentConvertConfirmBinding
import com.quarenia.trade.model.convert.ConvertBody
import com.quarenia.trade.model.convert.ConvertId
import com.quarenia.trade.modules.convert.activity.ConvertInfoDetailActivity
import com.quarenia.trade.modules.convert.viewmodel.ConvertTradeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.SharePopWindowManager
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.trade.widget.dialog.TradePasswordVerifyDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseProgressDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2

class ConvertConfirmDialogFragment : BaseProgressDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; currentBinding throws outside that window,
     * which is why the observers are tied to viewLifecycleOwner.
     */
    private var binding: DialogFragmentConvertConfirmBinding? = null
    private val currentBinding get() = binding!!

    private var amount: String? = null
    /**
     * Filled from resources in onViewCreated and compared with the ViewModel's placeholder value
     * to tell "no rate yet" apart from a real rate.
     */
    private var placeholder: String? = null

    // 获取共享的 ViewModel
    private val viewModel: ConvertTradeViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, while a missing
        // amount stays null and later becomes an empty string in the request body.
        amount = requireArguments().getString(ARG_AMOUNT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentConvertConfirmBinding.inflate(inflater, container, false)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        placeholder = getString(R.string.double_dash_placeholder)
        currentBinding.apply {
            ivClose.setOnClickListener { dismiss() }
            tvCancel.setOnClickListener { dismiss() }
            tvSourceAsset.text = viewModel.sourceAsset
            tvTargetAsset.text = viewModel.targetAsset
            tvAmountValue.text =
                getString(R.string.space_middle, amount, viewModel.sourceAsset)
            tvConfirm.setOnSafeClick { submitConvert() }
        }

        // 监听 countdown 变化
        viewModel.countdown.observe(viewLifecycleOwner) { countdown ->
            currentBinding.tvCountDownTime.text =
                getString(R.string.count_down_time, (countdown - 1).toString())
        }

        // 监听 placeholder 变化
        viewModel.placeholder.observe(viewLifecycleOwner) { s ->
            if (s == placeholder) {
                // The ViewModel value equals the local dash string, so there is no rate: show the
                // dash and blank the obtained amount.
                currentBinding.tvProposedPriceValue.text = s
                currentBinding.tvObtainValue.text = ""
            } else {
                // Otherwise the value is treated as the rate, formatted by formatSmallPrice with
                // spaces stripped, put between the two asset names, and styled by SpanBuilder
                // around the first "=".
                currentBinding.tvProposedPriceValue.text =
                    SpanBuilder(
                        requireContext(), getString(
                            R.string.convert_proposed_price,
                            viewModel.sourceAsset,
                            DecimalUtils.formatSmallPrice(s).stripSpaces(),
                            viewModel.targetAsset
                        )
                    )
                        .highlightFirst("=")
                        .setAbsoluteSize(12)
                        .setColorRes(R.color.color_text_secondary)
                // Obtained amount is amount times rate via multiply2, taken as a plain string and
                // passed to truncateTrimmed with DEFAULT_SCALE; for example, amount "2" and rate
                // "1.5" give a product of 3 before formatting.
                currentBinding.tvObtainValue.text = getString(
                    R.string.space_middle,
                    DecimalUtils.truncateTrimmed(
                        DecimalUtils.multiply2(amount, s).toPlainString(), DEFAULT_SCALE
                    ),
                    viewModel.targetAsset
                )
            }
        }

        previewConvert2()
    }

    private fun buildConvertBody(): ConvertBody {
        // orEmpty sends empty strings instead of nulls when an asset or the amount is missing.
        return ConvertBody(viewModel.sourceAsset.orEmpty(), viewModel.targetAsset.orEmpty(), amount.orEmpty())
    }

    private fun submitConvert() {
        // Paired with dismissProgressDialog in onFinish, so the spinner covers the request
        // whatever its outcome.
        showDefaultProgressDialog()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().convert(buildConvertBody()),
            object : CommonObserver<HttpResult<ConvertId>>() {

                override fun onFailure(e: ResponseError) {
                    // For error code 252 a trade password dialog opens in childFragmentManager,
                    // and after onVerified the whole request is sent again with a freshly built
                    // body; any other error only shows its message.
                    if (e.code == 252) {
                        TradePasswordVerifyDialogFragment.show(
                            childFragmentManager,
                            object : TradePasswordVerifyDialogFragment.OnVerifiedListener {
                                override fun onVerified() {
                                    submitConvert()
                                }
                            })
                    } else {
                        ToastUtils2.showDefault(e.message)
                    }
                }

                override fun onFinish() {
                    dismissProgressDialog()
                }

                override fun onSuccess(result: HttpResult<ConvertId>) {
                    ToastUtils2.showDefault(getString(R.string.convert_order_success))
                    // Closes the dialog even if state was already saved, then notifies observers
                    // of the refresh counter before the tip and the detail screen.
                    dismissAllowingStateLoss()

                    // 通知外部刷新页面
                    viewModel.incrementRefreshCounter()

                    // 显示弹窗
                    showFirstExchangeTip()

                    // 跳转【交易订单详情】页面
                    ConvertInfoDetailActivity.launch(
                        requireContext(), result.data.id,
                        "ConvertConfirmDialogFragment")
                }
            }
        )
    }

    private fun previewConvert2() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().previewConvert(buildConvertBody()),
            object : CommonObserver<HttpResult<Map<String, List<String>>>>() {

                override fun onFailure(e: ResponseError) {

                }

                override fun onSuccess(result: HttpResult<Map<String, List<String>>>) {

                }
            }
        )
    }

    /**
     * The tip is keyed by "first_exchange" and carries the asset pair; when SharePopWindowManager
     * reports that key as shown, no request is made.
     */
    private fun showFirstExchangeTip() {
        val type = "first_exchange"
        if (SharePopWindowManager.isShown(type)) {
            return
        }
        SharePopWindowManager.requestPopWin(
            type,
            getString(
                R.string.trade_pair_with_placeholders,
                viewModel.sourceAsset,
                viewModel.targetAsset
            ),
            inCurrentPage = true,
        )
    }

    companion object {

        /**
         * Scale passed to truncateTrimmed for the obtained amount.
         */
        private const val DEFAULT_SCALE = 8
        private const val ARG_AMOUNT = "arg_amount"

        /**
         * Sets ARG_AMOUNT, which onCreate requires, and shows the dialog through
         * FragmentShowHelper.
         */
        fun show(manager: FragmentManager, amount: String) {
            val fragment = ConvertConfirmDialogFragment()
            val args = Bundle()
            args.putString(ARG_AMOUNT, amount)
            fragment.apply { setArguments(args) }
            FragmentShowHelper.showRxDialogFragment(fragment, manager)
        }
    }
}
