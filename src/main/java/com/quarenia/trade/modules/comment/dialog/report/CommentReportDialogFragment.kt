/*
 * Shows a dialog where the user reports a comment by picking a report type, with a free-text
 * reason sent only for the OTHER code. Report types come from the view model if it already holds
 * them, otherwise from the shared cache in CommentUtils, otherwise from the server. Submitting
 * posts the report behind a progress dialog. Success shows a toast and dismisses, and some error
 * codes are passed to a ReportListener on the parent fragment or activity.
 */
package com.quarenia.trade.modules.comment.dialog.report

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.comment.CommentReportBody
import com.quarenia.trade.model.comment.CommentReportType
import com.quarenia.trade.modules.comment.utils.CommentUtils
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.utils.toast.ToastUtils

class CommentReportDialogFragment : BaseBottomComposeDialogFragment() {

    /** Callback when a comment is removed or hidden after reporting */
    interface ReportListener {
        /**
         * Called when the report fails with a code that CommentUtils.isDeleteRedirectCode accepts.
         */
        fun onCommentRemoved(commentId: Long)
        /**
         * Called when the report fails with a code that CommentUtils.isProtocolErrorCode accepts
         * and the delete-redirect check rejected.
         */
        fun onCommentHidden(commentId: Long)
    }

    companion object {
        private const val ARG_COMMENT_ID = "arg_comment_id"

        /**
         * The id is put in the arguments so it comes back after the fragment is recreated, and
         * onCreate reads it from there.
         */
        fun newInstance(commentId: Long): CommentReportDialogFragment {
            return CommentReportDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_COMMENT_ID, commentId)
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so the form state outlives view and configuration recreation.
     */
    private val viewModel: ReportViewModel by viewModels()

    /**
     * Stays 0 until onCreate runs, and getLong also returns 0 if the arguments lack the key.
     */
    private var commentId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commentId = requireArguments().getLong(ARG_COMMENT_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load report types: use the cached ones if present, otherwise fetch them
        if (viewModel.state.reportTypes.isNotEmpty()) return
        // This point is reached only when the list is empty, so a recreated view never appends the
        // types twice. The shared cache saves a network request.
        val cached = CommentUtils.reportTypes
        if (cached.isNotEmpty()) {
            viewModel.state.reportTypes.addAll(cached)
        } else {
            fetchReportTypes()
        }
    }

    /**
     * Closing uses dismissAllowingStateLoss, so it still works after the state has been saved.
     * Submit goes to sendReport.
     */
    @Composable
    override fun ComposeContentView() {
        CommentReportScreen(
            viewModel = viewModel,
            onClose = { dismissAllowingStateLoss() },
            onSubmit = ::sendReport,
        )
    }

    /**
     * The request is bound to the view lifecycle. On success the types are cached for later
     * dialogs and added to the form. On failure only a toast appears and the list stays empty.
     */
    private fun fetchReportTypes() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchCommentReportTypes(),
            object : CommonObserver<HttpResult<List<CommentReportType>>>() {
                override fun onSuccess(response: HttpResult<List<CommentReportType>>) {
                    CommentUtils.saveReportTypes(response.data)
                    viewModel.state.reportTypes.addAll(response.data)
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils.showToast(error.message)
                }
            },
        )
    }

    private fun sendReport() {
        // Submitting does nothing until a type is selected.
        val type = viewModel.state.selectedType ?: return
        // The reason is sent only for OTHER. For any other code it is null even if text was typed.
        val body = CommentReportBody(
            type.code,
            if (type.code == "OTHER") {
                viewModel.state.reason
            } else null,
        )

        // onFinish hides this dialog again.
        showComposeProgressDialog()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().reportComment(commentId, body),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(response: HttpResult<Void>) {
                    ToastUtils.showToast(R.string.report_success)
                    dismissAllowingStateLoss()
                }

                override fun onFailure(error: ResponseError) {
                    // The delete-redirect check comes before the protocol check. The listener is
                    // looked up on the parent fragment first, then on the activity, and nothing is
                    // called if neither implements it. The dialog stays open on every failure
                    // branch.
                    if (CommentUtils.isDeleteRedirectCode(error.code)) {
                        (parentFragment as? ReportListener ?: activity as? ReportListener)
                            ?.onCommentRemoved(commentId)
                    } else if (CommentUtils.isProtocolErrorCode(error.code)) {
                        (parentFragment as? ReportListener ?: activity as? ReportListener)
                            ?.onCommentHidden(commentId)
                    } else {
                        ToastUtils.showToast(error.message)
                    }
                }

                override fun onFinish() {
                    hideComposeProgress()
                }
            },
        )
    }
}
