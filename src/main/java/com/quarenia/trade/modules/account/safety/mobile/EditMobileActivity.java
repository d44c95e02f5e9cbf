/*
 * Collects a new phone number and its country calling code, then hands them to
 * EditMobileVerifyActivity together with the verification tokens this page was started with.
 * requestData reads the two_fa_token and email_code_token extras and picks the title from whether
 * the session already has a mobile. It also loads the country code list in the background and
 * keeps it, grouped by first letter, for the area code dialog, whose choice comes back through
 * onCountrySelected. The page registers with EventBus in setupListeners and closes on close,
 * login, logout or mobile-updated events, so a successful verify step that posts UpdateMobileEvent
 * also closes this page.
 */
package com.quarenia.trade.modules.account.safety.mobile;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.ClosePageEvent;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.account.UpdateMobileEvent;
import com.quarenia.trade.model.account.CountryCodeItem;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ObjectCopyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.base.server.http.CommonObserver;

public class EditMobileActivity extends BaseActivity implements AreaCodeSelectDialogFragment.OnCountrySelectListener {

    @BindView(R.id.tv_mobile_title)
    TextView mTvMobileTitle;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_country_code)
    TextView mTvCountryCode;

    /**
     * Calling code sent on to the verify page; it stays "1" until the user picks another entry in
     * the dialog.
     */
    protected String countryCode = "1";
    /**
     * Letter-grouped list from loadCountryCodes; null until the request succeeds, and the dialog
     * does not open while it is null or empty.
     */
    private List<CountryCodeItem> countryCodeList;
    /**
     * Tokens from the earlier verification steps, forwarded unchanged to the verify page; each is
     * null when its extra is absent.
     */
    private String twoFaToken;
    private String emailCodeToken;

    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_mobile;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        EventBus.getDefault().register(this);
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread;
     * bindUntilEvent ties it to DESTROY so a late response does not reach a destroyed page.
     */
    private void loadCountryCodes() {
        ApiClient.getInstance().getApi()
                .fetchCountryCodeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<CountryCodeItem>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // On failure the list stays null, so tapping the country code opens
                        // nothing.
                        showErrorProgress();
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<CountryCodeItem>> result) {
                        showContentProgress();
                        countryCodeList = groupCountryCodesByLetter(result.getData());
                    }
                });
    }

    @Override
    protected void requestData() {
        super.requestData();
        initViews();
        loadCountryCodes();

        Intent intent = getIntent();
        twoFaToken = intent.getStringExtra("two_fa_token");
        emailCodeToken = intent.getStringExtra("email_code_token");

        mTvMobileTitle.setText(getString(UserSession.hasMobile()
                ? R.string.update_bind_phone_title
                : R.string.bind_phone_title));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClosePageEvent(ClosePageEvent event) {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        // ignore repeated clicks within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The timestamp is shared with onCountryCodeClick through FilterFastClickAspect, so
            // the gate spans both buttons: a country code tap at 1000 ms followed by confirm at
            // 1400 ms gives 400 < 600, and the confirm is ignored.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                String mobile = mEtMobile.getText().toString();
                // An empty number stops here with a toast; no other format check is made before
                // the verify page.
                if (StringMaskUtils.isEmpty(mobile)) {
                    ToastUtils.show(getString(R.string.register_phone_null_remind));
                    return;
                }
                startVerifyActivity(mobile);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_country_code)
    public void onCountryCodeClick() {
        // ignore repeated clicks within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                if (countryCodeList != null && countryCodeList.size() > 0) {
                    // The cast holds because groupCountryCodesByLetter builds an ArrayList.
                    AreaCodeSelectDialogFragment.Companion.show(getSupportFragmentManager(), (ArrayList<CountryCodeItem>) countryCodeList);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onIvCloseClick() {
        // Closing goes through the event rather than finish, so this page and every other
        // ClosePageEvent subscriber close together.
        EventBus.getDefault().post(new ClosePageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMobileEvent(UpdateMobileEvent event) {
        finish();
    }

    @Override
    public void onCountrySelected(CountryCodeItem item) {
        // The key becomes the code sent to the verify page and is shown through the area code
        // pattern.
        this.countryCode = item.getKey();
        mTvCountryCode.setText(getString(R.string.area_code_pattern, item.getKey()));
    }

    /**
     * Builds one bucket for each uppercase letter A to Z, drops items whose first letter is not
     * one of those keys (null included), then joins the buckets. Each letter's items stay together
     * in input order, but the order of the letters follows HashMap key iteration. For first
     * letters B, A, B the two B items end up adjacent and the A item stands alone, with the order
     * of the groups not fixed here.
     */
    private List<CountryCodeItem> groupCountryCodesByLetter(List<CountryCodeItem> data) {
        Map<String, ArrayList<CountryCodeItem>> map = new HashMap<>();
        char letter = 'A';
        for (int i = 0; i < 26; i++, letter++) {
            map.put(String.valueOf(letter), new ArrayList<>());
        }

        for (CountryCodeItem countryCodeItem : data) {
            if (map.containsKey(countryCodeItem.getFirstLetter())) {
                ArrayList<CountryCodeItem> countryCodeItems = map.get(countryCodeItem.getFirstLetter());
                if (countryCodeItems != null) {
                    countryCodeItems.add(countryCodeItem);
                }
            }
        }

        List<CountryCodeItem> result = new ArrayList<>();
        for (String key : map.keySet()) {
            if (map.get(key) != null) {
                result.addAll(Objects.requireNonNull(map.get(key)));
            }
        }

        return result;
    }

    /**
     * Builds the verify page's UserInfo from the session user with the raw number, the chosen code
     * and a masked display form; the raw number and code also go as separate extras, which the
     * verify page reads. No is_two_fa extra is set, so that page submits the SMS code directly
     * instead of checking a second factor.
     */
    private void startVerifyActivity(String mobile) {
        Intent intent = new Intent(this, EditMobileVerifyActivity.class);
        UserInfo userInfo = ObjectCopyUtils.copyObject(UserSession.getUserInfo());
        userInfo.setOriginMobile(mobile);
        userInfo.setCountryCode(countryCode);
        userInfo.setMobile(StringMaskUtils.maskMiddle(mobile));
        intent.putExtra("user_info", userInfo);
        intent.putExtra("mobile", mobile);
        intent.putExtra("auth_type", 0);
        intent.putExtra("support_sms_only", true);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("email_code_token", emailCodeToken);
        intent.putExtra("two_fa_token", twoFaToken);
        intent.putExtra("sms_type", UserSession.hasMobile()
                ? "edit_new_mobile"
                : "add_mobile");

        startActivity(intent);
    }
}
