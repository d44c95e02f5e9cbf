/*
 * Gives typed access to the quotation screen's views: a notification bar widget, three icons, a
 * search row with its label, and a tab strip paired with a pager. inflate produces the layout's
 * root and passes it to bind. bind resolves eight required children by id, in order, and throws
 * naming the first one that is missing. The resulting object keeps only final references and has
 * no behaviour beyond getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.google.android.material.tabs.TabLayout;

/**
 * The root here is a LinearLayout, so bind's final cast requires the layout's top-level element to
 * be one.
 */
public final class FragmentQuotationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A project widget type. The lookup result is cast to it, so the view with this id must be
     * that class or a subclass.
     */
    @NonNull
    public final AdminNotificationBar adminNotificationBar;

    @NonNull
    public final ImageView remindIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final LinearLayout searchLayout;

    /**
     * tabLayout and viewPager are exposed as separate fields. This binding does not link them, so
     * any tab-to-page wiring has to be set up by the caller.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentQuotationBinding(@NonNull LinearLayout rootView, @NonNull AdminNotificationBar adminNotificationBar, @NonNull ImageView remindIcon, @NonNull ImageView searchIcon, @NonNull ImageView shareIcon, @NonNull LinearLayout searchLayout, @NonNull TabLayout tabLayout, @NonNull TextView searchText, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adminNotificationBar = adminNotificationBar;
        this.remindIcon = remindIcon;
        this.searchIcon = searchIcon;
        this.shareIcon = shareIcon;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.searchText = searchText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuotationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root that bind
        // expects, while parent still supplies layout parameters. If attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_quotation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuotationBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block with id still set to the view that
        // failed, and the code after the block reports it.
        missingId: {
            id = R.id.admin_notification_bar;
            AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
            if (adminNotificationBar == null) {
                break missingId;
            }

            id = R.id.iv_remind;
            ImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
            if (remindIcon == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Only reached with all eight views found. Casting rootView to LinearLayout throws if
            // bind is given a root of another type.
            return new FragmentQuotationBinding((LinearLayout) rootView, adminNotificationBar,
                    remindIcon, searchIcon, shareIcon, searchLayout, tabLayout, searchText,
                    viewPager);
        }
        // The resource name of the last id tried becomes the message text; for example, the full
        // name of ll_search when that row is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
