/*
 * Lets the user add a withdrawal address for a coin or, when started with the inner flag, an
 * internal transfer contact, and submits it with an SMS or TOTP captcha. start puts the coin and
 * the flag into the intent, parseIntent reads them back, and requestData builds the form: a public
 * chain selector for multi-chain coins, a chain id selector for KDA, and the extra field through
 * updateExtraVisibility. Each commit click passes a shared 600 ms click filter before
 * performCommit validates the input, joins address and extra into one string, and calls
 * submitAddress or submitContact. The scan icons open a QR capture screen after a camera check,
 * and onActivityResult writes the scanned text into the address or extra field.
 */
package com.quarenia.trade.modules.assets.spot.address;

import android.Manifest;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.account.UpdateMobileEvent;
import com.quarenia.trade.event.account.UpdateTOTPEvent;
import com.quarenia.trade.model.assets.address.WithdrawAddressItem;
import com.quarenia.trade.model.assets.asset.MultiChainTypeItem;
import com.quarenia.trade.model.assets.contact.AddContactResponse;
import com.quarenia.trade.model.assets.contact.CaptchaBean;
import com.quarenia.trade.model.assets.contact.WithdrawContactItem;
import com.quarenia.trade.model.body.AddAddressBody;
import com.quarenia.trade.model.body.SMSAddAddressBody;
import com.quarenia.trade.model.body.TotpAddAddressBody;
import com.quarenia.trade.modules.account.safety.mobile.EditMobileEmailVerifyActivity;
import com.quarenia.trade.modules.account.safety.mobile.EditMobileVerifyActivity;
import com.quarenia.trade.modules.account.safety.totp.TOTPEmailVerifyActivity;
import com.quarenia.trade.modules.account.safety.totp.TOTPTwoFAVerifyActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinCheckUtils;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.CoinExtraUtil;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.MemoValidator;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.wallet.SafeGetCaptchaView;
import com.quarenia.trade.widget.wallet.SafeVerifyView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    private static final String logTag = AddAddressActivity.class.getSimpleName();

    /**
     * Static join point for the execution of onCommitClick; it is created once by initJoinPoints
     * in the static block and reused for every commit click.
     */
    private static JoinPoint.StaticPart commitClickStaticPart;

    static {
        initJoinPoints();
    }

    @BindView(R.id.safe_verify_view)
    SafeVerifyView mSafeVerifyView;

    @BindView(R.id.tv_coin_address_title)
    TextView mTvCoinAddressTitle;
    @BindView(R.id.ll_content)
    View mLlContent;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.tv_address_divider)
    TextView mTvAddressDivider;
    @BindView(R.id.tv_extra_title)
    TextView mTvExtraTitle;
    @BindView(R.id.rl_extra_container)
    RelativeLayout mRlExtraContainer;
    @BindView(R.id.et_extra)
    EditText mEtExtra;
    @BindView(R.id.iv_scan_for_extra)
    ImageView mIvScanForExtra;
    @BindView(R.id.iv_extra_delete)
    ImageView mIvExtraDelete;
    @BindView(R.id.et_address_remark)
    EditText mEtAddressRemark;
    @BindView(R.id.safe_get_captcha_view)
    SafeGetCaptchaView mSafeGetCaptchaView;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.selector_public_chain_type)
    SelectorView mSelectorViewPublicChainType;
    @BindView(R.id.selector_chain_id)
    SelectorView mSelectorViewChainId;

    /**
     * Coin symbol from the "coin" extra; used in the address title, in the KDA and XRP checks, in
     * the extra lookups for single-chain coins and as coin_type in the request.
     */
    private String coinName;
    /**
     * Lookup key for the extra field of multi-chain coins, built as coinName + "-" + the selected
     * chain's smart contract name, e.g. coin "ABC" and contract "XYZ" give "ABC-XYZ"; it is set in
     * requestData and again whenever a different public chain is picked.
     */
    private String chainKey;
    /**
     * True when adding an internal contact; in that mode the chain selectors, the extra field and
     * the scan icon are not set up and performCommit sends only the address, remark and captcha.
     */
    private boolean isInner;
    private SingleChoiceDialog publicChainDialog;
    private SingleChoiceDialog chainIdDialog;
    private List<String> publicChainTypeNames;
    /**
     * One index serves both publicChainTypes and publicChainTypeNames because requestData fills
     * the names list in the same order as the types list.
     */
    private int selectedPublicChainIndex;
    private List<MultiChainTypeItem> publicChainTypes;
    /**
     * KDA chain ids from the kda_chain_id string array; selectedChainId starts at the first entry
     * and is joined into the address on commit.
     */
    private List<String> chainIdList;
    private String selectedChainId;

    /**
     * Builds commitClickStaticPart from the name, declaring class and void return of
     * onCommitClick; because the static block calls it, the static part exists before any click
     * can reach onCommitClick.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AddAddressActivity.java", AddAddressActivity.class);
        commitClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCommitClick", "com.quarenia.trade.modules.assets.spot.address.AddAddressActivity", "", "", "",
                        "void"), 398);
    }

    /**
     * Runs after a successful submission; the extra field is left as it is and is not reset here.
     */
    private void clearInputs() {
        mEtAddress.setText("");
        mEtAddressRemark.setText("");
        mSafeGetCaptchaView.clearCaptchaInput();
    }

    /**
     * The title is the internal contact title in inner mode and coin_address formatted with the
     * coin name otherwise; the watcher below shows the delete icon only while the address field
     * has text.
     */
    private void setupInputViews() {
        mTvCoinAddressTitle.setText(isInner ? getResources().getString(R.string.coin_inter_address_title)
                : String.format(getResources().getString(R.string.coin_address), coinName));

        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String address = s.toString();

                if (mIvDelete != null) {
                    mIvDelete.setVisibility(StringUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
                }
            }
        });

        // Scanning is offered only for external addresses, so the scan icon and its divider are
        // hidden in inner mode.
        mIvScan.setVisibility(isInner ? View.GONE : View.VISIBLE);
        mTvAddressDivider.setVisibility(isInner ? View.GONE : View.VISIBLE);
    }

    /**
     * The "coin" and "inner" extras written here are the ones parseIntent reads; a missing "inner"
     * extra is read as false.
     */
    public static void start(Context context, String coin, boolean inner) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("inner", inner);
        context.startActivity(intent);
    }

    /**
     * Wraps the click in a join point and hands it, with the FilterFastClickAspect instance, to
     * commitWithDebounce, so performCommit runs only for clicks that pass the filter.
     */
    @OnClick(R.id.btn_commit)
    public void onCommitClick() {
        JoinPoint joinPoint = Factory.makeJP(commitClickStaticPart, this, this);
        commitWithDebounce(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Ignores commit clicks that come within 600 ms of the previous one
    private static void commitWithDebounce(AddAddressActivity activity, JoinPoint joinPoint, FilterFastClickAspect aspect,
                                           ProceedingJoinPoint proceedingJoinPoint) {
        // The last click time is static on FilterFastClickAspect, so the window is shared with
        // every other click it filters; a dropped click does not move it, e.g. clicks at 1000,
        // 1400 and 1700 ms run, drop and run (1700 - 1000 = 700 ≥ 600).
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                performCommit(activity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                // Any exception from performCommit is only printed, so a failing commit leaves the
                // screen unchanged without a message.
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Rejects an empty address or empty captcha with a toast before anything else; the address is
     * tested after trimming, but the untrimmed text is what gets sent. Inner mode sends a contact
     * at once, and external mode first builds the final address string in the labeled block below
     * and then a request body.
     */
    private static void performCommit(AddAddressActivity activity, JoinPoint joinPoint) {
        if (StringUtils.isEmpty(activity.mEtAddress.getText().toString().trim())) {
            ToastUtils.show(activity.getString(R.string.please_input_address));
            return;
        }
        if (StringUtils.isEmpty(activity.mSafeGetCaptchaView.getInputCaptcha())) {
            ToastUtils.show(activity.getResources().getString(R.string.please_input_verification));
            return;
        }
        String address = activity.mEtAddress.getText().toString();
        String coinType = activity.coinName;
        String mark = activity.mEtAddressRemark.getText().toString();

        if (activity.isInner) {
            WithdrawContactItem contactItem = new WithdrawContactItem(address, mark);
            CaptchaBean captchaBean = new CaptchaBean(activity.mSafeGetCaptchaView.getInputCaptcha(), activity.mSafeGetCaptchaView.getSequence());
            // Auth method 1 attaches the captcha as the SMS captcha and 2 as the TOTP captcha; any
            // other value sends the contact with neither set.
            if (activity.mSafeGetCaptchaView.getAuthMethod() == 1) {
                contactItem.setSms_captcha(captchaBean);
            } else if (activity.mSafeGetCaptchaView.getAuthMethod() == 2) {
                contactItem.setTotp_captcha(captchaBean);
            }
            activity.submitContact(contactItem);
            return;
        }

        // The labeled block lets the KDA branch skip the generic extra handling with break outer
        // while still falling through to the body construction below.
        outer:
        {
            if (activity.coinName.equals("KDA")) {
                String publicKey = activity.mEtExtra.getText().toString();
                if (StringUtils.isEmpty(publicKey)) {
                    ToastUtils.show(activity.getString(R.string.please_input_public_key));
                    return;
                }
                // KDA joins public key, chain id and address with colons, e.g. key "pk", chain "3"
                // and address "abc" give "pk:3:abc".
                address = publicKey + ":" + activity.selectedChainId + ":" + address;
                break outer;
            }

            // Multi-chain coins look up the extra by chainKey and treat it as optional: it is
            // appended only when not empty and is not validated.
            if (CoinConfigUtils.isMultiChainCoin(activity.coinName)) {
                if (CoinExtraUtil.hasExtra(activity.chainKey)) {
                    String extra = activity.mEtExtra.getText().toString();
                    if (!StringUtils.isEmpty(extra)) {
                        address = address + ":" + extra;
                    }
                }
            } else {
                // For single-chain coins an empty extra is rejected only when the coin requires a
                // memo; a non-empty one is checked by isValidEosMemo for memo-required coins and
                // by isValidXrpTag for XRP, then appended, e.g. "addr" and "123" give "addr:123".
                if (CoinExtraUtil.hasExtra(activity.coinName)) {
                    String extra = activity.mEtExtra.getText().toString();
                    if (StringUtils.isEmpty(extra)) {
                        if (CoinCheckUtils.isMemoRequired(activity.coinName) && !activity.isInner) {
                            ToastUtils.show(activity.getResources().getString(R.string.eos_required, CoinExtraUtil.getExtraName(activity.coinName)));
                            return;
                        }
                    } else {
                        if (CoinCheckUtils.isMemoRequired(activity.coinName) && !MemoValidator.isValidEosMemo(extra)) {
                            ToastUtils.show(activity.getResources().getString(R.string.eos_input_verify, CoinExtraUtil.getExtraName(activity.coinName)));
                            return;
                        }
                        if (activity.coinName.equals("XRP") && !MemoValidator.isValidXrpTag(extra)) {
                            ToastUtils.show(activity.getResources().getString(R.string.xrp_input_verify));
                            return;
                        }
                        address = address + ":" + extra;
                    }
                }
            }
        }

        // The body type follows the auth method, 1 giving SMSAddAddressBody and 2
        // TotpAddAddressBody, and submitAddress chooses the endpoint from that type.
        AddAddressBody addAddressBody = null;
        if (activity.mSafeGetCaptchaView.getAuthMethod() == 1) {
            addAddressBody = new SMSAddAddressBody(new AddAddressBody.CaptchaBean(activity.mSafeGetCaptchaView.getInputCaptcha(), activity.mSafeGetCaptchaView.getSequence()));
        } else if (activity.mSafeGetCaptchaView.getAuthMethod() == 2) {
            addAddressBody = new TotpAddAddressBody(new AddAddressBody.CaptchaBean(activity.mSafeGetCaptchaView.getInputCaptcha(), activity.mSafeGetCaptchaView.getSequence()));
        }

        addAddressBody.setCoin_address(address);
        addAddressBody.setCoin_type(coinType);
        addAddressBody.setRemark(mark);
        // The smart contract name is sent only when a chain list was loaded; publicChainTypes
        // stays null for single-chain coins, so the check covers both null and empty.
        if (activity.publicChainTypes != null && !activity.publicChainTypes.isEmpty()) {
            addAddressBody.setSmart_contract_name(activity.publicChainTypes.get(activity.selectedPublicChainIndex).getSmart_contract_name());
        }
        activity.submitAddress(addAddressBody);
    }

    /**
     * 请求相机权限
     *
     * @param activity    当前activity
     * @param requestCode 扫描请求码
     */
    private void checkCameraPermission(Activity activity, int requestCode) {
        try {
            int permission_camera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

            // The request uses permission code 1, which onRequestPermissionsResult matches; the
            // scan code does not travel with the request, so it is kept in scanRequestCode.
            if (permission_camera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                launchCaptureActivity(requestCode);
            }
        } catch (Exception e) {
            // A failure while checking or launching shows the permission dialog instead of
            // scanning.
            showPermissionDialog();
            LogUtils.e(logTag, "user denid permission " + e.toString());
        }
    }

    /**
     * The request code decides which field receives the result in onActivityResult: 0 for the
     * address, 2222 for the extra; a launch failure is only logged.
     */
    private void launchCaptureActivity(int requestCode) {
        Intent intent = new Intent(AddAddressActivity.this, CaptureActivity.class);

        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtils.e(logTag, "launchCaptureActivity " + e.toString());
        }
    }

    private void requestCameraScan(int requestCode) {
        checkCameraPermission(this, requestCode);
    }

    /**
     * Remembers which field a pending scan is for across the asynchronous permission request,
     * since that callback only receives code 1; the initial -1 matches neither branch of
     * onActivityResult.
     */
    private static int scanRequestCode = -1;

    @OnClick(R.id.iv_scan_for_extra)
    public void onScanForExtraClick() {
        scanRequestCode = 2222;
        // Before API 23 there are no runtime permissions, so startScan probes the camera directly;
        // from 23 on the runtime permission path is taken.
        if (Build.VERSION.SDK_INT < 23) {
            startScan(2222);
        } else {
            requestCameraScan(2222);
        }
    }

    @OnClick(R.id.iv_extra_delete)
    public void onExtraDeleteClick() {
        mEtExtra.setText("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 is handled; an empty grantResults, as when the request is cancelled, does
        // nothing. On grant the scan resumes with the remembered code.
        if (requestCode == 1) {
            // 请求相机权限
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCaptureActivity(scanRequestCode);
                } else {
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

                    // shouldShowRequestPermissionRationale returns false when the user has chosen
                    // not to be asked again, so the dialog asking to enable the permission appears
                    // only then.
                    if (!showRequestPermission) {
                        showPermissionDialog();
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_scan)
    public void onScanForAddressClick() {
        scanRequestCode = 0;

        if (Build.VERSION.SDK_INT < 23) {
            startScan(0);
        } else {
            requestCameraScan(0);
        }
    }

    @OnClick(R.id.iv_delete)
    public void onAddressDelete() {
        mEtAddress.setText("");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Registers for the UpdateTOTPEvent and UpdateMobileEvent handlers below, which reveal the
        // form once a verification method has been bound.
        EventBus.getDefault().register(AddAddressActivity.this);

        mEtExtra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String extra = s.toString();
                mIvExtraDelete.setVisibility(StringUtils.isEmpty(extra) ? View.GONE : View.VISIBLE);
            }
        });

        // Each selector turns its arrow up and opens its dialog; the dialogs' dismiss listeners
        // collapse the selector again.
        mSelectorViewPublicChainType.setOnSelectorClickListener(new SelectorView.SelectorClickListener() {
            @Override
            public void onClick(View v) {
                mSelectorViewPublicChainType.rotateArrowUp();
                showPublicChainTypeDialog();
            }
        });

        mSelectorViewChainId.setOnSelectorClickListener(new SelectorView.SelectorClickListener() {
            @Override
            public void onClick(View v) {
                mSelectorViewChainId.rotateArrowUp();
                showChainIdDialog();
            }
        });
    }

    /**
     * Used only below API 23: opening the camera and reading and writing its parameters counts as
     * a successful probe, and any exception counts as no access and shows the permission dialog.
     */
    public void startScan(int requestCode) {
        boolean isOpen;
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            isOpen = true;
        } catch (Exception e) {
            isOpen = false;
        }

        // The probe camera is released whatever the outcome, before the capture screen is started,
        // so the camera is free for it.
        try {
            if (camera != null) {
                camera.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isOpen) {
            // 扫描二维码
            Intent intent = new Intent(AddAddressActivity.this, CaptureActivity.class);
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                LogUtils.e(logTag, "launchCaptureActivity" + e.toString());
            }
        } else {
            showPermissionDialog();
        }
    }

    /**
     * A TotpAddAddressBody goes to the TOTP endpoint and any other body is cast to
     * SMSAddAddressBody for the SMS endpoint; the network call runs on the io scheduler and
     * results arrive on the main thread.
     */
    public void submitAddress(AddAddressBody addAddressBody) {
        (addAddressBody instanceof TotpAddAddressBody
                ? ApiClient.getInstance().getApi().postTotpAddAddress((TotpAddAddressBody) addAddressBody)
                : ApiClient.getInstance().getApi().postSMSAddAddress((SMSAddAddressBody) addAddressBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(g(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult baseResponse) {
                        // On success the inputs are cleared, an empty WithdrawAddressItem is
                        // posted on EventBus, a toast is shown and the screen closes; on failure
                        // the server message is shown and the form stays filled.
                        clearInputs();
                        EventBus.getDefault().post(new WithdrawAddressItem());
                        ToastUtils.show(getString(R.string.success));
                        finish();
                    }

                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils.show(responseError.getMessage());
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_address;
    }

    /**
     * Same threading as submitAddress; on success the very contact object that was sent is posted
     * on EventBus and the screen closes without a success toast.
     */
    public void submitContact(final WithdrawContactItem contact) {
        ApiClient.getInstance().getApi().postContact(contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(g(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<AddContactResponse>>() {
                    @Override
                    public void onSuccess(HttpResult<AddContactResponse> baseResponse) {
                        clearInputs();
                        EventBus.getDefault().post(contact);
                        AddAddressActivity.this.finish();
                    }

                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastUtils.show(responseError.getMessage());
                    }
                });
    }

    @Override
    protected int getTitleRes() {
        return isInner ? R.string.add_withdraw_contact : R.string.add_withdraw_address;
    }

    /**
     * A new dialog is built on each open with the current chain id preselected; picking the id
     * already selected changes nothing, and a new one is shown in the selector and used by the
     * next commit.
     */
    public void showChainIdDialog() {
        chainIdDialog = new SingleChoiceDialog(AddAddressActivity.this);

        chainIdDialog.setItems(chainIdList);
        chainIdDialog.setSelectedItem(selectedChainId);
        chainIdDialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String content) {
                if (content.equals(selectedChainId)) {
                    return;
                }

                selectedChainId = content;
                mSelectorViewChainId.setSelectorValueText(content);
            }
        });
        chainIdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSelectorViewChainId.collapse();
            }
        });
        chainIdDialog.show();
    }

    /**
     * Reachable only through the public chain selector, which requestData shows for multi-chain
     * coins; a new position recomputes chainKey from the chosen chain and calls
     * updateExtraVisibility, which clears the address and extra fields.
     */
    public void showPublicChainTypeDialog() {
        publicChainDialog = new SingleChoiceDialog(AddAddressActivity.this);

        publicChainDialog.setItems(publicChainTypeNames);
        publicChainDialog.setSelectedItem(publicChainTypeNames.get(selectedPublicChainIndex));
        publicChainDialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String content) {
                if (selectedPublicChainIndex == position) {
                    return;
                }

                selectedPublicChainIndex = position;
                chainKey = coinName + "-" + publicChainTypes.get(selectedPublicChainIndex).getSmart_contract_name();
                mSelectorViewPublicChainType.setSelectorValueText(content);
                updateExtraVisibility();
            }
        });
        publicChainDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSelectorViewPublicChainType.collapse();
            }
        });
        publicChainDialog.show();
    }

    /**
     * Both fields are cleared on every call, then the extra title (extra name plus ":") and
     * container are shown when the key has an extra: chainKey for multi-chain coins, coinName
     * otherwise; in all other cases both are hidden.
     */
    private void updateExtraVisibility() {
        mEtAddress.setText("");
        mEtExtra.setText("");
        if (CoinConfigUtils.isMultiChainCoin(coinName)) {
            if (CoinExtraUtil.hasExtra(chainKey)) {
                mTvExtraTitle.setText(CoinExtraUtil.getExtraName(chainKey) + ":");
                mTvExtraTitle.setVisibility(View.VISIBLE);
                mRlExtraContainer.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (CoinExtraUtil.hasExtra(coinName)) {
                mTvExtraTitle.setText(CoinExtraUtil.getExtraName(coinName) + ":");
                mTvExtraTitle.setVisibility(View.VISIBLE);
                mRlExtraContainer.setVisibility(View.VISIBLE);
                return;
            }
        }

        mTvExtraTitle.setVisibility(View.GONE);
        mRlExtraContainer.setVisibility(View.GONE);
    }

    /**
     * The confirm button only dismisses the dialog.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.please_open_permission))
                .setPositiveButton(getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 不需要处理
                            }
                        }
                );

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The button is restyled only after show, since AlertDialog has no button views before it
        // is shown; the null check skips the styling if none is returned.
        Button btnOk = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (btnOk != null) {
            btnOk.setAllCaps(false);
            btnOk.setTextColor(getResources().getColor(R.color.design_color_1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 fills the address and 2222 the extra field; a cancelled result, null data or
        // missing extras are ignored. result_type 1 is handled as success and 2 as a parse
        // failure.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();

                if (bundle == null) {
                    return;
                }

                if (bundle.getInt("result_type") == 1) {
                    String qrContent = bundle.getString("result_string");

                    if (!StringUtils.isEmpty(qrContent)) {
                        mEtAddress.setText(qrContent);
                    }

                    // The success toast appears even when result_string is empty and the field was
                    // left unchanged.
                    ToastUtils.show(getString(R.string.parse_qr_success));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(AddAddressActivity.this, R.string.parse_qr_failed, Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 2222) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();

                if (bundle == null) {
                    return;
                }

                if (bundle.getInt("result_type") == 1) {
                    String qrContent = bundle.getString("result_string");

                    if (!StringUtils.isEmpty(qrContent)) {
                        mEtExtra.setText(qrContent);
                    }

                    ToastUtils.show(getString(R.string.parse_qr_success));
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(AddAddressActivity.this, R.string.parse_qr_failed, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Both event handlers do the same thing on the main thread: hide the verification prompt, show
     * the form, and let the captcha view read the auth method again now that one has been bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTOTPUpdateEvent(UpdateTOTPEvent updateTOTPEvent) {
        mSafeVerifyView.setVisibility(View.GONE);
        mLlContent.setVisibility(View.VISIBLE);
        mSafeGetCaptchaView.initAuthMethod();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMobileEvent(UpdateMobileEvent updateMobileEvent) {
        mSafeVerifyView.setVisibility(View.GONE);
        mLlContent.setVisibility(View.VISIBLE);
        mSafeGetCaptchaView.initAuthMethod();
    }

    @Override
    protected void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        coinName = intent.getStringExtra("coin");
        isInner = intent.getBooleanExtra("inner", false);
    }

    /**
     * Inner mode skips all chain and extra setup; external mode loads the chain list for
     * multi-chain coins, preselects the first chain and builds chainKey, then the KDA chain ids.
     */
    @Override
    protected void requestData() {
        super.requestData();
        setupInputViews();
        mEtAddressRemark.setHint(isInner ? R.string.contact_mark : R.string.address_mark);

        if (!isInner) {
            if (CoinConfigUtils.isMultiChainCoin(coinName)) {
                publicChainTypes = CoinConfigUtils.getMultiChainTypes(coinName);
                mSelectorViewPublicChainType.setVisibility(View.VISIBLE);
                mSelectorViewPublicChainType.setSelectorTitleText(getString(R.string.public_chain_type));
                if (!publicChainTypes.isEmpty()) {
                    publicChainTypeNames = new ArrayList<>();
                    for (int i = 0; i < publicChainTypes.size(); i++) {
                        publicChainTypeNames.add(publicChainTypes.get(i).getDisplay_name());
                    }

                    selectedPublicChainIndex = 0;
                    chainKey = coinName + "-" + publicChainTypes.get(selectedPublicChainIndex).getSmart_contract_name();
                    mSelectorViewPublicChainType.setSelectorValueText(publicChainTypeNames.get(selectedPublicChainIndex));
                }
            } else {
                mSelectorViewPublicChainType.setVisibility(View.GONE);
            }

            if (coinName.equals("KDA")) {
                mSelectorViewChainId.setVisibility(View.VISIBLE);
                mSelectorViewChainId.setSelectorTitleText(getString(R.string.kda_chain_id));
                chainIdList = Arrays.asList(getResources().getStringArray(R.array.kda_chain_id));
                selectedChainId = chainIdList.get(0);
                mSelectorViewChainId.setSelectorValueText(selectedChainId);
            } else {
                mSelectorViewChainId.setVisibility(View.GONE);
            }

            // Runs after chainKey is set, because for multi-chain coins the extra lookup uses
            // chainKey.
            updateExtraVisibility();
        } else {
            mSelectorViewPublicChainType.setVisibility(View.GONE);
        }

        mSafeVerifyView.setSecondStepTitle(getString(R.string.add_safe_address));
        // The form is shown only when the user already has a security verification; otherwise
        // SafeVerifyView asks to bind one and the event handlers above reveal the form afterwards.
        if (LoginUtils.hasSecurityVerification()) {
            mSafeVerifyView.setVisibility(View.GONE);
            mLlContent.setVisibility(View.VISIBLE);
        } else {
            mSafeVerifyView.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
        }

        mSafeVerifyView.setSafeAuthMethodOperation(new SafeVerifyView.SafeAuthMethodOperation() {
            @Override
            public void onBindMethodOneClick() {
                if (!LoginUtils.hasSecurityVerification()) {
                    if (!LoginUtils.hasEmail()) {
                        return;
                    }

                    Intent intent = new Intent(AddAddressActivity.this, EditMobileEmailVerifyActivity.class);
                    intent.putExtra("email_type", "add_mobile");
                    startActivity(intent);
                } else {
                    String type = LoginUtils.hasMobile() ? "edit_old_mobile" : "add_mobile";
                    EditMobileVerifyActivity.start(AddAddressActivity.this, type, true);
                }
            }

            @Override
            public void onBindMethodTwoClick() {
                // Same pattern for TOTP: without verification it goes through email with
                // "add_totp"; with verification the sms_type is empty when no mobile is bound,
                // else "edit_totp" or "add_totp" depending on hasTotp.
                if (!LoginUtils.hasSecurityVerification()) {
                    if (!LoginUtils.hasEmail()) {
                        return;
                    }

                    Intent intent = new Intent(AddAddressActivity.this, TOTPEmailVerifyActivity.class);
                    intent.putExtra("email_type", "add_totp");
                    startActivity(intent);
                } else {
                    String type;

                    if (!LoginUtils.hasMobile()) {
                        type = "";
                    } else {
                        type = LoginUtils.hasTotp() ? "edit_totp" : "add_totp";
                    }

                    Intent intent = new Intent(AddAddressActivity.this, TOTPTwoFAVerifyActivity.class);
                    intent.putExtra("sms_type", type);
                    startActivity(intent);
                }
            }
        });

        // The same SMS type is set in both modes, so contacts and addresses request their captcha
        // with "add_withdraw_address".
        mSafeGetCaptchaView.setSmsType("add_withdraw_address");
    }

}
