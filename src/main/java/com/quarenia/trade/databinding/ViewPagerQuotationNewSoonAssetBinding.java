/*
 * Inflates the view_pager_quotation_new_soon_asset layout and keeps typed references to its
 * ConstraintLayout root, a RoundCornersImageView icon, three text views and two plain views. It
 * matches the new-soon-assets holder except that it looks up no description text view and adds
 * second names for the icon and the background view. bind resolves six child ids in order and
 * throws naming the first one absent; otherwise it returns a holder whose fields are all non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.RoundCornersImageView;

public final class ViewPagerQuotationNewSoonAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundCornersImageView ivIcon;

  /** ivIcon under the name its callers use. */
  @NonNull
  public final RoundCornersImageView icon;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvShortName;

  @NonNull
  public final View viewBg;

  /** viewBg under the name its callers use. */
  @NonNull
  public final View background;

  @NonNull
  public final View viewSpace;

  private ViewPagerQuotationNewSoonAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundCornersImageView ivIcon,
      @NonNull TextView tvFullName, @NonNull TextView tvOnlineTime,
      @NonNull TextView tvShortName, @NonNull View viewBg, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    // icon is assigned the same reference as ivIcon, so both names reach one view and a change
    // through either shows through the other.
    this.icon = ivIcon;
    this.tvFullName = tvFullName;
    this.tvOnlineTime = tvOnlineTime;
    this.tvShortName = tvShortName;
    this.viewBg = viewBg;
    // background likewise shares viewBg's reference.
    this.background = viewBg;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerQuotationNewSoonAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerQuotationNewSoonAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because the attach flag is false. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_pager_quotation_new_soon_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerQuotationNewSoonAssetBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that a break leaves it on the id that was not found.
    int id;
    missingId: {
      // The root is cast, so rootView and container refer to the same ConstraintLayout, and any
      // other root type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      // The view under iv_icon must be a RoundCornersImageView, since the generic lookup's result is cast
      // on assignment.
      RoundCornersImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_online_time;
      TextView tvOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      TextView tvShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvShortName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ViewPagerQuotationNewSoonAssetBinding((ConstraintLayout) rootView, container,
          ivIcon, tvFullName, tvOnlineTime, tvShortName, viewBg, viewSpace);
    }
    // Builds the message from the id's resource name, for example the tv_short_name entry when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
