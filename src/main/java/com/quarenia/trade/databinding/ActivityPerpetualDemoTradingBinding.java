/*
 * Binds the demo trading layout's LinearLayout root and three required children, a fragment
 * container, an action bar and a back view, to typed fields. inflate creates the layout and passes
 * its root to bind. bind looks up the children in that order and fails with a NullPointerException
 * naming the first missing id. backPerpetualView is a second name for the same back view object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ActivityPerpetualDemoTradingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final TextWithDrawableView tvBackPerpetual;


  /** tvBackPerpetual under the name its callers use. */

  @NonNull

  public final TextWithDrawableView backPerpetualView;

  private ActivityPerpetualDemoTradingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragmentContainer, @NonNull LinearLayout llActionBar,
      @NonNull TextWithDrawableView tvBackPerpetual) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.llActionBar = llActionBar;
    this.tvBackPerpetual = tvBackPerpetual;
    // Same reference as tvBackPerpetual, so state set through either field lands on one view.
    this.backPerpetualView = tvBackPerpetual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualDemoTradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualDemoTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so bind receives the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_perpetual_demo_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualDemoTradingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and keeps its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_action_bar;
      LinearLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.tv_back_perpetual;
      TextWithDrawableView tvBackPerpetual = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPerpetual == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type;
      // any other root type throws ClassCastException.
      return new ActivityPerpetualDemoTradingBinding((LinearLayout) rootView, flFragmentContainer,
          llActionBar, tvBackPerpetual);
    }
    // id holds whichever lookup broke out of the block. For example, it is tv_back_perpetual when
    // only the back view is missing, because both earlier checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
