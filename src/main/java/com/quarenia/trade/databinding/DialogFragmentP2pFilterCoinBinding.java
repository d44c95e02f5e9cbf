/*
 * Wraps the dialog_fragment_p2p_filter_coin layout in an object that holds its LinearLayout root
 * plus a close icon, a RecyclerView and a title TextView. Both inflate overloads end in bind. bind
 * finds every child by ID and either returns a fully filled instance or throws, so no instance
 * ever holds a null view. The object only keeps references to views that belong to the hierarchy
 * returned by getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentP2pFilterCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView coinList;

  @NonNull
  public final TextView title;

  private DialogFragmentP2pFilterCoinBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView closeIcon, @NonNull RecyclerView coinList,
      @NonNull TextView title) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.coinList = coinList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentP2pFilterCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pFilterCoinBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters for the
    // root. Attaching happens in the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_filter_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentP2pFilterCoinBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the ID that failed, and the code after the block turns it into
    // the message. For example, if rv_coins is absent, the close icon already found is dropped and
    // the message names rv_coins.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_coins;
      RecyclerView coinList = ViewBindings.findChildViewById(rootView, id);
      if (coinList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; calling bind on a view of another
      // type throws ClassCastException here.
      return new DialogFragmentP2pFilterCoinBinding((LinearLayout) rootView, closeIcon, coinList,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
