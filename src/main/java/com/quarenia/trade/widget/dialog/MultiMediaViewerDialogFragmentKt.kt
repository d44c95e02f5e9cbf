/*
 * Helpers for the multi-media viewer: saving the current item through the material downloader with
 * a toast for the outcome, and animating a pager to a page.
 */
package com.quarenia.trade.widget.dialog

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import com.quarenia.trade.modules.p2p.orders.verify.P2pVerifyMaterialDownloader
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.toast.ToastUtils

internal suspend fun downloadMedia(context: Context, cur: MultiMediaViewerDialogFragment.MediaItemArg) {
    // An item without its own name gets the file name from getDownloadFileName.
    val displayName = cur.name ?: getDownloadFileName(cur)
    // originalUrl falls back to url when it is null.
    val request = P2pVerifyMaterialDownloader.Request(
        url = cur.originalUrl ?: cur.url,
        type = cur.type,
        displayName = displayName
    )
    // Success shows a fixed message; failure shows the string resource mapped from its cause.
    when (val result = P2pVerifyMaterialDownloader.download(context, request)) {
        is P2pVerifyMaterialDownloader.DownloadResult.Success -> {
            ToastUtils.showToast(context.getString(R.string.p2p_viewer_download_succeed))
        }
        is P2pVerifyMaterialDownloader.DownloadResult.Failure -> {
            ToastUtils.showToast(
                context.getString(result.cause.toStringRes())
            )
        }
    }
}

internal suspend fun scrollToPage(pagerState: PagerState, idx: Int) {
    pagerState.animateScrollToPage(idx)
}
