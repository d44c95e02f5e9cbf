/*
 * Shows a non-cancelable popup that lists coupons and lets the user receive them, activate them or
 * open the coupon page. Callers set the coupon list, mode, recording flag and scope through the
 * setters; initViews, bindListeners and updateViews read those fields, so the setters take effect
 * only if called before those run. The confirm button leads to a single receive, a bulk receive,
 * an activation request or navigation. Successful requests clear the static per-trade-type coupon
 * caches and post a ReceiveCouponSuccessEvent. The ids of shown coupons can also be kept in
 * preferences as a JSON list.
 */
package com.quarenia.trade.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.coupon.PopupCouponDialogCloseEvent;
import com.quarenia.trade.event.coupon.ReceiveCouponSuccessEvent;
import com.quarenia.trade.model.coupon.ActivatedCoupon;
import com.quarenia.trade.model.coupon.PopupCouponItem;
import com.quarenia.trade.model.coupon.ReceiveAllCouponBody;
import com.quarenia.trade.model.coupon.ReceiveCouponBody;
import com.quarenia.trade.model.coupon.ReceiveCouponResult;
import com.quarenia.trade.model.coupon.ReceivedCoupon;
import com.quarenia.trade.model.coupon.ReportPopupCouponBody;
import com.quarenia.trade.modules.coupon.PopupCouponAdapter;
import com.quarenia.trade.play.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.widget.dialog.base.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import com.quarenia.trade.base.server.http.HttpCallback;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.AnalyticsUtils;
import com.quarenia.trade.utils.TimeFormatUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.base.server.ServerUrls;

/**
 * Non-cancelable coupon popup: the back key, outside touches and the cancel flag are all disabled,
 * so only the confirm and close buttons or a request callback can dismiss it.
 */
public class PopupCouponDialog extends BaseDialog {

    /**
     * Static coupon caches shared by every instance. This class never fills them; it only sets
     * them to null or removes entries after a successful receive.
     */
    public static List<PopupCouponItem> perpetualCouponList;
    public static List<PopupCouponItem> spotCouponList;
    /**
     * Ids of coupons already shown, loaded once per process by the static block and appended to in
     * initViews. No duplicate check is made, so an id shown twice is stored twice.
     */
    public static List<String> showedCouponIds;

    private final Context context;
    private TextView titleView;
    private TextView descriptionView;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private ImageView randomGiftImage;
    private TextView deadlineView;
    private Button confirmButton;
    private PopupCouponAdapter adapter;
    /**
     * Coupons displayed by this dialog. A list of exactly one item gets type-specific texts; null
     * or any other size uses the multi-coupon layout.
     */
    private List<PopupCouponItem> couponList;
    /**
     * True when the coupons are to be activated rather than received. This changes the texts, the
     * confirm action, the adapter's deadline display and whether the coupons are reported.
     */
    private boolean activeMode;
    private boolean recordShown;
    /**
     * Becomes true after a bulk receive succeeds, from then on the confirm button only opens the
     * coupon page.
     */
    private boolean received;
    /**
     * Tells receiveAllCoupons which cache to clear: 0 (the default) both, 1 the spot cache, 2 the
     * perpetual cache.
     */
    private int scope = 0;
    public static boolean showedFlag;

    static {
        // A missing preference falls back to "[]", so a first run starts with an empty list that
        // initViews can still append to.
        String showedCouponIdStr = PreferenceUtils.getString("showed_coupon_id_list", "[]");
        Type type = new TypeToken<List<String>>() {}.getType();
        showedCouponIds = new Gson().fromJson(showedCouponIdStr, type);
    }

    public PopupCouponDialog(Context context) {
        // The context is later cast to BaseActivity for progress dialogs and requests, so it must
        // be a BaseActivity.
        super(context, R.style.Base_Dialog);
        this.context = context;
    }

    /**
     * Sends an activation request for one user coupon behind a progress dialog. Either outcome
     * shows an ActivateCouponResultDialog and dismisses this popup, while onFinish hides the
     * progress dialog.
     */
    private void activateCoupon(String userCouponId, String tradeType) {
        ((BaseActivity) context).showProgressDialog();
        ApiClient.request((BaseActivity) context, ApiClient.getInstance().getApi().activateCoupon(userCouponId), new
                HttpCallback<HttpResult<ActivatedCoupon>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ActivateCouponResultDialog.showFailure(context, error.getMessage());
                        dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ((BaseActivity) context).dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpResult<ActivatedCoupon> body) {
                        ActivatedCoupon data = body.getData();
                        // A response with no data still counts as success and passes an expiration
                        // time of 0 to the result dialog.
                        long expirationTime = data == null ? 0 : data.getExpiredAt();
                        ActivateCouponResultDialog.showSuccess(context, tradeType, expirationTime);
                        dismiss();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_popup_coupon;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);
        recyclerView = findViewById(R.id.rv_coupon);
        confirmButton = findViewById(R.id.btn_receive);
        closeButton = findViewById(R.id.iv_close);
        randomGiftImage = findViewById(R.id.iv_random_trading_gift);
        deadlineView = findViewById(R.id.tv_random_trading_gift_receive_deadline);

        titleView.setText(context.getString(R.string.congrats_on_getting_the_coupon));
        // For example, one CASHBACK_FEE coupon in active mode with trade type ALL shows the
        // all-types activation description and a go-to-activate button.
        if (couponList != null && couponList.size() == 1) {
            String couponType = couponList.get(0).getCouponType();
            if ("EXPERIENCE_FEE".equals(couponType)) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(context.getString(R.string.coupon_perpetual_experience_fee_description));
                confirmButton.setText(context.getString(R.string.receive));
            } else if ("TRADING_GIFT".equals(couponType)) {
                PopupCouponItem.ExtraBean extra = couponList.get(0).getExtra();
                // A random-amount trading gift replaces the list with a gift image and a deadline
                // line built from the coupon's expiry time.
                if ("RANDOM".equals(extra.getAmountType())) {
                    recyclerView.setVisibility(View.GONE);
                    descriptionView.setVisibility(View.VISIBLE);
                    randomGiftImage.setVisibility(View.VISIBLE);
                    deadlineView.setVisibility(View.VISIBLE);
                    titleView.setText(context.getString(R.string.coupon_trading_gift_random_single_title));
                    descriptionView.setText(context.getString(R.string.coupon_trading_gift_random_single_description));
                    deadlineView.setText(context.getString(R.string.coupon_receive_deadline, TimeFormatUtils.formatTime(couponList.get(0).getExpiredAt(), "yyyy-MM-dd HH:mm:ss")));
                    confirmButton.setText(context.getString(R.string.coupon_trading_gift_random_single_receive));
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    // Any trade type other than SPOT, perpetual included, gets the perpetual
                    // trade-amount wording.
                    if ("SPOT".equals(extra.getTradeType())) {
                        descriptionView.setText(context.getString(R.string.coupon_trading_gift_constant_single_description, context.getString(R.string.coupon_trading_gift_exchange_trade_amount)));
                    } else {
                        descriptionView.setText(context.getString(R.string.coupon_trading_gift_constant_single_description, context.getString(R.string.coupon_trading_gift_perpetual_trade_amount)));
                    }
                    confirmButton.setText(context.getString(R.string.receive));
                }
            } else if ("INVESTMENT_INCREASE_RATE".equals(couponType)) {
                if (this.activeMode) {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(context.getString(R.string.coupon_invest_increase_rate_active_description));
                    confirmButton.setText(context.getString(R.string.go_to_active));
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(context.getString(R.string.coupon_invest_increase_rate_receive_description));
                    confirmButton.setText(context.getString(R.string.receive));
                }
            } else if ("PERPETUAL_SUBSIDY".equals(couponType)) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(context.getString(R.string.coupon_perpetual_subsidy_receive_description));
                confirmButton.setText(context.getString(R.string.receive));
            } else if ("CASHBACK_FEE".equals(couponType)) {
                if (this.activeMode) {
                    descriptionView.setVisibility(View.VISIBLE);
                    PopupCouponItem.ExtraBean extra = couponList.get(0).getExtra();
                    // If the trade type is none of SPOT, PERPETUAL or ALL, the description is made
                    // visible but keeps the layout's text.
                    if ("SPOT".equals(extra.getTradeType())) {
                        descriptionView.setText(context.getString(R.string.coupon_fee_cashback_exchange_active_description));
                    } else if ("PERPETUAL".equals(extra.getTradeType())) {
                        descriptionView.setText(context.getString(R.string.coupon_fee_cashback_perpetual_active_description));
                    } else if ("ALL".equals(extra.getTradeType())) {
                        descriptionView.setText(context.getString(R.string.coupon_fee_cashback_all_active_description));
                    }
                    confirmButton.setText(context.getString(R.string.go_to_active));
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    PopupCouponItem.ExtraBean extra = couponList.get(0).getExtra();
                    if ("SPOT".equals(extra.getTradeType())) {
                        descriptionView.setText(context.getString(R.string.coupon_fee_cashback_exchange_receive_description));
                    } else if ("PERPETUAL".equals(extra.getTradeType())) {
                        descriptionView.setText(context.getString(R.string.coupon_fee_cashback_perpetual_receive_description));
                    } else if ("ALL".equals(extra.getTradeType())) {
                        descriptionView.setText(context.getString(R.string.coupon_fee_cashback_all_receive_description));
                    }
                    confirmButton.setText(context.getString(R.string.receive));
                }
            } else if ("VIP_UPGRADE".equals(couponType)) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(context.getString(R.string.coupon_vip_upgrade_description));
                confirmButton.setText(context.getString(R.string.receive));
            }
        } else {
            // Multi-coupon case. In active mode the title carries the count; for three coupons it
            // reads the counted title with 3. Receive mode keeps the generic title and offers
            // one-key receive.
            descriptionView.setVisibility(View.GONE);
            if (activeMode) {
                confirmButton.setText(context.getString(R.string.go_detail));
                titleView.setText(context.getString(R.string.congrats_on_getting_the_coupon_with_count, couponList.size()));
            } else {
                confirmButton.setText(context.getString(R.string.one_key_receive));
            }
        }

        // record showed coupon ids
        if (couponList != null && recordShown) {
            for (int i = 0; i < couponList.size(); i++) {
                showedCouponIds.add(couponList.get(i).getId());
            }
            PreferenceUtils.putString("showed_coupon_id_list", new Gson().toJson(showedCouponIds));
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // The received check comes first. After a bulk receive the button opens the coupon
                // page instead of repeating the request.
                if (received) {
                    CommonHybridActivity.jump(context, ServerUrls.COUPON_URL + "?tab=mine");
                    dismiss();
                } else if (activeMode) {
                    if (couponList == null) {
                        return;
                    }
                    // In active mode, a single increase-rate coupon opens the coupon page and a
                    // single cashback coupon is activated. Any other single type does nothing, and
                    // the popup stays open until activateCoupon's callback dismisses it.
                    if (couponList.size() == 1) {
                        String couponType = couponList.get(0).getCouponType();
                        if ("INVESTMENT_INCREASE_RATE".equals(couponType)) {
                            CommonHybridActivity.jump(context, ServerUrls.COUPON_URL + "?tab=mine");
                            dismiss();
                        } else if ("CASHBACK_FEE".equals(couponType)) {
                            String userCouponId = couponList.get(0).getUserCouponId();
                            String tradeType = couponList.get(0).getExtra().getTradeType();
                            activateCoupon(userCouponId, tradeType);
                        }
                    } else {
                        CommonHybridActivity.jump(context, ServerUrls.COUPON_URL + "?tab=mine");
                        dismiss();
                    }
                } else {
                    if (couponList == null) {
                        return;
                    }
                    // One coupon is received and the popup is dismissed at once; the result
                    // dialogs are shown later from the request callback. Several coupons stay on
                    // screen so the adapter can display per-item results.
                    if (couponList.size() == 1) {
                        receiveCoupon(couponList.get(0));
                        dismiss();
                    } else {
                        receiveAllCoupons();
                    }
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // The close event is posted before dismissing, so subscribers learn the popup was
                // closed without receiving anything.
                EventBus.getDefault().post(new PopupCouponDialogCloseEvent());
                dismiss();
            }
        });
    }

    @Override
    protected void updateViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations lets items updated later, such as by applyReceiveResults,
        // redraw in place without the default cross-fade. The cast relies on the default animator
        // being a SimpleItemAnimator.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new PopupCouponAdapter(context);
        adapter.setUseActivationDeadline(activeMode);
        adapter.replaceItems(couponList);
        recyclerView.setAdapter(adapter);

        // Only coupons shown for activation are reported to the server.
        if (activeMode) {
            reportPopupCoupons();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes the back key press, so it cannot close the popup.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests all listed coupons in one call by their ids. A failure only shows a toast and
     * leaves received false, so the user can press the button again.
     */
    public void receiveAllCoupons() {
        if (couponList == null) {
            return;
        }
        List<String> couponIds = new ArrayList<>();
        for (int i = 0; i < couponList.size(); i++) {
            couponIds.add(couponList.get(i).getId());
        }
        ((BaseActivity) context).showProgressDialog();
        ApiClient.request((BaseActivity) context, ApiClient.getInstance().getApi().receiveAllCoupon(new ReceiveAllCouponBody(couponIds)), new HttpCallback<HttpResult<List<ReceiveCouponResult>>>() {
            @Override
            public void onFailure(ResponseError error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) context).dismissProgressDialog();
            }

            @Override
            public void onSuccess(HttpResult<List<ReceiveCouponResult>> body) {
                // Set on any successful response, even when no item succeeded, so the next click
                // navigates. The adapter marks each item's result and counts the successes; for
                // example, 2 of 3 succeeding gives the counted title with 2.
                received = true;
                adapter.applyReceiveResults(body.getData());
                if (adapter.getReceivedSuccessCount() > 0) {
                    titleView.setText(context.getString(R.string.congrats_on_getting_the_coupon_with_count, adapter.getReceivedSuccessCount()));
                    // scope 0 clears both caches, 1 the spot cache, 2 the perpetual cache
                    if (scope == 0) {
                        spotCouponList = null;
                        perpetualCouponList = null;
                    } else if (scope == 1) {
                        // Scope 1 first removes from the perpetual cache every item equal to one
                        // in the spot cache, using List.removeAll and the items' equals, then
                        // drops the spot cache. Scope 2 is the mirror case.
                        if (PopupCouponDialog.perpetualCouponList != null && spotCouponList != null) {
                            PopupCouponDialog.perpetualCouponList.removeAll(spotCouponList);
                        }
                        PopupCouponDialog.spotCouponList = null;
                    } else if (scope == 2) {
                        if (spotCouponList != null && perpetualCouponList != null) {
                            spotCouponList.removeAll(perpetualCouponList);
                        }
                        perpetualCouponList = null;
                    }
                    EventBus.getDefault().post(new ReceiveCouponSuccessEvent());
                } else {
                    titleView.setText(context.getString(R.string.coupon_receive_failed));
                }
                // Both outcomes set the button to the details text, matching the navigation the
                // received flag now triggers.
                confirmButton.setText(context.getString(R.string.go_detail));
            }
        });
    }

    /**
     * Receives one coupon by id. The coupon type picks which result dialog reports a failure, and
     * on success it picks the success dialog and the cache to clear.
     */
    private void receiveCoupon(PopupCouponItem couponItem) {
        ((BaseActivity) context).showProgressDialog();
        ApiClient.request((BaseActivity) context, ApiClient.getInstance().getApi().receiveCoupon(couponItem.getId(), new ReceiveCouponBody()), new HttpCallback<HttpResult<ReceivedCoupon>>() {
            @Override
            public void onFailure(ResponseError error) {
                String couponType = couponItem.getCouponType();
                // A failure for a coupon type not listed here shows nothing beyond the progress
                // dialog closing.
                if ("TRADING_GIFT".equals(couponType)) {
                    ReceiveCouponResultDialog.showFailureWithTradeType(getContext(), couponItem.getExtra().getTradeType(), error.getCode(), error.getMessage());
                } else if ("EXPERIENCE_FEE".equals(couponType)) {
                    ReceiveCouponResultDialog.showCouponResultWithCode(getContext(), couponItem.getValueType(), error.getCode(), error.getMessage());
                } else if ("INVESTMENT_INCREASE_RATE".equals(couponType)) {
                    ReceiveCouponResultDialog.showFailureNotice(getContext(), error.getMessage());
                } else if ("CASHBACK_FEE".equals(couponType)) {
                    ReceiveCouponResultDialog.showFailure(getContext(), error.getMessage());
                } else if ("PERPETUAL_SUBSIDY".equals(couponType)) {
                    ReceiveCouponResultDialog.showFailureTip(getContext(), error.getMessage());
                } else if ("VIP_UPGRADE".equals(couponType)) {
                    ReceiveCouponResultDialog.showFailureWithMessage(getContext(), error.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) context).dismissProgressDialog();
            }

            @Override
            public void onSuccess(HttpResult<ReceivedCoupon> body) {
                ReceivedCoupon receivedCoupon = body.getData();
                // A response without data shows only a generic toast. No cache is cleared and no
                // success event is posted.
                if (receivedCoupon == null) {
                    ToastUtils.show(context.getString(R.string.success));
                    return;
                }
                String couponType = couponItem.getCouponType();
                if ("TRADING_GIFT".equals(couponType)) {
                    PopupCouponItem.ExtraBean extra = couponItem.getExtra();
                    if ("RANDOM".equals(extra.getAmountType())) {
                        ReceiveRandomTradingGiftSuccessDialog.showTradingGift(getContext(), receivedCoupon);
                    } else {
                        ReceiveCouponResultDialog.showTradingGiftSuccess(getContext(), receivedCoupon);
                    }
                    // The cache that is cleared follows the gift's trade type; any type other than
                    // SPOT or PERPETUAL leaves both caches intact.
                    if ("SPOT".equals(extra.getTradeType())) {
                        spotCouponList = null;
                    } else if ("PERPETUAL".equals(extra.getTradeType())) {
                        perpetualCouponList = null;
                    }
                } else if ("EXPERIENCE_FEE".equals(couponType)) {
                    ReceiveCouponResultDialog.showPerpetualSuccess(getContext(), receivedCoupon.getAsset(), receivedCoupon.getExpiredAt());

                    // clear coupon cache
                    perpetualCouponList = null;
                } else if ("INVESTMENT_INCREASE_RATE".equals(couponType)) {
                    ReceiveActiveCouponSuccessDialog.showIncreaseRateCoupon(getContext(), receivedCoupon);
                } else if ("CASHBACK_FEE".equals(couponType)) {
                    PopupCouponItem.ExtraBean extra = couponItem.getExtra();
                    if ("SPOT".equals(extra.getTradeType())) {
                        spotCouponList = null;
                    } else if ("PERPETUAL".equals(extra.getTradeType())) {
                        perpetualCouponList = null;
                    } else if ("ALL".equals(extra.getTradeType())) {
                        spotCouponList = null;
                        perpetualCouponList = null;
                    }
                    ReceiveActiveCouponSuccessDialog.showFeeCashbackCoupon(context, receivedCoupon, couponItem.getExtra().getTradeType());
                } else if ("PERPETUAL_SUBSIDY".equals(couponType)) {
                    ReceiveCouponResultDialog.showPerpetualSubsidySuccess(getContext(), receivedCoupon.getActivationExpiredAt());

                    // clear coupon cache
                    perpetualCouponList = null;
                } else if ("VIP_UPGRADE".equals(couponType)) {
                    ReceiveCouponResultDialog.showVipUpgradeSuccess(getContext(), receivedCoupon.getExpiredAt());
                }
                // Posted for every non-null success, including coupon types that matched no branch
                // above.
                EventBus.getDefault().post(new ReceiveCouponSuccessEvent());
            }
        });
    }

    /**
     * Sends the displayed coupon ids to the server without a progress dialog. The outcome is
     * ignored either way, so the popup never waits on this call.
     */
    public void reportPopupCoupons() {
        if (couponList == null) {
            return;
        }

        List<String> couponIds = new ArrayList<>();
        for (int i = 0; i < couponList.size(); i++) {
            couponIds.add(couponList.get(i).getId());
        }

        ApiClient.request((BaseActivity) context, ApiClient.getInstance().getApi().reportPopupCoupon(new ReportPopupCouponBody(couponIds)), new HttpCallback<HttpResult<Void>>() {
            @Override
            public void onFailure(ResponseError error) {
                // no need to handle error
            }

            @Override
            public void onSuccess(HttpResult<Void> body) {
                // no need to handle result
            }
        });
    }

    public void setCouponList(List<PopupCouponItem> couponItems) {
        // The list is stored as given, not copied, so changes the caller makes later are visible
        // to this dialog.
        this.couponList = couponItems;
    }

    public void setActiveMode(boolean activeMode) {
        this.activeMode = activeMode;
    }

    public void setRecordShown(boolean recordShown) {
        this.recordShown = recordShown;
    }

    /**
     * Only 0, 1 and 2 clear a cache. Any other value leaves both caches intact, though the success
     * event is still posted.
     */
    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public void show() {
        // Both analytics calls run on every show, after the base dialog has been shown.
        super.show();
        AnalyticsUtils.trackEvent(171);
        AnalyticsUtils.trackPage(172);
    }
}
