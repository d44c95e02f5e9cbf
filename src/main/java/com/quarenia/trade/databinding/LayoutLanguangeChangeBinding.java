/*
 * Holds typed references to the views of the language-change layout: a collapsed text view, an
 * expanded scroll view with a close icon, eighteen radio buttons, a radio group and a drag handle.
 * Both inflate overloads turn the layout resource into a view tree and pass it to bind. bind looks
 * up each required child by id in a fixed order and builds the instance through the private
 * constructor, so every public field is non-null once an instance exists. A missing child ends
 * bind with a NullPointerException that names the first absent id. Instances share no state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutLanguangeChangeBinding implements ViewBinding {
  /**
   * bind sets both this field and rootFrame from the same root object, so the two always refer to
   * one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView collapsedView;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final ScrollView expandedView;

  /**
   * Not found by id: bind casts the root itself, so this is the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView expandedCloseIcon;

  @NonNull
  public final RadioButton arabicOption;

  @NonNull
  public final RadioButton englishOption;

  @NonNull
  public final RadioButton farsiOption;

  @NonNull
  public final RadioButton frenchOption;

  @NonNull
  public final RadioButton germanOption;

  @NonNull
  public final RadioButton indonesianOption;

  @NonNull
  public final RadioButton italianOption;

  @NonNull
  public final RadioButton japaneseOption;

  @NonNull
  public final RadioButton koreanOption;

  @NonNull
  public final RadioButton polishOption;

  @NonNull
  public final RadioButton portugueseOption;

  @NonNull
  public final RadioButton russianOption;

  @NonNull
  public final RadioButton simpleChineseOption;

  @NonNull
  public final RadioButton spanishOption;

  @NonNull
  public final RadioButton thaiOption;

  @NonNull
  public final RadioButton traditionalChineseOption;

  @NonNull
  public final RadioButton turkishOption;

  @NonNull
  public final RadioButton vietnameseOption;

  @NonNull
  public final RadioGroup languageGroup;

  /**
   * Only bind calls this, and the constructor stores each argument without checking because bind
   * has already rejected nulls. The parameter order, with dragHandle last, must match the call in
   * bind. Most parameters are RadioButton, so swapping two would still compile but wire the wrong
   * views.
   */
  private LayoutLanguangeChangeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView collapsedView, @NonNull ScrollView expandedView,
      @NonNull FrameLayout rootFrame, @NonNull ImageView expandedCloseIcon,
      @NonNull RadioButton arabicOption, @NonNull RadioButton englishOption,
      @NonNull RadioButton farsiOption, @NonNull RadioButton frenchOption,
      @NonNull RadioButton germanOption, @NonNull RadioButton indonesianOption,
      @NonNull RadioButton italianOption, @NonNull RadioButton japaneseOption,
      @NonNull RadioButton koreanOption, @NonNull RadioButton polishOption,
      @NonNull RadioButton portugueseOption, @NonNull RadioButton russianOption,
      @NonNull RadioButton simpleChineseOption, @NonNull RadioButton spanishOption,
      @NonNull RadioButton thaiOption, @NonNull RadioButton traditionalChineseOption,
      @NonNull RadioButton turkishOption, @NonNull RadioButton vietnameseOption,
      @NonNull RadioGroup languageGroup, @NonNull View dragHandle) {
    this.dragHandle = dragHandle;
    this.rootView = rootView;
    this.collapsedView = collapsedView;
    this.expandedView = expandedView;
    this.rootFrame = rootFrame;
    this.expandedCloseIcon = expandedCloseIcon;
    this.arabicOption = arabicOption;
    this.englishOption = englishOption;
    this.farsiOption = farsiOption;
    this.frenchOption = frenchOption;
    this.germanOption = germanOption;
    this.indonesianOption = indonesianOption;
    this.italianOption = italianOption;
    this.japaneseOption = japaneseOption;
    this.koreanOption = koreanOption;
    this.polishOption = polishOption;
    this.portugueseOption = portugueseOption;
    this.russianOption = russianOption;
    this.simpleChineseOption = simpleChineseOption;
    this.spanishOption = spanishOption;
    this.thaiOption = thaiOption;
    this.traditionalChineseOption = traditionalChineseOption;
    this.turkishOption = turkishOption;
    this.vietnameseOption = vietnameseOption;
    this.languageGroup = languageGroup;
  }

  /**
   * Returns the FrameLayout that was passed to bind, the same object as rootFrame.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguangeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied. The result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguangeChangeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams from the
    // parent, while the next step decides on attaching. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_languange_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguangeChangeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each step sets id before its lookup and breaks on null. The first missing view in order,
    // from collapsed_view through drag_handle, is therefore the one reported, and later ids are
    // never checked.
    missingId: {
      id = R.id.collapsed_view;
      TextView collapsedView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.expanded_view;
      ScrollView expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      // bind requires the root to be a FrameLayout. This cast throws ClassCastException for any
      // other root type, before the remaining ids are checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.iv_expanded_close;
      ImageView expandedCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandedCloseIcon == null) {
        break missingId;
      }

      id = R.id.rb_arabic;
      RadioButton arabicOption = ViewBindings.findChildViewById(rootView, id);
      if (arabicOption == null) {
        break missingId;
      }

      id = R.id.rb_english;
      RadioButton englishOption = ViewBindings.findChildViewById(rootView, id);
      if (englishOption == null) {
        break missingId;
      }

      id = R.id.rb_farsi;
      RadioButton farsiOption = ViewBindings.findChildViewById(rootView, id);
      if (farsiOption == null) {
        break missingId;
      }

      id = R.id.rb_french;
      RadioButton frenchOption = ViewBindings.findChildViewById(rootView, id);
      if (frenchOption == null) {
        break missingId;
      }

      id = R.id.rb_german;
      RadioButton germanOption = ViewBindings.findChildViewById(rootView, id);
      if (germanOption == null) {
        break missingId;
      }

      id = R.id.rb_indonesian;
      RadioButton indonesianOption = ViewBindings.findChildViewById(rootView, id);
      if (indonesianOption == null) {
        break missingId;
      }

      id = R.id.rb_italian;
      RadioButton italianOption = ViewBindings.findChildViewById(rootView, id);
      if (italianOption == null) {
        break missingId;
      }

      id = R.id.rb_japanese;
      RadioButton japaneseOption = ViewBindings.findChildViewById(rootView, id);
      if (japaneseOption == null) {
        break missingId;
      }

      id = R.id.rb_korean;
      RadioButton koreanOption = ViewBindings.findChildViewById(rootView, id);
      if (koreanOption == null) {
        break missingId;
      }

      id = R.id.rb_polish;
      RadioButton polishOption = ViewBindings.findChildViewById(rootView, id);
      if (polishOption == null) {
        break missingId;
      }

      id = R.id.rb_portuguese;
      RadioButton portugueseOption = ViewBindings.findChildViewById(rootView, id);
      if (portugueseOption == null) {
        break missingId;
      }

      id = R.id.rb_russian;
      RadioButton russianOption = ViewBindings.findChildViewById(rootView, id);
      if (russianOption == null) {
        break missingId;
      }

      id = R.id.rb_simple_chinese;
      RadioButton simpleChineseOption = ViewBindings.findChildViewById(rootView, id);
      if (simpleChineseOption == null) {
        break missingId;
      }

      id = R.id.rb_spanish;
      RadioButton spanishOption = ViewBindings.findChildViewById(rootView, id);
      if (spanishOption == null) {
        break missingId;
      }

      id = R.id.rb_thai;
      RadioButton thaiOption = ViewBindings.findChildViewById(rootView, id);
      if (thaiOption == null) {
        break missingId;
      }

      id = R.id.rb_traditional_chinese;
      RadioButton traditionalChineseOption = ViewBindings.findChildViewById(rootView, id);
      if (traditionalChineseOption == null) {
        break missingId;
      }

      id = R.id.rb_turkish;
      RadioButton turkishOption = ViewBindings.findChildViewById(rootView, id);
      if (turkishOption == null) {
        break missingId;
      }

      id = R.id.rb_vietnamese;
      RadioButton vietnameseOption = ViewBindings.findChildViewById(rootView, id);
      if (vietnameseOption == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup languageGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageGroup == null) {
        break missingId;
      }

      id = R.id.drag_handle;

      View dragHandle = ViewBindings.findChildViewById(rootView, id);

      if (dragHandle == null) {

        break missingId;

      }


      // Reached only when all twenty-three lookups returned views, so every argument here is
      // non-null.
      return new LayoutLanguangeChangeBinding((FrameLayout) rootView, collapsedView, expandedView,
          rootFrame, expandedCloseIcon, arabicOption, englishOption, farsiOption, frenchOption,
          germanOption, indonesianOption, italianOption, japaneseOption, koreanOption, polishOption,
          portugueseOption, russianOption, simpleChineseOption, spanishOption, thaiOption,
          traditionalChineseOption, turkishOption, vietnameseOption, languageGroup, dragHandle);
    }
    // Turns the failed id into its full resource name. For example, if rb_polish is absent, the
    // lookups through rb_korean succeed, id is left at rb_polish, and the message names rb_polish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
