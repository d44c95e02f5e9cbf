/*
 * Binds the views of the activity_news_search layout, a ConstraintLayout root with eight required
 * children, to final typed fields. The inflate overloads build the tree and delegate to bind. bind
 * finds each child by id and either builds the binding through the private constructor or throws,
 * naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.TextButton;

public final class ActivityNewsSearchBinding implements ViewBinding {

    /**
     * Obtained by casting the view passed to bind, so that view must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIcon;

    /**
     * ClearEditText and TextButton are project widgets. A view of another class under et_search or
     * btn_search throws ClassCastException at the lookup's assignment.
     */
    @NonNull
    public final ClearEditText searchEditText;

    @NonNull
    public final TextButton searchButton;

    @NonNull
    public final RecyclerView historyRecordList;

    @NonNull
    public final TextView historyRecordTitleText;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView deleteIcon;

    /**
     * The argument order must match the call in bind. searchIcon and deleteIcon are adjacent
     * ImageView parameters, so swapping them would compile yet bind the wrong icons.
     */
    private ActivityNewsSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
            @NonNull ClearEditText searchEditText, @NonNull TextButton searchButton,
            @NonNull RecyclerView historyRecordList, @NonNull TextView historyRecordTitleText,
            @NonNull LinearLayout searchLayout, @NonNull ImageView searchIcon,
            @NonNull ImageView deleteIcon) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.searchEditText = searchEditText;
        this.searchButton = searchButton;
        this.historyRecordList = historyRecordList;
        this.historyRecordTitleText = historyRecordTitleText;
        this.searchLayout = searchLayout;
        this.searchIcon = searchIcon;
        this.deleteIcon = deleteIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag is always false. When attachToParent is true, the root is added by hand,
        // which needs a non-null parent, and bind still receives the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_news_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsSearchBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the error message.
        int id;
        // Lookups run in alphabetical order of id name, from btn_search to
        // tv_history_record_title. When several views are absent, the first in that order is the
        // one reported.
        missingId: {
            id = R.id.btn_search;
            TextButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.et_search;
            ClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.rv_history_record;
            RecyclerView historyRecordList = ViewBindings.findChildViewById(rootView, id);
            if (historyRecordList == null) {
                break missingId;
            }

            id = R.id.tv_history_record_title;
            TextView historyRecordTitleText = ViewBindings.findChildViewById(rootView, id);
            if (historyRecordTitleText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which differs from the lookup order. For
            // example, backIcon is found third but passed first after the root.
            return new ActivityNewsSearchBinding((ConstraintLayout) rootView, backIcon, searchEditText, searchButton,
                    historyRecordList, historyRecordTitleText, searchLayout, searchIcon, deleteIcon);
        }
        // id still holds the value from the failed lookup. It is turned into its
        // package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
