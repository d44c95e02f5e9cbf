/*
 * Binds the common verification screen: an action bar with back and support icons, fragment
 * containers, background views and a content area under a ConstraintLayout root. bind looks up
 * eight child ids in a fixed order, wraps the layout_bg view in its own
 * LayoutAccountBgViewBinding, and passes everything to the constructor, which stores the back icon
 * under two field names. Any absent id ends the lookup with a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityCommonVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionBarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Held as a plain View, not as a nested binding as layoutBg is, so its children are not resolved
   * here.
   */
  @NonNull
  public final View accountBgBinding;

  /**
   * Backed by fragment_container, a LinearLayout, while containerLayout below is the FrameLayout
   * fragment_container_view; the two are different views.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView backIcon;


  /** backIcon under the name its callers use. */

  @NonNull

  public final ImageView ivBack;

  @NonNull
  public final ImageView questionSupportIcon;

  /**
   * Nested binding made from the layout_bg view, so that layout's own children are resolved when
   * this binding is built.
   */
  @NonNull
  public final LayoutAccountBgViewBinding layoutBg;

  private ActivityCommonVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionBarLayout, @NonNull FrameLayout containerLayout,
      @NonNull ImageView backIcon, @NonNull ImageView questionSupportIcon,
      @NonNull LayoutAccountBgViewBinding layoutBg, @NonNull LinearLayout fragmentContainer, @NonNull View accountBgBinding, @NonNull LinearLayout contentLayout) {
    this.contentLayout = contentLayout;
    this.accountBgBinding = accountBgBinding;
    this.fragmentContainer = fragmentContainer;
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.containerLayout = containerLayout;
    this.backIcon = backIcon;
    // Both fields point at the same ImageView, so a listener or change set through either name
    // affects the one view.
    this.ivBack = backIcon;
    this.questionSupportIcon = questionSupportIcon;
    this.layoutBg = layoutBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater so the returned view is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.activity_common_verify, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonVerifyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.fl_action_bar;
      FrameLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_question_support;
      ImageView questionSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionSupportIcon == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      // The include is first found as a plain View; its typed children come from the nested bind
      // call, which runs before the remaining lookups.
      View layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }
      LayoutAccountBgViewBinding binding_layoutBg = LayoutAccountBgViewBinding.bind(layoutBg);

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // account_bg_binding is a separate id from layout_bg and must also be present.
      id = R.id.account_bg_binding;

      View accountBgBinding = ViewBindings.findChildViewById(rootView, id);

      if (accountBgBinding == null) {

        break missingId;

      }


      id = R.id.content_layout;


      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);


      if (contentLayout == null) {


        break missingId;


      }



      // Arguments follow the constructor's parameter order, where fragmentContainer,
      // accountBgBinding and contentLayout come last; since a LinearLayout is also a View,
      // swapping fragmentContainer and accountBgBinding would still compile.
      return new ActivityCommonVerifyBinding((ConstraintLayout) rootView, actionBarLayout,
          containerLayout, backIcon, questionSupportIcon, binding_layoutBg, fragmentContainer, accountBgBinding, contentLayout);
    }
    // getResourceName gives the full package:type/entry name of the id that stopped the lookup,
    // for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
