/*
 * Binds the newbie zone layout, a LinearLayout holding a Lottie animation and a title text view.
 * The inflate overloads inflate R.layout.layout_newbie_zone_activity and pass the root to bind.
 * bind finds the two children by id and reuses the root as the container field. If either child is
 * absent, bind throws a NullPointerException naming its resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.play.R;

public final class LayoutNewbieZoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView noviceAnimation;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView newbieZoneTitle;

  private LayoutNewbieZoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView noviceAnimation, @NonNull LinearLayout container,
      @NonNull TextView newbieZoneTitle) {
    this.rootView = rootView;
    this.noviceAnimation = noviceAnimation;
    this.container = container;
    this.newbieZoneTitle = newbieZoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewbieZoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewbieZoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView rather than by the inflater. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_newbie_zone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewbieZoneActivityBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, which the code after the block turns into the name of the
    // missing view.
    int id;
    missingId: {
      // A view with this id that is not a LottieAnimationView throws ClassCastException at the
      // assignment. A null result breaks out at once.
      id = R.id.iv_novice_activity;
      LottieAnimationView noviceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (noviceAnimation == null) {
        break missingId;
      }

      // The container is the root itself. Because this cast follows the animation lookup, a
      // missing animation is reported before a wrong root type would surface as
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_newbie_zone_title;
      TextView newbieZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (newbieZoneTitle == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new LayoutNewbieZoneActivityBinding((LinearLayout) rootView, noviceAnimation,
          container, newbieZoneTitle);
    }
    // Resolves the saved id to its resource name so the exception names the missing view, for
    // example R.id.tv_newbie_zone_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
