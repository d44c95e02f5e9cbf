/*
 * Keeps the avatar stack preview content as composable lambdas stored in object fields, so each
 * lambda is built once when the object initializes and is then reused. Only stackPreviewLambda is
 * visible outside the object. It passes the count through stackPreviewBody to
 * AvatarStackOverflowPreviewContent. The private content lambdas wrap bodies that hand item
 * lambdas to AvatarStack with fixed first arguments of 5, 14 and 130.
 */
package com.quarenia.composeui.widget.avatar

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the avatar stack previews.
internal object AvatarStackLambdas {

    @Composable
    private fun stackPreviewBody(maxDisplayCount: Int) {
        AvatarStackOverflowPreviewContent(maxDisplayCount)
    }

    @Composable
    private fun stackItemBody(index: Int) {
        // The index is ignored, so every item renders the same PreviewAvatar.
        PreviewAvatar()
    }

    @Composable
    private fun stackOverlapBody() {
        AvatarStack(14, content = stackOverlapLambda)
    }

    @Composable
    private fun stackOverlapItemBody(index: Int) {
        PreviewAvatar()
    }

    @Composable
    private fun stackLargeBody() {
        // This refers to stackLargeLambda, which is declared further down. The body runs only when
        // it is invoked, after every field is set.
        AvatarStack(130, content = stackLargeLambda)
    }

    @Composable
    private fun stackLargeItemBody(index: Int) {
        PreviewAvatar()
    }

    @Composable
    private fun stackItemContent() {
        AvatarStack(5, content = stackItemLambda)
    }


    /**
     * Takes the count that a preview supplies and hands it unchanged to stackPreviewBody.
     */
    val stackPreviewLambda: @Composable (Int) -> Unit = { maxDisplayCount -> stackPreviewBody(maxDisplayCount) }

    private val stackItemLambda: @Composable (Int) -> Unit = { index -> stackItemBody(index) }

    private val stackItemContentLambda: @Composable () -> Unit = { stackItemContent() }

    private val stackOverlapLambda: @Composable (Int) -> Unit = { index -> stackOverlapItemBody(index) }

    private val stackOverlapContentLambda: @Composable () -> Unit = { stackOverlapBody() }

    private val stackLargeLambda: @Composable (Int) -> Unit = { index -> stackLargeItemBody(index) }

    private val stackLargeContentLambda: @Composable () -> Unit = { stackLargeBody() }

}

/** Preview of a stack of maxDisplayCount preview avatars, with the overflow badge when they don't fit. */
@Composable
internal fun AvatarStackOverflowPreviewContent(maxDisplayCount: Int) {
    // Every item in the stack gets the same PreviewAvatar.
    AvatarStack(maxDisplayCount) { PreviewAvatar() }
}
