/*
 * Shows a searchable, letter-indexed list of currency units fetched from the server and saves the
 * one the user taps. applyTitleAndIcons calls loadCurrencies. Its response goes through setupList
 * and buildItems into currencyList and a CurrencyAdapter, and both fields stay null until that
 * response arrives, which is why the listeners check them first. The index bar, the scroll
 * listener and the click listener all use positions in currencyList. The adapter hides rows rather
 * than removing them, so a list position keeps pointing at the same item. A tap either sends the
 * choice to the server or stores it locally, then posts UpdateCurrencyEvent and closes the screen.
 */
package com.quarenia.trade.modules.setting.currency;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.widget.QuickLetterIndexBar;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.UpdateCurrencyEvent;
import com.quarenia.trade.modules.setting.currency.model.CurrencyItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CurrencyActivity extends BaseActivity {

    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.quick_index_bar)
    QuickLetterIndexBar mIndexBar;
    @BindView(R.id.lv_currency)
    ListView mListView;
    @BindView(R.id.et_currency)
    EditText mEtCurrency;

    /**
     * Built by buildItems from each server response and handed to the adapter as the same list
     * instance, so index, scroll and click positions line up with adapter rows.
     */
    private List<CurrencyItem> currencyList;
    private CurrencyAdapter adapter;

    /**
     * Starts this screen from any Context without extras; the content comes from the server and
     * UserSession.
     */
    public static void jump(Context context) {
        Intent intent = new Intent(context, CurrencyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_currency;
    }

    @Override
    protected int getTitleRes() {
        return R.string.currency;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Touching a letter scrolls to the first row whose group equals it and shows that letter
        // in mTvIndex; lifting the finger hides mTvIndex again.
        mIndexBar.setOnTouchIndexListener(new QuickLetterIndexBar.OnTouchIndexListener() {

            @Override
            public void onTouchEnd() {
                if (mTvIndex != null) {
                    mTvIndex.setVisibility(View.GONE);
                }
            }

            @Override
            public void onIndexSelected(String index) {
                // The bar can be touched before the server response has built the adapter and
                // list.
                if (adapter == null) {
                    return;
                }

                if (!CollectionUtils.isNotEmpty(currencyList)) {
                    return;
                }

                // The scan stops at the first match in list order; a letter with no matching row
                // leaves the scroll position unchanged but still shows the letter.
                for (int i = 0; i < currencyList.size(); i++) {
                    if (index.equals(currencyList.get(i).group)) {
                        mListView.setSelection(i);
                        break;
                    }
                }
                if (mTvIndex.getVisibility() != View.VISIBLE) {
                    mTvIndex.setVisibility(View.VISIBLE);
                }
                mTvIndex.setText(index);
            }
        });

        mEtCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit schedules its own run 500 ms later, and the text is read from editable
                // only when the run fires, so every run from a burst of typing applies the latest
                // text.
                mEtCurrency.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The search box can be used before the list has loaded.
                        if (adapter == null) return;
                        String keyword = editable.toString();
                        // The filter only changes row heights inside the adapter, so positions in
                        // currencyList stay valid for the click listener.
                        adapter.setFilter(keyword);
                        adapter.notifyDataSetChanged();
                        // The index bar is only useful while the full list is shown
                        if (StringMaskUtils.isNullOrEmpty(keyword)) {
                            mIndexBar.setVisibility(View.VISIBLE);
                        } else {
                            mIndexBar.setVisibility(View.GONE);
                        }
                    }
                }, 500);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the bar's highlighted letter in step with the top visible row; for the
                // pinned rows that group is the empty string.
                if (currencyList == null) return;
                if (firstVisibleItem >= 0 && firstVisibleItem < currencyList.size()) {
                    mIndexBar.setCurrentText(currencyList.get(firstVisibleItem).group);
                }
            }
        });

        // Move the index bar above the soft keyboard when it is hidden
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.KeyboardHeightListener() {
            @Override
            public void onHeightChanged(int height) {
                // The bottom margin is 8 dp while the reported keyboard height is positive and 132
                // dp when it is zero; the cast requires mIndexBar to sit in a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndexBar.getLayoutParams();
                if (layoutParams == null) return;
                if (height > 0) {
                    layoutParams.setMargins(0, 0, DensityUtils.dp2px(8.0F), DensityUtils.dp2px(8.0F));
                } else {
                    layoutParams.setMargins(0, 0, DensityUtils.dp2px(8.0F), DensityUtils.dp2px(132.0F));
                }
                mIndexBar.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();
        // Each call to this method issues a fresh request and rebuilds the list when the response
        // arrives.
        loadCurrencies();
    }

    private void loadCurrencies() {
        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription ends at DESTROY, so no callback touches the views of a destroyed activity.
        ApiClient.getInstance().getApi()
                .fetchCurrencyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new CommonObserver<HttpResult<List<String>>>() {
                            @Override
                            public void onSuccess(HttpResult<List<String>> result) {
                                List<String> list = result.getData();
                                // setupList replaces currencyList, the adapter and the click
                                // listener each time it runs.
                                setupList(list);
                            }

                            @Override
                            public void onFailure(ResponseError error) {
                                ToastUtils2.showDefault(error.getMessage());
                            }
                        }
                );
    }

    /**
     * An item is marked checked when its unit equals UserSession's current unit. Example: the
     * server returns [GBP, USD, AUD] and the current unit is USD. The result is CNY, USD
     * (checked), EUR, JPY, KRW, followed by AUD and GBP in the order CurrencyItem's sorting gives.
     */
    private List<CurrencyItem> buildItems(List<String> units) {
        String currentDisplayAsset = UserSession.getCurrencyUnit();
        List<CurrencyItem> names = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            names.add(new CurrencyItem(units.get(i), currentDisplayAsset.equals(units.get(i))));
        }

        // Relies on CurrencyItem's natural ordering, which is not defined in this class.
        Collections.sort(names);

        // The major currencies are pinned to the top of the list without a group
        for (int i = names.size() - 1; i >= 0; i--) {
            String unit = names.get(i).unit;
            if (unit.equals("CNY") ||
                    unit.equals("USD") ||
                    unit.equals("EUR") ||
                    unit.equals("JPY") ||
                    unit.equals("KRW")) {
                names.remove(i);
            }
        }

        // Inserting each at position 0 in reverse order leaves CNY, USD, EUR, JPY, KRW on top. The
        // five are added even when the server list lacks them, and their empty group means the
        // adapter draws no letter header above them.
        names.add(0, new CurrencyItem("KRW", "", currentDisplayAsset.equals("KRW")));
        names.add(0, new CurrencyItem("JPY", "", currentDisplayAsset.equals("JPY")));
        names.add(0, new CurrencyItem("EUR", "", currentDisplayAsset.equals("EUR")));
        names.add(0, new CurrencyItem("USD", "", currentDisplayAsset.equals("USD")));
        names.add(0, new CurrencyItem("CNY", "", currentDisplayAsset.equals("CNY")));

        return names;
    }

    private void setupList(List<String> units) {
        // After buildItems the list holds at least the five pinned items, even for an empty server
        // response.
        this.currencyList = buildItems(units);
        adapter = new CurrencyAdapter(this, currencyList);
        mListView.setAdapter(adapter);

        // Filtered rows are collapsed, not removed, so selectedIndex maps directly to currencyList
        // even while a search is active.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
                if (!CollectionUtils.isNotEmpty(currencyList)) return;

                // With a token, the choice is sent to the server as a JSON body {"display_asset":
                // unit} before anything is stored locally.
                if (UserSession.hasToken(CurrencyActivity.this)) {
                    JsonObject displayAsset = new JsonObject();
                    displayAsset.addProperty("display_asset", currencyList.get(selectedIndex).unit);

                    // The progress indicator is dismissed in the observer's onFinish hook.
                    showProgress();
                    ApiClient.getInstance().getApi()
                            .modifyCurrency(RequestBody.create(MediaType.parse("application/json"), displayAsset.toString()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(CurrencyActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(
                                    new CommonObserver<HttpResult>() {


                                        @Override
                                        public void onFinish() {
                                            dismissProgress();
                                        }

                                        @Override
                                        public void onSuccess(HttpResult result) {
                                            ToastUtils2.showDefault(getString(R.string.modify_success));
                                            // The session and event subscribers are updated only
                                            // after the server accepts the change. On failure the
                                            // screen stays open and shows the error toast.
                                            UserSession.setDisplayAsset(currencyList.get(selectedIndex).unit);
                                            EventBus.getDefault().post(new UpdateCurrencyEvent(currencyList.get(selectedIndex).unit));
                                            CurrencyActivity.this.finish();
                                        }

                                        @Override
                                        public void onFailure(ResponseError error) {
                                            ToastUtils2.showDefault(error.getMessage());
                                        }
                                    }
                            );
                } else {
                    // Without a token, the choice is kept only in KvStore under "currency_unit"
                    // and no request is made.
                    KvStore.putString2("currency_unit", currencyList.get(selectedIndex).unit);
                    EventBus.getDefault().post(new UpdateCurrencyEvent(currencyList.get(selectedIndex).unit));
                    CurrencyActivity.this.finish();
                }
            }
        });

        // Highlights the group of the first row, which is the empty group of the pinned CNY entry.
        if (this.currencyList.size() > 0) {
            mIndexBar.setCurrentText(currencyList.get(0).group);
        }
    }
}
