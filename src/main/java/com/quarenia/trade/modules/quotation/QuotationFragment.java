/*
 * Hosts the quotation screen, where a radio group switches between an exchange and a perpetual
 * market child fragment. Both children sit in one container and are toggled by hide and show
 * rather than replaced. marketType holds the chosen market and pageIndex the page last reported by
 * the exchange child through updateEditVisibility, and together they decide whether the
 * edit-collection icon shows. Other screens pick the market by posting a sticky
 * JumpQuotationPageEvent. The share button fetches referral info and passes the code to
 * ShareFileUtils.shareText.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.quotation.JumpQuotationPageEvent;
import com.quarenia.trade.event.quotation.UpdateQuotationRankingEvent;
import com.quarenia.trade.model.account.refer.ReferInfo;
import com.quarenia.trade.modules.quotation.home.ExchangeQuotationFragment;
import com.quarenia.trade.modules.quotation.home.PerpetualQuotationFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.ShareFileUtils;
import com.quarenia.trade.utils.StickyEventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QuotationFragment extends BaseRefreshFragment {
    @BindView(R.id.rb_exchange)
    RadioButton mRbExchange;
    @BindView(R.id.rb_perpetual)
    RadioButton mRbPerpetual;
    @BindView(R.id.rg_market)
    RadioGroup mRgMarket;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.iv_edit_collection)
    ImageView mIvEditCollection;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The child shown last, which is hidden at the start of the next switch; it stays null until
     * the first child is shown.
     */
    private BaseRefreshFragment currentFragment;
    private ExchangeQuotationFragment exchangeFragment;
    private PerpetualQuotationFragment perpetualFragment;
    private int marketType = 0;//0 exchange, 1 perpetual
    /**
     * Starts at 1, so the edit icon stays hidden until the exchange child reports page 0.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation;
    }


    @Override
    protected void initViews() {
        super.initViews();

        // Checking a button, whether by the user or in code, runs this listener, so onInitData and
        // the sticky event handler also switch children through it.
        mRgMarket.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_exchange){
                    marketType = 0;
                    showExchangeFragment();
                } else if (checkedId == R.id.rb_perpetual) {
                    marketType = 1;
                    showPerpetualFragment();
                }
                // Example: with exchange chosen and the child on page 0, the icon shows. Switching
                // to perpetual hides it, and because pageIndex keeps 0, switching back shows it
                // again.
                if(pageIndex == 0 && marketType == 0)
                    mIvEditCollection.setVisibility(View.VISIBLE);
                else
                    mIvEditCollection.setVisibility(View.GONE);
            }
        });
        // Registered after the group listener is set, so a sticky jump event delivered here
        // already switches children.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Posted each time the fragment becomes visible; the event carries no payload.
        EventBus.getDefault().post(new UpdateQuotationRankingEvent());
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Acts only when nothing is checked, so a market chosen earlier, for example by a jump
        // event, is kept. Checking exchange shows its child through the group listener.
        if (mRgMarket.getCheckedRadioButtonId() == View.NO_ID)
            mRbExchange.setChecked(true);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Re-shows the current market's child; because that child already exists, only hide and
        // show run and no new instance is made.
        if (marketType == 1)
            showPerpetualFragment();
        else
            showExchangeFragment();
    }

    /**
     * Creates the exchange child on first use and adds it to ll_container; later calls only show
     * it, so its pages and state survive switches.
     */
    private void showExchangeFragment() {
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if(currentFragment != null)
            fragmentTransaction.hide(currentFragment);

        if (exchangeFragment == null) {
            exchangeFragment = new ExchangeQuotationFragment();
            fragmentTransaction.add(R.id.ll_container, exchangeFragment);
        }else{
            fragmentTransaction.show(exchangeFragment);
        }
        currentFragment = exchangeFragment;
        fragmentTransaction.commit();
    }

    private void showPerpetualFragment() {
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if(currentFragment != null)
            fragmentTransaction.hide(currentFragment);
        if (perpetualFragment == null) {
            perpetualFragment = new PerpetualQuotationFragment();
            fragmentTransaction.add(R.id.ll_container, perpetualFragment);
        }else{
            fragmentTransaction.show(perpetualFragment);
        }
        currentFragment = perpetualFragment;
        fragmentTransaction.commit();
    }

    @OnClick(R.id.iv_edit_collection)
    public void onEditCollectionClick() {
        EditCollectionActivity.start(getActivity());
    }

    @OnClick(R.id.iv_share)
    public void onShareClick() {
        // Without a login no request is made and the progress indicator is never shown.
        if (!LoginUtils.isLogin(getContext())) {
            showToast("");
            return;
        }
        showProgress();
        shareReferCode();
    }

    private void shareReferCode() {

        // The request runs on an IO thread and its callbacks on the main thread. bindUntilEvent
        // drops the subscription when the fragment is destroyed, so no callback reaches a
        // destroyed view.
        ApiClient.getInstance().getApi().fetchReferInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<ReferInfo>>() {
                    @Override
                    public void onSuccess(HttpResult<ReferInfo> result) {
                        ReferInfo data = result.getData();
                        if (data == null) {
                            showToast("");
                            return;
                        }
                        String referCode = data.getReferral_code();
                        showToast(referCode);
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                        showToast("");
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * Passes the message to ShareFileUtils.shareText with this fragment's context; every call in
     * this class goes through here.
     */
    public void showToast(String message) {
        ShareFileUtils.shareText(getContext(), message);
    }

    /**
     * Called by ExchangeQuotationFragment with its pager position, where 0 is the
     * collected-markets tab. The icon shows only for that page under the exchange market.
     */
    public void updateEditVisibility(int page){
        pageIndex = page;
        if(page == 0 && marketType == 0)
            mIvEditCollection.setVisibility(View.VISIBLE);
        else
            mIvEditCollection.setVisibility(View.GONE);
    }

    /**
     * Sticky, so an event posted before registration is still delivered once this fragment
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onJumpQuotationPageEvent(JumpQuotationPageEvent event) {
        // Removing the sticky copy stops the same jump from being replayed on a later
        // registration.
        StickyEventUtils.removeStickyEvent(JumpQuotationPageEvent.class);

        // Page 0 selects exchange and any other value selects perpetual. Checking the button fires
        // the group listener, which swaps the child.
        RadioButton button = event.getPage() == 0 ? mRbExchange : mRbPerpetual;
        button.setChecked(true);
    }

}
