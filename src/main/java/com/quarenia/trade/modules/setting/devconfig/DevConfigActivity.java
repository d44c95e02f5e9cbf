/*
 * Lets the user pick server hosts and several debug flags, stores them in KvStore and restarts the
 * process so the app comes back up without the old in-memory state. initViews fills the spinners
 * from string-array resources and preselects the entries equal to the current ServerUrls hosts;
 * the spinner listeners then keep the index fields in step with the user's choice, and each switch
 * listener mirrors its toggle into a boolean field. Nothing is written until the OK button runs
 * applySettings, which reads those fields, persists them, clears caches and relaunches. The two
 * scan icons open a QR scanner after a camera permission check, and onActivityResult copies the
 * scanned text into the access id or access secret box.
 */
package com.quarenia.trade.modules.setting.devconfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClickCompat;
import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.datamanager.ExchangeDataService;
import com.quarenia.trade.datamanager.PerpetualDataService;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.modules.qrcode.QRCodeCaptureActivity;
import com.quarenia.trade.modules.setting.devconfig.demo.UiDemoAppReferenceActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.LaunchAdvertisementUtil;
import com.quarenia.trade.utils.QrCodeUtils;
import com.quarenia.trade.utils.QuickEntranceCache;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.extension.ViewExtensionsKt;
import com.quarenia.uicommon.utils.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class DevConfigActivity extends BaseActivity {

    /**
     * Request codes passed to the QR scanner; onActivityResult compares against them to decide
     * which box, access id or access secret, receives the scanned text.
     */
    private static final int REQUEST_CODE_SCAN_ACCESS_ID = 9003;
    private static final int REQUEST_CODE_SCAN_ACCESS_SECRET = 9004;

    @BindView(2131362295)
    Button mBtnOK;
    @BindView(2131362360)
    SwitchCompat mChangeHostByIPSwitch;
    @BindView(2131362876)
    EditText mEtAccessId;
    @BindView(2131362877)
    EditText mEtAccessSecret;
    @BindView(2131364020)
    ImageView mIvAccessIdScan;
    @BindView(2131363144)
    ImageView mIvAccessSecret;
    @BindView(2131363293)
    RelativeLayout mRlChangeHostByIP;
    @BindView(2131363297)
    RelativeLayout mRlShowUiCommonAppReferenceDemo;
    @BindView(2131363298)
    RelativeLayout mRlShowUiCommonDemo;
    @BindView(2131363892)
    SwitchCompat mShowLogSwitch;
    @BindView(2131364039)
    SwitchCompat mSkipIpLimitSwitch;
    @BindView(2131364040)
    SwitchCompat mSkipUrlCheckSwitch;
    @BindView(2131364051)
    Spinner mSpinnerDemoTradingReleaseSocket;
    @BindView(2131364052)
    Spinner mSpinnerDemoTradingTestSocket;
    @BindView(2131364057)
    Spinner mSpinnerPerpetualReleaseSocket;
    @BindView(2131364058)
    Spinner mSpinnerPerpetualTestSocket;
    @BindView(2131364071)
    Spinner mSpinnerReleaseHttp;
    @BindView(2131364073)
    Spinner mSpinnerReleaseSocket;
    @BindView(2131364079)
    Spinner mSpinnerTestHttp;
    @BindView(2131364081)
    Spinner mSpinnerTestSocket;
    @BindView(2131364202)
    SwitchCompat mSwShowLanguageFloat;
    @BindView(2131364203)
    SwitchCompat mSwTestSharePopWindow;
    @BindView(2131364235)
    SwitchCompat mTestEnvironmentSwitch;
    @BindView(2131364521)
    TextView mTvEvnInfo;

    /**
     * Positions into whichever test or release array matches testEnvironment; applySettings
     * indexes the arrays with them directly, so each must stay below the length of every list it
     * is used with.
     */
    private int httpIndex;
    private int socketIndex;
    private int perpetualSocketIndex;

    /**
     * Set by initViews from the current demo trading host; updateEnvironmentViews reapplies it to
     * the visible demo spinner without resetting it.
     */
    private int demoTradingSocketIndex;

    private boolean testEnvironment;
    private boolean changeHostByIp;
    private boolean skipIpLimit;
    private boolean skipUrlCheck;
    /**
     * Becomes true once the skip-url-check switch fires its listener; applySettings writes
     * skip_url_check only then, so an untouched switch leaves the key unwritten and later reads
     * keep falling back to the DeviceUtils.isTestEnvironment default.
     */
    private boolean skipUrlCheckSet;
    private boolean showLog;
    private boolean showLanguageFloat;
    private boolean testSharePopWindow;
    /**
     * Loaded from resources in initViews; lists are read by shared position, e.g. testWebList is
     * read at httpIndex, so testWebList needs at least as many entries as testHttpList.
     */
    private String[] testHttpList;
    private String[] testWebList;
    private String[] testSocketList;
    private String[] testPerpetualSocketList;

    private String[] testPerpetualDemoTradingSocketList;

    private String[] releaseHttpList;
    private String[] releaseSocketList;

    private String[] releasePerpetualSocketList;

    private String[] releasePerpetualDemoTradingSocketList;

    /**
     * Built on first click, one per scan handler; volatile so the double-checked creation in the
     * click methods hands a fully built object to any later caller.
     */
    private volatile com.flyjingfish.android_aop_annotation.b accessIdScanJoinPoint;
    private volatile com.flyjingfish.android_aop_annotation.b accessSecretScanJoinPoint;

    public static void jump(Context context) {
        Intent starter = new Intent(context, DevConfigActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dev_config;
    }

    @Override
    protected int getTitleRes() {
        return R.string.dev_config;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Shows the hosts currently held in ServerUrls plus fixed build text, so the user can
        // compare them with the choices below before applying.
        this.mTvEvnInfo.setText("当前环境：\n" + ServerUrls.httpHost + "\n"
                + ServerUrls.websocketHost + "\n" + ServerUrls.perpetualWebsocketHost + "\n"
                + ServerUrls.webHost + "\n" + ServerUrls.demoTradingWebsocketHost
                + "\n构建时间:\n2026.08.14-09:20:05\n代码分支:\nmain");
        this.testHttpList = getResources().getStringArray(R.array.test_http_list);
        this.testWebList = getResources().getStringArray(R.array.test_web_list);
        this.testSocketList = getResources().getStringArray(R.array.test_socket_list);
        this.testPerpetualSocketList = getResources().getStringArray(R.array.test_perpetual_socket_list);
        this.releaseHttpList = getResources().getStringArray(R.array.release_http_list);
        this.releaseSocketList = getResources().getStringArray(R.array.release_socket_list);
        this.releasePerpetualSocketList = getResources().getStringArray(R.array.release_perpetual_socket_list);
        this.testPerpetualDemoTradingSocketList = getResources().getStringArray(R.array.test_perpetual_demo_trading_socket_list);
        this.releasePerpetualDemoTradingSocketList = getResources().getStringArray(R.array.release_perpetual_demo_trading_socket_list);
        // The starting mode comes from DeviceUtils rather than KvStore; the switch and the visible
        // spinner group both follow it.
        this.testEnvironment = DeviceUtils.isTestEnvironment;
        this.mTestEnvironmentSwitch.setChecked(this.testEnvironment);
        // Test mode shows all four test spinners and hides the change-host-by-IP row; release mode
        // shows only the release http spinner, because its position also drives the socket
        // indices.
        if (this.testEnvironment) {
            this.mSpinnerTestHttp.setVisibility(View.VISIBLE);
            this.mSpinnerTestSocket.setVisibility(View.VISIBLE);
            this.mSpinnerPerpetualTestSocket.setVisibility(View.VISIBLE);
            this.mSpinnerDemoTradingTestSocket.setVisibility(View.VISIBLE);
            this.mSpinnerReleaseHttp.setVisibility(View.GONE);
            this.mSpinnerReleaseSocket.setVisibility(View.GONE);
            this.mSpinnerPerpetualReleaseSocket.setVisibility(View.GONE);
            this.mSpinnerDemoTradingReleaseSocket.setVisibility(View.GONE);
            this.mRlChangeHostByIP.setVisibility(View.GONE);
            // Preselect the entries matching the hosts currently in use
            for (int i = 0; i < this.testHttpList.length; i++) {
                // When no entry equals the current host the index keeps its earlier value, 0 on
                // first creation, so the first entry is preselected.
                if (ServerUrls.httpHost.equals(this.testHttpList[i])) {
                    this.httpIndex = i;
                    break;
                }
            }
            this.mSpinnerTestHttp.setSelection(this.httpIndex);
            for (int i = 0; i < this.testSocketList.length; i++) {
                if (ServerUrls.websocketHost.equals(this.testSocketList[i])) {
                    this.socketIndex = i;
                    break;
                }
            }
            this.mSpinnerTestSocket.setSelection(this.socketIndex);
            for (int i = 0; i < this.testPerpetualSocketList.length; i++) {
                if (ServerUrls.perpetualWebsocketHost.equals(this.testPerpetualSocketList[i])) {
                    this.perpetualSocketIndex = i;
                    break;
                }
            }
            this.mSpinnerPerpetualTestSocket.setSelection(this.perpetualSocketIndex);
            for (int i = 0; i < this.testPerpetualDemoTradingSocketList.length; i++) {
                if (ServerUrls.demoTradingWebsocketHost.equals(this.testPerpetualDemoTradingSocketList[i])) {
                    this.demoTradingSocketIndex = i;
                    break;
                }
            }
            this.mSpinnerDemoTradingTestSocket.setSelection(this.demoTradingSocketIndex);
        } else {
            this.mSpinnerTestHttp.setVisibility(View.GONE);
            this.mSpinnerTestSocket.setVisibility(View.GONE);
            this.mSpinnerPerpetualTestSocket.setVisibility(View.GONE);
            this.mSpinnerDemoTradingTestSocket.setVisibility(View.GONE);
            this.mSpinnerReleaseHttp.setVisibility(View.VISIBLE);
            this.mSpinnerReleaseSocket.setVisibility(View.GONE);
            this.mSpinnerPerpetualReleaseSocket.setVisibility(View.GONE);
            this.mSpinnerDemoTradingReleaseSocket.setVisibility(View.GONE);
            this.mRlChangeHostByIP.setVisibility(View.VISIBLE);
            // Same matching as the test branch but against the release arrays; the socket lookups
            // run even though their spinners are hidden, so the indices reflect the current hosts
            // until the http spinner overrides them.
            for (int i = 0; i < this.releaseHttpList.length; i++) {
                if (ServerUrls.httpHost.equals(this.releaseHttpList[i])) {
                    this.httpIndex = i;
                    break;
                }
            }
            this.mSpinnerReleaseHttp.setSelection(this.httpIndex);
            for (int i = 0; i < this.releaseSocketList.length; i++) {
                if (ServerUrls.websocketHost.equals(this.releaseSocketList[i])) {
                    this.socketIndex = i;
                    break;
                }
            }
            this.mSpinnerReleaseSocket.setSelection(this.socketIndex);
            for (int i = 0; i < this.releasePerpetualSocketList.length; i++) {
                if (ServerUrls.perpetualWebsocketHost.equals(this.releasePerpetualSocketList[i])) {
                    this.perpetualSocketIndex = i;
                    break;
                }
            }
            this.mSpinnerPerpetualReleaseSocket.setSelection(this.perpetualSocketIndex);
            for (int i = 0; i < this.releasePerpetualDemoTradingSocketList.length; i++) {
                if (ServerUrls.demoTradingWebsocketHost.equals(this.releasePerpetualDemoTradingSocketList[i])) {
                    this.demoTradingSocketIndex = i;
                    break;
                }
            }
            this.mSpinnerDemoTradingReleaseSocket.setSelection(this.demoTradingSocketIndex);
        }
        // Each stored flag loads with its own default: change_host_by_ip defaults to true,
        // skip_url_check to the current test-environment state, the rest to false.
        this.changeHostByIp = KvStore.getBoolean("change_host_by_ip", true);
        this.mChangeHostByIPSwitch.setChecked(this.changeHostByIp);
        this.skipIpLimit = KvStore.getBoolean("skip_ip_limit", false);
        this.mSkipIpLimitSwitch.setChecked(this.skipIpLimit);
        this.skipUrlCheck = KvStore.getBoolean("skip_url_check", DeviceUtils.isTestEnvironment);
        this.mSkipUrlCheckSwitch.setChecked(this.skipUrlCheck);
        this.showLog = KvStore.getBoolean("show_log", false);
        this.mShowLogSwitch.setChecked(this.showLog);
        this.showLanguageFloat = KvStore.getBoolean("show_language_float", false);
        this.mSwShowLanguageFloat.setChecked(this.showLanguageFloat);
        this.testSharePopWindow = KvStore.getBoolean("test_share_pop_window", false);
        this.mSwTestSharePopWindow.setChecked(this.testSharePopWindow);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EditText editText;
        // Only the two scan request codes are handled; for them a cancelled scan or a null intent
        // does nothing.
        if (requestCode == REQUEST_CODE_SCAN_ACCESS_ID || requestCode == REQUEST_CODE_SCAN_ACCESS_SECRET) {
            if (resultCode == RESULT_OK && data != null) {
                // The status extra defaults to 2 when absent, so a result without it counts as a
                // parse failure: 1 continues, 2 shows the parse-failed toast, any other value
                // returns silently.
                int result = data.getIntExtra("qrcode_scan_result", 2);
                if (result != 1) {
                    if (result == 2) {
                        ToastUtils2.showError(getString(R.string.parse_qr_failed));
                        return;
                    }
                    return;
                }
                // A null or empty scan is reported as an invalid code and never clears the box.
                String qrCodeContent = QrCodeUtils.getScanContent(data);
                if (!StringMaskUtils.isNullOrEmpty(qrCodeContent)) {
                    ToastUtils2.showNotice(getString(R.string.parse_qr_success));
                    // The request code chooses the target box, e.g. 9004 fills the access secret
                    // field.
                    if (requestCode == REQUEST_CODE_SCAN_ACCESS_ID) {
                        editText = this.mEtAccessId;
                    } else if (requestCode != REQUEST_CODE_SCAN_ACCESS_SECRET) {
                        return;
                    } else {
                        editText = this.mEtAccessSecret;
                    }
                    editText.setText(qrCodeContent);
                    return;
                }
                ToastUtils2.showError(getString(R.string.invalid_qr_code));
            }
        }
    }

    /**
     * Click entry for the access id scan icon: the join point is created once under a lock on this
     * activity and reused after that; any Throwable from running it is rethrown unchecked through
     * sneakyThrow.
     */
    @OnClick
    @FilterFastClickCompat(viewId = 2131364020)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onIvAccessIdScanClick")
    public void onIvAccessIdScanClick() {
        try {
            if (this.accessIdScanJoinPoint == null) {
                synchronized (this) {
                    if (this.accessIdScanJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_setting_devconfig_DevConfigActivity$Invokee2dd34b9f37238195fd9a0589b935b78",
                                DevConfigActivity.class, "onIvAccessIdScanClick",
                                "onIvAccessIdScanClick$$f41258f8b618ed00a3c7c45e66de4c8c$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new AccessIdScanInvoker(), false);
                        this.accessIdScanJoinPoint = joinPoint;
                    }
                }
            }
            this.accessIdScanJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Starts the permission check and scan with REQUEST_CODE_SCAN_ACCESS_ID, so a successful
     * result fills mEtAccessId.
     */
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onIvAccessIdScanClick$$f41258f8b618ed00a3c7c45e66de4c8c$$AndroidAOP")
    public final void onIvAccessIdScanClick$$f41258f8b618ed00a3c7c45e66de4c8c$$AndroidAOP() {
        checkCameraPermissionAndScan(REQUEST_CODE_SCAN_ACCESS_ID);
    }

    /**
     * Same lock-guarded, create-once join point pattern as the access id handler, kept in its own
     * field so the two clicks never share one.
     */
    @OnClick
    @FilterFastClickCompat(viewId = 2131364021)
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onIvAccessSecretScanClick")
    public void onIvAccessSecretScanClick() {
        try {
            if (this.accessSecretScanJoinPoint == null) {
                synchronized (this) {
                    if (this.accessSecretScanJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_setting_devconfig_DevConfigActivity$Invoke98c040b7f7020176d24489f0eda295f3",
                                DevConfigActivity.class, "onIvAccessSecretScanClick",
                                "onIvAccessSecretScanClick$$f41258f8b618ed00a3c7c45e66de4c8c$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new AccessSecretScanInvoker(), false);
                        this.accessSecretScanJoinPoint = joinPoint;
                    }
                }
            }
            this.accessSecretScanJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Scans with REQUEST_CODE_SCAN_ACCESS_SECRET, so onActivityResult fills mEtAccessSecret.
     */
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onIvAccessSecretScanClick$$f41258f8b618ed00a3c7c45e66de4c8c$$AndroidAOP")
    public final void onIvAccessSecretScanClick$$f41258f8b618ed00a3c7c45e66de4c8c$$AndroidAOP() {
        checkCameraPermissionAndScan(REQUEST_CODE_SCAN_ACCESS_SECRET);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // A test http choice also moves both test socket spinners to the matching group; those
        // spinners' own listeners then record socketIndex and perpetualSocketIndex.
        this.mSpinnerTestHttp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                DevConfigActivity.this.httpIndex = position;
                // Every four http hosts share one socket host
                if (DevConfigActivity.this.httpIndex >= 0 && DevConfigActivity.this.httpIndex < 4) {
                    DevConfigActivity.this.mSpinnerTestSocket.setSelection(0);
                    DevConfigActivity.this.mSpinnerPerpetualTestSocket.setSelection(0);
                } else if (DevConfigActivity.this.httpIndex >= 4 && DevConfigActivity.this.httpIndex < 8) {
                    DevConfigActivity.this.mSpinnerTestSocket.setSelection(1);
                    DevConfigActivity.this.mSpinnerPerpetualTestSocket.setSelection(1);
                } else if (DevConfigActivity.this.httpIndex >= 8 && DevConfigActivity.this.httpIndex < 12) {
                    DevConfigActivity.this.mSpinnerTestSocket.setSelection(2);
                    DevConfigActivity.this.mSpinnerPerpetualTestSocket.setSelection(2);
                } else {
                    DevConfigActivity.this.mSpinnerTestSocket.setSelection(3);
                    DevConfigActivity.this.mSpinnerPerpetualTestSocket.setSelection(3);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.mSpinnerTestSocket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                DevConfigActivity.this.socketIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.mSpinnerPerpetualTestSocket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                DevConfigActivity.this.perpetualSocketIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Release mode has one visible spinner, so its position is copied to all three indices;
        // the release http, socket and perpetual socket arrays are therefore read at the same
        // position and must line up entry for entry.
        this.mSpinnerReleaseHttp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                DevConfigActivity.this.httpIndex = position;
                DevConfigActivity.this.socketIndex = position;
                DevConfigActivity.this.perpetualSocketIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ViewExtensionsKt.setOnSafeClickListener(this.mRlShowUiCommonDemo, view -> DevConfigActivity.this.openUiCommonDemo(view));
        ViewExtensionsKt.setOnSafeClickListener(this.mRlShowUiCommonAppReferenceDemo, view -> DevConfigActivity.this.openUiDemoAppReference(view));
        // OK is the only place settings are written; toggles and spinner changes before it only
        // update fields.
        this.mBtnOK.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                DevConfigActivity.this.applySettings(view);
            }
        });
        // Each switch listener copies its state into a field; only the environment switch also
        // rebuilds the views and resets indices.
        this.mTestEnvironmentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                DevConfigActivity.this.onTestEnvironmentChanged(compoundButton, z);
            }
        });
        this.mChangeHostByIPSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                DevConfigActivity.this.onChangeHostByIpChanged(compoundButton, z);
            }
        });
        this.mSkipIpLimitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                DevConfigActivity.this.onSkipIpLimitChanged(compoundButton, z);
            }
        });
        this.mSkipUrlCheckSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                DevConfigActivity.this.onSkipUrlCheckChanged(compoundButton, z);
            }
        });
        this.mShowLogSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                DevConfigActivity.this.onShowLogChanged(compoundButton, z);
            }
        });
        this.mSwShowLanguageFloat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                DevConfigActivity.this.onShowLanguageFloatChanged(compoundButton, z);
            }
        });
        this.mSwTestSharePopWindow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                DevConfigActivity.this.onTestSharePopWindowChanged(compoundButton, z);
            }
        });
    }

    /**
     * Persists the chosen hosts and flags, then restarts; the order matters because restartApp
     * kills the process, so every KvStore write is issued before it.
     */
    private void applySettings(View view) {
        ToastUtils2.showDefault("切换中，请稍等！");
        // The mode picks the array, e.g. test mode with httpIndex 2 stores testHttpList[2].
        String httpHost = this.testEnvironment ? this.testHttpList[this.httpIndex] : this.releaseHttpList[this.httpIndex];
        KvStore.putString2("http_host", httpHost);
        if (!this.testEnvironment) {
            List<String> webHosts = new ArrayList<>();
            // Release mode derives the web host by cutting the http host at its first dot, e.g.
            // api.example.com becomes .example.com and is stored as the text [.example.com]; a
            // host with no dot makes indexOf return -1 and substring throw.
            webHosts.add(httpHost.substring(httpHost.indexOf(".")));
            KvStore.putString2("web_host_list", webHosts.toString());
        }
        // Release mode stores an empty test web host; test mode reads testWebList at the http
        // position, tying the two lists together by index.
        KvStore.putString2("test_web_host", this.testEnvironment ? this.testWebList[this.httpIndex] : "");
        KvStore.putString2("websocket_host", this.testEnvironment ? this.testSocketList[this.socketIndex] : this.releaseSocketList[this.socketIndex]);
        KvStore.putString2("perpetual_websocket_host", this.testEnvironment ? this.testPerpetualSocketList[this.perpetualSocketIndex] : this.releasePerpetualSocketList[this.perpetualSocketIndex]);
        KvStore.putBoolean2("change_host_by_ip", this.changeHostByIp);
        KvStore.putBoolean2("skip_ip_limit", this.skipIpLimit);
        if (this.skipUrlCheckSet) {
            KvStore.putBoolean2("skip_url_check", this.skipUrlCheck);
        }
        KvStore.putBoolean2("show_log", this.showLog);
        KvStore.putBoolean2("test_environment", this.testEnvironment);
        KvStore.putBoolean2("show_language_float", this.showLanguageFloat);
        KvStore.putBoolean2("test_share_pop_window", this.testSharePopWindow);
        String environmentAccessId = this.mEtAccessId.getText().toString();
        String clientSecret = this.mEtAccessSecret.getText().toString();
        // Blank access boxes leave any earlier stored id or secret in place instead of erasing it.
        if (!StringMaskUtils.isNullOrEmpty(environmentAccessId)) {
            KvStore.putString2("test_environment_access_client_id", environmentAccessId);
        }
        if (!StringMaskUtils.isNullOrEmpty(clientSecret)) {
            KvStore.putString2("test_environment_access_client_secret", clientSecret);
        }
        restartApp();
    }

    /**
     * Switching modes swaps the visible spinner group and resets the indices, because positions
     * from one mode's arrays do not match the other's.
     */
    private void onTestEnvironmentChanged(CompoundButton button, boolean isChecked) {
        this.testEnvironment = isChecked;
        updateEnvironmentViews();
    }

    private void onChangeHostByIpChanged(CompoundButton button, boolean isChecked) {
        this.changeHostByIp = isChecked;
    }

    private void onSkipIpLimitChanged(CompoundButton button, boolean isChecked) {
        this.skipIpLimit = isChecked;
    }

    private void onSkipUrlCheckChanged(CompoundButton button, boolean isChecked) {
        this.skipUrlCheck = isChecked;
        this.skipUrlCheckSet = true;
    }

    private void onShowLogChanged(CompoundButton button, boolean isChecked) {
        this.showLog = isChecked;
    }

    private void onShowLanguageFloatChanged(CompoundButton button, boolean isChecked) {
        this.showLanguageFloat = isChecked;
    }

    private void onTestSharePopWindowChanged(CompoundButton button, boolean isChecked) {
        this.testSharePopWindow = isChecked;
    }

    /**
     * Stops both data services and clears caches before relaunching, then kills this process;
     * static state such as the ServerUrls hosts dies with it, so none of the old in-memory values
     * carry over.
     */
    private void restartApp() {
        ExchangeDataService.shutdown(AppContext.getContext());
        PerpetualDataService.stopPerpetualService(AppContext.getContext());
        clearAppCaches();
        Context context = AppContext.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent is started before killProcess so the relaunch is already requested
        // when this process ends.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * Blanks the selected quotation tags and empties the quick-entrance, launch-advertisement and
     * trade caches, so nothing cached under the previous hosts remains after restart.
     */
    private void clearAppCaches() {
        KvStore.putString2("quotation_coin_selected_tag", "");
        KvStore.putString2("quotation_exchange_selected_tag", "");
        KvStore.putString2("quotation_perpetual_selected_tag", "");
        QuickEntranceCache.clearCache();
        LaunchAdvertisementUtil.clearLocalLaunchAdvertisement();
        TradeDataCache.getInstance().clearAll();
    }

    /**
     * The demo activity is looked up by name, so this class builds even when that module is
     * absent; a missing class shows a toast instead of crashing.
     */
    private void openUiCommonDemo(View v) {
        try {
            startActivity(new Intent(this, Class.forName("com.quarenia.uicommon_demo.UiCommonMainActivity")));
        } catch (ClassNotFoundException e) {
            ToastUtils2.showDefault("UiDemo未打包进应用");
        }
    }

    private void openUiDemoAppReference(View v) {
        startActivity(new Intent(this, UiDemoAppReferenceActivity.class));
    }

    /**
     * Scanning starts only when camera permission is already granted; otherwise the permission is
     * requested with request code 1 and no scan starts in this call. Any exception from the check
     * is reported as a toast.
     */
    private void checkCameraPermissionAndScan(int requestCode) {
        try {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
            } else {
                startQrCodeScan(requestCode);
            }
        } catch (Exception e) {
            ToastUtils2.showError("Permission error!");
        }
    }

    /**
     * The request code given here returns in onActivityResult and decides which box is filled.
     */
    private void startQrCodeScan(int requestCode) {
        startActivityForResult(new Intent(this, QRCodeCaptureActivity.class), requestCode);
    }

    /**
     * Resets the http, socket and perpetual indices to 0 and selects the first entries, since
     * positions from the other mode's arrays do not apply; demoTradingSocketIndex keeps its value
     * and is reapplied.
     */
    private void updateEnvironmentViews() {
        if (this.testEnvironment) {
            this.mSpinnerTestHttp.setVisibility(View.VISIBLE);
            this.mSpinnerTestSocket.setVisibility(View.VISIBLE);
            this.mSpinnerPerpetualTestSocket.setVisibility(View.VISIBLE);
            this.mSpinnerDemoTradingTestSocket.setVisibility(View.VISIBLE);
            this.mSpinnerReleaseHttp.setVisibility(View.GONE);
            this.mSpinnerReleaseSocket.setVisibility(View.GONE);
            this.mSpinnerPerpetualReleaseSocket.setVisibility(View.GONE);
            this.mSpinnerDemoTradingReleaseSocket.setVisibility(View.GONE);
            this.mRlChangeHostByIP.setVisibility(View.GONE);
            this.httpIndex = 0;
            this.socketIndex = 0;
            this.perpetualSocketIndex = 0;
            this.mSpinnerTestHttp.setSelection(0);
            this.mSpinnerTestSocket.setSelection(this.socketIndex);
            this.mSpinnerPerpetualTestSocket.setSelection(this.perpetualSocketIndex);
            this.mSpinnerDemoTradingTestSocket.setSelection(this.demoTradingSocketIndex);
            return;
        }
        // Release mode: the same reset, with only the http spinner visible and the
        // change-host-by-IP row shown.
        this.mSpinnerTestHttp.setVisibility(View.GONE);
        this.mSpinnerTestSocket.setVisibility(View.GONE);
        this.mSpinnerPerpetualTestSocket.setVisibility(View.GONE);
        this.mSpinnerDemoTradingTestSocket.setVisibility(View.GONE);
        this.mSpinnerReleaseHttp.setVisibility(View.VISIBLE);
        this.mSpinnerReleaseSocket.setVisibility(View.GONE);
        this.mSpinnerPerpetualReleaseSocket.setVisibility(View.GONE);
        this.mSpinnerDemoTradingReleaseSocket.setVisibility(View.GONE);
        this.mRlChangeHostByIP.setVisibility(View.VISIBLE);
        this.httpIndex = 0;
        this.socketIndex = 0;
        this.perpetualSocketIndex = 0;
        this.mSpinnerReleaseHttp.setSelection(0);
        this.mSpinnerReleaseSocket.setSelection(this.socketIndex);
        this.mSpinnerPerpetualReleaseSocket.setSelection(this.perpetualSocketIndex);
        this.mSpinnerDemoTradingReleaseSocket.setSelection(this.demoTradingSocketIndex);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t) so the catch
        // block ends in a throw.
        throw (T) thrown;
    }
}
