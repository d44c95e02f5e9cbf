/*
 * Adds input behaviour to EditText fields: text watchers that strip leading dots and zeros, limit
 * decimal places or digit counts, cap length, and change the font when the field becomes empty or
 * non-empty. It also adjusts amounts by a step, sets text without one watcher seeing it, and
 * controls focus, keyboard, clipboard fill and the paste menu. Each add…Watcher registers its
 * watcher and returns it, so the caller can remove it later or pass it to setTextSilently.
 */
@file:JvmName("EditTextKt")

package com.quarenia.uicommon.extension

import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.FontUtils
import com.quarenia.uicommon.utils.KeyboardUtils

/**
 * Public entry to trimDecimals; the limit is read on every call, so a lambda can return a value
 * that changes over time.
 */
fun limitDecimals(editable: Editable?, maxDecimalPlaces: () -> Int) {
    trimDecimals(editable, maxDecimalPlaces)
}

fun EditText.addLeadingZeroWatcher(): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        // Editing the Editable here fires the watcher again, so "007" becomes "07" and then "7".
        // ".5" becomes "5", while "0" and "0.5" stay as they are.
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                if (it.startsWith(".")) {
                    it.delete(0, 1)
                } else if (it.length > 1 && it.startsWith("0") && !it.contains(".")) {
                    it.delete(0, 1)
                }
            }
        }
    }

    addTextChangedListener(watcher)
    return watcher
}

fun EditText.addDecimalWatcher(maxDecimalPlaces: Int): TextWatcher {
    return addDecimalLimitWatcher { maxDecimalPlaces }
}

/**
 * Each change removes at most one trailing character; the change that removal causes runs the
 * watcher again until the decimals fit.
 */
fun EditText.addDecimalLimitWatcher(maxDecimalPlaces: () -> Int): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            limitDecimals(editable, maxDecimalPlaces)
        }
    }

    addTextChangedListener(watcher)
    return watcher
}

/**
 * With maxIntLength 3 and maxDecimalPlaces 2, "123.45" is kept, while "1234", "1.234", "1-" and
 * "1.2.3" are put back to the text before the edit. This watcher is not returned, so it cannot be
 * removed.
 */
fun EditText.addDecimalDigitsFilter(maxIntLength: Int, maxDecimalPlaces: Int) {
    addTextChangedListener(object : TextWatcher {
        private var lastValidText: String = ""

        // Records the text as it was before each edit, including edits made by this watcher's own
        // setText; that text becomes the target to restore.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            lastValidText = s?.toString() ?: ""
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""

            if (text.isEmpty()) {
                lastValidText = ""
                return
            }

            // A minus sign anywhere or a second dot is refused outright, so negative values cannot
            // be entered.
            if (text.contains("-") || text.count { it == '.' } > 1) {
                setText(lastValidText)
                setSelection(lastValidText.length)
                return
            }

            // Text with no dot gives an empty decimal part. A trailing dot, as in "12.", also
            // gives an empty part, so it is allowed.
            val parts = text.split(".")
            val intPart = parts.getOrNull(0) ?: ""
            val decimalPart = parts.getOrNull(1) ?: ""

            if (intPart.length > maxIntLength || decimalPart.length > maxDecimalPlaces) {
                setText(lastValidText)
                setSelection(lastValidText.length)
            } else {
                lastValidText = text
            }
        }
    })
}

fun EditText.addFontSizeWatcher(
    enabledFontSize: Int = 16,
    disabledFontSize: Int = 14
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Runs on every change; textSize is set in sp, so the defaults mean 16sp when there is
        // text and 14sp when the field is empty.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val isEnabled = !s.isNullOrEmpty()

            setTypeface(
                FontUtils.getMediumTypeface(context),
                if (isEnabled) Typeface.BOLD else Typeface.NORMAL
            )
            textSize = if (isEnabled) enabledFontSize.toFloat() else disabledFontSize.toFloat()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    addTextChangedListener(watcher)
    return watcher
}

@JvmOverloads
fun EditText.addTypefaceSizeWatcher(
    enabledFontSize: Int = 16,
    disabledFontSize: Int = 14
): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Unlike addFontSizeWatcher, the style stays NORMAL; an empty field switches to
        // Typeface.DEFAULT instead of a bold medium face.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val isEnabled = !s.isNullOrEmpty()

            setTypeface(
                if (isEnabled) FontUtils.getMediumTypeface(context) else Typeface.DEFAULT,
                Typeface.NORMAL
            )
            textSize = if (isEnabled) enabledFontSize.toFloat() else disabledFontSize.toFloat()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    addTextChangedListener(watcher)
    return watcher
}

private fun trimDecimals(editable: Editable?, getMax: () -> Int) {
    editable?.apply {
        if (toString().startsWith(".")) {
            delete(0, 1)
        }

        val str = toString()
        val index = str.indexOf(".")

        // index > 0 skips text with no dot. With a limit of 2, "1.234" loses its last character
        // and becomes "1.23".
        if (index > 0 && str.substring(index + 1).length > getMax()) {
            delete(length - 1, length)
        }
    }
}

fun EditText.hideKeyboardAndUnfocus() {
    if (isFocused) {
        KeyboardUtils.hideSoftInput(context, this)
        // Touch focus is turned off before clearFocus, so a tap does not return focus until
        // focusAndShowKeyboard turns it back on.
        isFocusableInTouchMode = false
        clearFocus()
    }
}

fun EditText.formatAmount(amount: String, decimalPlaces: Int) {
    val stringText = editableText.toString()
    var startIndex = 0
    var endIndex = stringText.length - 1
    var isStartFound = false

    // Trims characters at or below ' ' from both ends; "  1.5 " gives "1.5", and all-blank text
    // leaves nothing.
    while (startIndex <= endIndex) {
        val value = if (isStartFound) stringText[endIndex] else stringText[startIndex]
        val isWhitespace = value <= ' '

        if (!isStartFound) {
            if (!isWhitespace) {
                isStartFound = true
            } else {
                startIndex++
            }
        } else if (!isWhitespace) {
            break
        } else {
            endIndex--
        }
    }

    val trimmedText = stringText.subSequence(startIndex, endIndex + 1).toString()

    if (trimmedText.isEmpty()) {
        setText("0")
        setSelection(length())
    } else {
        // The result of subtract(trimmedText, amount) goes through roundDown; if isNegative
        // reports it negative, the field shows "0" instead.
        val minus = subtract(trimmedText, amount)
        val value = roundDown(minus, decimalPlaces)

        setText(if (isNegative(value)) "0" else value)
        setSelection(length())
    }
}

fun EditText.disablePasteMenu() {
    // onCreateActionMode returns true so the menu still opens; only the paste items are taken out
    // each time it is prepared. Returning false from onActionItemClicked leaves the other items to
    // their default handling.
    val callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = true

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.removeItem(android.R.id.paste)
            menu?.removeItem(android.R.id.pasteAsPlainText)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    // Setting both callbacks covers the menu for selected text and the menu shown at the insertion
    // cursor.
    customSelectionActionModeCallback = callback
    customInsertionActionModeCallback = callback
}

fun EditText.setAmountWithPrecision(amount: String, decimalPlaces: Int) {
    val stringText = editableText.toString()
    var startIndex = 0
    var endIndex = stringText.length - 1
    var isStartFound = false

    while (startIndex <= endIndex) {
        val value = if (isStartFound) stringText[endIndex] else stringText[startIndex]
        val isWhitespace = value <= ' '

        if (!isStartFound) {
            if (!isWhitespace) {
                isStartFound = true
            } else {
                startIndex++
            }
        } else if (!isWhitespace) {
            break
        } else {
            endIndex--
        }
    }

    val trimmedText = stringText.subSequence(startIndex, endIndex + 1).toString()

    // An empty field takes the step itself, after roundDown, as its value; otherwise the step is
    // passed with the trimmed text to add.
    if (trimmedText.isEmpty()) {
        val result = roundDown(amount, decimalPlaces)
        setText(result)
        setSelection(length())
    } else {
        val result = roundDown(add(trimmedText, amount), decimalPlaces)
        setText(result)
        setSelection(length())
    }
}

fun EditText.fillFromCache() {
    val text = ClipboardUtils.getClipboardText(context)

    // A null or empty clipboard leaves the field unchanged.
    if (!text.isNullOrEmpty()) {
        getText().clear()
        getText().append(text)
        setSelection(length())
    }
}

fun EditText.requestFocusDelayed() {
    // Focus and the keyboard request wait 300 ms after posting.
    postDelayed({
        focusAndShowKeyboard()
    }, 300)
}

fun EditText.focusAndShowKeyboard() {
    // Turns both focus flags back on, reversing hideKeyboardAndUnfocus, before focus is requested.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    KeyboardUtils.showSoftInput2(context, this)
}

/**
 * The filters assignment replaces the whole array, so any earlier filters on the field are
 * dropped.
 */
fun EditText.setSixDigitNumeric() {
    // 设置EditText为数字输入类型
    inputType = InputType.TYPE_CLASS_NUMBER
    // 添加过滤器，最多输入6位
    filters = arrayOf(object : InputFilter.LengthFilter(6) {})
}

fun EditText.setTextWithCursor(text: String, cursorPosition: Int = text.length) {
    setText(text)

    // The cursor is placed only while the field has focus; positions past the end are pulled back
    // to the text length.
    if (isFocused) {
        // 防止光标位置超过文本长度
        val safePosition = if (cursorPosition > length()) length() else cursorPosition
        setSelection(safePosition)
    }
}

fun EditText.setTextSilently(
    text: String,
    textWatcher: TextWatcher,
    cursorPosition: Int = text.length
) {
    // Only this one watcher is detached for the setText, so it does not see the change; other
    // watchers still run. It is attached again at the end.
    removeTextChangedListener(textWatcher)
    setText(text)

    if (isFocused) {
        // 防止光标位置超过文本长度
        val safePosition = if (cursorPosition > length()) length() else cursorPosition
        setSelection(safePosition)
    }

    addTextChangedListener(textWatcher)
}

/*
 * The calls above under the names and default arguments some callers use.
 */
fun EditText.setTextWithCursorDefaults(text: String) = setTextWithCursor(text)

fun EditText.setTextSilentlyWithSelection(text: String, textWatcher: TextWatcher, cursorPosition: Int) =
    setTextSilently(text, textWatcher, cursorPosition)

fun EditText.addTypefaceSizeWatcherDefaults(): TextWatcher = addTypefaceSizeWatcher()

fun EditText.addFontSizeWatcherDefaults(): TextWatcher = addFontSizeWatcher()

fun EditText.clearInputFocus() = hideKeyboardAndUnfocus()

fun hideKeyboard(editText: EditText) = editText.hideKeyboardAndUnfocus()

/*
 * The price input's plus and minus buttons: the step is added to or taken from the text and the
 * result cut to [decimalPlaces] (see setAmountWithPrecision and formatAmount above).
 */
fun EditText.stepUp(step: String, decimalPlaces: Int) = setAmountWithPrecision(step, decimalPlaces)

fun EditText.stepDown(step: String, decimalPlaces: Int) = formatAmount(step, decimalPlaces)

fun EditText.increaseByStep(step: String, decimalPlaces: Int) = setAmountWithPrecision(step, decimalPlaces)

fun EditText.decreaseByStep(step: String, decimalPlaces: Int) = formatAmount(step, decimalPlaces)

fun EditText.setDecimalLimit(maxDecimalPlaces: Int): TextWatcher = addDecimalWatcher(maxDecimalPlaces)

/**
 * Cuts the text back to [maxLength] characters whenever it grows longer.
 */
fun EditText.addInputLengthLimit(maxLength: Int): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Deleting the tail fires the watcher again, and that second call finds the length within
        // the limit.
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.length > maxLength) {
                s.delete(maxLength, s.length)
            }
        }
    }
    addTextChangedListener(watcher)
    return watcher
}
