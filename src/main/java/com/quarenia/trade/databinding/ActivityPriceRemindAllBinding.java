/*
 * Binds the activity_price_remind_all layout. Its root LinearLayout holds an included action bar,
 * an empty view, two LinearLayout containers, a tab layout and a view pager. Unlike the other
 * children, the action bar is found as a plain View and wrapped in its own
 * ViewActionbarStartTitleEndLabelBinding, which is exposed as the actionBar field. bind builds
 * that nested binding first, then checks the five remaining IDs. It constructs the immutable
 * binding only when every lookup succeeds.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.widget.AutoUnEvenlyTabLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

public final class ActivityPriceRemindAllBinding implements ViewBinding {
  /**
   * Holds the nested binding object rather than the included view itself.
   */
  @NonNull
  public final ViewActionbarStartTitleEndLabelBinding actionBar;

  @NonNull
  public final QuareNiaEmptyView baseEmptyView;

  @NonNull
  public final LinearLayout llAddMarket;

  @NonNull
  public final LinearLayout llViewPage;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoUnEvenlyTabLayout tabLayout;

  @NonNull
  public final SupportRTLViewPager viewPager;

  private ActivityPriceRemindAllBinding(@NonNull LinearLayout rootView,
      @NonNull ViewActionbarStartTitleEndLabelBinding actionBar,
      @NonNull QuareNiaEmptyView baseEmptyView, @NonNull LinearLayout llAddMarket,
      @NonNull LinearLayout llViewPage, @NonNull AutoUnEvenlyTabLayout tabLayout,
      @NonNull SupportRTLViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.baseEmptyView = baseEmptyView;
    this.llAddMarket = llAddMarket;
    this.llViewPage = llViewPage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceRemindAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceRemindAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is written with its full package, so it resolves from the
    // com.quarenia.trade.play resources. Attachment waits for addView so bind receives the layout
    // root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_price_remind_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceRemindAllBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // The first check uses an if instead of a break. When action_bar is not found, control falls
    // past the whole if to the throw, with id still equal to the action_bar ID.
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar != null) {
        // The included view is bound before the remaining lookups, so this nested bind runs even
        // if a later ID turns out to be missing.
        ViewActionbarStartTitleEndLabelBinding binding_actionBar = ViewActionbarStartTitleEndLabelBinding.bind(actionBar);

        id = com.quarenia.trade.play.R.id.base_empty_view;
        QuareNiaEmptyView baseEmptyView = ViewBindings.findChildViewById(rootView, id);
        if (baseEmptyView == null) {
          break missingId;
        }

        id = com.quarenia.trade.play.R.id.ll_add_market;
        LinearLayout llAddMarket = ViewBindings.findChildViewById(rootView, id);
        if (llAddMarket == null) {
          break missingId;
        }

        id = com.quarenia.trade.play.R.id.ll_view_page;
        LinearLayout llViewPage = ViewBindings.findChildViewById(rootView, id);
        if (llViewPage == null) {
          break missingId;
        }

        id = com.quarenia.trade.play.R.id.tab_layout;
        AutoUnEvenlyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = com.quarenia.trade.play.R.id.view_pager;
        SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // The root is cast, not looked up, and passed as rootView. The nested binding goes in
        // place of the raw action bar view.
        return new ActivityPriceRemindAllBinding((LinearLayout) rootView, binding_actionBar,
            baseEmptyView, llAddMarket, llViewPage, tabLayout, viewPager);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever ID was assigned last before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
