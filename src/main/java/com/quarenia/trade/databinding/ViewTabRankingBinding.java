/*
 * Binds the view_tab_ranking layout, a LinearLayout root holding one TextView, tvRanking. bind
 * finds it by id before the private constructor stores it.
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

public final class ViewTabRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvRanking;

  private ViewTabRankingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRanking) {
    this.root = rootView;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attaching is the addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tab_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ranking;
      // Searches only rootView's descendants, so the root itself carrying tv_ranking would not
      // satisfy this lookup.
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      return new ViewTabRankingBinding((LinearLayout) rootView, tvRanking);
    }
    // Reached only when tv_ranking is absent; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
