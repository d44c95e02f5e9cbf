/*
 * Shows an introduction screen with four collapsible sections, and at most one section is open at
 * a time. Each section's title and arrow send a fixed index (0 to 3) to toggleType. toggleType
 * compares that index with selectedType to decide whether to close, open or swap sections. The two
 * lookup methods map the index to that section's content view and arrow.
 */
package com.quarenia.trade.modules.perpetual.introduction

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityPerpetualEffectiveTimeTypeIntroductionBinding
import com.quarenia.trade.utils.ArrowRotateAnimator

class PerpetualEffectiveTimeTypeIntroductionActivity :
    BaseViewBindingActivity<ActivityPerpetualEffectiveTimeTypeIntroductionBinding>() {

    /**
     * One transition is shared by every toggle, so each expand or collapse animates over the same
     * 200 ms.
     */
    private val contentTransition = AutoTransition().apply { duration = 200L }
    /**
     * Holds the index of the open section, or -1 when none is open. It starts at 0, so the code
     * treats the first section as already open, and a first tap on it closes it.
     */
    private var selectedType = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PerpetualEffectiveTimeTypeIntroductionActivity::class.java))
        }
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        binding.tvAlTitle.setOnClickListener { toggleType(0) }
        binding.ivArrowAl.setOnClickListener { toggleType(0) }

        binding.tvIocTitle.setOnClickListener { toggleType(1) }
        binding.ivArrowIoc.setOnClickListener { toggleType(1) }

        binding.tvFokTitle.setOnClickListener { toggleType(2) }
        binding.ivArrowFok.setOnClickListener { toggleType(2) }

        binding.tvMkTitle.setOnClickListener { toggleType(3) }
        binding.ivArrowMk.setOnClickListener { toggleType(3) }
    }

    private fun toggleType(type: Int) {
        // This must run before the visibility changes below, so the transition records the old
        // layout of clContent and animates to the new one.
        TransitionManager.beginDelayedTransition(binding.clContent, contentTransition)
        when {
            // 把之前展开的关闭
            selectedType == type -> {
                getContentTextView(selectedType)?.visibility = View.GONE
                ArrowRotateAnimator.rotateArrowDown(getArrowView(selectedType))
                selectedType = -1
            }

            // 之前没有展开的，展开内容并做箭头动画
            selectedType == -1 -> {
                getContentTextView(type)?.visibility = View.VISIBLE
                ArrowRotateAnimator.rotateArrowUp(getArrowView(type))
                selectedType = type
            }

            // 之前已经展开了，折叠，展开同时都做动画
            else -> {
                // Example: with section 1 open, tapping section 3 hides content 1, shows content
                // 3, turns arrow 1 down and arrow 3 up, and then stores 3.
                getContentTextView(selectedType)?.visibility = View.GONE
                getContentTextView(type)?.visibility = View.VISIBLE
                ArrowRotateAnimator.rotateArrowDown(getArrowView(selectedType))
                ArrowRotateAnimator.rotateArrowUp(getArrowView(type))
                selectedType = type
            }
        }
    }

    /**
     * Maps a section index to its arrow; any index outside 0 to 3, including -1, gives null.
     */
    private fun getArrowView(type: Int) = when (type) {
        0 -> binding.ivArrowAl
        1 -> binding.ivArrowIoc
        2 -> binding.ivArrowFok
        3 -> binding.ivArrowMk
        else -> null
    }

    /**
     * Uses the same index mapping as getArrowView, for the content text that toggleType shows or
     * hides.
     */
    private fun getContentTextView(type: Int) = when (type) {
        0 -> binding.tvAlContent
        1 -> binding.tvIocContent
        2 -> binding.tvFokContent
        3 -> binding.tvMkContent
        else -> null
    }

}
