/*
 * Binds the view_floating_window_show_page layout, exposing eleven child views of its LinearLayout
 * root: a ConstraintLayout with a Group, six AppCompatImageViews, a RecyclerView and three
 * TextViews. inflate creates the tree and delegates to bind, which checks each id in field order
 * and builds the binding only when all eleven are found. The binding holds references only and
 * sets no text, listeners or adapter, so all behavior comes from the code that owns it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewFloatingWindowShowPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout operateContainer;

  /**
   * A Group is a ConstraintLayout helper that sits in the view tree like any view, so it is found
   * by id here. Changing its visibility changes the visibility of every view it references.
   */
  @NonNull
  public final Group operateGroup;

  @NonNull
  public final AppCompatImageView appLogoImage;

  @NonNull
  public final AppCompatImageView beforeImage;

  @NonNull
  public final AppCompatImageView nextImage;

  @NonNull
  public final TextView pageDividerText;

  @NonNull
  public final AppCompatImageView smallestImage;

  @NonNull
  public final AppCompatImageView zoomOnlyOneImage;

  /**
   * This class sets no adapter or layout manager on the list, so the owner must supply both before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView marketsRecyclerView;

  @NonNull
  public final TextView currentPageText;

  @NonNull
  public final TextView totalPageText;

  /**
   * Six parameters share AppCompatImageView and three share TextView, so the call in bind must
   * keep this order; a swap compiles but points fields at the wrong views.
   */
  private ViewFloatingWindowShowPageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout operateContainer, @NonNull Group operateGroup,
      @NonNull AppCompatImageView appLogoImage, @NonNull AppCompatImageView beforeImage,
      @NonNull AppCompatImageView nextImage, @NonNull TextView pageDividerText,
      @NonNull AppCompatImageView smallestImage, @NonNull AppCompatImageView zoomOnlyOneImage,
      @NonNull RecyclerView marketsRecyclerView, @NonNull TextView currentPageText,
      @NonNull TextView totalPageText) {
    this.rootView = rootView;
    this.operateContainer = operateContainer;
    this.operateGroup = operateGroup;
    this.appLogoImage = appLogoImage;
    this.beforeImage = beforeImage;
    this.nextImage = nextImage;
    this.pageDividerText = pageDividerText;
    this.smallestImage = smallestImage;
    this.zoomOnlyOneImage = zoomOnlyOneImage;
    this.marketsRecyclerView = marketsRecyclerView;
    this.currentPageText = currentPageText;
    this.totalPageText = totalPageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingWindowShowPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingWindowShowPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the optional addView that follows needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_floating_window_show_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingWindowShowPageBinding bind(@NonNull View rootView) {
    // Each break leaves the id of the first missing view in id.
    int id;
    missingId: {
      // The eleven lookups run in field order. If iv_before and iv_next are both missing, the
      // break happens at iv_before, so only iv_before is named.
      id = R.id.cl_page_operate_container;
      ConstraintLayout operateContainer = ViewBindings.findChildViewById(rootView, id);
      if (operateContainer == null) {
        break missingId;
      }

      id = R.id.group_page_operate;
      // The helper is looked up like the views, so a layout without group_page_operate fails
      // binding even if every visible view is present.
      Group operateGroup = ViewBindings.findChildViewById(rootView, id);
      if (operateGroup == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      AppCompatImageView appLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (appLogoImage == null) {
        break missingId;
      }

      id = R.id.iv_before;
      AppCompatImageView beforeImage = ViewBindings.findChildViewById(rootView, id);
      if (beforeImage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.iv_page_divider;
      // This id is requested as a TextView; a view of another class under it fails with
      // ClassCastException rather than the missing-view message.
      TextView pageDividerText = ViewBindings.findChildViewById(rootView, id);
      if (pageDividerText == null) {
        break missingId;
      }

      id = R.id.iv_smallest;
      AppCompatImageView smallestImage = ViewBindings.findChildViewById(rootView, id);
      if (smallestImage == null) {
        break missingId;
      }

      id = R.id.iv_zoom_only_one;
      AppCompatImageView zoomOnlyOneImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomOnlyOneImage == null) {
        break missingId;
      }

      id = R.id.rv_markets;
      // The list is the ninth lookup, so it is searched for only after the eight ids before it
      // have all been found.
      RecyclerView marketsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView currentPageText = ViewBindings.findChildViewById(rootView, id);
      if (currentPageText == null) {
        break missingId;
      }

      id = R.id.tv_total_page;
      TextView totalPageText = ViewBindings.findChildViewById(rootView, id);
      if (totalPageText == null) {
        break missingId;
      }

      // This is reached only when no lookup broke out, so all eleven locals are non-null here. The
      // root cast throws ClassCastException if it is not a LinearLayout.
      return new ViewFloatingWindowShowPageBinding((LinearLayout) rootView, operateContainer,
          operateGroup, appLogoImage, beforeImage, nextImage, pageDividerText, smallestImage,
          zoomOnlyOneImage, marketsRecyclerView, currentPageText, totalPageText);
    }
    // The int id is turned into its resource name so the message tells which of the eleven views
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
