/*
 * Shows a centered reminder with title, description and a looping Lottie animation, and records in
 * KvStore under the caller's key whether, or how often, it has appeared. Each static entry point
 * checks the stored value first and returns without showing once the limit is reached; otherwise
 * it builds the dialog with a reminder type that initViews uses to choose between the
 * no-more-reminder button and the close icon and to update the stored value. initWindow computes
 * the window and inner widths that initViews then uses to size the animation area.
 */
package com.quarenia.trade.widget.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;

public class FunctionReminderDialog extends BaseDialog {

    private final String mPreferenceKey;
    private final String mTitleText;
    private final String mDescriptionText;
    private final String mAnimationFile;
    /**
     * 0 from showAlways, 1 from showOnce, 2 from showUpToCount. Any other value passed to the
     * public constructor matches no branch in initViews: both buttons keep their layout visibility
     * and KvStore is not touched.
     */
    private final int mReminderType;
    private final String mGotItText;
    private final OnReminderActionListener mCallback;

    private TextView mTitleView;
    private TextView mDescriptionView;
    private FrameLayout mAnimationContainer;
    private LottieAnimationView mAnimationView;
    private TextView mGotItView;
    private TextView mNoMoreReminderView;
    private ImageView mCloseView;

    /**
     * Set in initWindow as the window width minus 48 dp and read by initViews to size the
     * animation; it stays 0 until initWindow has run.
     */
    private int mDialogWidth;
    private int mAnimationHeight;

    public interface OnReminderActionListener {
        void onGotIt();
    }

    public FunctionReminderDialog(Context context, String preferenceKey, String titleText,
                                  String descriptionText, String animationFile,
                                  int reminderType, String gotItText,
                                  OnReminderActionListener callback) {
        super(context, R.style.CenterDialogStyle);
        this.mPreferenceKey = preferenceKey;
        this.mTitleText = titleText;
        this.mDescriptionText = descriptionText;
        this.mAnimationFile = animationFile;
        this.mReminderType = reminderType;
        this.mGotItText = gotItText;
        this.mCallback = callback;
    }

    public static void showOnce(Context context, String preferenceKey, String titleText,
                                String descriptionText, String animationFile,
                                String gotItText, OnReminderActionListener callback) {
        // Skips when the key holds true, which the no-more-reminder button writes; closing with
        // got it leaves the flag false, so the reminder comes back on the next call.
        if (KvStore.getBoolean2(preferenceKey, false)) {
            return;
        }
        FunctionReminderDialog dialog = new FunctionReminderDialog(context, preferenceKey,
                titleText, descriptionText, animationFile, 1, gotItText, callback);
        dialog.show();
    }

    public static void showUpToCount(Context context, String preferenceKey, int maxCount,
                                     String titleText, String descriptionText, String animationFile,
                                     String gotItText, OnReminderActionListener callback) {
        // Example with maxCount 3: stored counts 0, 1 and 2 let the dialog show, each showing adds
        // one in initViews, and at 3 this returns early. A maxCount of 0 or less never shows.
        if (KvStore.getInt2(preferenceKey, 0) >= maxCount) {
            return;
        }
        FunctionReminderDialog dialog = new FunctionReminderDialog(context, preferenceKey,
                titleText, descriptionText, animationFile, 2, gotItText, callback);
        dialog.show();
    }

    /**
     * showUpToCount under the name some screens call: shown until it has been shown maxCount
     * times.
     */
    public static void showIfNeeded(Context context, String preferenceKey, int maxCount,
                                    String titleText, String descriptionText, String animationFile,
                                    String gotItText, OnReminderActionListener callback) {
        showUpToCount(context, preferenceKey, maxCount, titleText, descriptionText, animationFile,
                gotItText, callback);
    }

    /**
     * showOnce under the name some screens call: shown until the user asks for no more reminders.
     */
    public static void showIfNeeded(Context context, String preferenceKey, String titleText,
                                    String descriptionText, String animationFile,
                                    String gotItText, OnReminderActionListener callback) {
        showOnce(context, preferenceKey, titleText, descriptionText, animationFile, gotItText,
                callback);
    }

    public static void showAlways(Context context, String preferenceKey,
                                  String titleText, String descriptionText,
                                  String animationFile, String gotItText,
                                  OnReminderActionListener callback) {
        // Same check as showOnce, but type 0 writes true as soon as the views are built, so after
        // one showing later calls return here whichever control closed it.
        if (KvStore.getBoolean2(preferenceKey, false)) {
            return;
        }
        FunctionReminderDialog dialog = new FunctionReminderDialog(context, preferenceKey,
                titleText, descriptionText, animationFile, 0, gotItText, callback);
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_function_reminder;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTitleView = findViewById(R.id.tv_title);
        mDescriptionView = findViewById(R.id.tv_description);
        mAnimationContainer = findViewById(R.id.fl_function);
        mAnimationView = findViewById(R.id.lav_function);
        mGotItView = findViewById(R.id.tv_got_it);
        mNoMoreReminderView = findViewById(R.id.tv_no_more_reminder);
        mCloseView = findViewById(R.id.iv_close);

        // Title and got-it text keep the layout's own text when the given string is empty or null;
        // the description is always set.
        if (!StringMaskUtils.isNullOrEmpty(mTitleText)) {
            mTitleView.setText(mTitleText);
        }
        mDescriptionView.setText(mDescriptionText);
        if (!StringMaskUtils.isNullOrEmpty(mGotItText)) {
            mGotItView.setText(mGotItText);
        }

        if (mReminderType == 1) {
            // "No more reminder" visible, cancelable on touch outside
            mNoMoreReminderView.setVisibility(View.VISIBLE);
            mCloseView.setVisibility(View.GONE);
            setCanceledOnTouchOutside(true);
        } else if (mReminderType == 0) {
            // Close visible, not cancelable; marked as shown right away
            mNoMoreReminderView.setVisibility(View.GONE);
            mCloseView.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            KvStore.putBoolean2(mPreferenceKey, true);
        } else if (mReminderType == 2) {
            // Close visible, not cancelable; increments the shown counter
            mNoMoreReminderView.setVisibility(View.GONE);
            mCloseView.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            // A missing key reads as 0, so the first showing stores 1; the count rises once per
            // initViews call, not per click.
            int count = KvStore.getInt2(mPreferenceKey, 0);
            KvStore.putInt2(mPreferenceKey, count + 1);
        }

        // Keeps a 295:240 width-to-height ratio using integer division, e.g. an mDialogWidth of
        // 885 gives 885 * 240 / 295 = 720. If initViews ran before initWindow, mDialogWidth would
        // still be 0 and the height 0.
        mAnimationHeight = mDialogWidth * 240 / 295;
        // The cast requires the container's layout params to be ConstraintLayout params; any other
        // type throws ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mAnimationContainer.getLayoutParams();
        lp.height = mAnimationHeight;
        mAnimationContainer.setLayoutParams(lp);

        // Lottie resolves images the animation references from the assets images folder, loads
        // mAnimationFile as an asset name and loops it indefinitely.
        mAnimationView.setImageAssetsFolder("images");
        mAnimationView.setAnimation(mAnimationFile);
        mAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        mAnimationView.playAnimation();
    }

    @Override
    protected void initWindow() {
        super.initWindow();

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width minus 32 dp, capped at dp2pxSystem(420); e.g. if that
        // subtraction gives 1500 and the cap is 1260, lp.width becomes 1260, and with 48 dp as 144
        // mDialogWidth is 1116.
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 32.0F);
        if (lp.width > DensityUtils.dp2pxSystem(420.0F)) {
            lp.width = DensityUtils.dp2pxSystem(420.0F);
        }
        mDialogWidth = lp.width - DensityUtils.dp2pxSystem(48.0F);
        window.setAttributes(lp);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void updateViews() {}

    @Override
    protected void bindListeners() {
        super.bindListeners();

        mGotItView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // Got it notifies the optional callback and closes but writes nothing, so for type
                // 1 the reminder will appear again.
                if (mCallback != null) {
                    mCallback.onGotIt();
                }
                dismiss();
            }
        });

        mNoMoreReminderView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                // Writes true under the same key that showOnce, showAlways and the boolean
                // showIfNeeded check, so those stop showing for this key.
                KvStore.putBoolean2(mPreferenceKey, true);
                dismiss();
            }
        });

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @FilterFastClick
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
