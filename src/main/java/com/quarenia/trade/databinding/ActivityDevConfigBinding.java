/*
 * Binds the views of the activity_dev_config layout to typed fields so callers can reach them
 * without doing their own lookups. Both inflate overloads create the layout and hand its root to
 * bind, and bind can also be called directly on a root that was inflated some other way. bind
 * looks up every required child id in a fixed order and throws at the first one it cannot find;
 * otherwise it passes every found view to the private constructor. The resulting object only holds
 * references and never sets listeners, adapters or checked states.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once, so a binding stays tied to the views under the one root it was built from.
 */
public final class ActivityDevConfigBinding implements ViewBinding {
  /**
   * etAccessId and etAccessSecret each share a name suffix with a scan ImageView and an ll
   * LinearLayout. The binding attaches no click or text listeners to any of them.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etAccessId;

  @NonNull
  public final EditText etAccessSecret;

  /**
   * The RelativeLayout fields are containers. Most rl rows share a name suffix with one sw switch
   * and one tv label (rlShowLog, swShowLog, tvShowLog), but that pairing exists only in the names;
   * nothing here links them.
   */
  @NonNull
  public final RelativeLayout httpHost;

  @NonNull
  public final ImageView ivAccessIdScan;

  @NonNull
  public final ImageView ivAccessSecretScan;

  @NonNull
  public final LinearLayout llAccessId;

  @NonNull
  public final LinearLayout llAccessSecret;

  @NonNull
  public final RelativeLayout perpetualSocketHost;

  @NonNull
  public final RelativeLayout rlChangeHostByIp;

  @NonNull
  public final RelativeLayout rlDemoTradingSocketHost;

  @NonNull
  public final RelativeLayout rlShowLanguageFloat;

  @NonNull
  public final RelativeLayout rlShowLog;

  @NonNull
  public final RelativeLayout rlShowUicommonAppReferenceDemo;

  @NonNull
  public final RelativeLayout rlShowUicommonDemo;

  @NonNull
  public final RelativeLayout rlSkipIpLimit;

  @NonNull
  public final RelativeLayout rlSkipUrlCheck;

  @NonNull
  public final RelativeLayout rlTestEnvironment;

  @NonNull
  public final RelativeLayout rlTestSharePopWindow;

  @NonNull
  public final RelativeLayout socketHost;

  /**
   * There are eight Spinner fields, named as test/release pairs for HTTP, socket, perpetual socket
   * and demo trading socket. The binding holds them only and sets no adapter or selection.
   */
  @NonNull
  public final Spinner spinnerDemoTradingReleaseSocket;

  @NonNull
  public final Spinner spinnerDemoTradingTestSocket;

  @NonNull
  public final Spinner spinnerPerpetualReleaseSocket;

  @NonNull
  public final Spinner spinnerPerpetualTestSocket;

  @NonNull
  public final Spinner spinnerReleaseHttp;

  @NonNull
  public final Spinner spinnerReleaseSocket;

  @NonNull
  public final Spinner spinnerTestHttp;

  @NonNull
  public final Spinner spinnerTestSocket;

  /**
   * There are seven SwitchCompat fields. Their checked state is whatever the layout gives them at
   * inflation, since this class never sets it.
   */
  @NonNull
  public final SwitchCompat swChangeHostByIp;

  @NonNull
  public final SwitchCompat swShowLanguageFloat;

  @NonNull
  public final SwitchCompat swShowLog;

  @NonNull
  public final SwitchCompat swSkipIpLimit;

  @NonNull
  public final SwitchCompat swSkipUrlCheck;

  @NonNull
  public final SwitchCompat swTestEnvironment;

  @NonNull
  public final SwitchCompat swTestSharePopWindow;

  /**
   * There are nine TextView fields. tvEnvInfo and tvNotice match no switch by name; the other
   * seven share suffixes with the seven switches.
   */
  @NonNull
  public final TextView tvChangeHostByIp;

  @NonNull
  public final TextView tvEnvInfo;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvShowLanguageFloat;

  @NonNull
  public final TextView tvShowLog;

  @NonNull
  public final TextView tvSkipIpLimit;

  @NonNull
  public final TextView tvSkipUrlCheck;

  @NonNull
  public final TextView tvTestEnvironment;

  @NonNull
  public final TextView tvTestSharePopWindow;

  /**
   * Takes the root plus one view per field, in the same order as the field declarations. Many
   * neighbouring parameters share a type, so swapping two of them (for example spinnerReleaseHttp
   * and spinnerReleaseSocket) still compiles but binds the wrong views. The argument list in bind
   * must therefore keep this exact order.
   */
  private ActivityDevConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etAccessId, @NonNull EditText etAccessSecret,
      @NonNull RelativeLayout httpHost, @NonNull ImageView ivAccessIdScan,
      @NonNull ImageView ivAccessSecretScan, @NonNull LinearLayout llAccessId,
      @NonNull LinearLayout llAccessSecret, @NonNull RelativeLayout perpetualSocketHost,
      @NonNull RelativeLayout rlChangeHostByIp, @NonNull RelativeLayout rlDemoTradingSocketHost,
      @NonNull RelativeLayout rlShowLanguageFloat, @NonNull RelativeLayout rlShowLog,
      @NonNull RelativeLayout rlShowUicommonAppReferenceDemo,
      @NonNull RelativeLayout rlShowUicommonDemo, @NonNull RelativeLayout rlSkipIpLimit,
      @NonNull RelativeLayout rlSkipUrlCheck, @NonNull RelativeLayout rlTestEnvironment,
      @NonNull RelativeLayout rlTestSharePopWindow, @NonNull RelativeLayout socketHost,
      @NonNull Spinner spinnerDemoTradingReleaseSocket,
      @NonNull Spinner spinnerDemoTradingTestSocket,
      @NonNull Spinner spinnerPerpetualReleaseSocket, @NonNull Spinner spinnerPerpetualTestSocket,
      @NonNull Spinner spinnerReleaseHttp, @NonNull Spinner spinnerReleaseSocket,
      @NonNull Spinner spinnerTestHttp, @NonNull Spinner spinnerTestSocket,
      @NonNull SwitchCompat swChangeHostByIp, @NonNull SwitchCompat swShowLanguageFloat,
      @NonNull SwitchCompat swShowLog, @NonNull SwitchCompat swSkipIpLimit,
      @NonNull SwitchCompat swSkipUrlCheck, @NonNull SwitchCompat swTestEnvironment,
      @NonNull SwitchCompat swTestSharePopWindow, @NonNull TextView tvChangeHostByIp,
      @NonNull TextView tvEnvInfo, @NonNull TextView tvNotice, @NonNull TextView tvShowLanguageFloat,
      @NonNull TextView tvShowLog, @NonNull TextView tvSkipIpLimit,
      @NonNull TextView tvSkipUrlCheck, @NonNull TextView tvTestEnvironment,
      @NonNull TextView tvTestSharePopWindow) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etAccessId = etAccessId;
    this.etAccessSecret = etAccessSecret;
    this.httpHost = httpHost;
    this.ivAccessIdScan = ivAccessIdScan;
    this.ivAccessSecretScan = ivAccessSecretScan;
    this.llAccessId = llAccessId;
    this.llAccessSecret = llAccessSecret;
    this.perpetualSocketHost = perpetualSocketHost;
    this.rlChangeHostByIp = rlChangeHostByIp;
    this.rlDemoTradingSocketHost = rlDemoTradingSocketHost;
    this.rlShowLanguageFloat = rlShowLanguageFloat;
    this.rlShowLog = rlShowLog;
    this.rlShowUicommonAppReferenceDemo = rlShowUicommonAppReferenceDemo;
    this.rlShowUicommonDemo = rlShowUicommonDemo;
    this.rlSkipIpLimit = rlSkipIpLimit;
    this.rlSkipUrlCheck = rlSkipUrlCheck;
    this.rlTestEnvironment = rlTestEnvironment;
    this.rlTestSharePopWindow = rlTestSharePopWindow;
    this.socketHost = socketHost;
    this.spinnerDemoTradingReleaseSocket = spinnerDemoTradingReleaseSocket;
    this.spinnerDemoTradingTestSocket = spinnerDemoTradingTestSocket;
    this.spinnerPerpetualReleaseSocket = spinnerPerpetualReleaseSocket;
    this.spinnerPerpetualTestSocket = spinnerPerpetualTestSocket;
    this.spinnerReleaseHttp = spinnerReleaseHttp;
    this.spinnerReleaseSocket = spinnerReleaseSocket;
    this.spinnerTestHttp = spinnerTestHttp;
    this.spinnerTestSocket = spinnerTestSocket;
    this.swChangeHostByIp = swChangeHostByIp;
    this.swShowLanguageFloat = swShowLanguageFloat;
    this.swShowLog = swShowLog;
    this.swSkipIpLimit = swSkipIpLimit;
    this.swSkipUrlCheck = swSkipUrlCheck;
    this.swTestEnvironment = swTestEnvironment;
    this.swTestSharePopWindow = swTestSharePopWindow;
    this.tvChangeHostByIp = tvChangeHostByIp;
    this.tvEnvInfo = tvEnvInfo;
    this.tvNotice = tvNotice;
    this.tvShowLanguageFloat = tvShowLanguageFloat;
    this.tvShowLog = tvShowLog;
    this.tvSkipIpLimit = tvSkipIpLimit;
    this.tvSkipUrlCheck = tvSkipUrlCheck;
    this.tvTestEnvironment = tvTestEnvironment;
    this.tvTestSharePopWindow = tvTestSharePopWindow;
  }

  /**
   * This covariant override of ViewBinding.getRoot narrows the return type to LinearLayout, so
   * callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the child fields, the root is private and reached only through getRoot. Its
   * LinearLayout type is guaranteed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_* attributes on the XML root.
   * Use the three-argument overload when the root will go into a known parent and those attributes
   * matter.
   */
  @NonNull
  public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams for the root that suit that parent's type.
   * attachToParent decides only whether the root is then added.
   */
  @NonNull
  public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate would return parent
    // rather than the new view, and bind would then search the wrong tree and cast the parent to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_dev_config, parent, false);
    // If attachToParent is true, parent must be non-null; with null, addView is called on null and
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root has already been added to parent before bind runs, so
    // a missing id throws with the view still attached.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required ids, not only on roots from inflate. The
   * root itself must be a LinearLayout, or the cast in the final constructor call fails with
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ActivityDevConfigBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the last id
    // tried, which is exactly the one that was not found.
    int id;
    // Each step sets id first, then searches below rootView and leaves the block on null. The 44
    // checks run in alphabetical field order, so when several ids are absent only the first in
    // that order is reported. For example, if both tv_notice and btn_ok are gone, the message
    // names btn_ok.
    missingId: {
      id = R.id.btn_ok;
      // The type parameter is inferred from the variable, so a view found under btn_ok that is not
      // a Button fails at this assignment with ClassCastException rather than through the
      // missing-id path.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_access_id;
      EditText etAccessId = ViewBindings.findChildViewById(rootView, id);
      if (etAccessId == null) {
        break missingId;
      }

      id = R.id.et_access_secret;
      EditText etAccessSecret = ViewBindings.findChildViewById(rootView, id);
      if (etAccessSecret == null) {
        break missingId;
      }

      id = R.id.http_host;
      RelativeLayout httpHost = ViewBindings.findChildViewById(rootView, id);
      if (httpHost == null) {
        break missingId;
      }

      id = R.id.iv_access_id_scan;
      ImageView ivAccessIdScan = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessIdScan == null) {
        break missingId;
      }

      id = R.id.iv_access_secret_scan;
      ImageView ivAccessSecretScan = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessSecretScan == null) {
        break missingId;
      }

      id = R.id.ll_access_id;
      LinearLayout llAccessId = ViewBindings.findChildViewById(rootView, id);
      if (llAccessId == null) {
        break missingId;
      }

      id = R.id.ll_access_secret;
      LinearLayout llAccessSecret = ViewBindings.findChildViewById(rootView, id);
      if (llAccessSecret == null) {
        break missingId;
      }

      id = R.id.perpetual_socket_host;
      RelativeLayout perpetualSocketHost = ViewBindings.findChildViewById(rootView, id);
      if (perpetualSocketHost == null) {
        break missingId;
      }

      id = R.id.rl_change_host_by_ip;
      RelativeLayout rlChangeHostByIp = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeHostByIp == null) {
        break missingId;
      }

      id = R.id.rl_demo_trading_socket_host;
      RelativeLayout rlDemoTradingSocketHost = ViewBindings.findChildViewById(rootView, id);
      if (rlDemoTradingSocketHost == null) {
        break missingId;
      }

      id = R.id.rl_show_language_float;
      RelativeLayout rlShowLanguageFloat = ViewBindings.findChildViewById(rootView, id);
      if (rlShowLanguageFloat == null) {
        break missingId;
      }

      id = R.id.rl_show_log;
      RelativeLayout rlShowLog = ViewBindings.findChildViewById(rootView, id);
      if (rlShowLog == null) {
        break missingId;
      }

      id = R.id.rl_show_uicommon_app_reference_demo;
      RelativeLayout rlShowUicommonAppReferenceDemo = ViewBindings.findChildViewById(rootView, id);
      if (rlShowUicommonAppReferenceDemo == null) {
        break missingId;
      }

      id = R.id.rl_show_uicommon_demo;
      RelativeLayout rlShowUicommonDemo = ViewBindings.findChildViewById(rootView, id);
      if (rlShowUicommonDemo == null) {
        break missingId;
      }

      id = R.id.rl_skip_ip_limit;
      RelativeLayout rlSkipIpLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlSkipIpLimit == null) {
        break missingId;
      }

      id = R.id.rl_skip_url_check;
      RelativeLayout rlSkipUrlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlSkipUrlCheck == null) {
        break missingId;
      }

      id = R.id.rl_test_environment;
      RelativeLayout rlTestEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (rlTestEnvironment == null) {
        break missingId;
      }

      id = R.id.rl_test_share_pop_window;
      RelativeLayout rlTestSharePopWindow = ViewBindings.findChildViewById(rootView, id);
      if (rlTestSharePopWindow == null) {
        break missingId;
      }

      id = R.id.socket_host;
      RelativeLayout socketHost = ViewBindings.findChildViewById(rootView, id);
      if (socketHost == null) {
        break missingId;
      }

      id = R.id.spinner_demo_trading_release_socket;
      Spinner spinnerDemoTradingReleaseSocket = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDemoTradingReleaseSocket == null) {
        break missingId;
      }

      id = R.id.spinner_demo_trading_test_socket;
      Spinner spinnerDemoTradingTestSocket = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDemoTradingTestSocket == null) {
        break missingId;
      }

      id = R.id.spinner_perpetual_release_socket;
      Spinner spinnerPerpetualReleaseSocket = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPerpetualReleaseSocket == null) {
        break missingId;
      }

      id = R.id.spinner_perpetual_test_socket;
      Spinner spinnerPerpetualTestSocket = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPerpetualTestSocket == null) {
        break missingId;
      }

      id = R.id.spinner_release_http;
      Spinner spinnerReleaseHttp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleaseHttp == null) {
        break missingId;
      }

      id = R.id.spinner_release_socket;
      Spinner spinnerReleaseSocket = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReleaseSocket == null) {
        break missingId;
      }

      id = R.id.spinner_test_http;
      Spinner spinnerTestHttp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTestHttp == null) {
        break missingId;
      }

      id = R.id.spinner_test_socket;
      Spinner spinnerTestSocket = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTestSocket == null) {
        break missingId;
      }

      id = R.id.sw_change_host_by_ip;
      SwitchCompat swChangeHostByIp = ViewBindings.findChildViewById(rootView, id);
      if (swChangeHostByIp == null) {
        break missingId;
      }

      id = R.id.sw_show_language_float;
      SwitchCompat swShowLanguageFloat = ViewBindings.findChildViewById(rootView, id);
      if (swShowLanguageFloat == null) {
        break missingId;
      }

      id = R.id.sw_show_log;
      SwitchCompat swShowLog = ViewBindings.findChildViewById(rootView, id);
      if (swShowLog == null) {
        break missingId;
      }

      id = R.id.sw_skip_ip_limit;
      SwitchCompat swSkipIpLimit = ViewBindings.findChildViewById(rootView, id);
      if (swSkipIpLimit == null) {
        break missingId;
      }

      id = R.id.sw_skip_url_check;
      SwitchCompat swSkipUrlCheck = ViewBindings.findChildViewById(rootView, id);
      if (swSkipUrlCheck == null) {
        break missingId;
      }

      id = R.id.sw_test_environment;
      SwitchCompat swTestEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (swTestEnvironment == null) {
        break missingId;
      }

      id = R.id.sw_test_share_pop_window;
      SwitchCompat swTestSharePopWindow = ViewBindings.findChildViewById(rootView, id);
      if (swTestSharePopWindow == null) {
        break missingId;
      }

      id = R.id.tv_change_host_by_ip;
      TextView tvChangeHostByIp = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHostByIp == null) {
        break missingId;
      }

      id = R.id.tv_env_info;
      TextView tvEnvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvInfo == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_show_language_float;
      TextView tvShowLanguageFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLanguageFloat == null) {
        break missingId;
      }

      id = R.id.tv_show_log;
      TextView tvShowLog = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLog == null) {
        break missingId;
      }

      id = R.id.tv_skip_ip_limit;
      TextView tvSkipIpLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipIpLimit == null) {
        break missingId;
      }

      id = R.id.tv_skip_url_check;
      TextView tvSkipUrlCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipUrlCheck == null) {
        break missingId;
      }

      id = R.id.tv_test_environment;
      TextView tvTestEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tvTestEnvironment == null) {
        break missingId;
      }

      id = R.id.tv_test_share_pop_window;
      TextView tvTestSharePopWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSharePopWindow == null) {
        break missingId;
      }

      // Reached only when all 44 lookups returned a view. The arguments follow the constructor's
      // parameter order one to one.
      return new ActivityDevConfigBinding((LinearLayout) rootView, btnOk, etAccessId, etAccessSecret,
          httpHost, ivAccessIdScan, ivAccessSecretScan, llAccessId, llAccessSecret,
          perpetualSocketHost, rlChangeHostByIp, rlDemoTradingSocketHost, rlShowLanguageFloat,
          rlShowLog, rlShowUicommonAppReferenceDemo, rlShowUicommonDemo, rlSkipIpLimit,
          rlSkipUrlCheck, rlTestEnvironment, rlTestSharePopWindow, socketHost,
          spinnerDemoTradingReleaseSocket, spinnerDemoTradingTestSocket, spinnerPerpetualReleaseSocket,
          spinnerPerpetualTestSocket, spinnerReleaseHttp, spinnerReleaseSocket, spinnerTestHttp,
          spinnerTestSocket, swChangeHostByIp, swShowLanguageFloat, swShowLog, swSkipIpLimit,
          swSkipUrlCheck, swTestEnvironment, swTestSharePopWindow, tvChangeHostByIp, tvEnvInfo,
          tvNotice, tvShowLanguageFloat, tvShowLog, tvSkipIpLimit, tvSkipUrlCheck,
          tvTestEnvironment, tvTestSharePopWindow);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, for the
    // message. getResourceName throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever view is missing; only the message, for
    // example one ending in id/tv_notice, says which one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
