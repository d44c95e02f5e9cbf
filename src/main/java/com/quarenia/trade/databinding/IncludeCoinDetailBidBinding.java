/*
 * Binds the include_coin_detail_bid layout, a ConstraintLayout root, to four final view fields,
 * one of them a TextButton. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves the four children by id and throws on the first one absent; otherwise it casts the
 * root and builds the binding.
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
import com.quarenia.uicommon.view.button.TextButton;

public final class IncludeCoinDetailBidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvCountdownTitle;

  /**
   * Declared as TextButton, so bind's lookup is typed to it. A view of another class under
   * tv_participate would fail the assignment with ClassCastException.
   */
  @NonNull
  public final TextButton tvParticipate;

  @NonNull
  public final TextView tvTitle;

  private IncludeCoinDetailBidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvCountdownTitle,
      @NonNull TextButton tvParticipate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCountDownTime = tvCountDownTime;
    this.tvCountdownTitle = tvCountdownTitle;
    this.tvParticipate = tvParticipate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCoinDetailBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCoinDetailBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind. Attaching,
    // when asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_coin_detail_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCoinDetailBidBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id on the view not found, and the return is reached only when all four
    // lookups succeed.
    missingId: {
      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown_title;
      TextView tvCountdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_participate;
      TextButton tvParticipate = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeCoinDetailBidBinding((ConstraintLayout) rootView, tvCountDownTime,
          tvCountdownTitle, tvParticipate, tvTitle);
    }
    // Example: with tv_participate absent, id is R.id.tv_participate at the break, and the message
    // ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
