/*
 * Acts as a hub screen whose tiles open the exchange, perpetual, fiat-currency and convert order
 * lists. The fiat tile needs both the buy and the sell partner lists. These are fetched in
 * sequence, BUY then SELL, and cached in fields so later taps open the list without a network
 * call. Entry goes through Companion.jump, which posts NeedLoginEvent instead of launching when no
 * user is logged in. It also swallows launch errors and reports them to Crashlytics.
 */
package com.quarenia.trade.modules.account.order;

import android.content.Context;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.content.Intent;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.databinding.ActivityOrderRecordsBinding;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners;
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyRecordListActivity;
import com.quarenia.trade.modules.convert.activity.ConvertOrderListActivity;
import com.quarenia.trade.modules.exchange.activity.ExchangeOrderListActivity;
import com.quarenia.trade.modules.perpetual.orderlist.PerpetualOrderListActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import com.quarenia.trade.modules.account.order.AccountHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.server.http.ApiClient;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.utils.LoginUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function0;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import kotlin.Unit;
import com.quarenia.uicommon.extension.ViewExtensions;

public final class OrderRecordsActivity extends BaseViewBindingActivity<ActivityOrderRecordsBinding> {

    /**
     * Cached result of the BUY partner request; it stays null until that request succeeds.
     */
    private FiatCurrencyPartners buyPartners;
    /**
     * Cached result of the SELL partner request. Only when both fields are non-null does the fiat
     * tile skip the network.
     */
    private FiatCurrencyPartners sellPartners;

    public static final Companion Companion = new Companion();

    @Override
    protected void initViews() {
        super.initViews();

        ActivityOrderRecordsBinding binding = getBinding();

        // Each tile gets a Kotlin lambda, so every handler returns Unit.INSTANCE to satisfy
        // Function0.
        ViewExtensions.setOnClick(binding.ivBack, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                finish();
                return Unit.INSTANCE;
            }
        });

        ViewExtensions.setOnClick(binding.flExchange, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ExchangeOrderListActivity.Companion.jump(OrderRecordsActivity.this);
                return Unit.INSTANCE;
            }
        });
        ViewExtensions.setOnClick(binding.flPerpetual, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PerpetualOrderListActivity.Companion.jump(OrderRecordsActivity.this);
                return Unit.INSTANCE;
            }
        });
        ViewExtensions.setOnClick(binding.flFiatCurrency, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                openFiatCurrencyRecordList();
                return Unit.INSTANCE;
            }
        });
        ViewExtensions.setOnClick(binding.flConvertOrders, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ConvertOrderListActivity.Companion.jump(OrderRecordsActivity.this);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * If either cache is missing, both partner lists are fetched again. Example: BUY succeeds but
     * SELL fails, leaving buyPartners set and sellPartners null. The next tap then refetches BUY
     * as well, overwriting the cached value.
     */
    private void openFiatCurrencyRecordList() {
        if (buyPartners == null || sellPartners == null) {
            // The dialog stays up for the whole two-request chain and is hidden only in onFinish.
            showProgressDialog(false);
            final OrderRecordsActivity activity = this;
            // Loads the buy partners first, then the sell partners
            ApiClient.getInstance().getApi().fetchFiatCurrencyPartners("BUY")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(result -> {
                        // Runs on the main thread because of the observeOn above. If the BUY
                        // request fails, flatMap is skipped, SELL is never sent and onFailure
                        // runs.
                        activity.buyPartners = result.getData();
                        // The SELL request is subscribed on the io scheduler again, because
                        // flatMap would otherwise start it on the main thread.
                        return ApiClient.getInstance().getApi().fetchFiatCurrencyPartners("SELL").subscribeOn(Schedulers.io());
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CommonObserver<HttpResult<FiatCurrencyPartners>>() {
                        @Override
                        public void onSuccess(HttpResult<FiatCurrencyPartners> result) {
                            sellPartners = result.getData();
                            // If either result carried no data, requireNonNull throws here instead
                            // of opening the list with a null partner set.
                            FiatCurrencyRecordListActivity.Companion.jump(activity, Objects.requireNonNull(buyPartners), Objects.requireNonNull(sellPartners));
                        }

                        @Override
                        public void onFailure(ResponseError responseError) {
                            ToastUtils.show(responseError.getMessage());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Hides the dialog shown before the requests, through the outer
                            // activity reference.
                            OrderRecordsActivity.this.hideProgressDialog();
                        }
                    });
        } else {
            // Fast path: both lists are already cached, so no request or progress dialog is
            // needed.
            FiatCurrencyRecordListActivity.Companion.jump(this, buyPartners, sellPartners);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void jump(Context context) {
            // Only logged-in users may open the records; others are asked to log in
            if (!LoginUtils.isLoggedIn(AccountHolder.current())) {
                EventBus.getDefault().post(new NeedLoginEvent());
                return;
            }
            // A failed startActivity is caught, printed and sent to Crashlytics under the tag
            // "CheckLoginAspect", so the caller does not crash.
            try {
                Intent intent = new Intent(context, OrderRecordsActivity.class);
                context.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
