/*
 * Binds the fragment_home_coin_ranking layout: a LinearLayout root holding a title row with two
 * text labels and a ranking list. Both inflate overloads create the tree and defer to bind, which
 * looks up cl_title, rv_ranking, tv_title_coin and tv_title_value in that order and stops at the
 * first absent one. The binding keeps these references for the life of the view tree.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentHomeCoinRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under the cl_title id but typed as a LinearLayout, so the view in the layout must be a
   * LinearLayout or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView rvRanking;

  @NonNull
  public final TextView titleCoin;

  @NonNull
  public final TextView titleValue;

  private FragmentHomeCoinRankingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleLayout, @NonNull RecyclerView rvRanking,
      @NonNull TextView titleCoin, @NonNull TextView titleValue) {
    this.root = rootView;
    this.titleLayout = titleLayout;
    this.rvRanking = rvRanking;
    this.titleCoin = titleCoin;
    this.titleValue = titleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeCoinRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCoinRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_coin_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCoinRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves the block with id still set to that lookup, e.g. a missing
    // tv_title_value after three successes leaves id at tv_title_value.
    missingId: {
      id = R.id.cl_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      id = R.id.tv_title_coin;
      TextView titleCoin = ViewBindings.findChildViewById(rootView, id);
      if (titleCoin == null) {
        break missingId;
      }

      id = R.id.tv_title_value;
      TextView titleValue = ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      // Constructed only once all four children are non-null; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentHomeCoinRankingBinding((LinearLayout) rootView, titleLayout, rvRanking,
          titleCoin, titleValue);
    }
    // getResourceName turns the integer id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
