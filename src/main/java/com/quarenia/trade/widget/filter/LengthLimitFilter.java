/*
 * An InputFilter that caps the edited text at maxLength chars. An insertion is cut to whatever
 * still fits, without splitting a surrogate pair, and the listener is told each time input is cut
 * or refused.
 */
package com.quarenia.trade.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class LengthLimitFilter implements InputFilter {

  public interface OverflowListener {
    void onOverflow();
  }

  private final int maxLength;
  private final OverflowListener callback;

  public LengthLimitFilter(int maxLength, OverflowListener callback) {
    this.maxLength = maxLength;
    this.callback = callback;
  }

  @Override
  public CharSequence filter(
      CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    // 限制字符长度为 maxLength
    int offset = maxLength - (dest.length() - (dend - dstart));
    if (offset <= 0) {
      if (callback != null) {
        callback.onOverflow();
      }
      return "";
    }

    int keep = offset;
    if (keep >= end - start) {
      // Returning null keeps the source exactly as typed.
      return null;
    } else {
      keep += start;
      // If the cut would end on a high surrogate it moves back one char so the pair stays whole;
      // if that leaves nothing, the insert is dropped without a callback.
      if (Character.isHighSurrogate(source.charAt(keep - 1))) {
        --keep;
        if (keep == start) {
          return "";
        }
      }
      if (callback != null) {
        callback.onOverflow();
      }
      return source.subSequence(start, keep);
    }
  }
}
