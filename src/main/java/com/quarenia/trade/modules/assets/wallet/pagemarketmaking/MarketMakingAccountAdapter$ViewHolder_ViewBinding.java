/*
 * Connects a MarketMakingAccountAdapter.ViewHolder to its row layout. The constructor looks up
 * each view by id inside the given source view and stores it in the matching holder field. unbind
 * then sets those fields back to null. The binding can be undone only once, because unbind clears
 * target and a second call fails the check.
 */
package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class MarketMakingAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketMakingAccountAdapter.ViewHolder target;

  public MarketMakingAccountAdapter$ViewHolder_ViewBinding(MarketMakingAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view has another type. So every one of these eight ids must exist in the row layout.
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'mIvCoin'", ImageView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'mTvMarket'", TextView.class);
    target.mTvYesterdayIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income_title, "field 'mTvYesterdayIncomeTitle'", TextView.class);
    target.mTvAPYTitle = Utils.findRequiredViewAsType(source, R.id.tv_apy_title, "field 'mTvAPYTitle'", TextView.class);
    target.mTvMyLiquidity = Utils.findRequiredViewAsType(source, R.id.tv_my_liquidity_value, "field 'mTvMyLiquidity'", TextView.class);
    target.mTvAPY = Utils.findRequiredViewAsType(source, R.id.tv_apy_value, "field 'mTvAPY'", TextView.class);
    target.mTvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income_value, "field 'mTvYesterdayIncome'", TextView.class);
    target.mIvMining = Utils.findRequiredViewAsType(source, R.id.iv_mining, "field 'mIvMining'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarketMakingAccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind call reaches the
    // exception above instead of clearing twice.
    this.target = null;

    target.mIvCoin = null;
    target.mTvMarket = null;
    target.mTvYesterdayIncomeTitle = null;
    target.mTvAPYTitle = null;
    target.mTvMyLiquidity = null;
    target.mTvAPY = null;
    target.mTvYesterdayIncome = null;
    target.mIvMining = null;
  }
}
