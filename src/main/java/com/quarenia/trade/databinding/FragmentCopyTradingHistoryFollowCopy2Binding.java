/*
 * Binds a layout whose root is itself a RecyclerView: inflate loads it unattached, optionally adds
 * it to a parent, and bind wraps the root without any child lookup.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of layout copy trading history follow that the code reads.
 */
public final class FragmentCopyTradingHistoryFollowCopy2Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; the layout's only bound view is its root.
   */
  @NonNull
  public final RecyclerView rvData;

  private FragmentCopyTradingHistoryFollowCopy2Binding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyTradingHistoryFollowCopy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyTradingHistoryFollowCopy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_copy_trading_history_follow_copy2, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyTradingHistoryFollowCopy2Binding bind(@NonNull View rootView) {
    // No ID is searched, so this bind never throws the missing-view error; a root that is not a
    // RecyclerView fails with ClassCastException instead.
    return new FragmentCopyTradingHistoryFollowCopy2Binding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
