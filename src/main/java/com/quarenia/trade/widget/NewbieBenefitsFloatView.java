/*
 * A floating widget that shows either a gift image or an arrow and swaps between them with a
 * slide-out, slide-back animation. Tapping the arrow calls expand to reveal the gift, and tapping
 * the gift opens the benefits page through GiftClickListener. collapse does the reverse swap. The
 * animating flag is true while either animation set runs, and isAnimating and isGiftVisible expose
 * the state so callers can choose which swap to start.
 */
package com.quarenia.trade.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.LanguageUtils;

public class NewbieBenefitsFloatView extends FrameLayout {

    private ImageView giftView;
    private ImageView arrowView;

    /**
     * Set just before an AnimatorSet starts and cleared when it ends or is cancelled. collapse and
     * expand do not read it themselves.
     */
    private boolean animating;

    public NewbieBenefitsFloatView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.view_newbie_benefits_float, this);

        giftView = findViewById(R.id.iv_benefits_gift);
        arrowView = findViewById(R.id.iv_benefits_arrow);

        giftView.setOnClickListener(new GiftClickListener(this));
        arrowView.setOnClickListener(new ArrowClickListener(this));
    }

    public void collapse() {
        // Slides 72 dp over 300 ms: toward positive X in left-to-right layouts, and toward
        // negative X in right-to-left layouts.
        ObjectAnimator gone = ObjectAnimator.ofFloat(this, "translationX", 0, LanguageUtils.isRtl() ?
                -DensityUtils.dp2px(72) : DensityUtils.dp2px(72));
        gone.setDuration(300);
        gone.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The images are swapped only once the view is fully slid out, so the change
                // happens away from its resting position.
                giftView.setVisibility(GONE);
                arrowView.setVisibility(VISIBLE);
            }
        });
        ObjectAnimator show = ObjectAnimator.ofFloat(this, "translationX", LanguageUtils.isRtl() ? -DensityUtils.dp2px(72) :
                DensityUtils.dp2px(72), 0);
        show.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts the slide back only after the swap, giving 600 ms in total
        // before translationX returns to 0.
        animatorSet.playSequentially(gone, show);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        animating = true;
        animatorSet.start();
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isGiftVisible() {
        return giftView.getVisibility() == VISIBLE;
    }

    /**
     * The mirror of collapse: the same 72 dp, 300 ms slide out and back, but it hides the arrow
     * and shows the gift at the midpoint.
     */
    public void expand() {
        ObjectAnimator gone = ObjectAnimator.ofFloat(this, "translationX", 0, LanguageUtils.isRtl() ?
                -DensityUtils.dp2px(72) : DensityUtils.dp2px(72));
        gone.setDuration(300);
        gone.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                arrowView.setVisibility(GONE);
                giftView.setVisibility(VISIBLE);
            }
        });
        ObjectAnimator show = ObjectAnimator.ofFloat(this, "translationX", LanguageUtils.isRtl() ? - DensityUtils.dp2px(72) :
                DensityUtils.dp2px(72), 0);
        show.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(gone, show);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        // The flag is raised before start() so isAnimating is already true while the set runs.
        animating = true;
        animatorSet.start();
    }
}
