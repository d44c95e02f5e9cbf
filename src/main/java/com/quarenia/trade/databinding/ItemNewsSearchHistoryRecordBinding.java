/*
 * Binds the item_news_search_history_record layout, whose root is itself a FillButton with no
 * children looked up, so the binding holds only that root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class ItemNewsSearchHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final FillButton rootView;

  private ItemNewsSearchHistoryRecordBinding(@NonNull FillButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FillButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSearchHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSearchHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_search_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSearchHistoryRecordBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new ItemNewsSearchHistoryRecordBinding((FillButton) rootView);
  }
}
