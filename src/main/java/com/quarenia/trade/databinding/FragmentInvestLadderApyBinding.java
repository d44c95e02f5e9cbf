/*
 * Binds the fragment_invest_ladder_apy layout: a title plus basic and ladder APY values, each
 * paired with a range view. inflate creates the view tree and hands its root to bind, which looks
 * up five ids under a ConstraintLayout root in a fixed order. A missing id ends bind with a
 * NullPointerException that names that id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class FragmentInvestLadderApyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBasicApy;

  /**
   * Both range views are DrawableSizeableTextView. The generic lookup in bind is cast to this type
   * when assigned, so a view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final DrawableSizeableTextView tvBasicApyRange;

  @NonNull
  public final TextView tvLadderApy;

  @NonNull
  public final DrawableSizeableTextView tvLadderApyRange;

  @NonNull
  public final TextView tvTitle;

  private FragmentInvestLadderApyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBasicApy, @NonNull DrawableSizeableTextView tvBasicApyRange,
      @NonNull TextView tvLadderApy, @NonNull DrawableSizeableTextView tvLadderApyRange,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBasicApy = tvBasicApy;
    this.tvBasicApyRange = tvBasicApyRange;
    this.tvLadderApy = tvLadderApy;
    this.tvLadderApyRange = tvLadderApyRange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestLadderApyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestLadderApyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done explicitly so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_invest_ladder_apy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestLadderApyBinding bind(@NonNull View rootView) {
    // Always names the most recent lookup, so the failure message points at the view that broke
    // the chain.
    int id;
    missingId: {
      id = R.id.tv_basic_apy;
      TextView tvBasicApy = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicApy == null) {
        break missingId;
      }

      id = R.id.tv_basic_apy_range;
      DrawableSizeableTextView tvBasicApyRange = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicApyRange == null) {
        break missingId;
      }

      id = R.id.tv_ladder_apy;
      TextView tvLadderApy = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderApy == null) {
        break missingId;
      }

      id = R.id.tv_ladder_apy_range;
      DrawableSizeableTextView tvLadderApyRange = ViewBindings.findChildViewById(rootView, id);
      if (tvLadderApyRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views are present under a ConstraintLayout root.
      return new FragmentInvestLadderApyBinding((ConstraintLayout) rootView, tvBasicApy,
          tvBasicApyRange, tvLadderApy, tvLadderApyRange, tvTitle);
    }
    // Worked case: if tv_ladder_apy is missing, tv_basic_apy and tv_basic_apy_range are found,
    // then id holds R.id.tv_ladder_apy, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
