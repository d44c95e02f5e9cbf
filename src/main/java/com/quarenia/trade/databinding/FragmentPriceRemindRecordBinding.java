/*
 * Wraps the fragment_price_remind_record layout: an included list section plus a bottom button row
 * holding entries to create a reminder and to manage reminders. The inflate overloads build the
 * view tree and bind it. bind looks up the four children in order, binds the included list through
 * its own binding, and returns a binding only when all are present. Otherwise it reports the first
 * missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

@SuppressWarnings("all")
public final class FragmentPriceRemindRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentBaseListViewBinding fragmentListview;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final LinearLayout llRemindCreate;

  @NonNull
  public final LinearLayout llRemindManager;

  /**
   * Private, so bind is the only caller and every field is set to a found, non-null view.
   */
  private FragmentPriceRemindRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentBaseListViewBinding fragmentListview,
      @NonNull LinearLayout llBottomButton, @NonNull LinearLayout llRemindCreate,
      @NonNull LinearLayout llRemindManager) {
    this.rootView = rootView;
    this.fragmentListview = fragmentListview;
    this.llBottomButton = llBottomButton;
    this.llRemindCreate = llRemindCreate;
    this.llRemindManager = llRemindManager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root for use as the fragment's content view.
    return rootView;
  }

  @NonNull
  public static FragmentPriceRemindRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceRemindRecordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards leaves the decision to attach to the
    // attachToParent flag alone.
    View root = inflater.inflate(R.layout.fragment_price_remind_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceRemindRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.fragment_listview;
      // The first lookup here is the included list section, fetched as a plain View so its own
      // binding can resolve its children.
      View fragmentListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListview == null) {
        break missingId;
      }
      FragmentBaseListViewBinding binding_fragmentListview = FragmentBaseListViewBinding.bind(fragmentListview);

      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.ll_remind_create;
      LinearLayout llRemindCreate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemindCreate == null) {
        break missingId;
      }

      id = R.id.ll_remind_manager;
      LinearLayout llRemindManager = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemindManager == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FragmentPriceRemindRecordBinding((RelativeLayout) rootView, binding_fragmentListview,
          llBottomButton, llRemindCreate, llRemindManager);
    }
    // id still holds the lookup that broke out. For example, a missing ll_remind_manager produces
    // a message ending in its resource name, such as package:id/ll_remind_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
