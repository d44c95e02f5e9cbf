/*
 * Shows a complaint's history as a vertical list of typed records: why it was raised, submitted
 * evidence, status changes, customer-service actions, the outcome, and a cancellation. A caller
 * passes the full list to updateItems. The adapter picks a view type for each record, builds the
 * matching holder and binds it. Submitted-information and audit rows use highlight colours when
 * they sit in the last position. Changing peerInfo or userInfo rebinds every row. A status row for
 * "CREATED" runs an animated dots loop on the shared main handler until it is rebound to another
 * status.
 */
package com.quarenia.trade.modules.p2p.complaint

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemP2pComplaintAuditOperationRecordBinding
import com.quarenia.trade.databinding.ItemP2pComplaintCancelRecordBinding
import com.quarenia.trade.databinding.ItemP2pComplaintFinishRecordBinding
import com.quarenia.trade.databinding.ItemP2pComplaintReasonBinding
import com.quarenia.trade.databinding.ItemP2pComplaintStatusRecordBinding
import com.quarenia.trade.databinding.ItemP2pComplaintSubmmittedInformationRecordBinding
import com.quarenia.trade.model.p2p.P2pComplaintReason
import com.quarenia.trade.model.p2p.P2pComplaintStatus
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.buildAsteriskSpannable
import com.quarenia.trade.utils.extensions.context
import com.quarenia.trade.widget.p2p.P2pComplaintUploadedFileView
import java.lang.ref.WeakReference

/**
 * onImageClick and onVideoClick are given to each submitted-information holder and called with the
 * URL of the file the user tapped.
 */
class ComplaintRecordAdapter(
    private val onImageClick: (String) -> Unit,
    private val onVideoClick: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every subclass needs a matching number in getItemViewType and a matching branch in
     * onCreateViewHolder and onBindViewHolder.
     */
    sealed class RecordItem {
        data class ReasonRecord(val time: Long, val reason: String) : RecordItem()

        data class SubmittedInformationRecord(
            val time: Long,
            val describe: String,
            val imageList: List<Pair<String, String>>,
            val videoList: List<Pair<String, String>>
        ) : RecordItem()

        data class StatusRecord(val time: Long, val status: String) : RecordItem()
        data class AuditOperationRecord(val time: Long, val describe: String) : RecordItem()

        data class FinishRecord(val time: Long, val status: String, val result: String) : RecordItem()
        data class CancelRecord(val time: Long) : RecordItem()
    }

    /**
     * Supplies the avatar, nickname and account name in submitted-information rows, so setting it
     * rebinds every row.
     */
    var peerInfo: P2pUserInfo? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Setting it also rebinds every row.
     */
    var userInfo: P2pUserInfo? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Replaced as a whole by updateItems and read by position in every bind.
     */
    private var items: List<RecordItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * These numbers are turned back into holders in onCreateViewHolder, so both mappings must stay
     * in step.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RecordItem.ReasonRecord -> 0
            is RecordItem.SubmittedInformationRecord -> 1
            is RecordItem.StatusRecord -> 2
            is RecordItem.AuditOperationRecord -> 3
            is RecordItem.FinishRecord -> 4
            is RecordItem.CancelRecord -> 5
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<RecordItem>) {
        // The old list is kept so its size can set the positions to refresh and insert.
        val oldItems = items
        items = newItems
        // Append in place only while no "CREATED" status record was shown before
        if (oldItems.isNotEmpty()
            && oldItems.indexOfFirst { it is RecordItem.StatusRecord && it.status == "CREATED" }
                .let { it == -1 }
        ) {
            // The row that was last before the update may stop being last, so it is rebound to
            // drop its isLatest highlight. For example, going from 3 to 5 items rebinds position 2
            // and inserts positions 3 and 4.
            notifyItemChanged(oldItems.size - 1)
            notifyItemRangeInserted(oldItems.size, newItems.size - oldItems.size)
        } else {
            // A full refresh rebinds every row, so each status row runs bindStatus again and
            // starts or stops its dots animation.
            notifyDataSetChanged()
        }
    }

    /**
     * The holder's class decides which record type to cast to. This works because the holder was
     * created from the view type of the same item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReasonViewHolder -> {
                holder.bind(items[position] as RecordItem.ReasonRecord)
            }

            is SubmittedInformationViewHolder -> {
                // The isLatest flag is true only for the final row. This is why updateItems
                // refreshes the row that used to be last.
                holder.bind(
                    items[position] as RecordItem.SubmittedInformationRecord,
                    position == itemCount - 1
                )
            }

            is StatusViewHolder -> {
                holder.bindStatus(items[position] as RecordItem.StatusRecord)
            }

            is AuditOperationViewHolder -> {
                holder.bind(items[position] as RecordItem.AuditOperationRecord, position == itemCount - 1)
            }

            is FinishRecordViewHolder -> {
                holder.bind(items[position] as RecordItem.FinishRecord)
            }

            is CancelRecordViewHolder -> {
                holder.bind(items[position] as RecordItem.CancelRecord)
            }
        }
    }

    /**
     * View type 5 and any unknown number fall through to the cancel layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ReasonViewHolder(
                ItemP2pComplaintReasonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            1 -> SubmittedInformationViewHolder(
                ItemP2pComplaintSubmmittedInformationRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onImageClick,
                onVideoClick
            )

            2 -> StatusViewHolder(
                ItemP2pComplaintStatusRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            3 -> AuditOperationViewHolder(
                ItemP2pComplaintAuditOperationRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            4 -> FinishRecordViewHolder(
                ItemP2pComplaintFinishRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> CancelRecordViewHolder(
                ItemP2pComplaintCancelRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Shows a fixed title with an asterisk span, and text looked up from the stored reason key.
     */
    inner class ReasonViewHolder(
        private val binding: ItemP2pComplaintReasonBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RecordItem.ReasonRecord) {
            binding.tvReasonTitle.text = context.getString(R.string.complaint_reason).buildAsteriskSpannable(context)
            binding.tvReason.setText(P2pComplaintReason.getStringRes(item.reason))
        }
    }

    /**
     * Declared inner so bind can read the adapter's peerInfo. The rest of each row comes from the
     * record itself.
     */
    inner class SubmittedInformationViewHolder(
        private val binding: ItemP2pComplaintSubmmittedInformationRecordBinding,
        private val onImageClick: (String) -> Unit,
        private val onVideoClick: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RecordItem.SubmittedInformationRecord, isLatest: Boolean) {
            // Both colours are set explicitly because recycled holders carry over the colour from
            // their previous bind.
            if (isLatest) {
                binding.tvNickname.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
            } else {
                binding.tvNickname.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
            }

            // Uses the account icon while the avatar loads and when it is missing or fails to
            // load.
            GlideWith.with(context)
                .loadString(peerInfo?.avatar)
                .circleCrop()
                .error(R.drawable.ic_account)
                .placeholder(R.drawable.ic_account)
                .into(binding.ivAvatar)
            binding.tvNickname.text = peerInfo?.nickname.orEmpty()
            binding.tvAccountName.text =
                context.getString(R.string.at_sign_with_placeholder, peerInfo?.accountName.orEmpty())

            binding.tvTime.text = TimeUtils.formatSeconds(item.time, "yyyy-MM-dd HH:mm:ss")
            binding.tvDescriptionTitle.text = context.getString(R.string.complaint_description)
                .buildAsteriskSpannable(binding.root.context)
            binding.tvDescription.text = item.describe

            // When there are no images and no videos, the divider, title and file view are all
            // hidden. The other branch makes all three visible again, because a recycled holder
            // may still have them hidden.
            if (item.imageList.isEmpty() && item.videoList.isEmpty()) {
                binding.divider.visibility = View.GONE
                binding.tvFilesTitle.visibility = View.GONE
                binding.uploadedFileView.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
                binding.tvFilesTitle.visibility = View.VISIBLE
                binding.uploadedFileView.visibility = View.VISIBLE
                binding.uploadedFileView.setFiles(item.imageList, item.videoList)
                // Each bind installs a new callback that forwards taps to the adapter's lambdas,
                // replacing any callback left from an earlier item.
                binding.uploadedFileView.setCallback(object : P2pComplaintUploadedFileView.UploadedFileCallback {
                    override fun onImageClicked(url: String) {
                        onImageClick(url)
                    }

                    override fun onVideoClicked(url: String) {
                        onVideoClick(url)
                    }
                })
            }
        }
    }

    /**
     * A nested class, so it does not hold a reference to the adapter. It holds a single dots
     * runnable that stays with it across rebinds.
     */
    class StatusViewHolder(
        private val binding: ItemP2pComplaintStatusRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created on first use, and the same instance is used for every post and removal. Because
         * of that, removeCallbacks can cancel the earlier posts.
         */
        private val dotsRunnable by lazy {
            DotsAnimationRunnable(WeakReference(this))
        }

        /**
         * The return value is the result of post in the "CREATED" branch and Unit otherwise.
         * onBindViewHolder does not use it.
         */
        fun bindStatus(item: RecordItem.StatusRecord): Any {
            binding.tvStatus.text = context.getString(
                P2pComplaintStatus.getCustomerServiceStatusRes(item.status)
            )
            return if (item.status == "CREATED") {
                binding.ivProcessing.visibility = View.VISIBLE
                binding.tvDots.visibility = View.VISIBLE
                // Pending runs are cleared before posting, so rebinding the same holder never
                // leaves two loops running. Two loops would make the dots advance twice as fast.
                AppExecutors.mainHandler.removeCallbacks(dotsRunnable)
                AppExecutors.mainHandler.post(dotsRunnable)
            } else {
                binding.ivProcessing.visibility = View.GONE
                binding.tvDots.visibility = View.GONE
                // Any other status stops the loop, so a recycled holder stops animating once it
                // shows a different status.
                AppExecutors.mainHandler.removeCallbacks(dotsRunnable)
            }
        }

        /**
         * Holds the holder only through a WeakReference, so the repeating posts do not keep it
         * alive. Once the holder is collected, run returns without posting again and the loop
         * ends.
         */
        class DotsAnimationRunnable(
            private val holderRef: WeakReference<StatusViewHolder>
        ) : Runnable {
            private var dotIndex = 0
            override fun run() {
                val holder = holderRef.get() ?: return
                // dotIndex 0 to 3 gives an empty string, then one, two and three "· " pairs.
                holder.binding.tvDots.text = "· ".repeat(dotIndex)
                // The value wraps after 3, so the text cycles through four frames. dotIndex is not
                // reset on rebind, so a restarted loop continues from where it stopped.
                dotIndex = (dotIndex + 1) % 4
                // Posts itself again every 500 ms, so one full cycle of four frames takes 2
                // seconds, until removeCallbacks or a cleared reference stops it.
                AppExecutors.mainHandler.postDelayed(this, 500)
            }
        }
    }

    class AuditOperationViewHolder(
        private val binding: ItemP2pComplaintAuditOperationRecordBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * In the last position, the name uses the primary text colour and the highlighted service
         * avatar. Otherwise it uses the tertiary colour and the downplayed avatar. Both are set
         * each time because holders are reused.
         */
        fun bind(item: RecordItem.AuditOperationRecord, isLatest: Boolean) {
            if (isLatest) {
                binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
                binding.ivAvatar.setImageResource(R.drawable.ic_p2p_customer_service_avatar_highlight)
            } else {
                binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
                binding.ivAvatar.setImageResource(R.drawable.ic_p2p_customer_service_avatar_downplay)
            }
            // The record time is formatted with TimeUtils.formatSeconds and a date-time pattern.
            // The other record rows use the same pattern.
            binding.tvTime.text = TimeUtils.formatSeconds(item.time, "yyyy-MM-dd HH:mm:ss")
            binding.tvDescribe.text = item.describe
        }
    }


    class FinishRecordViewHolder(
        private val binding: ItemP2pComplaintFinishRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Status and result are shown exactly as stored in the record, with no resource lookup,
         * unlike the status row.
         */
        fun bind(item: RecordItem.FinishRecord) {
            binding.tvTime.text = TimeUtils.formatSeconds(item.time, "yyyy-MM-dd HH:mm:ss")
            binding.tvStatus.text = item.status
            binding.tvResult.text = item.result
        }
    }



    class CancelRecordViewHolder(
        private val binding: ItemP2pComplaintCancelRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Only the time depends on the record. The rest of the row comes from its layout.
         */
        fun bind(item: RecordItem.CancelRecord) {
            binding.tvTime.text = TimeUtils.formatSeconds(item.time, "yyyy-MM-dd HH:mm:ss")
        }
    }
}
