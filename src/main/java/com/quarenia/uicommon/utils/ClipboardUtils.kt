/*
 * Copies text to the system clipboard, optionally followed by a toast, and reads the first
 * clipboard item back as text.
 */
package com.quarenia.uicommon.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.quarenia.uicommon.UiStrings
import com.quarenia.uicommon.utils.toast.ToastUtils

object ClipboardUtils {
    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        // Null and empty text are ignored, and the clipboard keeps what it held.
        if (TextUtils.isEmpty(text)) {
            return
        }
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip = ClipData.newPlainText("", text)
        clipboardManager.setPrimaryClip(clip)
    }

    @JvmStatic
    fun copyWithToast(context: Context, text: String?) {
        copyToClipboard(context, text)
        ToastUtils.showToast(UiStrings.copySuccess)
    }

    fun getClipboardText(context: Context): String? {
        // Returns an empty string when the clipboard service is unavailable or the first item has
        // no text. Returns null when there is no clip or the clip has no items.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
        val primaryClip = clipboardManager.primaryClip
        if (primaryClip != null && primaryClip.itemCount > 0) {
            return primaryClip.getItemAt(0).text?.toString() ?: ""
        }
        return null
    }

    /**
     * copyWithToast under the names the screens use.
     */
    @JvmStatic
    fun copyText(context: Context, text: String?) = copyWithToast(context, text)

    @JvmStatic
    fun copy(context: Context, text: String?) = copyWithToast(context, text)
}
