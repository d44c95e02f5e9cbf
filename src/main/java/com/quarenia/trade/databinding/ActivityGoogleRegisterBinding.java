/*
 * Gives typed, final references to the views of the activity_google_register layout, so callers
 * need no lookups of their own. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind finds each required child by ID and passes them to the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first missing
 * ID and builds no instance.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityGoogleRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView back;

  /**
   * Holds a binding object for the included background layout, not the raw view: bind passes the
   * found view to LayoutAccountBgViewBinding.bind and keeps what it returns.
   */
  @NonNull
  public final LayoutAccountBgViewBinding layoutBg;

  private ActivityGoogleRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView back, @NonNull LayoutAccountBgViewBinding layoutBg) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.fragmentContainer = fragmentContainer;
    this.back = back;
    this.layoutBg = layoutBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to size the root's layout params against, and
    // the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching is done by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_google_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup leaves this block with id still holding that lookup's ID. For example, if
    // fl_action_bar is found but fragment_container_view is not, id is
    // R.id.fragment_container_view when the message is built.
    missingId: {
      id = R.id.fl_action_bar;
      FrameLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }
      LayoutAccountBgViewBinding binding_layoutBg = LayoutAccountBgViewBinding.bind(layoutBg);

      // The cast requires the layout's root to be a ConstraintLayout, because getRoot promises
      // that type.
      return new ActivityGoogleRegisterBinding((ConstraintLayout) rootView, actionBar,
          fragmentContainer, back, binding_layoutBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
