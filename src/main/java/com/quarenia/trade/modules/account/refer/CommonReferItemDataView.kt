package com.quarenia.trade.modules.account.refer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarenia.trade.databinding.LayoutCommontReferItemDataBinding

/**
 * One labelled value of the referral records and code lists (a title over the value, an optional
 * unit and an optional action icon such as copy). The title comes from android:text, the value
 * from setData.
 */
class CommonReferItemDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutCommontReferItemDataBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val titleRes = attrs?.getAttributeResourceValue(ANDROID_NS, "text", 0) ?: 0
        val title = attrs?.getAttributeValue(ANDROID_NS, "text")
        if (titleRes != 0) {
            binding.txItemDataTitle.setText(titleRes)
        } else if (title != null) {
            binding.txItemDataTitle.text = title
        }
        binding.txItemDataUnit.visibility = View.GONE
        binding.ivOtherAction.visibility = View.GONE
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }

    fun setData(data: CharSequence?) {
        binding.txItemData.text = if (data.isNullOrEmpty()) "--" else data
    }

    fun setOnTitleClickListener(listener: OnClickListener?) {
        binding.txItemDataTitle.setOnClickListener(listener)
    }

    /** Shows the action icon and calls listener on tap. */
    fun setOnOtherActionClickListener(listener: OnClickListener?) {
        binding.ivOtherAction.visibility = if (listener == null) View.GONE else View.VISIBLE
        binding.ivOtherAction.setOnClickListener(listener)
    }
}
