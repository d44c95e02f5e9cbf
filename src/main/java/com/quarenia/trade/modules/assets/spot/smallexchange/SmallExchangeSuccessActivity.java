/*
 * Confirmation screen after a small-balance exchange. It shows the converted amount passed in by
 * start() and offers two ways to open the exchange history list: the history button and the right
 * toolbar icon.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.play.R;

public class SmallExchangeSuccessActivity extends BaseActivity {
    private String conversionValue;
    private TextView amountText;
    private TextView historyButton;

    public SmallExchangeSuccessActivity() {
    }

    public static void start(Context context, String conversionValue) {
        Intent intent = new Intent(context, SmallExchangeSuccessActivity.class);
        // The key must match the one read in onIntentReceived().
        intent.putExtra("conversionValue", conversionValue);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_small_exchange_success;
    }

    @Override
    protected boolean isDefaultLoadingDisabled() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return R.string.small_exchange;
    }

    @Override
    protected int getNavIconResId() {
        return R.drawable.ic_list;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // Missing when the activity was started without start(). The amount text then has nothing
        // to show.
        conversionValue = intent.getStringExtra("conversionValue");
    }

    @Override
    protected void initViews() {
        super.initViews();

        amountText = findViewById(R.id.amount);
        historyButton = findViewById(R.id.exchange_history);

        // Shows whatever conversionValue holds at this point, so the extra has to be read before
        // views are set up.
        amountText.setText(conversionValue);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallExchangeHistoryListActivity.start(SmallExchangeSuccessActivity.this);
            }
        });
    }

    @Override
    protected void onRetryLoad() {
        super.onRetryLoad();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onIvRightOneClick() {
        // Opens the history list without finishing this screen, like the history button.
        SmallExchangeHistoryListActivity.start(this);
    }
}
