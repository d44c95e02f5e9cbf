/*
 * Operations to show or dismiss a progress indicator and set whether it can be cancelled.
 */
package com.quarenia.trade.base.component

interface ProgressComponent {
    fun setProgressCancelable(cancelable: Boolean)
    fun dismissProgress()
    fun showProgress()
}
