/*
 * Binds the fragment_quotation_trade layout: a LinearLayout root with a ConstraintLayout header, a
 * vertical divider, a trade-area Group with its text and arrow icon, a SmartTabLayout and a
 * SupportRTLViewPager. bind finds the seven children in a fixed order and stops at the first
 * missing one, reporting its resource name. Every child except the divider is kept as a public
 * field, so callers can drive the tabs, the pager and the trade-area controls directly after
 * binding.
 */
package com.quarenia.trade.databinding;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentQuotationTradeBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Header container found under cl_header; it must exist even though the other views need not
     * be inside it, because each lookup searches the whole tree below the root.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;

    /**
     * A ConstraintLayout Group found under group_trade_area; in ConstraintLayout, a Group's
     * visibility is applied to the views it references, so toggling it shows or hides its members
     * together.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group groupTradeArea;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivTradeAreaArrow;

    /**
     * Found under tab_layout; this binding does not pair it with viewPager, so a caller has to
     * connect the two.
     */
    @androidx.annotation.NonNull
    public final com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTradeArea;

    @androidx.annotation.NonNull
    public final com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager viewPager;

    /**
     * Every argument except dividerVertical is stored; the divider is required at bind time but
     * not kept.
     */
    private FragmentQuotationTradeBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clHeader, @androidx.annotation.NonNull android.view.View dividerVertical, @androidx.annotation.NonNull androidx.constraintlayout.widget.Group groupTradeArea, @androidx.annotation.NonNull android.widget.ImageView ivTradeAreaArrow, @androidx.annotation.NonNull com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout, @androidx.annotation.NonNull android.widget.TextView tvTradeArea, @androidx.annotation.NonNull com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager viewPager) {
        this.rootView = rootView;
        this.clHeader = clHeader;
        this.groupTradeArea = groupTradeArea;
        this.ivTradeAreaArrow = ivTradeAreaArrow;
        this.tabLayout = tabLayout;
        this.tvTradeArea = tvTradeArea;
        this.viewPager = viewPager;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationTradeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationTradeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the view separately keeps the return value of
        // LayoutInflater.inflate equal to the LinearLayout root, which bind and getRoot rely on.
        android.view.View root = inflater.inflate(R.layout.fragment_quotation_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentQuotationTradeBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.cl_header;
            androidx.constraintlayout.widget.ConstraintLayout clHeader = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.divider_vertical;
            // No cast here, so any view class is accepted for divider_vertical; it still has to
            // exist, or binding stops with its name.
            android.view.View dividerVertical = ViewBindings.findChildViewById(rootView, id);
            if (dividerVertical == null) {
                break missingId;
            }

            id = R.id.group_trade_area;
            androidx.constraintlayout.widget.Group groupTradeArea = (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(rootView, id);
            if (groupTradeArea == null) {
                break missingId;
            }

            id = R.id.iv_trade_area_arrow;
            android.widget.ImageView ivTradeAreaArrow = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTradeAreaArrow == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            com.ogaclejapan.smarttablayout.SmartTabLayout tabLayout = (com.ogaclejapan.smarttablayout.SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_trade_area;
            android.widget.TextView tvTradeArea = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeArea == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // The cast requires the view_pager entry to be exactly this SupportRTLViewPager class
            // or a subclass; a plain ViewPager with this ID would throw ClassCastException rather
            // than report a missing ID.
            com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager viewPager = (com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast is the last step, so a wrong root type is detected only after all
            // seven children were found.
            return new FragmentQuotationTradeBinding((android.widget.LinearLayout) rootView, clHeader, dividerVertical,
                    groupTradeArea, ivTradeAreaArrow, tabLayout, tvTradeArea, viewPager);
        }
        // id holds the last lookup tried, which is the one that returned null; earlier lookups had
        // all succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
