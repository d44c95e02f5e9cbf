/*
 * A fixed-height bar that shows the titles of the cached deposit notifications, one at a time, and
 * opens a dialog with the current one's details when tapped. refresh() reloads the list from
 * DepositNotificationCache. It hides the bar when the list is empty, shows the first title without
 * animation, and starts a timed subscription only when there is more than one notification. Each
 * tick moves currentIndex forward and cross-slides between the two title views. The showingFirst
 * flag records which of the two is visible. Attaching to the window and the lifecycle callback
 * both call refresh(). Detaching cancels the rotation.
 */
package com.quarenia.trade.modules.assets.spot.deposit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import com.quarenia.trade.model.assets.deposit.DepositPushNotification;
import com.quarenia.trade.play.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.quarenia.trade.utils.DepositNotificationCache;
import com.quarenia.trade.utils.extensions.DialogExtensions;
import com.quarenia.trade.databinding.LayoutDepositNotificationBarBinding;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import io.reactivex.disposables.Disposable;
import com.quarenia.trade.modules.assets.spot.deposit.widget.SlideDistance;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import com.quarenia.uicommon.extension.ViewExtensions;
import io.reactivex.schedulers.Schedulers;

public final class DepositPushNotificationBar extends FrameLayout implements DefaultLifecycleObserver {

    private final LayoutDepositNotificationBarBinding binding;
    private FragmentManager fragmentManager;
    /**
     * Replaced on every refresh(). It can be null or empty only while the bar is GONE.
     */
    private List<DepositPushNotification> notifications;
    /**
     * Index into notifications of the title on screen, and of the entry the click dialog shows.
     */
    private int currentIndex;
    /**
     * True when titleFirst is the visible title. The animated path flips it after each swap, so
     * the next tick slides out the right view.
     */
    private boolean showingFirst = true;
    /**
     * Held so that cancelRotation() can dispose it, leaving at most one rotation running.
     */
    private Disposable rotationSubscription;

    public DepositPushNotificationBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.layout_deposit_push_notification_bar, this);
        setBackgroundColor(ViewExtensions.getColor(this, R.color.color_sunset_alpha_8));
        binding = LayoutDepositNotificationBarBinding.bind(this);
        // Hidden until refresh() finds at least one notification.
        setVisibility(GONE);

        ViewExtensions.setOnClick(this, new Function0() {
            public final void showNoticeDialog() {
                FragmentManager localFragmentManager = fragmentManager;
                // Without a FragmentManager from setFragmentManager() a tap does nothing.
                if (localFragmentManager == null) {
                    return;
                }

                DepositPushNotification notification = notifications.get(currentIndex);

                CommonCenterDialog dialog = new CommonCenterDialog.Builder()
                        .setTitle(notification.getTitle())
                        .setContent(notification.getContent())
                        .setUrl(notification.getUrl())
                        .setButtonText(ViewExtensions.getString(DepositPushNotificationBar.this, R.string.i_know_2))
                        .build();
                DialogExtensions.show(dialog, localFragmentManager);
            }

            @Override
            public Object invoke() {
                showNoticeDialog();
                return Unit.INSTANCE;
            }
        });
    }

    public final void setLifeCycle(Lifecycle lifecycle) {
        lifecycle.a(this);
    }

    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void c(LifecycleOwner owner) {
        // Each time this observer callback fires, the list is reloaded from the cache and rotation
        // restarts from the first entry.
        DefaultLifecycleObserver.super.c(owner);
        refresh();
    }

    /**
     * Disposing stops further ticks. Nulling the field lets refresh() and detach call this
     * repeatedly without harm.
     */
    private void cancelRotation() {
        if (rotationSubscription != null && !rotationSubscription.isDisposed()) {
            rotationSubscription.dispose();
        }
        rotationSubscription = null;
    }

    private void advanceNotification() {
        // Wraps around at the end, e.g. with 3 notifications index 2 becomes (2+1)%3 = 0.
        currentIndex = (currentIndex + 1) % notifications.size();
        showNotification(true);
    }

    private void showNotification(boolean animate) {
        LayoutDepositNotificationBarBinding currentBinding = binding;
        // A single entry, or the first display after refresh(), resets both views at once.
        // titleFirst shows the text in place and titleSecond waits one slide distance below, fully
        // transparent.
        if (notifications.size() == 1 || !animate) {
            currentBinding.titleFirst.setText(notifications.get(currentIndex).getTitle());
            currentBinding.titleFirst.setTranslationY(0);
            currentBinding.titleFirst.setAlpha(1f);
            currentBinding.titleSecond.setTranslationY(SlideDistance.get());
            currentBinding.titleSecond.setAlpha(0f);
            showingFirst = true;
            return;
        }

        // Slide the visible title out and the other one in with the new text
        TextView hiddenText;
        if (showingFirst) {
            currentBinding.titleFirst.animate().setDuration(200)
                    .translationY(-SlideDistance.get())
                    .alpha(0f)
                    .start();
            hiddenText = currentBinding.titleSecond;
        } else {
            currentBinding.titleSecond.animate().setDuration(200)
                    .translationY(-SlideDistance.get())
                    .alpha(0f)
                    .start();
            hiddenText = currentBinding.titleFirst;
        }

        // Place the hidden view below and transparent before it takes the new text, so it enters
        // from underneath while the old title leaves upward. Both run for 200 ms.
        hiddenText.setTranslationY(SlideDistance.get());
        hiddenText.setAlpha(0f);
        hiddenText.setText(notifications.get(currentIndex).getTitle());
        hiddenText.animate().setDuration(200)
                .translationY(0)
                .alpha(1f)
                .start();
        showingFirst = !showingFirst;
    }

    public final void refresh() {
        // While detached nothing is loaded. onAttachedToWindow() calls refresh() again, so the
        // list is picked up then.
        if (!isAttachedToWindow()) {
            return;
        }

        // Cancel first so that a repeated refresh never leaves an old timer advancing an index
        // into a list that has been replaced.
        cancelRotation();
        notifications = DepositNotificationCache.INSTANCE.getNotifications();
        boolean isNotificationEmpty = notifications == null || notifications.isEmpty();

        if (isNotificationEmpty) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // Restarts at the first entry each time, so a shorter list from the cache cannot leave
        // currentIndex out of range.
        currentIndex = 0;
        showNotification(false);

        // With one entry there is nothing to rotate, so no subscription is created and
        // rotationSubscription stays null.
        if (notifications.size() == 1) {
            return;
        }

        // Rotate through the notifications every 4 seconds
        rotationSubscription = io.reactivex.b.interval(4L, 4L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> advanceNotification());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks while off screen. A later attach restarts them through refresh().
        cancelRotation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ViewExtensions.dpToPx(32), MeasureSpec.EXACTLY));
    }
}
