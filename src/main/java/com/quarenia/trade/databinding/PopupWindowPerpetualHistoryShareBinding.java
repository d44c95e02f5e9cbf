/*
 * Binds the perpetual history share popup to typed fields: entry and exit price texts with their
 * labels, two plain View markers beside them, position and market texts, user and referral titles,
 * a slogan, a time text, and the shared bottom section through IncludeShareCommonBottomBinding.
 * Either inflate overload parses the layout and calls bind. bind casts the root, finds each child
 * by id in one fixed order and throws at the first missing one, so an instance exists only when
 * every lookup succeeded. The root FrameLayout fills both rootView and flContent, so getRoot and
 * flContent give the same view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupWindowPerpetualHistoryShareBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind assigns the root here without any id lookup.
     */
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flPositionContent;

    /**
     * Produced by the nested binding's bind from the included view, so the bottom section's
     * children are reached through this object.
     */
    @NonNull
    public final IncludeShareCommonBottomBinding includeShareCommonBottom;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Filled from R.id.view_enter_price, not from an id that matches the field name, so search the
     * layout for view_enter_price when changing this view.
     */
    @NonNull
    public final View lineEnterPrice;

    /**
     * Filled from R.id.view_exit_price, in the same way as lineEnterPrice.
     */
    @NonNull
    public final View lineExitPrice;

    @NonNull
    public final TextView tvEnterPrice;

    @NonNull
    public final TextView tvEnterPriceLabel;

    @NonNull
    public final TextView tvExitPrice;

    @NonNull
    public final TextView tvExitPriceLabel;

    @NonNull
    public final TextView tvPerpetualType;

    @NonNull
    public final TextView tvPositionRate;

    @NonNull
    public final TextView tvPositionSide;

    @NonNull
    public final TextView tvReferCodeTitle;

    @NonNull
    public final TextView tvShareMarket;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserNameTitle;

    /**
     * The two plain View parameters come last, after every TextView, which differs from the field
     * order above. Calls must keep this positional order, because swapping two arguments of the
     * same type still compiles but binds the wrong view.
     */
    private PopupWindowPerpetualHistoryShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent, @NonNull FrameLayout flPositionContent, @NonNull IncludeShareCommonBottomBinding includeShareCommonBottom, @NonNull LinearLayout llContent, @NonNull TextView tvEnterPrice, @NonNull TextView tvEnterPriceLabel, @NonNull TextView tvExitPrice, @NonNull TextView tvExitPriceLabel, @NonNull TextView tvPerpetualType, @NonNull TextView tvPositionRate, @NonNull TextView tvPositionSide, @NonNull TextView tvReferCodeTitle, @NonNull TextView tvShareMarket, @NonNull TextView tvSlogan, @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull TextView tvUserNameTitle, @NonNull View lineEnterPrice, @NonNull View lineExitPrice) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.flPositionContent = flPositionContent;
        this.includeShareCommonBottom = includeShareCommonBottom;
        this.llContent = llContent;
        this.tvEnterPrice = tvEnterPrice;
        this.tvEnterPriceLabel = tvEnterPriceLabel;
        this.tvExitPrice = tvExitPrice;
        this.tvExitPriceLabel = tvExitPriceLabel;
        this.tvPerpetualType = tvPerpetualType;
        this.tvPositionRate = tvPositionRate;
        this.tvPositionSide = tvPositionSide;
        this.tvReferCodeTitle = tvReferCodeTitle;
        this.tvShareMarket = tvShareMarket;
        this.tvSlogan = tvSlogan;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
        this.tvUserNameTitle = tvUserNameTitle;
        this.lineEnterPrice = lineEnterPrice;
        this.lineExitPrice = lineExitPrice;
    }

    @NonNull
    public static PopupWindowPerpetualHistoryShareBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before a missing child could be reported.
        FrameLayout flContent = (FrameLayout) view;
        // Tracks the id currently being looked up so a missing view can be reported by name
        int id = R.id.fl_position_content;
        // Worked case: if tv_exit_price_label is absent, the six lookups before it succeed, id is
        // then set to R.id.tv_exit_price_label, that lookup returns null, and control drops to the
        // throw with that id.
        FrameLayout flPositionContent = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_position_content);
        if (flPositionContent != null) {
            id = R.id.include_share_common_bottom;
            // Taken as a plain View and handed to the nested bind, which resolves the included
            // layout's own children.
            View includeView = ViewBindings.findChildViewById(view, R.id.include_share_common_bottom);
            if (includeView != null) {
                // id still holds include_share_common_bottom during this call and is advanced only
                // on the next line.
                IncludeShareCommonBottomBinding includeShareCommonBottom = IncludeShareCommonBottomBinding.bind(includeView);
                id = R.id.ll_content;
                LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_content);
                if (llContent != null) {
                    id = R.id.tv_enter_price;
                    TextView tvEnterPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_enter_price);
                    if (tvEnterPrice != null) {
                        id = R.id.tv_enter_price_label;
                        TextView tvEnterPriceLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_enter_price_label);
                        if (tvEnterPriceLabel != null) {
                            id = R.id.tv_exit_price;
                            TextView tvExitPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exit_price);
                            if (tvExitPrice != null) {
                                id = R.id.tv_exit_price_label;
                                TextView tvExitPriceLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exit_price_label);
                                if (tvExitPriceLabel != null) {
                                    id = R.id.tv_perpetual_type;
                                    TextView tvPerpetualType = (TextView) ViewBindings.findChildViewById(view, R.id.tv_perpetual_type);
                                    if (tvPerpetualType != null) {
                                        id = R.id.tv_position_rate;
                                        TextView tvPositionRate = (TextView) ViewBindings.findChildViewById(view, R.id.tv_position_rate);
                                        if (tvPositionRate != null) {
                                            id = R.id.tv_position_side;
                                            TextView tvPositionSide = (TextView) ViewBindings.findChildViewById(view, R.id.tv_position_side);
                                            if (tvPositionSide != null) {
                                                id = R.id.tv_refer_code_title;
                                                TextView tvReferCodeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_refer_code_title);
                                                if (tvReferCodeTitle != null) {
                                                    id = R.id.tv_share_market;
                                                    TextView tvShareMarket = (TextView) ViewBindings.findChildViewById(view, R.id.tv_share_market);
                                                    if (tvShareMarket != null) {
                                                        id = R.id.tv_slogan;
                                                        TextView tvSlogan = (TextView) ViewBindings.findChildViewById(view, R.id.tv_slogan);
                                                        if (tvSlogan != null) {
                                                            id = R.id.tv_time;
                                                            TextView tvTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time);
                                                            if (tvTime != null) {
                                                                id = R.id.tv_user_name;
                                                                TextView tvUserName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_name);
                                                                if (tvUserName != null) {
                                                                    id = R.id.tv_user_name_title;
                                                                    TextView tvUserNameTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_name_title);
                                                                    if (tvUserNameTitle != null) {
                                                                        id = R.id.view_enter_price;
                                                                        // The two marker views are searched last and are not
                                                                        // cast, so any view class with these ids satisfies
                                                                        // the check.
                                                                        View lineEnterPrice = ViewBindings.findChildViewById(view, R.id.view_enter_price);
                                                                        if (lineEnterPrice != null) {
                                                                            id = R.id.view_exit_price;
                                                                            View lineExitPrice = ViewBindings.findChildViewById(view, R.id.view_exit_price);
                                                                            if (lineExitPrice != null) {
                                                                                // Arguments follow the constructor's order, which
                                                                                // here matches the lookup order; flContent fills
                                                                                // both the rootView and flContent slots.
                                                                                return new PopupWindowPerpetualHistoryShareBinding(flContent, flContent, flPositionContent, includeShareCommonBottom, llContent, tvEnterPrice, tvEnterPriceLabel, tvExitPrice, tvExitPriceLabel, tvPerpetualType, tvPositionRate, tvPositionSide, tvReferCodeTitle, tvShareMarket, tvSlogan, tvTime, tvUserName, tvUserNameTitle, lineEnterPrice, lineExitPrice);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The single exit for every failed lookup; the message uses the last id assigned, so it
        // names view_exit_price when only the final marker is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static PopupWindowPerpetualHistoryShareBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root's layout_ attributes get no parent
        // to generate params from.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout held in flContent, so callers may use either.
        return this.rootView;
    }

    @NonNull
    public static PopupWindowPerpetualHistoryShareBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout params; attachToRoot stays false so the returned
        // root is the popup view rather than the parent.
        View root = layoutInflater.inflate(R.layout.popup_window_perpetual_history_share, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup has no parent to add to, so callers must
            // pass a real parent when asking for attachment.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
