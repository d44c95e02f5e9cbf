/*
 * Connects the views of the fragment_account_overview layout to typed final fields, so callers
 * reach each view without their own findViewById calls. Callers either use one of the two inflate
 * methods, which inflate the layout and hand the root to bind, or call bind directly with a root
 * that is already inflated. bind looks up each required descendant by id in a fixed order. It
 * stops at the first absent one and throws with that id's resource name; otherwise it passes every
 * view to the private constructor, which only stores them. The root must be a SwipeRefreshLayout,
 * and that same object is returned by getRoot and held in refreshLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Holds one final reference per bound view, and an instance cannot change after construction. The
 * constructor is private and bind calls it only after all of its lookups return non-null, so
 * holding an instance means every required view was found.
 */
public final class FragmentAccountOverviewBinding implements ViewBinding {
    /**
     * Root handed to bind. It is private and exposed only through getRoot, and it is the same
     * object as refreshLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * ConstraintLayout Barrier helper. It is the first lookup in bind, so a layout that lacks it
     * reports barrier1 even when other ids are also gone.
     */
    @NonNull
    public final Barrier barrier1;

    /**
     * The FillButton fields depend on bind's local types: findChildViewById casts the found view
     * to the local's type. If the layout places some other class at btn_assets_transfer, bind
     * fails with ClassCastException instead of the missing-id message.
     */
    @NonNull
    public final FillButton btnAssetsTransfer;

    @NonNull
    public final FillButton btnDeposit;

    @NonNull
    public final FillButton btnWithdraw;

    /**
     * Stores the nested binding built from the view at cl_deposit_withdraw_notification, not the
     * view itself. Callers go through that binding's fields to reach the views inside it.
     */
    @NonNull
    public final LayoutDepositWithdrawNotificationBinding clDepositWithdrawNotification;

    /**
     * clHasAssets and clNoAssets are both required. findChildViewById matches by id regardless of
     * visibility, so a container set to GONE in the layout is still found and bound.
     */
    @NonNull
    public final ConstraintLayout clHasAssets;

    @NonNull
    public final ConstraintLayout clNoAssets;

    /**
     * ConstraintLayout Group helper. In that library, the visibility and elevation set on a Group
     * are applied to the views it references.
     */
    @NonNull
    public final Group groupTodayProfitAndLoss;

    /**
     * Guideline helper. It is the last id lookup before the root is cast, so a missing
     * guideline_center is reported ahead of any ClassCastException from a root of the wrong class.
     */
    @NonNull
    public final Guideline guidelineCenter;

    /**
     * Not found by id: bind fills it by casting the root. It therefore always refers to the object
     * that getRoot returns.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ImageView ivAssetsRecord;

    @NonNull
    public final ImageView ivIllustration;

    @NonNull
    public final ImageView ivNoAssetsDeposit;

    @NonNull
    public final ImageView ivNoAssetsP2pBuyCrypto;

    @NonNull
    public final ImageView ivNoAssetsThirdPartyBuyCrypto;

    @NonNull
    public final ImageView ivPositionProfitAndLossArrow;

    @NonNull
    public final ImageView ivSecret;

    @NonNull
    public final LinearLayout llBtnContainer;

    @NonNull
    public final LinearLayout llNoAssetsBuyCryptoContainer;

    @NonNull
    public final LinearLayout llNoAssetsDeposit;

    @NonNull
    public final LinearLayout llNoAssetsP2pBuyCrypto;

    @NonNull
    public final LinearLayout llNoAssetsThirdPartyBuyCrypto;

    /**
     * Declared as AppCompatTextView rather than TextView, so the view inflated at
     * tv_already_own_crypto_assets must be that class or a subclass. The same holds for
     * tvNoCryptoAssets.
     */
    @NonNull
    public final AppCompatTextView tvAlreadyOwnCryptoAssets;

    @NonNull
    public final TextView tvConvertCoinAmount;

    /**
     * Typed as TextWithDrawableView. Changing that element's class in the layout means changing
     * this field, the constructor parameter and the local in bind together.
     */
    @NonNull
    public final TextWithDrawableView tvConvertCoinUnit;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvInvestAccount;

    @NonNull
    public final TextView tvInvestAccountConvertCoin;

    @NonNull
    public final TextView tvInvestAccountCurrency;

    /**
     * Typed as plain View, unlike the neighbouring tv fields. Any view class at
     * tv_invest_account_item satisfies bind, but TextView methods need a cast here.
     */
    @NonNull
    public final View tvInvestAccountItem;

    @NonNull
    public final TextView tvMarginAccount;

    @NonNull
    public final TextView tvMarginAccountConvertCoin;

    @NonNull
    public final TextView tvMarginAccountCurrency;

    @NonNull
    public final TextView tvMarketMakingAccount;

    @NonNull
    public final TextView tvMarketMakingAccountConvertCoin;

    @NonNull
    public final TextView tvMarketMakingAccountCurrency;

    @NonNull
    public final TextView tvNoAssetsDepositDescription;

    @NonNull
    public final TextView tvNoAssetsDepositTitle;

    @NonNull
    public final TextView tvNoAssetsDescription;

    @NonNull
    public final TextView tvNoAssetsDescriptionSub;

    @NonNull
    public final TextView tvNoAssetsP2pBuyCryptoDescription;

    @NonNull
    public final TextView tvNoAssetsP2pBuyCryptoTitle;

    @NonNull
    public final TextView tvNoAssetsThirdPartyBuyCryptoDescription;

    @NonNull
    public final TextView tvNoAssetsThirdPartyBuyCryptoTitle;

    @NonNull
    public final AppCompatTextView tvNoCryptoAssets;

    @NonNull
    public final TextView tvPerpetualAccount;

    @NonNull
    public final TextView tvPerpetualAccountConvertCoin;

    @NonNull
    public final TextView tvPerpetualAccountCurrency;

    @NonNull
    public final TextView tvPledgeAccount;

    @NonNull
    public final TextView tvPledgeAccountConvertCoin;

    @NonNull
    public final TextView tvPledgeAccountCurrency;

    /**
     * UnderLineTextView is required at this id and at tv_today_profit_and_loss_title. A plain
     * TextView at either id makes bind throw ClassCastException.
     */
    @NonNull
    public final UnderLineTextView tvPositionProfitAndLossTitle;

    @NonNull
    public final TextView tvPositionProfitAndLossValue;

    @NonNull
    public final TextView tvSpotAccount;

    @NonNull
    public final TextView tvSpotAccountConvertCoin;

    @NonNull
    public final TextView tvSpotAccountCurrency;

    @NonNull
    public final TextView tvSubAccount;

    @NonNull
    public final TextView tvSubAccountConvertCoin;

    @NonNull
    public final TextView tvSubAccountCurrency;

    @NonNull
    public final UnderLineTextView tvTodayProfitAndLossTitle;

    @NonNull
    public final TextView tvTodayProfitAndLossValue;

    @NonNull
    public final TextView tvTotalAssets;

    /**
     * The View-typed fields from here on accept any view class at their ids. Swapping the element
     * class in the layout therefore needs no change in this class.
     */
    @NonNull
    public final View viewInvestDivider;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewMarginAccountItem;

    @NonNull
    public final View viewMarginDivider;

    @NonNull
    public final View viewMarketMakingAccountItem;

    @NonNull
    public final View viewMarketMakingDivider;

    @NonNull
    public final View viewNoAssetsDivider;

    @NonNull
    public final View viewPerpetualAccountItem;

    @NonNull
    public final View viewPerpetualDivider;

    @NonNull
    public final View viewPledgeAccountItem;

    @NonNull
    public final View viewPledgeDivider;

    @NonNull
    public final View viewSpotAccountItem;

    @NonNull
    public final View viewSpotDivider;

    @NonNull
    public final View viewSubAccountItem;

    /**
     * Only bind calls this constructor. Arguments are positional and many share a type, so
     * swapping two TextView arguments compiles yet stores views in the wrong fields. It makes no
     * checks of its own and relies on bind having rejected every null.
     */
    private FragmentAccountOverviewBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull Barrier barrier1, @NonNull FillButton btnAssetsTransfer,
            @NonNull FillButton btnDeposit, @NonNull FillButton btnWithdraw,
            @NonNull LayoutDepositWithdrawNotificationBinding clDepositWithdrawNotification,
            @NonNull ConstraintLayout clHasAssets, @NonNull ConstraintLayout clNoAssets,
            @NonNull Group groupTodayProfitAndLoss, @NonNull Guideline guidelineCenter,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView ivAssetsRecord,
            @NonNull ImageView ivIllustration, @NonNull ImageView ivNoAssetsDeposit,
            @NonNull ImageView ivNoAssetsP2pBuyCrypto,
            @NonNull ImageView ivNoAssetsThirdPartyBuyCrypto,
            @NonNull ImageView ivPositionProfitAndLossArrow, @NonNull ImageView ivSecret,
            @NonNull LinearLayout llBtnContainer,
            @NonNull LinearLayout llNoAssetsBuyCryptoContainer,
            @NonNull LinearLayout llNoAssetsDeposit, @NonNull LinearLayout llNoAssetsP2pBuyCrypto,
            @NonNull LinearLayout llNoAssetsThirdPartyBuyCrypto,
            @NonNull AppCompatTextView tvAlreadyOwnCryptoAssets,
            @NonNull TextView tvConvertCoinAmount, @NonNull TextWithDrawableView tvConvertCoinUnit,
            @NonNull TextView tvCurrency, @NonNull TextView tvInvestAccount,
            @NonNull TextView tvInvestAccountConvertCoin,
            @NonNull TextView tvInvestAccountCurrency, @NonNull View tvInvestAccountItem,
            @NonNull TextView tvMarginAccount, @NonNull TextView tvMarginAccountConvertCoin,
            @NonNull TextView tvMarginAccountCurrency, @NonNull TextView tvMarketMakingAccount,
            @NonNull TextView tvMarketMakingAccountConvertCoin,
            @NonNull TextView tvMarketMakingAccountCurrency,
            @NonNull TextView tvNoAssetsDepositDescription,
            @NonNull TextView tvNoAssetsDepositTitle, @NonNull TextView tvNoAssetsDescription,
            @NonNull TextView tvNoAssetsDescriptionSub,
            @NonNull TextView tvNoAssetsP2pBuyCryptoDescription,
            @NonNull TextView tvNoAssetsP2pBuyCryptoTitle,
            @NonNull TextView tvNoAssetsThirdPartyBuyCryptoDescription,
            @NonNull TextView tvNoAssetsThirdPartyBuyCryptoTitle,
            @NonNull AppCompatTextView tvNoCryptoAssets, @NonNull TextView tvPerpetualAccount,
            @NonNull TextView tvPerpetualAccountConvertCoin,
            @NonNull TextView tvPerpetualAccountCurrency, @NonNull TextView tvPledgeAccount,
            @NonNull TextView tvPledgeAccountConvertCoin,
            @NonNull TextView tvPledgeAccountCurrency,
            @NonNull UnderLineTextView tvPositionProfitAndLossTitle,
            @NonNull TextView tvPositionProfitAndLossValue, @NonNull TextView tvSpotAccount,
            @NonNull TextView tvSpotAccountConvertCoin, @NonNull TextView tvSpotAccountCurrency,
            @NonNull TextView tvSubAccount, @NonNull TextView tvSubAccountConvertCoin,
            @NonNull TextView tvSubAccountCurrency,
            @NonNull UnderLineTextView tvTodayProfitAndLossTitle,
            @NonNull TextView tvTodayProfitAndLossValue, @NonNull TextView tvTotalAssets,
            @NonNull View viewInvestDivider, @NonNull View viewLine,
            @NonNull View viewMarginAccountItem, @NonNull View viewMarginDivider,
            @NonNull View viewMarketMakingAccountItem, @NonNull View viewMarketMakingDivider,
            @NonNull View viewNoAssetsDivider, @NonNull View viewPerpetualAccountItem,
            @NonNull View viewPerpetualDivider, @NonNull View viewPledgeAccountItem,
            @NonNull View viewPledgeDivider, @NonNull View viewSpotAccountItem,
            @NonNull View viewSpotDivider, @NonNull View viewSubAccountItem) {
        // Each assignment copies one argument. The field list and the parameter list must be kept
        // in step when a view is added to or removed from the layout.
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.btnAssetsTransfer = btnAssetsTransfer;
        this.btnDeposit = btnDeposit;
        this.btnWithdraw = btnWithdraw;
        this.clDepositWithdrawNotification = clDepositWithdrawNotification;
        this.clHasAssets = clHasAssets;
        this.clNoAssets = clNoAssets;
        this.groupTodayProfitAndLoss = groupTodayProfitAndLoss;
        this.guidelineCenter = guidelineCenter;
        // Assigned from a separate parameter, yet it receives the same object as rootView, because
        // bind passes the cast root for both.
        this.refreshLayout = refreshLayout;
        this.ivAssetsRecord = ivAssetsRecord;
        this.ivIllustration = ivIllustration;
        this.ivNoAssetsDeposit = ivNoAssetsDeposit;
        this.ivNoAssetsP2pBuyCrypto = ivNoAssetsP2pBuyCrypto;
        this.ivNoAssetsThirdPartyBuyCrypto = ivNoAssetsThirdPartyBuyCrypto;
        this.ivPositionProfitAndLossArrow = ivPositionProfitAndLossArrow;
        this.ivSecret = ivSecret;
        this.llBtnContainer = llBtnContainer;
        this.llNoAssetsBuyCryptoContainer = llNoAssetsBuyCryptoContainer;
        this.llNoAssetsDeposit = llNoAssetsDeposit;
        this.llNoAssetsP2pBuyCrypto = llNoAssetsP2pBuyCrypto;
        this.llNoAssetsThirdPartyBuyCrypto = llNoAssetsThirdPartyBuyCrypto;
        this.tvAlreadyOwnCryptoAssets = tvAlreadyOwnCryptoAssets;
        this.tvConvertCoinAmount = tvConvertCoinAmount;
        this.tvConvertCoinUnit = tvConvertCoinUnit;
        this.tvCurrency = tvCurrency;
        this.tvInvestAccount = tvInvestAccount;
        this.tvInvestAccountConvertCoin = tvInvestAccountConvertCoin;
        this.tvInvestAccountCurrency = tvInvestAccountCurrency;
        this.tvInvestAccountItem = tvInvestAccountItem;
        this.tvMarginAccount = tvMarginAccount;
        this.tvMarginAccountConvertCoin = tvMarginAccountConvertCoin;
        this.tvMarginAccountCurrency = tvMarginAccountCurrency;
        this.tvMarketMakingAccount = tvMarketMakingAccount;
        this.tvMarketMakingAccountConvertCoin = tvMarketMakingAccountConvertCoin;
        this.tvMarketMakingAccountCurrency = tvMarketMakingAccountCurrency;
        this.tvNoAssetsDepositDescription = tvNoAssetsDepositDescription;
        this.tvNoAssetsDepositTitle = tvNoAssetsDepositTitle;
        this.tvNoAssetsDescription = tvNoAssetsDescription;
        this.tvNoAssetsDescriptionSub = tvNoAssetsDescriptionSub;
        this.tvNoAssetsP2pBuyCryptoDescription = tvNoAssetsP2pBuyCryptoDescription;
        this.tvNoAssetsP2pBuyCryptoTitle = tvNoAssetsP2pBuyCryptoTitle;
        this.tvNoAssetsThirdPartyBuyCryptoDescription = tvNoAssetsThirdPartyBuyCryptoDescription;
        this.tvNoAssetsThirdPartyBuyCryptoTitle = tvNoAssetsThirdPartyBuyCryptoTitle;
        this.tvNoCryptoAssets = tvNoCryptoAssets;
        this.tvPerpetualAccount = tvPerpetualAccount;
        this.tvPerpetualAccountConvertCoin = tvPerpetualAccountConvertCoin;
        this.tvPerpetualAccountCurrency = tvPerpetualAccountCurrency;
        this.tvPledgeAccount = tvPledgeAccount;
        this.tvPledgeAccountConvertCoin = tvPledgeAccountConvertCoin;
        this.tvPledgeAccountCurrency = tvPledgeAccountCurrency;
        this.tvPositionProfitAndLossTitle = tvPositionProfitAndLossTitle;
        this.tvPositionProfitAndLossValue = tvPositionProfitAndLossValue;
        this.tvSpotAccount = tvSpotAccount;
        this.tvSpotAccountConvertCoin = tvSpotAccountConvertCoin;
        this.tvSpotAccountCurrency = tvSpotAccountCurrency;
        this.tvSubAccount = tvSubAccount;
        this.tvSubAccountConvertCoin = tvSubAccountConvertCoin;
        this.tvSubAccountCurrency = tvSubAccountCurrency;
        this.tvTodayProfitAndLossTitle = tvTodayProfitAndLossTitle;
        this.tvTodayProfitAndLossValue = tvTodayProfitAndLossValue;
        this.tvTotalAssets = tvTotalAssets;
        this.viewInvestDivider = viewInvestDivider;
        this.viewLine = viewLine;
        this.viewMarginAccountItem = viewMarginAccountItem;
        this.viewMarginDivider = viewMarginDivider;
        this.viewMarketMakingAccountItem = viewMarketMakingAccountItem;
        this.viewMarketMakingDivider = viewMarketMakingDivider;
        this.viewNoAssetsDivider = viewNoAssetsDivider;
        this.viewPerpetualAccountItem = viewPerpetualAccountItem;
        this.viewPerpetualDivider = viewPerpetualDivider;
        this.viewPledgeAccountItem = viewPledgeAccountItem;
        this.viewPledgeDivider = viewPledgeDivider;
        this.viewSpotAccountItem = viewSpotAccountItem;
        this.viewSpotDivider = viewSpotDivider;
        this.viewSubAccountItem = viewSubAccountItem;
    }

    /**
     * Returns SwipeRefreshLayout, narrowing the View return type of ViewBinding, so callers can
     * use refresh methods without a cast.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and never attaches. With a null root, LayoutInflater ignores the
     * layout_* attributes on the root element, so the caller must supply LayoutParams when it adds
     * the view somewhere.
     */
    @NonNull
    public static FragmentAccountOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, LayoutInflater uses it to build the root's LayoutParams from the
     * layout_* attributes. Attaching is controlled separately by attachToParent.
     */
    @NonNull
    public static FragmentAccountOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so inflate returns the layout's own root rather than the parent,
        // and bind receives the SwipeRefreshLayout it needs.
        View root = inflater.inflate(R.layout.fragment_account_overview, parent, false);
        // Attaching is done by hand here. A true attachToParent with a null parent throws
        // NullPointerException at addView, so callers that attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. A failing bind therefore leaves the root already
        // added to the parent when the exception propagates.
        return bind(root);
    }

    /**
     * Builds the binding from a root that is already inflated, whether it came from inflate or
     * elsewhere. The root must be a SwipeRefreshLayout, and every id checked below must exist
     * among its descendants.
     */
    @NonNull
    public static FragmentAccountOverviewBinding bind(@NonNull View rootView) {
        // Holds the id currently being sought. After a break it still holds the id of the lookup
        // that failed, and the code after the block turns it into the error message.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, while full success
        // returns from inside. Code after the block is therefore reached only on failure.
        missingId: {
            // Setting id before each lookup is what lets the throw name the right view. A lookup
            // added without this assignment would report the previous id on failure.
            id = R.id.barrier1;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the id. The result is cast to the local's declared type, Barrier here.
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several ids are missing only the first in
            // this order is named. For example, with btn_deposit and tv_currency both absent, the
            // message names btn_deposit.
            id = R.id.btn_assets_transfer;
            FillButton btnAssetsTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnAssetsTransfer == null) {
                break missingId;
            }

            id = R.id.btn_deposit;
            FillButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
            if (btnDeposit == null) {
                break missingId;
            }

            id = R.id.btn_withdraw;
            FillButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }

            // The included layout is found as a plain View, since only its id is checked here, and
            // is then wrapped by the nested binding.
            id = R.id.cl_deposit_withdraw_notification;
            View clDepositWithdrawNotification = ViewBindings.findChildViewById(rootView, id);
            if (clDepositWithdrawNotification == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups. Anything it throws surfaces
            // ahead of any missing-id error for a later view in this method.
            LayoutDepositWithdrawNotificationBinding binding_clDepositWithdrawNotification =
                    LayoutDepositWithdrawNotificationBinding.bind(clDepositWithdrawNotification);

            // The two asset containers are looked up one after the other. If both are missing,
            // only cl_has_assets is reported.
            id = R.id.cl_has_assets;
            ConstraintLayout clHasAssets = ViewBindings.findChildViewById(rootView, id);
            if (clHasAssets == null) {
                break missingId;
            }

            id = R.id.cl_no_assets;
            ConstraintLayout clNoAssets = ViewBindings.findChildViewById(rootView, id);
            if (clNoAssets == null) {
                break missingId;
            }

            // A Group is itself a view with an id in the hierarchy, so it is found the same way as
            // ordinary children.
            id = R.id.group_today_profit_and_loss;
            Group groupTodayProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
            if (groupTodayProfitAndLoss == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            // Not an id lookup: the root itself is cast and throws ClassCastException if it is
            // another type. This runs only after the nine earlier lookups succeed.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            // The image lookups from here to iv_secret each require an ImageView or subclass at
            // their id and follow the same set-id, find, break-on-null steps.
            id = R.id.iv_assets_record;
            ImageView ivAssetsRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivAssetsRecord == null) {
                break missingId;
            }

            id = R.id.iv_illustration;
            ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
            if (ivIllustration == null) {
                break missingId;
            }

            id = R.id.iv_no_assets_deposit;
            ImageView ivNoAssetsDeposit = ViewBindings.findChildViewById(rootView, id);
            if (ivNoAssetsDeposit == null) {
                break missingId;
            }

            id = R.id.iv_no_assets_p2p_buy_crypto;
            ImageView ivNoAssetsP2pBuyCrypto = ViewBindings.findChildViewById(rootView, id);
            if (ivNoAssetsP2pBuyCrypto == null) {
                break missingId;
            }

            id = R.id.iv_no_assets_third_party_buy_crypto;
            ImageView ivNoAssetsThirdPartyBuyCrypto = ViewBindings.findChildViewById(rootView, id);
            if (ivNoAssetsThirdPartyBuyCrypto == null) {
                break missingId;
            }

            id = R.id.iv_position_profit_and_loss_arrow;
            ImageView ivPositionProfitAndLossArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPositionProfitAndLossArrow == null) {
                break missingId;
            }

            id = R.id.iv_secret;
            ImageView ivSecret = ViewBindings.findChildViewById(rootView, id);
            if (ivSecret == null) {
                break missingId;
            }

            // ll_btn_container and the four ll_no_assets ids must be LinearLayout or a subclass. A
            // ConstraintLayout at any of them fails the cast rather than the null check.
            id = R.id.ll_btn_container;
            LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBtnContainer == null) {
                break missingId;
            }

            id = R.id.ll_no_assets_buy_crypto_container;
            LinearLayout llNoAssetsBuyCryptoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNoAssetsBuyCryptoContainer == null) {
                break missingId;
            }

            id = R.id.ll_no_assets_deposit;
            LinearLayout llNoAssetsDeposit = ViewBindings.findChildViewById(rootView, id);
            if (llNoAssetsDeposit == null) {
                break missingId;
            }

            id = R.id.ll_no_assets_p2p_buy_crypto;
            LinearLayout llNoAssetsP2pBuyCrypto = ViewBindings.findChildViewById(rootView, id);
            if (llNoAssetsP2pBuyCrypto == null) {
                break missingId;
            }

            id = R.id.ll_no_assets_third_party_buy_crypto;
            LinearLayout llNoAssetsThirdPartyBuyCrypto = ViewBindings.findChildViewById(rootView, id);
            if (llNoAssetsThirdPartyBuyCrypto == null) {
                break missingId;
            }

            // If this id is inflated as a view that is not an AppCompatTextView, the assignment
            // throws ClassCastException instead of taking the break path, so the error message
            // differs.
            id = R.id.tv_already_own_crypto_assets;
            AppCompatTextView tvAlreadyOwnCryptoAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadyOwnCryptoAssets == null) {
                break missingId;
            }

            id = R.id.tv_convert_coin_amount;
            TextView tvConvertCoinAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvConvertCoinAmount == null) {
                break missingId;
            }

            // The local's type, TextWithDrawableView, decides the cast, so it must match the class
            // that the layout inflates at tv_convert_coin_unit.
            id = R.id.tv_convert_coin_unit;
            TextWithDrawableView tvConvertCoinUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvConvertCoinUnit == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_invest_account;
            TextView tvInvestAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestAccount == null) {
                break missingId;
            }

            id = R.id.tv_invest_account_convert_coin;
            TextView tvInvestAccountConvertCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestAccountConvertCoin == null) {
                break missingId;
            }

            id = R.id.tv_invest_account_currency;
            TextView tvInvestAccountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestAccountCurrency == null) {
                break missingId;
            }

            // The local is a plain View, so only absence can fail this lookup; any class at this
            // id passes.
            id = R.id.tv_invest_account_item;
            View tvInvestAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (tvInvestAccountItem == null) {
                break missingId;
            }

            // Each account row needs three ids, the base one plus its _convert_coin and _currency
            // variants. Dropping a row from the layout means removing its three fields, parameters
            // and lookups together.
            id = R.id.tv_margin_account;
            TextView tvMarginAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginAccount == null) {
                break missingId;
            }

            id = R.id.tv_margin_account_convert_coin;
            TextView tvMarginAccountConvertCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginAccountConvertCoin == null) {
                break missingId;
            }

            id = R.id.tv_margin_account_currency;
            TextView tvMarginAccountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginAccountCurrency == null) {
                break missingId;
            }

            id = R.id.tv_market_making_account;
            TextView tvMarketMakingAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketMakingAccount == null) {
                break missingId;
            }

            id = R.id.tv_market_making_account_convert_coin;
            TextView tvMarketMakingAccountConvertCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketMakingAccountConvertCoin == null) {
                break missingId;
            }

            id = R.id.tv_market_making_account_currency;
            TextView tvMarketMakingAccountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketMakingAccountCurrency == null) {
                break missingId;
            }

            // The no-assets texts are required even when clHasAssets is the part being shown,
            // because bind checks the whole layout at once.
            id = R.id.tv_no_assets_deposit_description;
            TextView tvNoAssetsDepositDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAssetsDepositDescription == null) {
                break missingId;
            }

            id = R.id.tv_no_assets_deposit_title;
            TextView tvNoAssetsDepositTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAssetsDepositTitle == null) {
                break missingId;
            }

            id = R.id.tv_no_assets_description;
            TextView tvNoAssetsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAssetsDescription == null) {
                break missingId;
            }

            id = R.id.tv_no_assets_description_sub;
            TextView tvNoAssetsDescriptionSub = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAssetsDescriptionSub == null) {
                break missingId;
            }

            id = R.id.tv_no_assets_p2p_buy_crypto_description;
            TextView tvNoAssetsP2pBuyCryptoDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAssetsP2pBuyCryptoDescription == null) {
                break missingId;
            }

            id = R.id.tv_no_assets_p2p_buy_crypto_title;
            TextView tvNoAssetsP2pBuyCryptoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAssetsP2pBuyCryptoTitle == null) {
                break missingId;
            }

            id = R.id.tv_no_assets_third_party_buy_crypto_description;
            TextView tvNoAssetsThirdPartyBuyCryptoDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAssetsThirdPartyBuyCryptoDescription == null) {
                break missingId;
            }

            id = R.id.tv_no_assets_third_party_buy_crypto_title;
            TextView tvNoAssetsThirdPartyBuyCryptoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAssetsThirdPartyBuyCryptoTitle == null) {
                break missingId;
            }

            // Second AppCompatTextView lookup; the same cast rule as tv_already_own_crypto_assets
            // applies.
            id = R.id.tv_no_crypto_assets;
            AppCompatTextView tvNoCryptoAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCryptoAssets == null) {
                break missingId;
            }

            id = R.id.tv_perpetual_account;
            TextView tvPerpetualAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvPerpetualAccount == null) {
                break missingId;
            }

            id = R.id.tv_perpetual_account_convert_coin;
            TextView tvPerpetualAccountConvertCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvPerpetualAccountConvertCoin == null) {
                break missingId;
            }

            id = R.id.tv_perpetual_account_currency;
            TextView tvPerpetualAccountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvPerpetualAccountCurrency == null) {
                break missingId;
            }

            id = R.id.tv_pledge_account;
            TextView tvPledgeAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvPledgeAccount == null) {
                break missingId;
            }

            id = R.id.tv_pledge_account_convert_coin;
            TextView tvPledgeAccountConvertCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvPledgeAccountConvertCoin == null) {
                break missingId;
            }

            id = R.id.tv_pledge_account_currency;
            TextView tvPledgeAccountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvPledgeAccountCurrency == null) {
                break missingId;
            }

            // A wrong class here throws ClassCastException on assignment. A missing id breaks with
            // tv_position_profit_and_loss_title named in the message.
            id = R.id.tv_position_profit_and_loss_title;
            UnderLineTextView tvPositionProfitAndLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionProfitAndLossTitle == null) {
                break missingId;
            }

            id = R.id.tv_position_profit_and_loss_value;
            TextView tvPositionProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionProfitAndLossValue == null) {
                break missingId;
            }

            id = R.id.tv_spot_account;
            TextView tvSpotAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSpotAccount == null) {
                break missingId;
            }

            id = R.id.tv_spot_account_convert_coin;
            TextView tvSpotAccountConvertCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvSpotAccountConvertCoin == null) {
                break missingId;
            }

            id = R.id.tv_spot_account_currency;
            TextView tvSpotAccountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvSpotAccountCurrency == null) {
                break missingId;
            }

            id = R.id.tv_sub_account;
            TextView tvSubAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubAccount == null) {
                break missingId;
            }

            id = R.id.tv_sub_account_convert_coin;
            TextView tvSubAccountConvertCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvSubAccountConvertCoin == null) {
                break missingId;
            }

            id = R.id.tv_sub_account_currency;
            TextView tvSubAccountCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvSubAccountCurrency == null) {
                break missingId;
            }

            // Same UnderLineTextView requirement as the position title above.
            id = R.id.tv_today_profit_and_loss_title;
            UnderLineTextView tvTodayProfitAndLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayProfitAndLossTitle == null) {
                break missingId;
            }

            id = R.id.tv_today_profit_and_loss_value;
            TextView tvTodayProfitAndLossValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayProfitAndLossValue == null) {
                break missingId;
            }

            // tv_total_assets is the last TextView lookup; all lookups after it are plain View
            // locals.
            id = R.id.tv_total_assets;
            TextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAssets == null) {
                break missingId;
            }

            // Dividers and item views are typed View, so their element class in the layout can
            // change freely as long as the id stays.
            id = R.id.view_invest_divider;
            View viewInvestDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewInvestDivider == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_margin_account_item;
            View viewMarginAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (viewMarginAccountItem == null) {
                break missingId;
            }

            id = R.id.view_margin_divider;
            View viewMarginDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewMarginDivider == null) {
                break missingId;
            }

            id = R.id.view_market_making_account_item;
            View viewMarketMakingAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (viewMarketMakingAccountItem == null) {
                break missingId;
            }

            id = R.id.view_market_making_divider;
            View viewMarketMakingDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewMarketMakingDivider == null) {
                break missingId;
            }

            id = R.id.view_no_assets_divider;
            View viewNoAssetsDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewNoAssetsDivider == null) {
                break missingId;
            }

            id = R.id.view_perpetual_account_item;
            View viewPerpetualAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (viewPerpetualAccountItem == null) {
                break missingId;
            }

            id = R.id.view_perpetual_divider;
            View viewPerpetualDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewPerpetualDivider == null) {
                break missingId;
            }

            id = R.id.view_pledge_account_item;
            View viewPledgeAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (viewPledgeAccountItem == null) {
                break missingId;
            }

            id = R.id.view_pledge_divider;
            View viewPledgeDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewPledgeDivider == null) {
                break missingId;
            }

            id = R.id.view_spot_account_item;
            View viewSpotAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (viewSpotAccountItem == null) {
                break missingId;
            }

            id = R.id.view_spot_divider;
            View viewSpotDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewSpotDivider == null) {
                break missingId;
            }

            // Last lookup. Passing its null check means every id checked in this block was found.
            id = R.id.view_sub_account_item;
            View viewSubAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (viewSubAccountItem == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The root is cast again here,
            // which cannot fail because the cast for refreshLayout above already succeeded.
            return new FragmentAccountOverviewBinding((SwipeRefreshLayout) rootView, barrier1,
                    btnAssetsTransfer, btnDeposit, btnWithdraw, binding_clDepositWithdrawNotification,
                    clHasAssets, clNoAssets, groupTodayProfitAndLoss, guidelineCenter, refreshLayout,
                    ivAssetsRecord, ivIllustration, ivNoAssetsDeposit, ivNoAssetsP2pBuyCrypto,
                    ivNoAssetsThirdPartyBuyCrypto, ivPositionProfitAndLossArrow, ivSecret,
                    llBtnContainer, llNoAssetsBuyCryptoContainer, llNoAssetsDeposit,
                    llNoAssetsP2pBuyCrypto, llNoAssetsThirdPartyBuyCrypto, tvAlreadyOwnCryptoAssets,
                    tvConvertCoinAmount, tvConvertCoinUnit, tvCurrency, tvInvestAccount,
                    tvInvestAccountConvertCoin, tvInvestAccountCurrency, tvInvestAccountItem,
                    tvMarginAccount, tvMarginAccountConvertCoin, tvMarginAccountCurrency,
                    tvMarketMakingAccount, tvMarketMakingAccountConvertCoin,
                    tvMarketMakingAccountCurrency, tvNoAssetsDepositDescription,
                    tvNoAssetsDepositTitle, tvNoAssetsDescription, tvNoAssetsDescriptionSub,
                    tvNoAssetsP2pBuyCryptoDescription, tvNoAssetsP2pBuyCryptoTitle,
                    tvNoAssetsThirdPartyBuyCryptoDescription, tvNoAssetsThirdPartyBuyCryptoTitle,
                    tvNoCryptoAssets, tvPerpetualAccount, tvPerpetualAccountConvertCoin,
                    tvPerpetualAccountCurrency, tvPledgeAccount, tvPledgeAccountConvertCoin,
                    tvPledgeAccountCurrency, tvPositionProfitAndLossTitle,
                    tvPositionProfitAndLossValue, tvSpotAccount, tvSpotAccountConvertCoin,
                    tvSpotAccountCurrency, tvSubAccount, tvSubAccountConvertCoin,
                    tvSubAccountCurrency, tvTodayProfitAndLossTitle, tvTodayProfitAndLossValue,
                    tvTotalAssets, viewInvestDivider, viewLine, viewMarginAccountItem,
                    viewMarginDivider, viewMarketMakingAccountItem, viewMarketMakingDivider,
                    viewNoAssetsDivider, viewPerpetualAccountItem, viewPerpetualDivider,
                    viewPledgeAccountItem, viewPledgeDivider, viewSpotAccountItem, viewSpotDivider,
                    viewSubAccountItem);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // package:type/entry string; for btn_deposit it ends in id/btn_deposit. It throws
        // Resources.NotFoundException for an id that has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException, with the resource name appended to the
        // fixed message prefix. Callers catching a different exception type will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
