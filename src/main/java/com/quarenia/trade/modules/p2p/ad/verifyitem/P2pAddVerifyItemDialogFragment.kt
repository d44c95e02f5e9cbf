/*
 * Shows the bottom-sheet dialog for adding or editing a verify item, while
 * P2pAddVerifyItemViewModel holds the form and sends the request. Edit mode comes from the
 * fragment arguments. onCreate copies them into the view model once per view model instance, and
 * the composable checks the same id argument to pick the edit layout. The dialog closes itself
 * when the view model's submitting flow turns true.
 */
package com.quarenia.trade.modules.p2p.ad.verifyitem

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import java.util.Collections
import java.util.WeakHashMap

class P2pAddVerifyItemDialogFragment : BaseBottomComposeDialogFragment() {

    private val viewModel: P2pAddVerifyItemViewModel by viewModels()

    companion object {

        // View models already seeded in this process; a new process starts with none.
        private val seededModels: MutableSet<P2pAddVerifyItemViewModel> =
            Collections.newSetFromMap(WeakHashMap<P2pAddVerifyItemViewModel, Boolean>())

        fun newInstance(): P2pAddVerifyItemDialogFragment {
            return P2pAddVerifyItemDialogFragment()
        }

        // Builds the dialog in edit mode. Both onCreate and ComposeContentView test only whether
        // the id is present, while the name and description just fill the form.
        fun createForEditing(verifyId: String, initialName: String, initialDesc: String):
                P2pAddVerifyItemDialogFragment {
            return P2pAddVerifyItemDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(P2pAddVerifyItemViewModel.ARG_EDITING_ID, verifyId)
                    putString(P2pAddVerifyItemViewModel.ARG_EDITING_NAME, initialName)
                    putString(P2pAddVerifyItemViewModel.ARG_EDITING_DESC, initialDesc)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained view model already holds the edited text, and seeding it
        // again would overwrite that text with the original arguments.
        if (!seededModels.add(viewModel)) return
        // Without an id the dialog is in create mode and the view model keeps its empty default
        // form, yet the view model stays in seededModels.
        val id = arguments?.getString(P2pAddVerifyItemViewModel.ARG_EDITING_ID) ?: return
        val name = arguments?.getString(P2pAddVerifyItemViewModel.ARG_EDITING_NAME) ?: ""
        val desc = arguments?.getString(P2pAddVerifyItemViewModel.ARG_EDITING_DESC) ?: ""
        viewModel.initForEditing(id, name, desc)
    }

    @Composable
    override fun ComposeContentView() {
        val isEditMode = arguments?.getString(P2pAddVerifyItemViewModel.ARG_EDITING_ID) != null
        val submitted by viewModel.submitting.collectAsState()
        // The effect is keyed on submitted, so it runs again on each change and dismisses once the
        // value becomes true, which the view model sets only after a request succeeds.
        LaunchedEffect(submitted) {
            if (submitted) dismissAllowingStateLoss()
        }
        AddVerifyItemDialogUi.addVerifyItemDialogContent(
            model = viewModel,
            isEdit = isEditMode,
            onDismiss = { dismissAllowingStateLoss() },
        )
    }
}
