/*
 * Binds a one-child layout, a LinearLayout root around a single TextView, built either by inflate
 * or from an existing tree through bind.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The coin detail entry into the AI analysis: its label.
 */
public final class ViewCoinDetailAiAnalysisEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private ViewCoinDetailAiAnalysisEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinDetailAiAnalysisEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to apply to. The three-argument
    // form with a parent and false keeps them while leaving the adding to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoinDetailAiAnalysisEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_coin_detail_ai_analysis_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoinDetailAiAnalysisEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If text_view is absent the message names it; a root that
      // is not a LinearLayout throws at the cast below instead.
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ViewCoinDetailAiAnalysisEntryBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
