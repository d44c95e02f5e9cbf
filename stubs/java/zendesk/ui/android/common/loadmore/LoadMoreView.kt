// Stands in for the support-messaging SDK's "load more" row: shows its text with progress
// (position of total), a spinner while loading, and on failure a click that retries.
package zendesk.ui.android.common.loadmore

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

data class LoadMoreViewStateFactory(
    val text: String = "",
    val total: Int = 0,
    val progress: Int = 0,
    val status: Status = Status.NONE,
) {
    enum class Status { LOADING, FAILED, NONE }
}

class LoadMoreRendering(builder: Builder) {
    val onRetryClicked: () -> Unit = builder.onRetryClicked
    val state: LoadMoreViewStateFactory = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        var onRetryClicked: () -> Unit = {}
            private set
        var state: LoadMoreViewStateFactory = LoadMoreViewStateFactory()
            private set

        internal constructor(rendering: LoadMoreRendering) : this() {
            onRetryClicked = rendering.onRetryClicked
            state = rendering.state
        }

        fun onRetryClicked(onRetryClicked: () -> Unit): Builder = apply { this.onRetryClicked = onRetryClicked }

        fun state(stateUpdate: (LoadMoreViewStateFactory) -> LoadMoreViewStateFactory): Builder = apply {
            state = stateUpdate(state)
        }

        fun build(): LoadMoreRendering = LoadMoreRendering(this)
    }
}

class LoadMoreView(context: Context) : LinearLayout(context) {
    private var rendering = LoadMoreRendering()
    private val progressBar = ProgressBar(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(progressBar)
        addView(textView)
        render { it }
    }

    fun render(renderingUpdate: (LoadMoreRendering) -> LoadMoreRendering) {
        rendering = renderingUpdate(rendering)
        val state = rendering.state
        progressBar.visibility = if (state.status == LoadMoreViewStateFactory.Status.LOADING) View.VISIBLE else View.GONE
        textView.text = if (state.total > 0) "${state.text} (${state.progress}/${state.total})" else state.text
        if (state.status == LoadMoreViewStateFactory.Status.FAILED) {
            setOnClickListener { rendering.onRetryClicked() }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }
}
