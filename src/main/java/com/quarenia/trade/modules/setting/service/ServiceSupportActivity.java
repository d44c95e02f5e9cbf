/*
 * Support screen with three rows. The help-center row opens an in-app web page chosen by the app
 * locale, the ticket row opens a fixed request-form page, and the customer-service row fills
 * visitor details from the login state before launching the chat SDK's chat screen. Each public
 * click handler builds an AspectJ join point from a static part prepared in the class initializer.
 * It passes that join point to a throttling wrapper, which runs the handler body only when at
 * least 600 ms have passed since the last recorded click. The recorded time lives in
 * FilterFastClickAspect, so all three handlers share one window.
 */
package com.quarenia.trade.modules.setting.service;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.hybrid.BaseHybridActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AccountUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.LocaleUtils;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

public class ServiceSupportActivity extends BaseActivity {
    /**
     * Static descriptions of the three handler executions. The class initializer fills them once,
     * before any click can build a join point from them.
     */
    private static JoinPoint.StaticPart helpCenterClickPart = null;
    private static JoinPoint.StaticPart ticketClickPart = null;
    private static JoinPoint.StaticPart customerServicePart = null;

    @BindView(R.id.rl_help_center)
    RelativeLayout mRlHelpCenter;

    @BindView(R.id.tv_help_center_divider)
    TextView mTvHelpCenterDivider;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each makeSJP call pairs a handler's method signature with the method-execution kind. The
        // resulting parts are reused for every click on that row.
        Factory factory = new Factory("ServiceSupportActivity.java", ServiceSupportActivity.class);
        helpCenterClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHelpCenterClick", "com.quarenia.trade.modules.setting.service.ServiceSupportActivity", "", "",
                "", "void"), 66);
        ticketClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onTicketClick", "com.quarenia.trade.modules.setting.service.ServiceSupportActivity", "", "", "",
                "void"), 78);
        customerServicePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCustomerService", "com.quarenia.trade.modules.setting.service.ServiceSupportActivity", "", "",
                "", "void"), 84);
    }

    /**
     * Launches this screen from the given context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceSupportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_support;
    }

    @Override
    protected int getTitleRes() {
        return R.string.service_support;
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
    }

    @OnClick(R.id.rl_customer_service)
    public void onCustomerService() {
        // The join point is cast to ProceedingJoinPoint, and that cast value is what the throttled
        // path hands to the body.
        JoinPoint joinPoint = Factory.makeJP(customerServicePart, this, this);
        onCustomerServiceThrottled(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onCustomerServiceBody(ServiceSupportActivity activity, JoinPoint joinPoint) {
        // Visitor info starts empty. Email and phone are added only for a logged-in user, so a
        // guest reaches chat without contact details.
        VisitorInfo.Builder builder = new VisitorInfo.Builder();
        VisitorInfo visitorInfo = builder.build();

        if (LoginUtils.isLoggedIn(activity)) {
            visitorInfo.setEmail(LoginUtils.getEmail());
            visitorInfo.setPhoneNumber(LoginUtils.getPhoneNumber());
        }
        // The visitor info is handed to ZopimChat before the chat screen is launched.
        ZopimChat.setVisitorInfo(visitorInfo);

        Intent intent = new Intent(activity, ZopimChatActivity.class);
        activity.startActivity(intent);
    }

    private static final void onCustomerServiceThrottled(ServiceSupportActivity activity, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Ignore clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The timestamp is updated before the body runs, so a body that throws still counts as
            // a click. For example, a tap on help center at t=1000 followed by a ticket tap at
            // t=1400 gives 400 < 600, so the ticket tap is dropped.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                // Any Throwable from the body is printed and discarded, so the screen stays open
                // with no error shown to the user.
                onCustomerServiceBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.rl_help_center)
    public void onHelpCenterClick() {
        JoinPoint joinPoint = Factory.makeJP(helpCenterClickPart, this, this);
        // This uses the same join-point and throttle path as onCustomerService, with the
        // help-center static part.
        onHelpCenterClickThrottled(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onHelpCenterClickBody(ServiceSupportActivity activity, JoinPoint joinPoint) {
        // The locale checks run in order: simplified Chinese, then traditional Chinese, with the
        // English page for every other locale. Both checks read AccountUtils' context rather than
        // the activity.
        BaseHybridActivity.start(activity, LocaleUtils.isSimplifiedChinese(AccountUtils.getContext()) ?
            "https://support.exchange.example/hc/zh-cn" :
            LocaleUtils.isTraditionalChinese(AccountUtils.getContext()) ?
                "https://support.exchange.example/hc/zh-tw" :
                "https://support.exchange.example/hc/en-us");
    }

    private static final void onHelpCenterClickThrottled(ServiceSupportActivity activity, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Ignore clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onHelpCenterClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.rl_ticket)
    public void onTicketClick() {
        JoinPoint joinPoint = Factory.makeJP(ticketClickPart, this, this);
        // Ticket clicks share the same 600 ms window as the other two rows.
        onTicketClickThrottled(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onTicketClickBody(ServiceSupportActivity activity, JoinPoint joinPoint) {
        // The ticket page address is the same for every locale.
        BaseHybridActivity.start(activity, "https://support.exchange.example/hc/requests/new");
    }

    private static final void onTicketClickThrottled(ServiceSupportActivity activity, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Ignore clicks that come within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onTicketClickBody(activity, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
