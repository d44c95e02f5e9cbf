/*
 * Shows the confirmation screen after a withdrawal or an on-site transfer has been submitted, and
 * lets the user save the destination. requestData reads the destination, coin type, withdraw id
 * and flags from the launching Intent into fields, then lays out the address, extra tag, chain id
 * and reminder text. If the address is marked new, a checkbox reveals a remark field and a commit
 * button. onCommitClick then sends either an address request or a contact request, each tagged
 * with the withdraw id. Both requests deliver on the main thread, post an EventBus event and close
 * the screen on success.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.UserInfo;
import com.quarenia.trade.model.assets.address.WithdrawAddressItem;
import com.quarenia.trade.model.assets.contact.WithdrawContactItem;
import com.quarenia.trade.model.body.AddAddressBody;
import com.quarenia.trade.modules.assets.spot.record.DepositWithdrawRecordActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CoinExtraUtil;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.AddressSplitUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

public class WithdrawConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.cb_save_address)
    AppCompatCheckBox mCbSaveAddress;
    @BindView(R.id.rl_remark)
    RelativeLayout mRlRemark;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.ll_save_address)
    LinearLayout mLlSaveAddress;
    @BindView(R.id.tv_extra_title)
    TextView mTvExtraTitle;
    @BindView(R.id.tv_extra)
    TextView mTvExtra;
    @BindView(R.id.tv_withdraw_confirming_remind)
    TextView mTvWithdraw_confirming_remind;
    @BindView(R.id.tv_withdraw_summit_tips)
    TextView mTvWithdrawSummitTips;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    @BindView(R.id.tv_chain_id_title)
    TextView mTvChainIdTitle;
    @BindView(R.id.tv_chain_id)
    TextView mTvChainId;
    /**
     * Destination string from the Intent; for coins with an extra tag it may pack several parts,
     * which requestData splits apart.
     */
    private String address;
    private String coinType;
    /**
     * True only when the Intent says the address is new; otherwise the save row stays hidden and
     * nothing can be saved.
     */
    private boolean isNewAddress;
    /**
     * Passed unchanged with whichever save request runs.
     */
    private String withdrawId;
    private String smartContractName;
    /**
     * Chooses between transfer wording with contact saving and withdrawal wording with address
     * saving.
     */
    private boolean isLocalTransfer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_confirm;
    }

    @Override
    protected int getRightIconId() {
        return R.drawable.ic_deposit_withdraw_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Checking the box shows the remark field and the commit button together, and unchecking
        // hides both, so commit can only be reached while the box is checked.
        mCbSaveAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mRlRemark.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mBtnCommit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });


    }

    @OnClick(R.id.btn_commit)
    public void onCommitClick() {
        // Ignore clicks that follow the previous one within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The last-click time is static state in FilterFastClickAspect, so a click stamped by
            // other code also counts: a stamp at 10000 ms and this tap at 10500 ms gives 500,
            // which is under 600, and the tap is dropped. The stamp is set before the work, so a
            // failed request still blocks the next tap for 600 ms.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Any Throwable from building or sending the request is printed and swallowed, and the
            // screen stays open.
            try {
                if (mCbSaveAddress.isChecked()) {
                    String remark = mEtRemark.getText().toString();

                    if(!isLocalTransfer){
                        AddAddressBody addAddressBody = new AddAddressBody();
                        addAddressBody.setCoin_address(address);
                        addAddressBody.setCoin_type(coinType);
                        addAddressBody.setRemark(remark);
                        // The contract name is set only when it is non-empty; otherwise the body
                        // leaves it unset.
                        if(!StringUtils.isEmpty(smartContractName)) {
                            addAddressBody.setSmart_contract_name(smartContractName);
                        }
                        addWithdrawAddress(addAddressBody,withdrawId);
                    }else {
                        addWithdrawContact2(new WithdrawContactItem(address, remark),withdrawId);

                    }
                } else {
                    // When unchecked there is nothing to save, so the screen simply closes.
                    finish();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onIvRightOneClick() {
        // Opens the record list for the current coin type, passing the constant 1 through as
        // given.
        DepositWithdrawRecordActivity.start(this, 1, coinType);
    }

    @Override
    protected void requestData() {
        super.requestData();
        Intent intent = getIntent();
        // Extras are read before any view is filled, because every branch below depends on them.
        isLocalTransfer=getIntent().getBooleanExtra("local_transfer",false);
        address = intent.getStringExtra("address_info");
        coinType = intent.getStringExtra("coin_type");
        isNewAddress = intent.getBooleanExtra("is_new_address", false);
        withdrawId=intent.getStringExtra("withdraw_id");
        smartContractName = intent.getStringExtra("smart_contract_name");


        String withdrawStr = isLocalTransfer?getString(R.string.inter_user_transfer):getString(R.string.withdraw_title);
        mTvTitle.setText(coinType + " " + withdrawStr);
        mRlBottom.setVisibility(View.VISIBLE);

        mTvAddressTitle.setText(isLocalTransfer?R.string.coin_inter_address_title:R.string.this_order_withdraw_address);
        mCbSaveAddress.setText(isLocalTransfer?R.string.add_address_to_contact:R.string.add_address_to_history);
         // The box is reset to unchecked on each load. If it was already unchecked the listener
         // does not fire, which is why the two GONE calls below still hide the remark field and
         // the commit button.
         mCbSaveAddress.setChecked(false);
        if (isNewAddress) {
            mLlSaveAddress.setVisibility(View.VISIBLE);
        } else {
            mLlSaveAddress.setVisibility(View.GONE);
        }
        mRlRemark.setVisibility(View.GONE);
        mBtnCommit.setVisibility(View.GONE);
            //提币的地址
        if (!isLocalTransfer) {

            if (CoinExtraUtil.hasExtra(coinType)) {
                mTvExtraTitle.setText(CoinExtraUtil.getExtraTitle(coinType));

                // For this coin, AddressSplitUtils gives three parts: index 2 goes to the address
                // view, 0 to the extra view and 1 to the chain id view. Only this branch shows the
                // chain id views.
                if (coinType.equals("KDA")) {
                    mTvExtraTitle.setVisibility(View.VISIBLE);
                    mTvExtra.setVisibility(View.VISIBLE);

                    mTvChainIdTitle.setVisibility(View.VISIBLE);
                    mTvChainId.setVisibility(View.VISIBLE);

                    String [] addrSeg = AddressSplitUtils.split(address);
                    mTvAddress.setText(addrSeg[2]);
                    mTvExtra.setText(addrSeg[0]);
                           mTvChainId.setText(addrSeg[1]);

                }else{
                    // An empty address sets neither the address nor the extra views, so they keep
                    // their layout state.
                    if (!StringUtils.isEmpty(address)) {
                        // Without a colon the whole address is shown and the extra views are
                        // hidden.
                        if (address.indexOf(":")<0){
                            mTvExtraTitle.setVisibility(View.GONE);
                            mTvExtra.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(smartContractName)) {
                                mTvAddress.setText(address);
                            } else {
                                // A contract name, when present, is appended in parentheses:
                                // address "abc" with name "X" shows "abc(X)".
                                mTvAddress.setText(address + "(" + smartContractName + ")");
                            }
                        }else {
                            mTvExtraTitle.setVisibility(View.VISIBLE);
                            mTvExtra.setVisibility(View.VISIBLE);
                            // The limit -1 keeps trailing empty parts, so "abc:123" shows "abc"
                            // with extra "123", and "abc:" shows "abc" with an empty extra instead
                            // of failing on split[1].
                            String[] split = address.split(":", -1);

                            if (TextUtils.isEmpty(smartContractName)) {
                                mTvAddress.setText(split[0]);
                            } else {
                                mTvAddress.setText(split[0] + "(" + smartContractName + ")");
                            }
                            mTvExtra.setText(split[1]);
                        }
                    }
                }


            } else {
                // Coins without an extra tag show the address as it is, with the same
                // contract-name suffix rule.
                if (TextUtils.isEmpty(smartContractName)) {
                    mTvAddress.setText(address);
                } else {
                    mTvAddress.setText(address + "(" + smartContractName + ")");
                }
                mTvExtraTitle.setVisibility(View.GONE);
                mTvExtra.setVisibility(View.GONE);
            }
        }else{
            //本站转账的地址
            mTvAddress.setText(address);
            mTvExtraTitle.setVisibility(View.GONE);
            mTvExtra.setVisibility(View.GONE);
        }


        mTvWithdrawSummitTips.setText(isLocalTransfer?R.string.transfer_has_commit:R.string.withdraw_has_commit);
        // The reminder is filled only when a user is logged in and has a non-empty original email;
        // otherwise the layout text stays.
        UserInfo userInfo = LoginUtils.userInfo;
        if (userInfo != null) {
            String email = userInfo.getOrigin_email();
            if (!StringUtils.isEmpty(email)) {
                mTvWithdraw_confirming_remind.setText(String.format(getString(R.string.withdraw_confirm_remind), email));
            }
        }

    }

    public  void addWithdrawAddress( AddAddressBody addAddressBody,String withdrawId){
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // neither callback touches a destroyed screen.
        ApiClient.getInstance().getApi().addWithdrawAddress(addAddressBody,withdrawId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                        public void onError(ResponseError e) {
                                // On failure the screen stays open and the commit button can be
                                // tapped again.
                                ToastUtils.show(e.getMessage());
                        }

                    @Override
                        public void onSuccess(HttpResult httpResult) {
                            // Posts an empty address item, so subscribers get a change signal
                            // rather than the saved data.
                            EventBus.getDefault().post(new WithdrawAddressItem());
                                ToastUtils.show(getString(R.string.success));
                            finish();
                        }
                });

    }
    public  void addWithdrawContact2(WithdrawContactItem item, String withdrawId){
        ApiClient.getInstance().getApi().addWithdrawContact(item,withdrawId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult>() {
                    @Override
                        public void onError(ResponseError e) {
                       ToastUtils.show(e.getMessage());
                        }

                    @Override
                        public void onSuccess(HttpResult httpResult) {
                            // Unlike the address path, the posted event is the saved contact
                            // itself, and no success toast is shown.
                            EventBus.getDefault().post(item);
                            finish();
                        }
                });

    }
}
