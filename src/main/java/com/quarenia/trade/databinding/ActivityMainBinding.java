/*
 * Gives typed access to the views of the activity_main layout: a ComposeView, the main content
 * frame, a shadow image, a mask view, the tab container and tab layout, plus footer, included and
 * content views. Both inflate methods create the layout and pass its root to bind. bind resolves
 * nine children by id in a fixed order and builds the instance only when all nine are found.
 * Otherwise it throws a NullPointerException naming the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.MainTabLayout;
import com.quarenia.trade.widget.WindowInsetsFrameLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind requires it to be
   * a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ComposeView composeKycFloat;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View includedLayoutF;

  @NonNull
  public final View footer;

  @NonNull
  public final WindowInsetsFrameLayout mainContent;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final View kycMask;

  @NonNull
  public final LinearLayout mainTabContainer;

  @NonNull
  public final MainTabLayout mainTabLayout;

  /**
   * Parameter order differs from field declaration order: footer, includedLayoutF and
   * contentLayout come last. Any call must follow this order, not the order of the fields.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootLayout,
      @NonNull ComposeView composeKycFloat, @NonNull WindowInsetsFrameLayout mainContent,
      @NonNull ImageView shadowImage, @NonNull View kycMask,
      @NonNull LinearLayout mainTabContainer, @NonNull MainTabLayout mainTabLayout, @NonNull View footer, @NonNull View includedLayoutF, @NonNull LinearLayout contentLayout) {
    this.contentLayout = contentLayout;
    this.includedLayoutF = includedLayoutF;
    this.footer = footer;
    this.rootLayout = rootLayout;
    this.composeKycFloat = composeKycFloat;
    this.mainContent = mainContent;
    this.shadowImage = shadowImage;
    this.kycMask = kycMask;
    this.mainTabContainer = mainTabContainer;
    this.mainTabLayout = mainTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand after inflating with false means bind receives the layout root, not the
    // parent. Passing true here without a parent throws when addView is called on null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that failed, which skips
    // the constructor call. A full pass returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.compose_kyc_float;
      ComposeView composeKycFloat = ViewBindings.findChildViewById(rootView, id);
      if (composeKycFloat == null) {
        break missingId;
      }

      id = R.id.fl_main_content;
      WindowInsetsFrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.kyc_mask;
      View kycMask = ViewBindings.findChildViewById(rootView, id);
      if (kycMask == null) {
        break missingId;
      }

      id = R.id.ll_main_tab;
      LinearLayout mainTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainTabContainer == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      MainTabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The included view is held as a plain View, and no binding is made for its children.
      id = R.id.included_layout_f;

      View includedLayoutF = ViewBindings.findChildViewById(rootView, id);

      if (includedLayoutF == null) {

        break missingId;

      }


      id = R.id.content_layout;


      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);


      if (contentLayout == null) {


        break missingId;


      }



      // Swapping two View arguments of the same type, such as footer and includedLayoutF, would
      // still compile but would store the wrong views. The cast throws if rootView is not a
      // FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, composeKycFloat, mainContent,
          shadowImage, kycMask, mainTabContainer, mainTabLayout, footer, includedLayoutF, contentLayout);
    }
    // For example, if the first eight lookups succeed and content_layout is absent, id is
    // R.id.content_layout here, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
