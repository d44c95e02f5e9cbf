/*
 * Connects the price-reminder screen's layout to PriceRemindActivity. The constructor looks up
 * each required view in source by id, stores the typed views in the activity's fields, and
 * attaches debounced click listeners. Those listeners forward taps on the market label, the add
 * button, the clear-input icon, the back icon and the clear-all text to the matching activity
 * methods. The five View fields keep those clickable views so that unbind can detach their
 * listeners later. unbind must run at most once after the constructor: it clears every activity
 * field set here, removes the listeners, then lets the base binding release its own views.
 */
package com.quarenia.trade.modules.quotation.marketinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceRemindActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind; setting it to null is what marks this binding as cleared.
     */
    private PriceRemindActivity target;

    /**
     * Kept only so unbind can remove each listener; iv_back and tv_clear_all have no matching
     * field on the activity, so these references are the only handle on those views.
     */
    private View viewMarket;
    private View viewAddPriceRemind;
    private View viewClearInput;
    private View viewBack;
    private View viewClearAll;

    public PriceRemindActivity_ViewBinding(final PriceRemindActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source, and the description string
        // names the field and method in that failure; castView then checks that the view is a
        // TextView before it is stored.
        view = Utils.findRequiredView(source, R.id.tv_market, "field 'mTvMarket' and method 'onChangeMarketClick'");
        target.mTvMarket = Utils.castView(view, R.id.tv_market, "field 'mTvMarket'", TextView.class);
        this.viewMarket = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
        // onChangeMarketClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeMarketClick();
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.mTvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'mTvMargin'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPriceToCurrency = Utils.findRequiredViewAsType(source, R.id.tv_price_to_currency, "field 'mTvPriceToCurrency'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mTvInputPriceToCurrency = Utils.findRequiredViewAsType(source, R.id.tv_input_price_to_currency, "field 'mTvInputPriceToCurrency'", TextView.class);
        target.mIvDirection = Utils.findRequiredViewAsType(source, R.id.iv_direction, "field 'mIvDirection'", ImageView.class);
        target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'mTvDirection'", TextView.class);
        target.mEtInputPrice = Utils.findRequiredViewAsType(source, R.id.et_input_price, "field 'mEtInputPrice'", EditText.class);
        target.mTvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'mTvErrorTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_price_remind, "field 'mBtnAddPriceRemind' and method 'onAddPriceRemindClick'");
        target.mBtnAddPriceRemind = Utils.castView(view, R.id.btn_add_price_remind, "field 'mBtnAddPriceRemind'", Button.class);
        this.viewAddPriceRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddPriceRemindClick();
            }
        });
        target.mRvPriceRemind = Utils.findRequiredViewAsType(source, R.id.rv_price_remind, "field 'mRvPriceRemind'", RecyclerView.class);
        target.mSwShowOtherMarket = Utils.findRequiredViewAsType(source, R.id.sw_show_other_market, "field 'mSwShowOtherMarket'", SwitchCompat.class);
        target.mLLEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLLEmptyTips'", LinearLayout.class);
        target.mRlInputPrice = Utils.findRequiredViewAsType(source, R.id.rl_input_price, "field 'mRlInputPrice'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_input, "field 'mIvClearInput' and method 'onClearInputClick'");
        target.mIvClearInput = Utils.castView(view, R.id.iv_clear_input, "field 'mIvClearInput'", ImageView.class);
        this.viewClearInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearInputClick();
            }
        });

        // Only the click method is bound here; the activity keeps no field for the back icon.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_clear_all, "method 'onShowClearAllClick'");
        this.viewClearAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowClearAllClick();
            }
        });
    }

    @Override
    public void unbind() {
        PriceRemindActivity target = this.target;
        // A second unbind finds target null and throws, so each binding must be paired with
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout so the views are not
        // held after unbinding.
        target.mTvMarket = null;
        target.mTvMargin = null;
        target.mTvPrice = null;
        target.mTvPriceToCurrency = null;
        target.mTvChange = null;
        target.mTvInputPriceToCurrency = null;
        target.mIvDirection = null;
        target.mTvDirection = null;
        target.mEtInputPrice = null;
        target.mTvErrorTips = null;
        target.mBtnAddPriceRemind = null;
        target.mRvPriceRemind = null;
        target.mSwShowOtherMarket = null;
        target.mLLEmptyTips = null;
        target.mRlInputPrice = null;
        target.mIvClearInput = null;

        // Listeners are removed before the references are dropped; each listener captures target,
        // so leaving it attached would keep the activity reachable from the view.
        this.viewMarket.setOnClickListener(null);
        this.viewMarket = null;
        this.viewAddPriceRemind.setOnClickListener(null);
        this.viewAddPriceRemind = null;
        this.viewClearInput.setOnClickListener(null);
        this.viewClearInput = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewClearAll.setOnClickListener(null);
        this.viewClearAll = null;

        // The base binding is released last, after this screen's own fields and listeners.
        super.unbind();
    }
}
