/*
 * Holds the price-reminder edit screen's state as LiveData and runs the network calls that create,
 * delete, list and toggle reminders for one market. The setters fill in the market, trade type,
 * TTL type and notice type/direction. createRemind copies those values into a request body and
 * posts it. On success it switches dataType to "RECORDER", starts a list reload through
 * fetchRemindList and sets saveSuccess. deleteRemind and updateRemindState change server records
 * and then adjust remindList locally. Every request is observed on the main thread and bound to a
 * DESTROY event, so the LiveData setValue calls inside the callbacks run on the main thread and
 * stop once the screen is destroyed.
 */
package com.quarenia.trade.modules.quotation.priceremind.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.quotation.PriceRemindBean;
import com.quarenia.trade.model.quotation.PriceRemindCreateBody;
import com.quarenia.trade.model.quotation.PriceRemindDeleteBody;
import com.quarenia.trade.model.quotation.PriceRemindStateBody;
import com.quarenia.trade.modules.quotation.priceremind.PriceRemindActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.MetricsUtil;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PriceRemindEditViewModel extends ViewModel {
    /**
     * Mode string observed by the screen; createRemind and deleteRemind both switch it to
     * "RECORDER" once the server accepts the change.
     */
    private final MutableLiveData<String> dataType = new MutableLiveData<>();
    /**
     * Query market for fetchRemindList. createRemind takes its market as a parameter instead, so
     * this must already be set for the reload after a create to fetch that same market.
     */
    private final MutableLiveData<String> market = new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful create or delete. Nothing here resets it, so an
     * observer that attaches later still receives true.
     */
    private final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    /**
     * Used as the call argument and body field in createRemind and as a query in fetchRemindList,
     * and it picks the metrics counter; it is compared with "SPOT" exactly.
     */
    private final MutableLiveData<String> tradeType = new MutableLiveData<>();
    private final MutableLiveData<String> ttlType = new MutableLiveData<>();
    /**
     * first is copied into the body as the notice type and second as the direction.
     */
    private final MutableLiveData<android.util.Pair<String, String>> noticeTypeDirection = new MutableLiveData<>();
    /**
     * Reminders for the current market: replaced by fetchRemindList, set to null when that fetch
     * fails, replaced with survivors by deleteRemind, and changed in place by a failed
     * updateRemindState.
     */
    private final MutableLiveData<List<PriceRemindBean>> remindList = new MutableLiveData<>();
    private final MutableLiveData<String> remindValue = new MutableLiveData<>();

    public LiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    public LiveData<String> getDataType() {
        return dataType;
    }

    public LiveData<String> getMarket() {
        return market;
    }

    public LiveData<Pair<String, String>> getNoticeTypeDirection() {
        return noticeTypeDirection;
    }

    public LiveData<String> getTtlType() {
        return ttlType;
    }

    public LiveData<List<PriceRemindBean>> getRemindList() {
        return remindList;
    }

    public LiveData<String> getTradeType() {
        return tradeType;
    }

    public LiveData<String> getRemindValue() {
        return remindValue;
    }


    /**
     * Shows progress before the request and hides it in onFinish, which runs for both outcomes.
     * tradeType and ttlType are read from LiveData at call time and may be null if never set.
     */
    public void createRemind(PriceRemindActivity activity, String marketValue, String value) {
        activity.showProgress();
        PriceRemindCreateBody createBody = new PriceRemindCreateBody();
        createBody.setMarket(marketValue);
        createBody.setTradeType(tradeType.getValue());
        createBody.setTtlType(ttlType.getValue());
        // With no pair set, the body carries neither a notice type nor a direction.
        if (noticeTypeDirection.getValue() != null) {
            createBody.setNoticeType(noticeTypeDirection.getValue().first);
            createBody.setDirection(noticeTypeDirection.getValue().second);
        }
        createBody.setValue(value);

        // The market and trade type go both as call arguments and inside the body.
        ApiClient.getInstance().getApi().postMarketPriceNotice(marketValue, tradeType.getValue(), createBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        activity.dismissProgress();
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> result) {
                        ToastUtils2.showDefault(CommonObserver.getResources().getString(R.string.operation_success));
                        // The reload is asynchronous, so saveSuccess fires before the refreshed
                        // list arrives.
                        setDataType("RECORDER");
                        fetchRemindList(activity);
                        saveSuccess.setValue(true);
                        // Any trade type other than exactly "SPOT" records the second counter; the
                        // unique counter is recorded on every success.
                        if ("SPOT".equals(tradeType.getValue())) {
                            MetricsUtil.recordCounter(202);
                        } else {
                            MetricsUtil.recordCounter(203);
                        }
                        MetricsUtil.recordUniqueCounter(204);
                    }
                });
    }

    /**
     * Sends the id of every bean flagged isDelete. For example, three beans with only the second
     * flagged send one id. With none flagged, an empty id list is still sent. No progress
     * indicator is shown for this call.
     */
    public void deleteRemind(LifecycleProvider<ActivityEvent> lifecycle, @NonNull List<PriceRemindBean> remindBeans) {
        List<Long> ids = new ArrayList<>();
        for (PriceRemindBean remindBean : remindBeans) {
            if (remindBean.isDelete()) {
                ids.add(remindBean.getId());
            }
        }
        PriceRemindDeleteBody deleteBody = new PriceRemindDeleteBody(ids);
        ApiClient.getInstance().getApi().putMarketPriceNoticeDelete(deleteBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> result) {
                        ToastUtils2.showDefault(CommonObserver.getResources().getString(R.string.delete_success));
                        // Survivors are taken from the remindBeans argument, not from remindList,
                        // and the flags are read again here. Flag changes made while the request
                        // is in flight therefore change which beans remain.
                        List<PriceRemindBean> remainingBeans = new ArrayList<>();
                        for (PriceRemindBean remindBean : remindBeans) {
                            if (!remindBean.isDelete()) {
                                remainingBeans.add(remindBean);
                            }
                        }
                        remindList.setValue(remainingBeans);
                        setDataType("RECORDER");
                        saveSuccess.setValue(true);
                    }
                });
    }

    /**
     * Queries with the current market and tradeType values. A null HttpResult leaves remindList
     * unchanged; otherwise its data is published as it stands, even if null.
     */
    public void fetchRemindList(LifecycleProvider<ActivityEvent> lifecycle) {
        ApiClient.getInstance().getApi().fetchMarketPriceNotice(market.getValue(), tradeType.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<PriceRemindBean>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                        remindList.setValue(null);
                    }

                    @Override
                    public void onSuccess(HttpResult<List<PriceRemindBean>> result) {
                        if (result != null) {
                            remindList.setValue(result.getData());
                        }
                    }
                });
    }

    /**
     * On success only a toast is shown; the local list is not touched. The binding uses a
     * fragment's DESTROY event rather than an activity's.
     */
    public void updateRemindState(LifecycleProvider<FragmentEvent> lifecycle, long id, String state) {
        PriceRemindStateBody priceRemindStateBody = new PriceRemindStateBody(state);
        ApiClient.getInstance().getApi().putMarketPriceNotice(id, priceRemindStateBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Void>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                        // update fail, just change state
                        List<PriceRemindBean> remindList = PriceRemindEditViewModel.this.remindList.getValue();
                        if (remindList != null) {
                            for (PriceRemindBean bean : remindList) {
                                if (bean.getId() == id) {
                                    // Every bean with the matching id gets the opposite of the
                                    // requested state: a request for "OPEN" leaves it "CLOSE", and
                                    // any other requested state leaves it "OPEN".
                                    if (state.equals("open".toUpperCase(Locale.ROOT))) {
                                        bean.setState("close".toUpperCase(Locale.ROOT));
                                    } else {
                                        bean.setState("open".toUpperCase(Locale.ROOT));
                                    }
                                }
                            }
                        }
                        // Re-posted even when null, so observers redraw the reverted state.
                        PriceRemindEditViewModel.this.remindList.setValue(remindList);
                    }

                    @Override
                    public void onSuccess(HttpResult<Void> result) {
                        ToastUtils2.showDefault(CommonObserver.getResources().getString(R.string.operation_success));
                    }
                });
    }

    /**
     * These setters call setValue, so they must be called on the main thread.
     */
    public void setDataType(String dataType) {
        this.dataType.setValue(dataType);
    }

    public void setMarket(String market) {
        this.market.setValue(market);
    }

    public void setNoticeTypeDirection(Pair<String, String> noticeTypeDirection) {
        this.noticeTypeDirection.setValue(noticeTypeDirection);
    }

    public void setTtlType(String ttlType) {
        this.ttlType.setValue(ttlType);
    }

    public void setTradeType(String tradeType) {
        this.tradeType.setValue(tradeType);
    }

    public void setRemindValue(String remindValue) {
        this.remindValue.setValue(remindValue);
    }
}
