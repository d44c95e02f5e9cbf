/*
 * Builds an expandable question-and-answer row. The constructor reads the question text, the
 * answer text and a starting expanded flag from XML attributes, then inflates the layout into this
 * view. onFinishInflate binds the inflated children, fills them in and wires a click on the
 * question row that toggles the answer. After startup, whether the row is open is held only by the
 * answer view's visibility. The expanded field is read once and never updated.
 */
package com.quarenia.trade.widget.linearlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quarenia.trade.R.styleable
import com.quarenia.trade.databinding.ViewQuestionAnswerBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick

class QuestionAnswerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Stays null until onFinishInflate has bound the children.
     */
    private var binding: ViewQuestionAnswerBinding? = null

    private var question: String? = null
    private var answer: String? = null
    private var expanded = false

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.QuestionAnswerView)
        // Attribute indices: 2 = question, 1 = answer, 0 = expanded
        question = typedArray.getString(2)
        answer = typedArray.getString(1)
        expanded = typedArray.getBoolean(0, false)
        typedArray.recycle()
        // Attaches the layout as children of this view, which is what lets onFinishInflate call
        // bind(this) on it.
        inflate(context, R.layout.view_question_answer, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val binding = ViewQuestionAnswerBinding.bind(this)
        this.binding = binding

        binding.questionText.text = question
        binding.answerText.text = answer
        // A collapsed answer is GONE, so it takes no space in the row.
        binding.answerText.isGone = !expanded
        binding.questionIcon.setImageDrawable(
            ContextCompat.getDrawable(context, if (expanded) R.drawable.ic_arrow_up_color_quaternary else R.drawable.ic_arrow_down_color_quaternary)
        )

        // The lambda captures the local binding, so the toggle does not depend on the nullable
        // field.
        binding.questionLayout.setOnSafeClick {
            toggleAnswer(binding, this@QuestionAnswerView)
        }
    }

    companion object {
        /**
         * Takes the binding and the view as arguments because the companion holds no reference to
         * an instance.
         */
        private fun toggleAnswer(binding: ViewQuestionAnswerBinding, view: QuestionAnswerView) {
            // Flips visibility: a visible answer becomes GONE, and a GONE or INVISIBLE answer
            // becomes VISIBLE.
            binding.answerText.isGone = binding.answerText.isVisible
            // The arrow is chosen after the flip, so it points up exactly when the answer is now
            // shown.
            binding.questionIcon.setImageDrawable(
                ContextCompat.getDrawable(view.context, if (binding.answerText.isVisible) R.drawable.ic_arrow_up_color_quaternary else R.drawable.ic_arrow_down_color_quaternary)
            )
        }
    }
}
