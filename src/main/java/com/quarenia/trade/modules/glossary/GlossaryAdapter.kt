/*
 * Lists glossary entries whose bodies can be expanded and collapsed. Expansion is stored per
 * adapter position in expandedStates rather than in the views, so recycled holders restore the
 * right state when they are bound. Tapping a title flips that position's flag and asks
 * RecyclerView to rebind only that row.
 */
package com.quarenia.trade.modules.glossary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.mutableIntObjectMapOf
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemGlossaryBinding
import com.quarenia.uicommon.extension.setOnSafeClick

class GlossaryAdapter(
    defaultShowPosition: Int,
    private val items: List<Glossary>
) : RecyclerView.Adapter<GlossaryAdapter.GlossaryViewHolder>() {
    // 存储每个item的展开状态
    // 初始化传入的 item 展开状态
    private val expandedStates = mutableIntObjectMapOf(defaultShowPosition, true)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GlossaryViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlossaryViewHolder {
        val binding = ItemGlossaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GlossaryViewHolder(binding)
    }

    inner class GlossaryViewHolder(private val binding: ItemGlossaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Glossary,
            position: Int
        ) {
            binding.glossaryTitle.text = item.title

            binding.glossaryContent.text = item.content

            // 更新展开或折叠状态的图标和内容可见性
            val isExpanded = expandedStates.getOrDefault(position, false)
            // Positions missing from the map count as collapsed, so only defaultShowPosition
            // starts open. If that position is outside 0 until itemCount, no row starts expanded.
            if (isExpanded) {
                binding.glossaryContent.visibility = View.VISIBLE
                // 180度旋转1
                binding.expandIcon.rotation = 180f
            } else {
                binding.glossaryContent.visibility = View.GONE
                binding.expandIcon.rotation = 0f
            }

            // 显示或隐藏底部分隔线
            // 如果是最后一个item，隐藏底部分隔线
            binding.bottomLine.visibility = if (position == itemCount - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // 点击切换展开状态
            binding.titleLayout.setOnSafeClick {
                // The position is captured at bind time. notifyItemChanged rebinds the row, and
                // the rebind replaces this listener with a fresh one.
                toggleExpanded(position)
            }
        }

        private fun toggleExpanded(position: Int) {
            val isExpanded = expandedStates.getOrDefault(position, false)
            // Each entry toggles on its own, so opening one row leaves the others as they are and
            // several rows can be expanded together.
            expandedStates[position] = !isExpanded
            notifyItemChanged(position)
        }
    }
}
