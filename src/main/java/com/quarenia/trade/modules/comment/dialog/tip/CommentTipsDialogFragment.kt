/*
 * Opens a bottom sheet that lists the tips on one comment, drawn by CommentTipsScreen from a
 * CommentTipsViewModel scoped to this fragment. The comment id travels in the arguments and is
 * handed to the view model in onCreate, before onViewCreated calls fetchData, so lastId is already
 * set when the first fetch runs.
 */
package com.quarenia.trade.modules.comment.dialog.tip

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

class CommentTipsDialogFragment : BaseBottomComposeDialogFragment() {

    private val viewModel: CommentTipsViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        CommentTipsScreen(
            model = viewModel,
            onBack = { dismissAllowingStateLoss() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val commentId = requireArguments().getLong(ARG_COMMENT_ID)
        // Set again on each onCreate, because the view model survives configuration changes while
        // the arguments keep carrying the id.
        viewModel.lastId = commentId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including after the fragment is recreated.
        viewModel.fetchData()
    }

    companion object {
        private const val ARG_COMMENT_ID = "arg_comment_id"

        fun show(manager: FragmentManager, commentId: Long) {
            val dialogFragment = CommentTipsDialogFragment()
            val args = Bundle()
            args.putLong(ARG_COMMENT_ID, commentId)
            dialogFragment.arguments = args
            showDialogFragment(dialogFragment, manager)
        }
    }
}
