/*
 * Collects the first verification step: a first name, a last name and a nationality chosen from a
 * list the server provides. loadData fetches the country list, and on success setDefaultCountry
 * sorts it and preselects the first entry. The same list backs the country picker. TextWatchers on
 * both name fields keep the commit button enabled only while both trimmed names are non-empty.
 * Commit passes the chosen country and the names to KycStep2Activity, but while the list is not
 * loaded it only requests it again. initViews must run before setupListeners and before the load
 * result arrives, since both use the bound views.
 */
package com.quarenia.trade.modules.account.kyc.basekyc;

import android.content.Context;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.kyc.CountryType;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.FastClickUtils;
import com.quarenia.trade.utils.StatusBarUtils;
import com.quarenia.trade.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class KycStep1Activity extends BaseActivity {

    private TextView verifyTypeView;//认证类型
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private TextView countryView;//国籍
    private Button commitButton;//提交按钮

    /**
     * The chosen nationality passed to step 2. It is set to the first sorted country after a load
     * and replaced by the picker.
     */
    private CountryType selectedCountry;
    /**
     * The server's country list, shared by the picker and the commit check. It stays unset until
     * the first successful load.
     */
    private List<CountryType> countryTypes;

    private void loadCountryTypes() {
        // The request runs on the io scheduler and its result comes back on the main thread.
        // bindUntilEvent drops the subscription on destroy, so no result is handled after the
        // activity is gone.
        ApiClient.getInstance().getApi().fetchIDTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<CountryType>>>() {
                    @Override
                    public void onFailure(ResponseError error) {

                    }

                    @Override
                    public void onSuccess(HttpResult<List<CountryType>> result) {
                        countryTypes = result.getData();
                        setDefaultCountry(countryTypes);
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KycStep1Activity.class);
        context.startActivity(intent);
    }

    private void setDefaultCountry(List<CountryType> countryTypes) {
        if (!CollectionUtils.isNotEmpty(countryTypes)) {
            return;
        }
        // Sorts the list in place by CountryType's own ordering, so the picker later shows the
        // same order and index 0 becomes the default.
        Collections.sort(countryTypes);
        selectedCountry = countryTypes.get(0);
        countryView.setText(selectedCountry.getDisplayText());
    }

    private void showCountryPicker() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        // With no list loaded, the tap only starts a reload and shows no dialog; the user has to
        // tap again after the list arrives.
        if (!CollectionUtils.isNotEmpty(countryTypes)) {
            loadCountryTypes();
            return;
        }
        SingleChoiceDialog<CountryType> picker = new SingleChoiceDialog<>(this, countryTypes, selectedCountry);
        picker.setOnItemSelectedListener((index, text, countryType) -> {
            selectedCountry = countryType;
            countryView.setText(text);
            picker.dismiss();
        });
        picker.show();
    }

    private void showVerifyTypePicker() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        // There is only one verification type, so the dialog shows it preselected and records
        // nothing when it is chosen.
        ArrayList<String> verifyTypes = new ArrayList<>();
        String verifyType = getResources().getString(R.string.personal_verify);
        verifyTypes.add(verifyType);
        SingleChoiceDialog picker = new SingleChoiceDialog(this);
        picker.setItems(verifyTypes);
        picker.setSelectedItem(verifyType);
        picker.setOnItemSelectedListener((index, text) -> {
            picker.dismiss();
        });
        picker.show();
    }

    private void updateCommitState() {
        String firstName = firstNameEdit.getText().toString().trim();
        String lastName = lastNameEdit.getText().toString().trim();
        // Example: a first name of "Ana" and a last name of "  " trim to "Ana" and "", so commit
        // stays disabled.
        boolean enabled = !(StringUtils.isEmpty(firstName)
                || StringUtils.isEmpty(lastName));
        commitButton.setEnabled(enabled);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        commitButton.setOnClickListener(this);
        verifyTypeView.setOnClickListener(this);
        countryView.setOnClickListener(this);

        // Both watchers rerun the check on every change, so the button follows the fields as the
        // user types.
        lastNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        firstNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadCountryTypes();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kyc_step1;
    }

    @Override
    protected int getTitleRes() {
        return R.string.real_name_verify;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_verify_type:
                // Rapid repeated taps are dropped so that a picker does not open twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showVerifyTypePicker();
                break;
            case R.id.tv_country:
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showCountryPicker();
                break;
            case R.id.btn_commit:
                // The button's enabled state ignores the country. This check keeps step 2 from
                // starting with no country loaded and retries the load instead.
                if (!CollectionUtils.isNotEmpty(countryTypes)) {
                    loadCountryTypes();
                    return;
                }
                String firstName = firstNameEdit.getText().toString().trim();
                String lastName = lastNameEdit.getText().toString().trim();
                // The names are trimmed again so step 2 receives the same values the enable check
                // looked at.
                KycStep2Activity.start(this, selectedCountry, firstName, lastName);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.kyc_header_color), 0);
        verifyTypeView = (TextView) findViewById(R.id.tv_verify_type);
        countryView = (TextView) findViewById(R.id.tv_country);
        firstNameEdit = (EditText) findViewById(R.id.et_first_name);
        lastNameEdit = (EditText) findViewById(R.id.et_last_name);
        commitButton = (Button) findViewById(R.id.btn_commit);
    }
}
