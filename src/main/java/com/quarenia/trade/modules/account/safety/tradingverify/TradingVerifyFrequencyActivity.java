/*
 * Lets a logged-in user choose how often trade verification is required (never, every two hours,
 * each time), marking the current choice with a check icon beside one of three radio buttons. On
 * start it loads the account's safety settings and checks the button matching the stored
 * frequency. Clicking a different button records it as pending and sends an update with no operate
 * token. If the server answers with error code 8, a SecurityVerifyDialog is shown, and a later
 * ChangeTradingVerifyLevelEvent resends the pending choice with the token it carries. A successful
 * update reloads the settings and posts OnTradingVerifyLevelChangedEvent.
 */
package com.quarenia.trade.modules.account.safety.tradingverify;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.ChangeTradingVerifyLevelEvent;
import com.quarenia.trade.event.account.OnTradingVerifyLevelChangedEvent;
import com.quarenia.trade.model.account.safety.AccountSafetyData;
import com.quarenia.trade.model.account.safety.UpdateTradeFrequencyBody;
import com.quarenia.trade.model.account.safety.UpdateTradePwdFrequencyData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.modules.account.safety.tradingverify.SecurityVerifyDialog;

public class TradingVerifyFrequencyActivity extends BaseActivity {
    private RadioButton rbNever;
    private RadioButton rbEveryTwoHour;
    private RadioButton rbEveryTime;

    /**
     * Id of the button shown as checked. It is 0 until the settings load, and onRadioButtonClick
     * compares against it so that re-clicking the checked button sends nothing.
     */
    private int checkedId; // 已使用的数据
    /**
     * Last clicked button id, kept across the verification round trip so the retry resends the
     * same choice.
     */
    private int pendingId; // 待请求的数据

    private Drawable checkedDrawable;
    /**
     * Null until fetchSafetyData succeeds; while it is null, onFrequencySelected sends no update.
     */
    private AccountSafetyData safetyData;

    @Override
    protected void onPreInit() {
        super.onPreInit();

        // Lets updateCheckedRadio receive ChangeTradingVerifyLevelEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();

        setupToolbar();

        // No button shows the check until this request succeeds.
        fetchSafetyData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trading_verify_frequency;
    }

    @Override
    protected int getTitleRes() {
        return R.string.transaction_verification;
    }

    @OnClick({R.id.rb_never, R.id.rb_every_two_hour, R.id.rb_everytime})
    public void onRadioButtonClick(View view) {
        // Clicks while logged out are ignored, leaving pendingId unchanged.
        if (!LoginUtils.isLoggedIn()) {
            return;
        }

        if (checkedId != view.getId()) {
            onFrequencySelected(view.getId());
        }
    }

    @Override
    protected boolean isNeedLogin() {
        // The screen opens without a login; onRadioButtonClick checks login on each click instead.
        return false;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        rbNever = findViewById(R.id.rb_never);
        rbEveryTwoHour = findViewById(R.id.rb_every_two_hour);
        rbEveryTime = findViewById(R.id.rb_everytime);

        // Loaded once and reused as the right-hand compound drawable that marks the checked
        // button.
        checkedDrawable = getResources().getDrawable(R.drawable.ic_choose);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCheckedRadio(ChangeTradingVerifyLevelEvent event) {
        // Resends the last clicked choice, this time with the event's operate token, after the
        // server rejected the first attempt with code 8.
        String frequency = getFrequencyValue(pendingId);
        if (!StringUtils.isEmpty(frequency)) {
            updateFrequency(frequency, event.getOperateToken());
        }
    }

    private void selectRadioButton(int id) {
        RadioButton rbView = findViewById(id);
        // If the id is not in the layout, nothing changes, including checkedId.
        if (rbView != null) {
            // Clears all three icons first so that only one button shows the check.
            resetRadioButtons();
            rbView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedDrawable, null);
            checkedId = id;
        }
    }

    private void resetRadioButtons() {
        rbNever.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbEveryTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbEveryTwoHour.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    // 注意：rb_never 不需要写到 switch 语句里面。
    private String getFrequencyValue(int id) {
        // Defaults to "never", so rb_never and any other unlisted id map to it. For example,
        // rb_everytime gives "each_time", and 0 gives "never".
        String frequency = "never";

        switch (id) {
            case R.id.rb_every_two_hour:
                frequency = "each_two_hours";
                break;

            case R.id.rb_everytime:
                frequency = "each_time";
                break;
        }

        return frequency;
    }

    /**
     * 获取安全设置信息
     */
    private void fetchSafetyData() {
        // Results arrive on the main thread because they touch views, and DESTROY binding stops
        // them after the activity is destroyed.
        ApiClient.getInstance().getApi().getSafetyData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<AccountSafetyData>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // On failure the radio state is left as it was.
                        showErrorView();
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<AccountSafetyData> response) {
                        showContentView();
                        safetyData = response.getData();

                        if (safetyData != null) {
                            // The check follows server data only, so after an update it moves when
                            // this reload succeeds.
                            checkRadioByValue(safetyData.getTrade_password_frequency());
                        }
                    }
                });
    }

    private void updateFrequency(final String frequency, String operateToken) {
        // operateToken is null on the first attempt and comes from the event on the retry.
        ApiClient.getInstance().getApi().updateTradePwdFrequency(new UpdateTradeFrequencyBody(frequency, operateToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<UpdateTradePwdFrequencyData>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // Code 8 opens the verification dialog instead of a toast; pendingId still
                        // holds the choice for the retry.
                        if (error.getCode() == 8) {
                            showSecurityVerifyDialog();
                        } else {
                            ToastUtils.show(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult<UpdateTradePwdFrequencyData> response) {
                        ToastUtils.show(response.getMessage());

                        // Set before the reload so that a click on the same button meanwhile is
                        // ignored; the icon moves only once fetchSafetyData completes.
                        checkedId = pendingId;
                        fetchSafetyData();

                        EventBus.getDefault().post(new OnTradingVerifyLevelChangedEvent(frequency));
                    }
                });
    }

    private void showSecurityVerifyDialog() {
        // The response may arrive after the activity is closing, so the dialog is shown only while
        // it is reported alive.
        if (ActivityUtils.isActivityAlive(TradingVerifyFrequencyActivity.this)) {
            new SecurityVerifyDialog(
                    TradingVerifyFrequencyActivity.this,
                    2
            ).show();
        }
    }

    private void onFrequencySelected(int id) {
        // Recorded before the request so that the retry in updateCheckedRadio can find it.
        pendingId = id;
        String frequency = getFrequencyValue(id);

        if (safetyData != null && !StringUtils.isEmpty(frequency)) {
            updateFrequency(frequency, null);
        }
    }

    private void checkRadioByValue(String frequency) {
        // Null becomes "" because a string switch on null throws. Null and unknown values fall to
        // rb_never, while "each_two_hours" checks rb_every_two_hour.
        switch (frequency == null ? "" : frequency) {
            case "never":
                selectRadioButton(R.id.rb_never);
                break;

            case "each_time":
                selectRadioButton(R.id.rb_everytime);
                break;

            case "each_two_hours":
                selectRadioButton(R.id.rb_every_two_hour);
                break;

            default:
                selectRadioButton(R.id.rb_never);
                break;
        }
    }
}
