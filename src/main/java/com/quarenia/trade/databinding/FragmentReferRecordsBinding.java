/*
 * Wraps the fragment_refer_records layout, whose root is a LinearLayout, in a binding with no
 * child fields, so callers reach its content only through getRoot(). inflate inflates without
 * attaching, optionally adds the root to the parent, and calls bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarenia.trade.play.R;

public final class FragmentReferRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentReferRecordsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refer_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferRecordsBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, because casting null to LinearLayout succeeds and would
    // otherwise produce a binding whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made, so the only remaining failure is a root element of another type,
    // which throws ClassCastException.
    return new FragmentReferRecordsBinding((LinearLayout) rootView);
  }
}
