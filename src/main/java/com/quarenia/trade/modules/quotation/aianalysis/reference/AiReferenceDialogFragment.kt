/*
 * Shows a bottom dialog listing AI reference entries from a response the caller passes in. show
 * stores the response in the fragment arguments, onCreate reads it back, and the Compose content
 * renders the list only when it is present. Closing dismisses the dialog, and tapping a detail
 * routes its link before dismissing.
 */
package com.quarenia.trade.modules.quotation.aianalysis.reference

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.model.aianalysis.AiReferenceResponse
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

/**
 * AI 参考信息列表弹窗。
 * 调用方通过 [AiReferenceDialogFragment.show] 传入已获取的 [AiReferenceResponse]。
 */
class AiReferenceDialogFragment : BaseBottomComposeDialogFragment() {

    /** 从 show 写入的参数中读取，列表展示所需的后端响应。 */
    private var response: AiReferenceResponse? = null

    @Composable
    override fun ComposeContentView() {
        // With no response in the arguments, nothing is drawn.
        val data = response ?: return
        AiReferenceScreen(
            response = data,
            onClose = { dismissAllowingStateLoss() },
            onDetailClick = { detail ->
                // 按详情链接跳转后关闭弹窗
                DeepLinkRouter.route(requireContext(), detail.url)
                dismissAllowingStateLoss()
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The response is read from the arguments rather than set directly, so it is restored when
        // the system recreates the fragment; requireArguments throws if the fragment was not
        // created through show.
        response = BundleCompat.getParcelable(requireArguments(), KEY_DATA, AiReferenceResponse::class.java)
    }

    companion object {
        private const val KEY_DATA = "arg_data"

        /**
         * 调起入口：调用方提供 [FragmentManager] 与已成功获取的接口响应，内部负责参数塞入与展示。
         *
         * ```kotlin
         * AiReferenceDialogFragment.show(childFragmentManager, response)
         * ```
         */
        fun show(manager: FragmentManager, response: AiReferenceResponse) {
            val fragment = AiReferenceDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DATA, response)
                }
            }
            FragmentShowHelper.showRxDialogFragment(fragment, manager)
        }
    }
}
