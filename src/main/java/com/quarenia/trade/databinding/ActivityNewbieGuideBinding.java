/*
 * Binds the views of the activity_newbie_guide layout to final typed fields so callers can read
 * them without looking them up themselves. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up nineteen child views by resource id in a fixed order and passes
 * them, with the root, to the private constructor. If any one id is absent, bind throws instead of
 * returning a partly filled binding, so every public field of a returned object is non-null. The
 * object holds no state beyond these references, which are set once at construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ActivityNewbieGuideBinding implements ViewBinding {

    /**
     * getRoot returns this. bind gets it by casting the view it was given, so the layout's top
     * element must be a LinearLayout. Otherwise the cast throws ClassCastException after all
     * lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView alreadyOwnCryptoAssetsText;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final ImageView depositIcon;

    @NonNull
    public final TextView depositDescriptionText;

    @NonNull
    public final TextView depositTitleText;

    @NonNull
    public final LinearLayout depositLayout;

    @NonNull
    public final LinearLayout depositTutorialLayout;

    @NonNull
    public final TextWithDrawableView goHelpCenterText;

    @NonNull
    public final TextView noCryptoAssetsText;

    @NonNull
    public final ImageView p2pBuyCryptoIcon;

    @NonNull
    public final TextView p2pBuyCryptoDescriptionText;

    @NonNull
    public final TextView p2pBuyCryptoTitleText;

    @NonNull
    public final LinearLayout p2pBuyCryptoLayout;

    @NonNull
    public final LinearLayout p2pBuyCryptoTutorialLayout;

    @NonNull
    public final ImageView thirdPartyBuyCryptoIcon;

    @NonNull
    public final TextView thirdPartyBuyCryptoDescriptionText;

    @NonNull
    public final TextView thirdPartyBuyCryptoTitleText;

    @NonNull
    public final LinearLayout thirdPartyBuyCryptoLayout;

    @NonNull
    public final LinearLayout thirdPartyBuyCryptoTutorialLayout;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order differs from the field order and must match the argument list in
     * bind exactly. Many neighbouring parameters share a type, so a swap would still compile.
     */
    private ActivityNewbieGuideBinding(@NonNull LinearLayout rootView,
            @NonNull TextView alreadyOwnCryptoAssetsText, @NonNull NestedScrollView contentScrollView,
            @NonNull ImageView depositIcon, @NonNull TextView depositDescriptionText,
            @NonNull TextView depositTitleText, @NonNull LinearLayout depositLayout,
            @NonNull LinearLayout depositTutorialLayout, @NonNull TextWithDrawableView goHelpCenterText,
            @NonNull TextView noCryptoAssetsText, @NonNull ImageView p2pBuyCryptoIcon,
            @NonNull TextView p2pBuyCryptoDescriptionText, @NonNull TextView p2pBuyCryptoTitleText,
            @NonNull LinearLayout p2pBuyCryptoLayout, @NonNull LinearLayout p2pBuyCryptoTutorialLayout,
            @NonNull ImageView thirdPartyBuyCryptoIcon, @NonNull TextView thirdPartyBuyCryptoDescriptionText,
            @NonNull TextView thirdPartyBuyCryptoTitleText, @NonNull LinearLayout thirdPartyBuyCryptoLayout,
            @NonNull LinearLayout thirdPartyBuyCryptoTutorialLayout) {
        // Each line only stores a reference. Nothing is copied or checked here, because bind has
        // already rejected nulls.
        this.rootView = rootView;
        this.alreadyOwnCryptoAssetsText = alreadyOwnCryptoAssetsText;
        this.contentScrollView = contentScrollView;
        this.depositIcon = depositIcon;
        this.depositDescriptionText = depositDescriptionText;
        this.depositTitleText = depositTitleText;
        this.depositLayout = depositLayout;
        this.depositTutorialLayout = depositTutorialLayout;
        this.goHelpCenterText = goHelpCenterText;
        this.noCryptoAssetsText = noCryptoAssetsText;
        this.p2pBuyCryptoIcon = p2pBuyCryptoIcon;
        this.p2pBuyCryptoDescriptionText = p2pBuyCryptoDescriptionText;
        this.p2pBuyCryptoTitleText = p2pBuyCryptoTitleText;
        this.p2pBuyCryptoLayout = p2pBuyCryptoLayout;
        this.p2pBuyCryptoTutorialLayout = p2pBuyCryptoTutorialLayout;
        this.thirdPartyBuyCryptoIcon = thirdPartyBuyCryptoIcon;
        this.thirdPartyBuyCryptoDescriptionText = thirdPartyBuyCryptoDescriptionText;
        this.thirdPartyBuyCryptoTitleText = thirdPartyBuyCryptoTitleText;
        this.thirdPartyBuyCryptoLayout = thirdPartyBuyCryptoLayout;
        this.thirdPartyBuyCryptoTutorialLayout = thirdPartyBuyCryptoTutorialLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance on every call, typed as LinearLayout so callers need no
        // cast.
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to resolve the root's layout_* attributes
     * against, so the root gets no parent LayoutParams.
     */
    @NonNull
    public static ActivityNewbieGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewbieGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false, so the inflater uses parent only to build matching
        // LayoutParams for the root. With attach set to true, the inflater would return the parent
        // rather than the inflated root. Attaching by hand below lets bind always receive the root
        // itself.
        View root = inflater.inflate(R.layout.activity_newbie_guide, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes any view, but succeeds only when the root's children carry all nineteen ids. For
     * example, a root lacking iv_deposit passes the three cl_ lookups, stops at the fourth, and
     * the thrown message names iv_deposit.
     */
    @NonNull
    public static ActivityNewbieGuideBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id goes into the error message.
        int id;
        // A labeled block used as a single exit. Each failed lookup breaks out past the return,
        // leaving id set to the id just tried. The code after the block therefore always reports
        // the view that was missing.
        missingId: {
            // Lookups run in alphabetical order of id name, not field order. When several views
            // are absent, this sequence decides which one is reported.
            id = R.id.cl_deposit;
            LinearLayout depositLayout = ViewBindings.findChildViewById(rootView, id);
            if (depositLayout == null) {
                break missingId;
            }

            id = R.id.cl_p2p_buy_crypto;
            LinearLayout p2pBuyCryptoLayout = ViewBindings.findChildViewById(rootView, id);
            if (p2pBuyCryptoLayout == null) {
                break missingId;
            }

            id = R.id.cl_third_party_buy_crypto;
            LinearLayout thirdPartyBuyCryptoLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyBuyCryptoLayout == null) {
                break missingId;
            }

            id = R.id.iv_deposit;
            ImageView depositIcon = ViewBindings.findChildViewById(rootView, id);
            if (depositIcon == null) {
                break missingId;
            }

            id = R.id.iv_p2p_buy_crypto;
            ImageView p2pBuyCryptoIcon = ViewBindings.findChildViewById(rootView, id);
            if (p2pBuyCryptoIcon == null) {
                break missingId;
            }

            id = R.id.iv_third_party_buy_crypto;
            ImageView thirdPartyBuyCryptoIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyBuyCryptoIcon == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = R.id.rl_deposit_tutorial;
            LinearLayout depositTutorialLayout = ViewBindings.findChildViewById(rootView, id);
            if (depositTutorialLayout == null) {
                break missingId;
            }

            id = R.id.rl_p2p_buy_crypto_tutorial;
            LinearLayout p2pBuyCryptoTutorialLayout = ViewBindings.findChildViewById(rootView, id);
            if (p2pBuyCryptoTutorialLayout == null) {
                break missingId;
            }

            id = R.id.rl_third_party_buy_crypto_tutorial;
            LinearLayout thirdPartyBuyCryptoTutorialLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyBuyCryptoTutorialLayout == null) {
                break missingId;
            }

            id = R.id.tv_already_own_crypto_assets;
            TextView alreadyOwnCryptoAssetsText = ViewBindings.findChildViewById(rootView, id);
            if (alreadyOwnCryptoAssetsText == null) {
                break missingId;
            }

            id = R.id.tv_deposit_description;
            TextView depositDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (depositDescriptionText == null) {
                break missingId;
            }

            id = R.id.tv_deposit_title;
            TextView depositTitleText = ViewBindings.findChildViewById(rootView, id);
            if (depositTitleText == null) {
                break missingId;
            }

            // Typed as TextWithDrawableView. If the view under tv_go_help_center is of another
            // class, the implicit cast at this assignment throws ClassCastException instead of
            // taking the missing-view path.
            id = R.id.tv_go_help_center;
            TextWithDrawableView goHelpCenterText = ViewBindings.findChildViewById(rootView, id);
            if (goHelpCenterText == null) {
                break missingId;
            }

            id = R.id.tv_no_crypto_assets;
            TextView noCryptoAssetsText = ViewBindings.findChildViewById(rootView, id);
            if (noCryptoAssetsText == null) {
                break missingId;
            }

            id = R.id.tv_p2p_buy_crypto_description;
            TextView p2pBuyCryptoDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (p2pBuyCryptoDescriptionText == null) {
                break missingId;
            }

            id = R.id.tv_p2p_buy_crypto_title;
            TextView p2pBuyCryptoTitleText = ViewBindings.findChildViewById(rootView, id);
            if (p2pBuyCryptoTitleText == null) {
                break missingId;
            }

            id = R.id.tv_third_party_buy_crypto_description;
            TextView thirdPartyBuyCryptoDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyBuyCryptoDescriptionText == null) {
                break missingId;
            }

            id = R.id.tv_third_party_buy_crypto_title;
            TextView thirdPartyBuyCryptoTitleText = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyBuyCryptoTitleText == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned views. The arguments follow the
            // constructor's parameter order, not the lookup order.
            return new ActivityNewbieGuideBinding((LinearLayout) rootView, alreadyOwnCryptoAssetsText,
                    contentScrollView, depositIcon, depositDescriptionText, depositTitleText, depositLayout,
                    depositTutorialLayout, goHelpCenterText, noCryptoAssetsText, p2pBuyCryptoIcon,
                    p2pBuyCryptoDescriptionText, p2pBuyCryptoTitleText, p2pBuyCryptoLayout, p2pBuyCryptoTutorialLayout,
                    thirdPartyBuyCryptoIcon, thirdPartyBuyCryptoDescriptionText, thirdPartyBuyCryptoTitleText,
                    thirdPartyBuyCryptoLayout, thirdPartyBuyCryptoTutorialLayout);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows the id as written in the layout rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that catch failures from bind must catch that
        // type. Nothing is returned on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
