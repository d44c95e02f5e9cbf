/*
 * Holds direct references to the views of the perpetual order list layout, whose root is a
 * LinearLayout: an action bar with its own nested binding, a second view with its own ID, and a
 * fragment container. Both inflate overloads end in bind, and callers may also call bind on a view
 * they inflated themselves. bind looks up each required child once and stops at the first ID it
 * cannot find, throwing with that ID's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ActivityPerpetualOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the action bar child, so views inside the action bar are reached
   * through this object, not through this class.
   */
  @NonNull
  public final LayoutPerpetualOrderListActionBarBinding actionBar;

  @NonNull
  public final View actionBarBinding;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private ActivityPerpetualOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPerpetualOrderListActionBarBinding actionBar,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull View actionBarBinding) {
    this.actionBarBinding = actionBarBinding;
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_perpetual_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being
    // searched, so the lines after the block can name exactly which view was missing.
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      LayoutPerpetualOrderListActionBarBinding binding_actionBar = LayoutPerpetualOrderListActionBarBinding.bind(actionBar);

      id = com.quarenia.trade.play.R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.action_bar_binding;
      View actionBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBinding == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new ActivityPerpetualOrderListBinding((LinearLayout) rootView, binding_actionBar,
          fragmentContainerView, actionBarBinding);
    }
    // For example, if only the fragment container is absent, id still equals
    // fragment_container_view, and getResourceName returns that ID in full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
