/*
 * Renders a complaint's history as a timeline list and drives the supplement/re-complaint button,
 * using complaint state held in an activity-scoped view model. Each new complaint detail goes
 * through buildTimeline. It groups records by creation timestamp and turns each group into one
 * row. It also adds a leading reason row and, while the complaint is still CREATED, a trailing
 * pending row. Two user-info observers pass profiles into the adapter for display. The list
 * scrolls to the end only if the user was already at its last row or the list was empty.
 */
package com.quarenia.trade.modules.p2p.complaint

import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.databinding.FragmentP2pComplaintProcessingBinding
import com.quarenia.trade.model.p2p.P2pComplaintAuditOperation
import com.quarenia.trade.model.p2p.P2pComplaintDetail
import com.quarenia.trade.model.p2p.P2pCompliantWinner
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.scrollToBottom
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick

class ComplaintProcessingFragment : BaseViewBindingFragment<FragmentP2pComplaintProcessingBinding>() {
    /**
     * Scoped to the activity, so this fragment and the supplement dialog it opens share the same
     * complaint state.
     */
    private val viewModel by activityViewModels<P2pComplaintViewModel>()
    private val recordAdapter by lazy { createAdapter() }
    /**
     * Lets maybeShowCanceledDialog act only once per fragment instance, on the first detail
     * delivered.
     */
    private var canceledDialogShown = false

    override fun bindViews() {
        binding.recordsList.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(ComplaintItemDecoration())
            adapter = recordAdapter
        }

        binding.supplementButton.setOnSafeClick {
            openReComplaintDialog()
        }

        viewModel.complaintDetail.observe(this) {
            onDetailChanged(it)
        }

        // The view model's userInfo goes to the adapter's peerInfo, while peerInfo below is
        // filtered and goes to the adapter's userInfo.
        viewModel.userInfo.observe(this) {
            onPeerInfoChanged(it)
        }

        viewModel.peerInfo.observe(this) {
            handleUserInfoUpdate(it)
        }
    }

    private fun openReComplaintDialog() {
        showRxDialogFragment(ComplaintSupplementDialog(), childFragmentManager)
    }

    private fun onPeerInfoChanged(userInfo: P2pUserInfo?) {
        userInfo?.run {
            recordAdapter.peerInfo = this
        }
    }

    /**
     * The plaintiff check reads the detail that is current when this fires, so the result depends
     * on whether the detail has already arrived.
     */
    private fun handleUserInfoUpdate(userInfo: P2pUserInfo?) {
        userInfo?.let {
            if (viewModel.complaintDetail.value?.plaintiffId == userInfo.imUserId) {
                recordAdapter.userInfo = userInfo
            }
        }
    }

    private fun onDetailChanged(detail: P2pComplaintDetail?) {
        detail?.run {
            buildTimeline(this)
            maybeShowCanceledDialog(this)

            binding.supplementButton.run {
                // Hidden once FINISHED. For CANCELED it shows, as re-complaint, only when
                // needRefresh is true. Every other status shows it as supplement. For example,
                // CANCELED with needRefresh false hides it.
                isVisible = complaintStatus != "FINISHED" &&
                        (complaintStatus != "CANCELED" || viewModel.needRefresh)

                setText(
                    if (complaintStatus == "CANCELED") {
                        R.string.re_complaint
                    } else {
                        R.string.supplement_materials
                    }
                )
            }
        }
    }

    private fun buildTimeline(detail: P2pComplaintDetail) {
        val records = detail.records ?: return
        // toSortedMap orders groups by ascending createdAt, so the timeline is chronological and
        // records sharing one timestamp collapse into a single row.
        val groupedRecords = records.groupBy { it.createdAt }.toSortedMap()

        val timelineItems = mutableListOf<ComplaintRecordAdapter.RecordItem>()

        // Add filing reason as first timeline item
        timelineItems.add(
            ComplaintRecordAdapter.RecordItem.ReasonRecord(
                time = detail.createdAt,
                reason = detail.complaintReason
            )
        )

        groupedRecords.forEach { (timestamp, recordsAtTime) ->
            when {
                // A group with any describe or upload record becomes one submitted-information
                // row, even if it also holds operation records.
                hasUserUploadRecord(recordsAtTime) -> {  // User uploaded content
                    timelineItems.add(buildDescribeItem(recordsAtTime, timestamp))
                }

                else -> {  // Operation records
                    // Only the first record of a non-upload group is shown; any others at that
                    // timestamp produce no row.
                    val record = recordsAtTime.firstOrNull() ?: return@forEach

                    when (record.opType) {
                        "CHANGE_STATUS" -> {  // Status change record
                            val complaintStatus = record.opDetail.toString()
                            // The CREATED transition is skipped here because a pending CREATED row
                            // is appended after the loop when the complaint is still in that
                            // state.
                            if (complaintStatus == "CREATED") return@forEach

                            timelineItems.add(
                                ComplaintRecordAdapter.RecordItem.StatusRecord(
                                    time = timestamp,
                                    status = complaintStatus
                                )
                            )

                            // A FINISHED status yields two rows: the status row, then a closed row
                            // carrying the winner result.
                            if (complaintStatus == "FINISHED") {
                                timelineItems.add(buildClosedItem(timestamp, record))
                            } else if (complaintStatus == "CANCELED") {
                                timelineItems.add(
                                    ComplaintRecordAdapter.RecordItem.CancelRecord(timestamp)
                                )
                            }
                        }

                        "SEND_MSG" -> {  // Sent message record
                            timelineItems.add(
                                ComplaintRecordAdapter.RecordItem.AuditOperationRecord(
                                    time = timestamp,
                                    describe = record.opDetail.toString()
                                )
                            )
                        }

                        "PERMISSION" -> {  // Permission record
                            val operationCode = record.opDetail.toString()
                            // The opDetail code is mapped to a string resource id and resolved to
                            // text right away.
                            val operationRes = P2pComplaintAuditOperation.getOperationRes(operationCode)

                            timelineItems.add(
                                ComplaintRecordAdapter.RecordItem.AuditOperationRecord(
                                    time = timestamp,
                                    describe = getString(operationRes)
                                )
                            )
                        }
                    }
                }
            }
        }

        // An open complaint gets a trailing CREATED row stamped with the current time in seconds,
        // so the list ends on the pending state.
        if (detail.complaintStatus == "CREATED") {
            timelineItems.add(
                ComplaintRecordAdapter.RecordItem.StatusRecord(
                    time = System.currentTimeMillis() / 1000,
                    status = "CREATED"
                )
            )
        }

        binding.recordsList.run {
            // Measured before updateItems, so it reflects the rows the user was viewing, not the
            // new list.
            val shouldScroll = isLastItemVisible() || recordAdapter.itemCount == 0

            recordAdapter.updateItems(timelineItems)
            if (shouldScroll) {
                scrollToBottom()
            }
        }
    }

    private fun hasUserUploadRecord(records: List<P2pComplaintDetail.ComplaintRecord>) =
        records.any {
            it.opType == "DESCRIBE"
                    || it.opType == "UPLOAD_IMAGE"
                    || it.opType == "UPLOAD_VIDEO"
        }

    private fun buildClosedItem(
        timestamp: Long,
        record: P2pComplaintDetail.ComplaintRecord
    ): ComplaintRecordAdapter.RecordItem.FinishRecord {
        val complaintStatus = getString(R.string.service_ticket_closed)
        // Winner is read from a map-shaped extra; a missing extra, a non-map extra or a missing
        // key gives an empty string before the result lookup.
        val winner = (record.extra as? Map<*, *>)?.get("winner") as String? ?: ""

        return ComplaintRecordAdapter.RecordItem.FinishRecord(
            time = timestamp,
            status = complaintStatus,
            result = getString(P2pCompliantWinner.getResultRes(winner))
        )
    }

    private fun buildDescribeItem(
        records: List<P2pComplaintDetail.ComplaintRecord>,
        timestamp: Long,
    ): ComplaintRecordAdapter.RecordItem.SubmittedInformationRecord {
        var describe = ""
        var images = listOf<Pair<String, String>>()
        var videos = listOf<Pair<String, String>>()

        // When a group holds several records of one type, the later one in list order replaces the
        // earlier value.
        records.forEach { record ->
            when (record.opType) {
                "DESCRIBE" -> describe = record.opDetail.toString()

                "UPLOAD_IMAGE" -> {
                    val urls = (record.opDetail as? List<String>).orEmpty()
                    val thumbs = record.opDetailThumbnail.orEmpty()

                    // Each media URL is paired with the small thumbnail at the same index in
                    // opDetailThumbnail.
                    images = urls.mapIndexed { index, url ->
                        url to thumbs[index].smallThumbnailUrl
                    }
                }

                "UPLOAD_VIDEO" -> {
                    val urls = (record.opDetail as? List<String>).orEmpty()
                    val thumbs = record.opDetailThumbnail.orEmpty()

                    videos = urls.mapIndexed { index, url ->
                        url to thumbs[index].smallThumbnailUrl
                    }
                }
            }
        }

        return ComplaintRecordAdapter.RecordItem.SubmittedInformationRecord(
            time = timestamp,
            describe = describe,
            imageList = images,
            videoList = videos
        )
    }

    private fun maybeShowCanceledDialog(detail: P2pComplaintDetail) {
        if (canceledDialogShown) return

        // Set before the status check, so a detail that is not canceled on first delivery also
        // uses up the single chance.
        canceledDialogShown = true

        if (detail.complaintStatus == "CANCELED" && viewModel.needRefresh) {
            showRxDialogFragment(ComplaintSupplementDialog(), childFragmentManager)
        }
    }

    /**
     * Image taps open an in-app viewer; video taps open the hybrid player page with the URL
     * formatted into LinkUrls.appVideoPlay.
     */
    private fun createAdapter() = ComplaintRecordAdapter(
        onImageClick = { showTipDialog(it) },
        onVideoClick = { openHybridPage(it) }
    )

    private fun showTipDialog(content: String) {
        ImageViewerDialogFragment.showByUrl(
            slm = childFragmentManager,
            imageUrl = content,
            ratio = 1F,
        )
    }

    private fun openHybridPage(videoUrl: String) {
        CommonHybridActivity.jump(requireContext(), LinkUrls.appVideoPlay.format(videoUrl))
    }
}

/** Whether the last row is on screen (or the list is empty), so new rows may scroll into view. */
private fun RecyclerView.isLastItemVisible(): Boolean {
    // Without a LinearLayoutManager it reports true, so callers will scroll.
    val manager = layoutManager as? LinearLayoutManager ?: return true
    // With an empty adapter the bound is -1, and findLastVisibleItemPosition returns
    // RecyclerView.NO_POSITION (-1), so the check passes. With 10 rows, position 9 must be
    // visible.
    return manager.findLastVisibleItemPosition() >= (adapter?.itemCount ?: 0) - 1
}
