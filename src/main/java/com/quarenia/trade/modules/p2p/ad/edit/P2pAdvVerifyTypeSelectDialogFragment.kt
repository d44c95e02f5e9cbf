/*
 * Lets the merchant pick the verify items for a verify-mode ad and set a day count for the
 * fund-flow item. The starting selection is read once from the arguments, and each toggle, edit or
 * delete updates the Compose state fields that the screen reads. While the dialog is started it
 * listens on EventBus for item changes and reloads the list from the shared list ViewModel.
 * Confirm keeps only the chosen items present in the loaded list and dismisses the dialog.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.quarenia.trade.modules.p2p.ad.verifyitem.P2pAddVerifyItemDialogFragment
import com.quarenia.trade.modules.p2p.ad.verifyitem.P2pVerifyItemListViewModel
import com.quarenia.trade.modules.p2p.ad.verifyitem.VerifyItemDeletedEvent
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Picks the verify items of a verify-mode ad. The merchant's items come from the server; the
 * choice goes back to P2pAdvOrderTypeStepFragment as the "result_items" list of the
 * "p2p_adv_verify_type_select_result" fragment result.
 */
class P2pAdvVerifyTypeSelectDialogFragment : BaseBottomComposeDialogFragment() {

    companion object {
        private const val ARG_SELECTED = "arg_selected_items"
        private const val RESULT_KEY = "p2p_adv_verify_type_select_result"
        private const val RESULT_ITEMS = "result_items"
        /**
         * Marks the fund-flow item, the only one that carries a day count and the only one that
         * needs a positive day count before Confirm is enabled.
         */
        private const val KEY_FUND_FLOW = "FUND_FLOW_VERIFY"

        fun newInstance(selected: List<SelectedVerifyItem>): P2pAdvVerifyTypeSelectDialogFragment {
            return P2pAdvVerifyTypeSelectDialogFragment().apply {
                // The items go in as an ArrayList because the Bundle API requires one, so
                // SelectedVerifyItem must be Parcelable.
                arguments = Bundle().apply { putParcelableArrayList(ARG_SELECTED, ArrayList(selected)) }
            }
        }
    }

    private val listViewModel: P2pVerifyItemListViewModel by viewModels()

    /**
     * These are Compose state fields, so changing any of them recomposes ComposeContentView.
     */
    private var selectedIds by mutableStateOf<Set<String>>(emptySet())
    private var fundFlowDays by mutableStateOf("")
    private var showActions by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selected = arguments?.let {
            BundleCompat.getParcelableArrayList(it, ARG_SELECTED, SelectedVerifyItem::class.java)
        }.orEmpty()
        // With no arguments the selection starts empty and the day field starts blank.
        selectedIds = selected.map { it.id }.toSet()
        // The day count comes from the first passed item that has one, e.g. days 7 gives "7".
        fundFlowDays = selected.firstNotNullOfOrNull { it.days }?.toString().orEmpty()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a second registration, which EventBus would reject, when
        // onStart runs again without a matching onStop.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Events are received only between onStart and onStop, so changes made while the dialog is
        // stopped do not reload the list.
        EventBus.getDefault().unregister(this)
    }

    /** An item was added, edited or deleted elsewhere: the list is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVerifyItemChanged(event: VerifyItemDeletedEvent) {
        // force asks for a new load even when a page is already loaded.
        listViewModel.loadFirstPage(force = true)
    }

    @Composable
    override fun ComposeContentView() {
        // Keyed on Unit, so the first page loads once each time this content enters composition.
        LaunchedEffect(Unit) { listViewModel.loadFirstPage() }
        val state by listViewModel.uiState.collectAsState()
        val items = state.items
        val fundFlowSelected = items.any { it.key == KEY_FUND_FLOW && it.id in selectedIds }
        // Only selected ids found in the loaded list count, and a selected fund-flow item also
        // needs days above zero. For example, days "" or "0" gives 0 and disables Confirm, while
        // "7" enables it. A digit string too long for Int parses to null, which also counts as 0.
        val confirmEnabled = selectedIds.any { id -> items.any { it.id == id } } &&
            (!fundFlowSelected || (fundFlowDays.toIntOrNull() ?: 0) > 0)
        // Manage mode appears when at least one item has the type "CUSTOM". Days input keeps
        // digits only. A deleted item leaves the selection before the delete request is sent.
        VerifyTypeSelectScreen(
            items = items,
            selectedIds = selectedIds,
            fundFlowDays = fundFlowDays,
            confirmEnabled = confirmEnabled,
            manageMode = items.any { it.type == "CUSTOM" },
            showActions = showActions,
            onManageClick = { showActions = !showActions },
            onItemSelected = { id ->
                selectedIds = if (id in selectedIds) selectedIds - id else selectedIds + id
            },
            onFundFlowDaysChanged = { fundFlowDays = it.filter(Char::isDigit) },
            onAddClick = {
                P2pAddVerifyItemDialogFragment.newInstance()
                    .show(childFragmentManager, "P2pAddVerifyItemDialogFragment")
            },
            onEditItem = { item ->
                P2pAddVerifyItemDialogFragment.createForEditing(item.id, item.name, item.desc)
                    .show(childFragmentManager, "P2pAddVerifyItemDialogFragment")
            },
            onDeleteItem = { item ->
                selectedIds = selectedIds - item.id
                listViewModel.deleteItem(item.id)
            },
            onConfirm = {
                val result = items.filter { it.id in selectedIds }.map { item ->
                    SelectedVerifyItem(
                        id = item.id,
                        name = item.name,
                        days = if (item.key == KEY_FUND_FLOW) fundFlowDays.toIntOrNull() else null,
                    )
                }
                setFragmentResult(RESULT_KEY, bundleOf(RESULT_ITEMS to ArrayList(result)))
                dismissAllowingStateLoss()
            },
            onClose = { dismissAllowingStateLoss() },
        )
    }
}
