/*
 * Shows the state of one sent red packet, looked up by its id, and offers the actions that fit
 * that state. The id arrives through launch and onIntentReceived. requestData then calls
 * loadRedPacketInfo, and a successful load stores redPacketInfo and lets updateStatusViews choose
 * which panels, texts and QR code appear. The five buttons enter through the on...Click methods.
 * Each passes through a static gate that drops the click unless 600 ms have passed since the last
 * click FilterFastClickAspect accepted, and then runs the action: reload, cancel, resend the
 * email, share a snapshot or copy the link. Network calls run on the io scheduler, report back on
 * the main thread and are disposed when the activity is destroyed.
 */
package com.quarenia.trade.modules.redpacket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.model.redpacket.RedPacketInfo;
import com.quarenia.trade.model.redpacket.ResendEmailBody;
import com.quarenia.trade.play.R;

import java.io.File;
import java.io.FileOutputStream;

import com.quarenia.trade.base.server.ServerUrls;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.FileUriHelper;
import org.aspectj.runtime.reflect.Factory;
import com.quarenia.trade.utils.LanguageUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.utils.QrCodeUtils;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.uicommon.component.immersionbar.ImmersionBar;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.uicommon.utils.toast.ToastHelper;
import com.quarenia.trade.utils.UserSession;
import io.reactivex.schedulers.Schedulers;

public class SendRedPacketStatusActivity extends BaseActivity {

    /**
     * Static join-point descriptors, one per click handler. initJoinPoints builds them once, and
     * Factory.makeJP pairs them with this instance on every click. They stay null until the static
     * block below has run.
     */
    private static JoinPoint.StaticPart refreshClickJoinPoint = null;
    private static JoinPoint.StaticPart cancelClickJoinPoint = null;
    private static JoinPoint.StaticPart resendEmailClickJoinPoint = null;
    private static JoinPoint.StaticPart shareImageClickJoinPoint = null;
    private static JoinPoint.StaticPart shareLinkClickJoinPoint = null;

    static {
        // Runs at class load, so the descriptors exist before any click handler can pass them to
        // Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Id of the packet shown here, read from the "red_packet_id" extra. Every request, the QR code
     * and the copied link use it. It stays null if the extra is missing.
     */
    private String redPacketId;
    /**
     * Last successfully fetched info. It is null until the first load succeeds and is replaced on
     * each later success, such as a refresh or the reload after a cancel.
     */
    private RedPacketInfo redPacketInfo;

    /**
     * This layout is captured as a bitmap by shareImageInvoke, so whatever it shows at click time
     * is what gets shared.
     */
    @BindView(R.id.ll_red_packet_detail)
    LinearLayout mLlRedPacketDetail;
    @BindView(R.id.tv_has_sent_email)
    TextView mTvHasSentEmail;
    @BindView(R.id.tv_go_to_receive)
    TextView mTvGotoReceive;
    @BindView(R.id.ll_confirm_email)
    LinearLayout mLlConfirmEmail;
    @BindView(R.id.tv_confirm_email)
    TextView mTvConfirmEmail;
    @BindView(R.id.ll_review)
    LinearLayout mLlReview;
    @BindView(R.id.tv_review_description_one)
    TextView mTvReviewDescriptionOne;
    @BindView(R.id.tv_review_description_two)
    TextView mTvReviewDescriptionTwo;
    @BindView(R.id.ll_cancel)
    LinearLayout mLlCancel;
    @BindView(R.id.ll_qrcode)
    LinearLayout mLlQRCode;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQRCode;
    @BindView(R.id.ll_confirm_operation)
    LinearLayout mLlConfirmOperation;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_resend_email)
    TextView mTvResendEmail;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.ll_share_operation)
    LinearLayout mLlShareOperation;
    @BindView(R.id.tv_share_image)
    TextView mTvShareImage;
    @BindView(R.id.tv_share_link)
    TextView mTvShareLink;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_send_red_packet_status;
    }

    @Override
    protected int getTitleId() {
        return R.string.red_packet_title;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // The key must match the one launch writes.
        redPacketId = intent.getStringExtra("red_packet_id");
    }

    @OnClick(R.id.tv_refresh)
    public void onRefreshClick() {
        // Builds a join point for this click and hands it to the gate in refreshRedPacketInfo. The
        // other four handlers follow the same pattern, each with its own descriptor and target
        // method.
        JoinPoint joinPoint = Factory.makeJP(refreshClickJoinPoint, this, this);
        refreshRedPacketInfo(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        JoinPoint joinPoint = Factory.makeJP(cancelClickJoinPoint, this, this);
        cancelSendRedPacket(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @OnClick(R.id.tv_resend_email)
    public void onResendEmailClick() {
        JoinPoint joinPoint = Factory.makeJP(resendEmailClickJoinPoint, this, this);
        resendEmail(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @OnClick(R.id.tv_share_image)
    public void onShareImageClick() {
        JoinPoint joinPoint = Factory.makeJP(shareImageClickJoinPoint, this, this);
        shareImage(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @OnClick(R.id.tv_share_link)
    public void onShareLinkClick() {
        JoinPoint joinPoint = Factory.makeJP(shareLinkClickJoinPoint, this, this);
        copyLink(this, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // First fetch. The views keep their layout defaults until this request succeeds.
        loadRedPacketInfo();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .setMode(1)
                .setFitsSystemWindows(false)
                .apply();
    }

    /**
     * Fetches the packet by id, passing null as the second argument. On success it stores the
     * result and redraws the status views. On failure it only shows the server message as a toast
     * and leaves the previous info and views as they were. hideLoading runs from onFinish.
     */
    private void loadRedPacketInfo() {
        removeCallbacksOnResume();

        ApiClient.getInstance().getApi().fetchRedPacketInfo(redPacketId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<RedPacketInfo>>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastHelper.show(responseError.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult<RedPacketInfo> httpResult) {
                        // getData may be null, and updateStatusViews then returns without touching
                        // the screen.
                        redPacketInfo = httpResult.getData();
                        updateStatusViews();
                    }
                });
    }

    /**
     * Asks the server to send the red packet email again for redPacketId. Success only shows a
     * toast and does not reload the info, so the screen keeps its current status.
     */
    public void resendEmail2() {
        removeCallbacksOnResume();

        ApiClient.getInstance().getApi().resendEmail(new ResendEmailBody(redPacketId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastHelper.show(responseError.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult httpResult) {
                        ToastHelper.show(getString(R.string.red_packet_resend_email_success));
                    }
                });
    }

    /**
     * Cancels the packet on the server. On success it reloads the info, so updateStatusViews can
     * switch to whatever status the server now reports, for example to the cancel panel.
     */
    public void cancelSendRedPacket2() {
        removeCallbacksOnResume();

        ApiClient.getInstance().getApi().cancelSendRedPacket(redPacketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult>() {
                    @Override
                    public void onFailure(ResponseError responseError) {
                        ToastHelper.show(responseError.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(HttpResult httpResult) {
                        ToastHelper.show(getString(R.string.red_packet_cancel_send_success));
                        loadRedPacketInfo();
                    }
                });
    }

    /**
     * Maps the fetched status to one combination of the six panels plus the tip text. It returns
     * before touching any view when the info or its packet info is null. For a status string not
     * listed below, the two header texts are still updated but the panels and the tip stay
     * unchanged.
     */
    private void updateStatusViews() {
        if (redPacketInfo == null) {
            return;
        }

        RedPacketInfo.PacketInfoBean packetInfoBean = redPacketInfo.getPacketInfo();
        if (packetInfoBean == null) {
            return;
        }

        String email = packetInfoBean.getEmail();
        packetInfoBean.getCount();
        String totalAmount = packetInfoBean.getTotal_amount();
        String coinType = packetInfoBean.getCoin_type();
        mTvHasSentEmail.setText(getString(R.string.red_packet_has_sent_red_packet, email));
        // For total_amount "12.5", colorText inserts <font color='#FFFFFF'>12.5</font>, and
        // Html.fromHtml renders it as white text inside the localized sentence.
        mTvGotoReceive.setText(Html.fromHtml(getString(R.string.red_packet_go_to_receive, colorText(totalAmount, "#FFFFFF"), coinType)));

        String status = packetInfoBean.getStatus();
        // Status "create" shows the email confirmation together with the confirm row. The email
        // shown comes from the logged-in session, not from the packet.
        if ("create".equals(status)) {
            mLlConfirmEmail.setVisibility(View.VISIBLE);
            mLlCancel.setVisibility(View.GONE);
            mLlReview.setVisibility(View.GONE);
            mLlQRCode.setVisibility(View.GONE);
            mLlConfirmOperation.setVisibility(View.VISIBLE);
            mLlShareOperation.setVisibility(View.GONE);

            mTvConfirmEmail.setText(UserSession.getEmail());

            mTvTips.setText(getString(R.string.red_packet_confirm_tips));
        } else if ("cancel".equals(status) || "fail".equals(status)) {
            mLlConfirmEmail.setVisibility(View.GONE);
            mLlCancel.setVisibility(View.VISIBLE);
            mLlReview.setVisibility(View.GONE);
            mLlQRCode.setVisibility(View.GONE);
            mLlConfirmOperation.setVisibility(View.GONE);
            mLlShareOperation.setVisibility(View.GONE);

            mTvTips.setText("");
        } else if ("risk".equals(status)) {
            mLlConfirmEmail.setVisibility(View.GONE);
            mLlCancel.setVisibility(View.GONE);
            mLlReview.setVisibility(View.VISIBLE);
            mLlQRCode.setVisibility(View.GONE);
            mLlConfirmOperation.setVisibility(View.GONE);
            mLlShareOperation.setVisibility(View.GONE);

            mTvReviewDescriptionOne.setText(getString(R.string.red_packet_review_description_one));
            mTvReviewDescriptionTwo.setText(getString(R.string.red_packet_review_description_two));

            mTvTips.setText(getString(R.string.red_packet_review_tips));
        } else if ("risk_cancel".equals(status)) {
            mLlConfirmEmail.setVisibility(View.GONE);
            mLlCancel.setVisibility(View.GONE);
            mLlReview.setVisibility(View.VISIBLE);
            mLlQRCode.setVisibility(View.GONE);
            mLlConfirmOperation.setVisibility(View.GONE);
            mLlShareOperation.setVisibility(View.GONE);

            mTvReviewDescriptionOne.setText(getString(R.string.red_packet_review_description_three));
            mTvReviewDescriptionTwo.setText(getString(R.string.red_packet_review_description_four));

            mTvTips.setText(getString(R.string.red_packet_fail_tips));
        } else if ("pass".equals(status) || "finish".equals(status) || "expired".equals(status)) {
            mLlConfirmEmail.setVisibility(View.GONE);
            mLlCancel.setVisibility(View.GONE);
            mLlReview.setVisibility(View.GONE);
            mLlQRCode.setVisibility(View.VISIBLE);
            mLlConfirmOperation.setVisibility(View.GONE);
            mLlShareOperation.setVisibility(View.VISIBLE);

            // Encodes the same string that copyLinkInvoke puts on the clipboard (prefix, then id,
            // then the language query) into a 130 dp square converted to pixels. Keep the two in
            // step when changing the link format.
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(ServerUrls.RED_PACKET_LINK_PREFIX + redPacketId + getLangQuery(), DensityUtils.dpToPx(130.0F), DensityUtils.dpToPx(130.0F));
            mIvQRCode.setImageBitmap(qrCodeBitmap);

            mTvTips.setText(getString(R.string.red_packet_expired_tips));
        }
    }

    /**
     * Returns an empty string when text or color is empty, so a missing amount drops out of the
     * sentence instead of leaving a bare tag.
     */
    private String colorText(String text, String color) {
        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(color)) return "";
        return "<font color='" + color + "'>" + text + "</font>";
    }

    private String getLangQuery() {
        // Appended directly after the id. A language code of "en" gives "&lang=en".
        return "&lang=" + LanguageUtils.getLanguageCode();
    }

    // Runs the click only if at least 600 ms have passed since the last accepted click.
    private static final void cancelSendRedPacket(SendRedPacketStatusActivity activity, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is stored statically in FilterFastClickAspect and recorded before the
            // action runs. A click on another gated button within the next 600 ms is therefore
            // dropped as well.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                cancelSendRedPacketInvoke(activity, pjp);
            } catch (Throwable throwable) {
                // Any Throwable from the action is printed and not propagated to the click
                // listener.
                throwable.printStackTrace();
            }
        }
    }

    /**
     * The joinPoint parameter is unused. This only forwards to the instance's cancel request.
     */
    private static final void cancelSendRedPacketInvoke(SendRedPacketStatusActivity activity, JoinPoint joinPoint) {
        activity.cancelSendRedPacket2();
    }

    /**
     * Same 600 ms gate as cancelSendRedPacket, followed by a reload of the packet info.
     */
    private static final void refreshRedPacketInfo(SendRedPacketStatusActivity activity, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                refreshRedPacketInfoInvoke(activity, pjp);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private static final void refreshRedPacketInfoInvoke(SendRedPacketStatusActivity activity, JoinPoint joinPoint) {
        activity.loadRedPacketInfo();
    }

    /**
     * Same gate, followed by the email resend request.
     */
    private static final void resendEmail(SendRedPacketStatusActivity activity, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                resendEmailInvoke(activity, pjp);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private static final void resendEmailInvoke(SendRedPacketStatusActivity activity, JoinPoint joinPoint) {
        activity.resendEmail2();
    }

    /**
     * Same gate, followed by sharing a snapshot of the detail layout.
     */
    private static final void shareImage(SendRedPacketStatusActivity activity, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                shareImageInvoke(activity, pjp);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Renders mLlRedPacketDetail through its drawing cache, saves it as a PNG in the
     * redPacketShare folder under the app's files directory, and offers it through an ACTION_SEND
     * chooser. Nothing is launched when writing fails.
     */
    private static final void shareImageInvoke(SendRedPacketStatusActivity activity, JoinPoint joinPoint) {
        activity.mLlRedPacketDetail.setDrawingCacheEnabled(true);
        activity.mLlRedPacketDetail.buildDrawingCache();
        Bitmap bitmap = activity.mLlRedPacketDetail.getDrawingCache();

        File fileDir = activity.getFilesDir();
        File shareDir = new File(fileDir.getPath() + "/redPacketShare");
        if (!shareDir.exists()) {
            // Creating just this one level is enough because getFilesDir returns an existing
            // directory.
            shareDir.mkdir();
        }

        // The name is the current time in milliseconds, so each share writes a new file instead of
        // overwriting the last one.
        String path = shareDir.getPath() + "/" + System.currentTimeMillis() + ".png";
        File file = new File(path);
        FileOutputStream fileOutputStream = null;
        boolean written = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect. written becomes true
            // only if compress reports success and flush and close do not throw. A null drawing
            // cache makes this line throw, and the catch leaves written false.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            written = compressed;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream when an exception skipped the close above. After a normal close,
            // this second close has no further effect on a FileOutputStream.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Frees the cached bitmap. This must come after compress, because the bitmap belongs to
        // the cache.
        activity.mLlRedPacketDetail.destroyDrawingCache();
        if (!written) {
            return;
        }

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        // The image goes out as the URI that FileUriHelper builds for the file.
        share_intent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getUriForFile(activity, file));
        share_intent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(share_intent, "");
        // Checks the plain send intent for a handler first, so startActivity is not called when no
        // app accepts images, which would throw ActivityNotFoundException.
        if (share_intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(chooserIntent);
        }
    }

    /**
     * Same gate, followed by copying the share link.
     */
    private static final void copyLink(SendRedPacketStatusActivity activity, JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                copyLinkInvoke(activity, pjp);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private static final void copyLinkInvoke(SendRedPacketStatusActivity activity, JoinPoint joinPoint) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and holds the same link the QR code encodes.
        ClipData clipData = ClipData.newPlainText(null, ServerUrls.RED_PACKET_LINK_PREFIX + activity.redPacketId + activity.getLangQuery());
        clipboard.setPrimaryClip(clipData);
        ToastHelper.show(activity.getString(R.string.red_packet_copy_link_success));
    }

    /**
     * Builds one static descriptor for each public click handler, naming the method, its declaring
     * class, no parameters and a void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SendRedPacketStatusActivity.java", SendRedPacketStatusActivity.class);
        refreshClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshClick", "com.quarenia.trade.modules.redpacket.SendRedPacketStatusActivity", "", "", "", "void"), 293);
        cancelClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCancelClick", "com.quarenia.trade.modules.redpacket.SendRedPacketStatusActivity", "", "", "", "void"), 299);
        resendEmailClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResendEmailClick", "com.quarenia.trade.modules.redpacket.SendRedPacketStatusActivity", "", "", "", "void"), 305);
        shareImageClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShareImageClick", "com.quarenia.trade.modules.redpacket.SendRedPacketStatusActivity", "", "", "", "void"), 311);
        shareLinkClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShareLinkClick", "com.quarenia.trade.modules.redpacket.SendRedPacketStatusActivity", "", "", "", "void"), 345);
    }

    /**
     * Entry point for other screens. The id is stored under the key onIntentReceived reads, and
     * the fetch with it starts once requestData runs.
     */
    public static void launch(Context context, String redPacketId) {
        Intent intent = new Intent(context, SendRedPacketStatusActivity.class);
        intent.putExtra("red_packet_id", redPacketId);
        context.startActivity(intent);
    }
}
