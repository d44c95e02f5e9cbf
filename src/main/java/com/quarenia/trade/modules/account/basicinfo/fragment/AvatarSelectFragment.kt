/*
 * Shows a four-column grid of default avatars and reports the tapped one to a listener. The grid
 * starts empty. The avatar list and the preselected item arrive through the "request_key_avatar"
 * fragment result, whose "account_info" parcel carries both the avatar list and the account's
 * current avatar key. The inner adapter keeps that list and a single selected index, and redraws
 * the highlight when the selection changes. It passes each tap to the parent fragment or, failing
 * that, to the host activity, if either implements the listener interface.
 */
package com.quarenia.trade.modules.account.basicinfo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.LayoutMatchRecyclerviewBinding
import com.quarenia.trade.model.account.Avatar
import com.quarenia.trade.model.account.UserAccountInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.uicommon.extension.setOnSafeClick

class AvatarSelectFragment : BaseViewBindingFragment<LayoutMatchRecyclerviewBinding>() {

    private lateinit var avatarAdapter: AvatarAdapter

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        super.bindViews()

        avatarAdapter = AvatarAdapter()

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(AvatarGridSpacingDecoration())
            adapter = avatarAdapter
        }

        // The result listener is registered here, so a result is handled only after bindViews has
        // run. A result without an "account_info" parcel is ignored.
        setFragmentResultListener("request_key_avatar") { _, data: Bundle ->
            val userAccountInfo = data.getParcelable<UserAccountInfo>("account_info")
            userAccountInfo ?: return@setFragmentResultListener
            avatarAdapter.setAvatars(userAccountInfo.defaultAvatarList)

            // Every index whose fileKey equals the account's avatarKey is selected in turn, so
            // with duplicate keys the last match wins. With no match the selection stays as it
            // was, which is -1 on first load.
            for (index in userAccountInfo.defaultAvatarList.indices) {
                if (userAccountInfo.accountInfo.avatarKey == userAccountInfo.defaultAvatarList[index].fileKey) {
                    avatarAdapter.setSelectedPosition(index)
                }
            }
            // Needed because setAvatars and setSelectedPosition only store values and do not
            // notify. This rebinds every cell so the images and the highlight appear.
            binding.recyclerView.adapter?.notifyItemRangeChanged(
                0,
                userAccountInfo.defaultAvatarList.size,
            )
        }
    }

    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectView: View = itemView.findViewById(R.id.view_select)
        val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
    }

    private inner class AvatarAdapter : RecyclerView.Adapter<AvatarViewHolder>() {
        private var avatars: List<Avatar> = emptyList()
        /**
         * -1 means nothing is highlighted, since no bound position ever equals it.
         */
        private var selectedPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
            val view = LayoutInflater
                .from(requireContext())
                .inflate(R.layout.item_copy_trading_avatar, parent, false)
            return AvatarViewHolder(view)
        }

        override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
            loadAccountIcon(holder.avatarView, avatars[position].fileUrl)
            if (position == selectedPosition) {
                holder.selectView.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_bg_copy_trade_avatar_select,
                    )
            } else {
                // Cleared explicitly because holders are recycled and may still carry the
                // highlight from an earlier position.
                holder.selectView.background = null
            }
            holder.itemView.setOnSafeClick {
                if (holder.bindingAdapterPosition != selectedPosition) {
                    selectedPosition = holder.bindingAdapterPosition
                    // Rebinds all cells so the old item loses its highlight and the new one gains
                    // it.
                    notifyDataSetChanged()
                }

                // The parent fragment is tried before the activity. If neither implements the
                // interface, the tap only moves the highlight. The listener is called even when
                // the already selected item is tapped again.
                val listener =
                    parentFragment as? OnAvatarSelectedListener
                        ?: activity as? OnAvatarSelectedListener
                listener?.onAvatarSelected(avatars[selectedPosition])
            }
        }

        override fun getItemCount(): Int = avatars.size

        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
        }

        fun setAvatars(avatars: List<Avatar>) {
            this.avatars = avatars
        }
    }

    interface OnAvatarSelectedListener {
        fun onAvatarSelected(avatar: Avatar)
    }
}
