/*
 * Wires the views of the K-line indicator settings screen into fields of the given activity and
 * routes clicks on indicator rows and reset labels to the activity's handler methods. The
 * constructor first lets the base binding bind its own views, then looks up each view by resource
 * id in the passed root view. It stores each result on the activity, and for clickable views
 * installs a DebouncingOnClickListener that forwards to one activity method. Twelve clickable
 * views are also kept in this binding's own fields so that unbind can detach their listeners
 * later. Construction must come before unbind, and unbind may run only once per instance.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The binding adds no public methods of its own; callers create it with the activity and its root
 * view and later call unbind once.
 */
public class KLineIndexSettingActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind treats null as the sign that the bindings
     * were already cleared.
     */
    private KLineIndexSettingActivity activity;
    /**
     * These twelve view fields hold every view that received a click listener, so unbind can reach
     * them after the activity fields are nulled. Four of them (the MACD, KDJ, RSI and WR rows)
     * have no field on the activity, so this is the only place they are kept.
     */
    private View maRowView;
    private View maResetView;
    private View bollRowView;
    private View bollResetView;
    private View macdResetView;
    private View kdjResetView;
    private View rsiResetView;
    private View wrResetView;
    private View macdRowView;
    private View kdjRowView;
    private View rsiRowView;
    private View wrRowView;

    /**
     * Binding order follows the layout's indicator groups: MA, BOLL, MACD, KDJ, RSI, WR, then the
     * four row click targets that the activity does not keep as fields. Any missing id or wrong
     * widget type makes the constructor throw before later views are bound.
     */
    public KLineIndexSettingActivity_ViewBinding(
            final KLineIndexSettingActivity activity,
            View view) {
        // The base binding runs first so that views it owns are bound before this subclass adds
        // its own.
        super(activity, view);
        this.activity = activity;

        // findRequiredView throws an IllegalStateException when the id is absent from the layout.
        // The description string only names the field and method in that message, so it must match
        // the activity member names to keep failures readable.
        View target = Utils.findRequiredView(view, R.id.rl_ma, "field 'mRlMa' and method 'onRlMaClick'");
        // castView checks that the found view is a RelativeLayout and fails with the same kind of
        // descriptive error if the layout declares another widget type under this id.
        activity.mRlMa = Utils.castView(target, R.id.rl_ma, "field 'mRlMa'", RelativeLayout.class);
        // The uncast view is kept here because the activity field is cleared first during unbind,
        // while this reference is still needed to remove the listener.
        maRowView = target;

        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released, so a fast double tap calls onRlMaClick once rather than twice.
        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The anonymous listener captures the final constructor parameter, not the
                        // field, so it still points to the activity after unbind sets the field to
                        // null. That is why unbind must also detach each listener from its view.
                        activity.onRlMaClick();
                    }
                });
        // findRequiredViewAsType combines the lookup and the type check for views that only need a
        // field and no click handler.
        activity.mLlMa = Utils.findRequiredViewAsType(view, R.id.ll_ma, "field 'mLlMa'", LinearLayout.class);
        activity.mTvMaIndex = Utils.findRequiredViewAsType(view, R.id.tv_ma_index, "field 'mTvMaIndex'", TextView.class);
        // The MA group has three parameter slots, and each slot binds the same trio of a CheckBox,
        // a FrameLayout and an EditText. The RSI and WR groups repeat this layout below, while
        // BOLL, MACD and KDJ bind only the frame and edit text.
        activity.mCbMaFirstIndex =
                Utils.findRequiredViewAsType(view, R.id.cb_ma_first_index, "field 'mCbMaFirstIndex'", CheckBox.class);
        activity.mFlMaFirstIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_ma_first_index, "field 'mFlMaFirstIndex'", FrameLayout.class);
        activity.mEtMaFirstIndex = Utils.findRequiredViewAsType(view, R.id.et_ma_first_index, "field 'mEtMaFirstIndex'", EditText.class);
        activity.mCbMaSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.cb_ma_second_index, "field 'mCbMaSecondIndex'", CheckBox.class);
        activity.mFlMaSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_ma_second_index, "field 'mFlMaSecondIndex'", FrameLayout.class);
        activity.mEtMaSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.et_ma_second_index, "field 'mEtMaSecondIndex'", EditText.class);
        activity.mCbMaThirdIndex = Utils.findRequiredViewAsType(view, R.id.cb_ma_third_index, "field 'mCbMaThirdIndex'", CheckBox.class);
        activity.mFlMaThirdIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_ma_third_index, "field 'mFlMaThirdIndex'", FrameLayout.class);
        activity.mEtMaThirdIndex = Utils.findRequiredViewAsType(view, R.id.et_ma_third_index, "field 'mEtMaThirdIndex'", EditText.class);

        // The local target is reused for every clickable view. Each assignment must be followed by
        // its field assignment and listener before the next lookup overwrites it.
        target = Utils.findRequiredView(view, R.id.tv_ma_reset, "field 'mTvMaReset' and method 'onMaResetClick'");
        activity.mTvMaReset = Utils.castView(target, R.id.tv_ma_reset, "field 'mTvMaReset'", TextView.class);
        maResetView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Pressing the MA reset label calls the activity handler; this binding
                        // does nothing else with the MA edit texts.
                        activity.onMaResetClick();
                    }
                });

        // BOLL is the second and last group whose row gets both an activity field and a click
        // handler in this block.
        target = Utils.findRequiredView(view, R.id.rl_boll, "field 'mRlBoll' and method 'onRlBollClick'");
        activity.mRlBoll = Utils.castView(target, R.id.rl_boll, "field 'mRlBoll'", RelativeLayout.class);
        bollRowView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onRlBollClick();
                    }
                });
        activity.mLlBoll = Utils.findRequiredViewAsType(view, R.id.ll_boll, "field 'mLlBoll'", LinearLayout.class);
        activity.mTvBollIndex = Utils.findRequiredViewAsType(view, R.id.tv_boll_index, "field 'mTvBollIndex'", TextView.class);
        // BOLL binds two parameter slots, N and P, each as a frame plus edit text, with no
        // checkbox.
        activity.mFlBollNIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_boll_n_index, "field 'mFlBollNIndex'", FrameLayout.class);
        activity.mEtBollNIndex = Utils.findRequiredViewAsType(view, R.id.et_boll_n_index, "field 'mEtBollNIndex'", EditText.class);
        activity.mFlBollPIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_boll_p_index, "field 'mFlBollPIndex'", FrameLayout.class);
        activity.mEtBollPIndex = Utils.findRequiredViewAsType(view, R.id.et_boll_p_index, "field 'mEtBollPIndex'", EditText.class);

        // BOLL reset follows the same find, cast, keep and listen sequence as the MA reset.
        target = Utils.findRequiredView(view, R.id.tv_boll_reset, "field 'mTvBollReset' and method 'onBollResetClick'");
        activity.mTvBollReset = Utils.castView(target, R.id.tv_boll_reset, "field 'mTvBollReset'", TextView.class);
        bollResetView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onBollResetClick();
                    }
                });
        // The MACD container and fields are bound here, but the MACD row that receives clicks is
        // only looked up near the end of the constructor, and only for its listener.
        activity.mLlMacd = Utils.findRequiredViewAsType(view, R.id.ll_macd, "field 'mLlMacd'", LinearLayout.class);
        activity.mTvMacdIndex = Utils.findRequiredViewAsType(view, R.id.tv_macd_index, "field 'mTvMacdIndex'", TextView.class);
        // MACD binds three slots, S, L and M, each as a frame plus edit text.
        activity.mFlMacdSIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_macd_s_index, "field 'mFlMacdSIndex'", FrameLayout.class);
        activity.mEtMacdSIndex = Utils.findRequiredViewAsType(view, R.id.et_macd_s_index, "field 'mEtMacdSIndex'", EditText.class);
        activity.mFlMacdLIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_macd_l_index, "field 'mFlMacdLIndex'", FrameLayout.class);
        activity.mEtMacdLIndex = Utils.findRequiredViewAsType(view, R.id.et_macd_l_index, "field 'mEtMacdLIndex'", EditText.class);
        activity.mFlMacdMIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_macd_m_index, "field 'mFlMacdMIndex'", FrameLayout.class);
        activity.mEtMacdMIndex = Utils.findRequiredViewAsType(view, R.id.et_macd_m_index, "field 'mEtMacdMIndex'", EditText.class);

        target = Utils.findRequiredView(view, R.id.tv_macd_reset, "field 'mTvMacdReset' and method 'onMacdResetClick'");
        activity.mTvMacdReset = Utils.castView(target, R.id.tv_macd_reset, "field 'mTvMacdReset'", TextView.class);
        // Kept for unbind, like every other view that gets a listener.
        macdResetView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onMacdResetClick();
                    }
                });
        // KDJ binds three slots, N, M1 and M2, as frames and edit texts, without checkboxes.
        activity.mLlKdj = Utils.findRequiredViewAsType(view, R.id.ll_kdj, "field 'mLlKdj'", LinearLayout.class);
        activity.mTvKdjIndex = Utils.findRequiredViewAsType(view, R.id.tv_kdj_index, "field 'mTvKdjIndex'", TextView.class);
        activity.mFlKdjNIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_kdj_n_index, "field 'mFlKdjNIndex'", FrameLayout.class);
        activity.mEtKdjNIndex = Utils.findRequiredViewAsType(view, R.id.et_kdj_n_index, "field 'mEtKdjNIndex'", EditText.class);
        activity.mFlKdjM1Index =
                Utils.findRequiredViewAsType(view, R.id.fl_kdj_m1_index, "field 'mFlKdjM1Index'", FrameLayout.class);
        activity.mEtKdjM1Index = Utils.findRequiredViewAsType(view, R.id.et_kdj_m1_index, "field 'mEtKdjM1Index'", EditText.class);
        activity.mFlKdjM2Index =
                Utils.findRequiredViewAsType(view, R.id.fl_kdj_m2_index, "field 'mFlKdjM2Index'", FrameLayout.class);
        activity.mEtKdjM2Index = Utils.findRequiredViewAsType(view, R.id.et_kdj_m2_index, "field 'mEtKdjM2Index'", EditText.class);

        target = Utils.findRequiredView(view, R.id.tv_kdj_reset, "field 'mTvKdjReset' and method 'onKdjResetClick'");
        activity.mTvKdjReset = Utils.castView(target, R.id.tv_kdj_reset, "field 'mTvKdjReset'", TextView.class);
        // Stored so unbind can clear the reset listener.
        kdjResetView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onKdjResetClick();
                    }
                });
        // RSI mirrors the MA group: three slots, each with a checkbox, frame and edit text.
        activity.mLlRsi = Utils.findRequiredViewAsType(view, R.id.ll_rsi, "field 'mLlRsi'", LinearLayout.class);
        activity.mTvRsiIndex = Utils.findRequiredViewAsType(view, R.id.tv_rsi_index, "field 'mTvRsiIndex'", TextView.class);
        activity.mCbRsiFirstIndex =
                Utils.findRequiredViewAsType(view, R.id.cb_rsi_first_index, "field 'mCbRsiFirstIndex'", CheckBox.class);
        activity.mFlRsiFirstIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_rsi_first_index, "field 'mFlRsiFirstIndex'", FrameLayout.class);
        activity.mEtRsiFirstIndex =
                Utils.findRequiredViewAsType(view, R.id.et_rsi_first_index, "field 'mEtRsiFirstIndex'", EditText.class);
        activity.mCbRsiSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.cb_rsi_second_index, "field 'mCbRsiSecondIndex'", CheckBox.class);
        activity.mFlRsiSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_rsi_second_index, "field 'mFlRsiSecondIndex'", FrameLayout.class);
        activity.mEtRsiSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.et_rsi_second_index, "field 'mEtRsiSecondIndex'", EditText.class);
        activity.mCbRsiThirdIndex =
                Utils.findRequiredViewAsType(view, R.id.cb_rsi_third_index, "field 'mCbRsiThirdIndex'", CheckBox.class);
        activity.mFlRsiThirdIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_rsi_third_index, "field 'mFlRsiThirdIndex'", FrameLayout.class);
        activity.mEtRsiThirdIndex =
                Utils.findRequiredViewAsType(view, R.id.et_rsi_third_index, "field 'mEtRsiThirdIndex'", EditText.class);

        target = Utils.findRequiredView(view, R.id.tv_rsi_reset, "field 'mTvRsiReset' and method 'onRsiResetClick'");
        activity.mTvRsiReset = Utils.castView(target, R.id.tv_rsi_reset, "field 'mTvRsiReset'", TextView.class);
        // Stored for the listener detach in unbind.
        rsiResetView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onRsiResetClick();
                    }
                });
        // WR also mirrors the MA group with three checkbox, frame and edit text slots.
        activity.mLlWr = Utils.findRequiredViewAsType(view, R.id.ll_wr, "field 'mLlWr'", LinearLayout.class);
        activity.mTvWrIndex = Utils.findRequiredViewAsType(view, R.id.tv_wr_index, "field 'mTvWrIndex'", TextView.class);
        activity.mCbWrFirstIndex =
                Utils.findRequiredViewAsType(view, R.id.cb_wr_first_index, "field 'mCbWrFirstIndex'", CheckBox.class);
        activity.mFlWrFirstIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_wr_first_index, "field 'mFlWrFirstIndex'", FrameLayout.class);
        activity.mEtWrFirstIndex = Utils.findRequiredViewAsType(view, R.id.et_wr_first_index, "field 'mEtWrFirstIndex'", EditText.class);
        activity.mCbWrSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.cb_wr_second_index, "field 'mCbWrSecondIndex'", CheckBox.class);
        activity.mFlWrSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_wr_second_index, "field 'mFlWrSecondIndex'", FrameLayout.class);
        activity.mEtWrSecondIndex =
                Utils.findRequiredViewAsType(view, R.id.et_wr_second_index, "field 'mEtWrSecondIndex'", EditText.class);
        activity.mCbWrThirdIndex = Utils.findRequiredViewAsType(view, R.id.cb_wr_third_index, "field 'mCbWrThirdIndex'", CheckBox.class);
        activity.mFlWrThirdIndex =
                Utils.findRequiredViewAsType(view, R.id.fl_wr_third_index, "field 'mFlWrThirdIndex'", FrameLayout.class);
        activity.mEtWrThirdIndex = Utils.findRequiredViewAsType(view, R.id.et_wr_third_index, "field 'mEtWrThirdIndex'", EditText.class);

        target = Utils.findRequiredView(view, R.id.tv_wr_reset, "field 'mTvWrReset' and method 'onWrResetClick'");
        activity.mTvWrReset = Utils.castView(target, R.id.tv_wr_reset, "field 'mTvWrReset'", TextView.class);
        // Stored for the listener detach in unbind.
        wrResetView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onWrResetClick();
                    }
                });

        // Only the click method is bound for this row. Its description therefore names a method
        // and no field, and no castView is needed because the listener accepts any View.
        target = Utils.findRequiredView(view, R.id.rl_macd, "method 'onRlMacdClick'");
        macdRowView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onRlMacdClick();
                    }
                });

        // Same pattern as the MACD row: the row gets a listener but no activity field.
        target = Utils.findRequiredView(view, R.id.rl_kdj, "method 'onRlKdjClick'");
        kdjRowView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onRlKdjClick();
                    }
                });

        // Same pattern as the MACD row, bound only for its click method.
        target = Utils.findRequiredView(view, R.id.rl_rsi, "method 'onRlRsiClick'");
        rsiRowView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onRlRsiClick();
                    }
                });

        // The last of the four rows bound only for a click; after this listener is set the
        // constructor returns with all views in place.
        target = Utils.findRequiredView(view, R.id.rl_wr, "method 'onRlWrClick'");
        wrRowView = target;

        target.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        activity.onRlWrClick();
                    }
                });
    }

    /**
     * Reverses the constructor in three steps: it nulls every activity view field, detaches and
     * drops each stored click target, and then lets the base class clear its own bindings.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be nulled first while the rest of the method still
        // reaches the activity.
        KLineIndexSettingActivity activity = this.activity;

        // A second call finds the field already null and throws, so unbind is not idempotent and
        // callers must call it exactly once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the field before the work below means a call that fails partway still counts as
        // unbound.
        this.activity = null;

        // Every activity field assigned in the constructor is set back to null, in the same group
        // order. A view field added to the constructor needs a matching line here, or the activity
        // keeps holding that view after unbind.
        activity.mRlMa = null;
        activity.mLlMa = null;
        activity.mTvMaIndex = null;
        activity.mCbMaFirstIndex = null;
        activity.mFlMaFirstIndex = null;
        activity.mEtMaFirstIndex = null;
        activity.mCbMaSecondIndex = null;
        activity.mFlMaSecondIndex = null;
        activity.mEtMaSecondIndex = null;
        activity.mCbMaThirdIndex = null;
        activity.mFlMaThirdIndex = null;
        activity.mEtMaThirdIndex = null;
        activity.mTvMaReset = null;
        activity.mRlBoll = null;
        activity.mLlBoll = null;
        activity.mTvBollIndex = null;
        activity.mFlBollNIndex = null;
        activity.mEtBollNIndex = null;
        activity.mFlBollPIndex = null;
        activity.mEtBollPIndex = null;
        activity.mTvBollReset = null;
        activity.mLlMacd = null;
        activity.mTvMacdIndex = null;
        activity.mFlMacdSIndex = null;
        activity.mEtMacdSIndex = null;
        activity.mFlMacdLIndex = null;
        activity.mEtMacdLIndex = null;
        activity.mFlMacdMIndex = null;
        activity.mEtMacdMIndex = null;
        activity.mTvMacdReset = null;
        activity.mLlKdj = null;
        activity.mTvKdjIndex = null;
        activity.mFlKdjNIndex = null;
        activity.mEtKdjNIndex = null;
        activity.mFlKdjM1Index = null;
        activity.mEtKdjM1Index = null;
        activity.mFlKdjM2Index = null;
        activity.mEtKdjM2Index = null;
        activity.mTvKdjReset = null;
        activity.mLlRsi = null;
        activity.mTvRsiIndex = null;
        activity.mCbRsiFirstIndex = null;
        activity.mFlRsiFirstIndex = null;
        activity.mEtRsiFirstIndex = null;
        activity.mCbRsiSecondIndex = null;
        activity.mFlRsiSecondIndex = null;
        activity.mEtRsiSecondIndex = null;
        activity.mCbRsiThirdIndex = null;
        activity.mFlRsiThirdIndex = null;
        activity.mEtRsiThirdIndex = null;
        activity.mTvRsiReset = null;
        activity.mLlWr = null;
        activity.mTvWrIndex = null;
        activity.mCbWrFirstIndex = null;
        activity.mFlWrFirstIndex = null;
        activity.mEtWrFirstIndex = null;
        activity.mCbWrSecondIndex = null;
        activity.mFlWrSecondIndex = null;
        activity.mEtWrSecondIndex = null;
        activity.mCbWrThirdIndex = null;
        activity.mFlWrThirdIndex = null;
        activity.mEtWrThirdIndex = null;
        activity.mTvWrReset = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous listener. These twelve calls cover exactly the twelve views that received
        // listeners, including the four rows that have no activity field.
        maRowView.setOnClickListener(null);
        maRowView = null;
        maResetView.setOnClickListener(null);
        maResetView = null;
        bollRowView.setOnClickListener(null);
        bollRowView = null;
        bollResetView.setOnClickListener(null);
        bollResetView = null;
        macdResetView.setOnClickListener(null);
        macdResetView = null;
        kdjResetView.setOnClickListener(null);
        kdjResetView = null;
        rsiResetView.setOnClickListener(null);
        rsiResetView = null;
        wrResetView.setOnClickListener(null);
        wrResetView = null;
        macdRowView.setOnClickListener(null);
        macdRowView = null;
        kdjRowView.setOnClickListener(null);
        kdjRowView = null;
        rsiRowView.setOnClickListener(null);
        rsiRowView = null;
        wrRowView.setOnClickListener(null);
        wrRowView = null;

        // The base class is released last, after this subclass has dropped everything it added,
        // the reverse of the constructor calling super first.
        super.unbind();
    }
}
