/*
 * Binds the guide page layout to typed fields. The inflate overloads load it detached, optionally
 * add it to a parent, and pass the root to bind. bind looks up an inner ConstraintLayout, a
 * LottieAnimationView and two TextViews in that order. It builds the binding only when all four
 * are found and otherwise throws, naming the first missing ID.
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
import com.airbnb.lottie.LottieAnimationView;

import com.quarenia.trade.play.R;

/**
 * One guide page: its Lottie animation, title and content.
 */
public final class FragmentGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LottieAnimationView lavMainPart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  private FragmentGuidePageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lavMainPart, @NonNull TextView tvTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.lavMainPart = lavMainPart;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide_page, parent, false);
    // With a null parent, a true flag throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks with id left at that ID; if constraint_layout is found but
    // lav_main_part is not, the message names lav_main_part and the two text views are never
    // checked.
    missingId: {
      // findChildViewById searches below the root, so constraint_layout resolves to the inner
      // layout and never to the root ConstraintLayout itself.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.lav_main_part;
      LottieAnimationView lavMainPart = ViewBindings.findChildViewById(rootView, id);
      if (lavMainPart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentGuidePageBinding((ConstraintLayout) rootView, constraintLayout, lavMainPart, tvTitle, tvContent);
    }
    // The failed numeric ID is mapped to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
