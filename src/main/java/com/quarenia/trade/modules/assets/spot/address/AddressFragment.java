/*
 * Lists the saved withdraw addresses for one coin and lets the user delete an address, edit its
 * remark or start a withdrawal with it. addressList is shared with AddressAdapter, which reports
 * row actions back through the WithdrawAddressOperationListener methods. initData takes the coin
 * and item from the fragment arguments and creates the adapter. The list is refetched from the
 * server on each resume while logged in, and whenever a WithdrawAddressItem is posted on EventBus.
 * Server responses change addressList in place and then notify the adapter, and each request is
 * bound until the activity's DESTROY event.
 */
package com.quarenia.trade.modules.assets.spot.address;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.address.DeleteWithdrawAddressData;
import com.quarenia.trade.model.assets.address.EditAddressData;
import com.quarenia.trade.model.assets.address.WithdrawAddressItem;
import com.quarenia.trade.model.assets.asset.AssetConfigItem;
import com.quarenia.trade.model.assets.asset.CoinAssetsItem;
import com.quarenia.trade.model.body.EditAddressMarkBody;
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.wallet.EditAddressLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.trade.modules.assets.spot.address.DialogClickListener;
import com.quarenia.trade.widget.dialog.base.DialogHost;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressFragment extends BaseRefreshFragment implements EditAddressLayout.WithdrawAddressOperationListener {
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;

    /**
     * Created in initData; it stays null if the fragment has no arguments, and the response
     * handlers below call it without a null check.
     */
    private AddressAdapter adapter;
    /**
     * Empty until initData sets it; loadAddressList does nothing while it is empty.
     */
    private String coin = "";
    /**
     * The same instance is handed to the adapter and never reassigned, so clearing, adding and
     * removing here followed by notifyDataSetChanged is what updates the list on screen.
     */
    private ArrayList<WithdrawAddressItem> addressList = new ArrayList<>();

    private CoinAssetsItem coinAssetsItem;

    /**
     * The row is removed locally only after the server confirms the delete.
     * ArrayList.remove(Object) drops the first entry equal to item, so the item passed in should
     * come from this list.
     */
    private void deleteAddress(final WithdrawAddressItem item) {

        ApiClient.getInstance().getApi()
                .deleteWithDrawAddress(item.getWithdraw_address_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<DeleteWithdrawAddressData>>() {
                    @Override
                    public void onSuccess(HttpResult<DeleteWithdrawAddressData> data) {
                        addressList.remove(item);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }
                });
    }

    private void loadAddressList() {
        // No coin means there is nothing to query, so no request is sent.
        if (StringUtils.isEmpty(coin)) {
            return;
        }
        ApiClient.getInstance().getApi()
                .fetchWithdrawAddressList(coin, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<List<WithdrawAddressItem>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<WithdrawAddressItem>> data) {
                        List<WithdrawAddressItem> result = data.getData();
                        // Cleared when the result arrives so that it replaces the previous entries
                        // instead of appending to them.
                        addressList.clear();
                        // A null or empty result leaves the list cleared and shows the empty-state
                        // tips instead of the list.
                        if (CollectionUtils.isNotEmpty(result)) {
                            addressList.addAll(result);
                            adapter.notifyDataSetChanged();
                            mLlEmptyTips.setVisibility(View.GONE);
                        } else {
                            adapter.notifyDataSetChanged();
                            mLlEmptyTips.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }
                });
    }

    private void confirmDeleteAddress(final WithdrawAddressItem item) {
        // Returns without showing the dialog when the fragment is no longer active.
        if (!ActivityUtils.isFragmentActive(this)) {
            return;
        }
        CommonCenterDialog dialog = new CommonCenterDialog(getContext());
        dialog.setMessage(getString(R.string.delete_address_remind));
        dialog.setPositiveText(getString(R.string.delete_address_positive));
        dialog.setPositiveListener(new DialogClickListener() {
            @Override
            public void onClick(DialogHost dialog) {
                super.onClick(dialog);
                deleteAddress(item);
            }
        });
        dialog.show();
    }

    /**
     * Matches entries by withdraw address id rather than by object identity and stops at the first
     * match. Calling equals on item's id means item must have a non-null id.
     */
    private void updateLocalRemark(WithdrawAddressItem item, String remark) {

        if(addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                WithdrawAddressItem addr = addressList.get(i);
                String id = addr.getWithdraw_address_id();
                if (item.getWithdraw_address_id().equals(id)) {
                    addr.setRemark(remark);
                    break;
                }
            }
        }
    }
    @Override
    public void onAddressDelete(WithdrawAddressItem item) {
        if (item == null) {
            return;
        }
        confirmDeleteAddress(item);
    }

    @Override
    public void onAddressJump(WithdrawAddressItem addressItem) {
        // The asset config is looked up by coin plus contract name. For example, coin "USDT" with
        // contract "ERC20" gives the key "USDT-ERC20", and that same key appears in the reminder
        // text.
        String coin = this.coin;
        String smartContractName = addressItem.getSmart_contract_name();
        if (!StringUtils.isEmpty(smartContractName)) {
            coin = this.coin + "-" + smartContractName;
        }
        AssetConfigItem assetConfig = CoinConfigUtils.getAssetConfig(coin);
        // Only an explicit "0" blocks the withdrawal; a missing config lets it through.
        if (assetConfig != null && "0".equals(assetConfig.getCan_withdraw())) {
            ToastUtils.show(String.format(getString(R.string.can_not_withdraw_remind), coin));
            return;
        }
        // Passes the plain coin from coinAssetsItem, not the combined key, so coinAssetsItem must
        // have been set in initData.
        WithdrawActivity.start(getContext(), coinAssetsItem.getCoin(), addressItem);
    }

    @Override
    public void onAddressSave(WithdrawAddressItem item, String remark) {
        if (item == null) {
            return;
        }
        ApiClient.getInstance().getApi()
                .editWithdrawAddress(item.getWithdraw_address_id(), new EditAddressMarkBody(item.isIs_default(), remark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpObserver<HttpResult<EditAddressData>>() {
                    @Override
                    public void onSuccess(HttpResult<EditAddressData> data) {
                        ToastUtils.show(data.getMessage());
                        // The local copy changes only after the server accepts the edit.
                        updateLocalRemark(item, remark);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                        // Also refreshes on error, so the rows are drawn again from the unchanged
                        // list.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adress;
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments the coin stays empty and no adapter is created, so later loads return
        // early.
        if (bundle == null) {
            return;
        }
        coin = bundle.getString("coin");
        coinAssetsItem = (CoinAssetsItem) bundle.getSerializable("coin_assets_item");
        adapter = new AddressAdapter(getActivity(), addressList, this);
        mRvAddress.setAdapter(adapter);
    }


    @Override
    protected void releaseResources() {

    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it has not happened yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadDataOnResume() {
        super.loadDataOnResume();
        // When logged out, the user gets a login prompt and no request is sent.
        if (LoginUtils.isLogin(getContext())) {

        loadAddressList();

        } else {
            ToastUtils.show(getString(R.string.please_login));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAddress(WithdrawAddressItem event) {
        if (event != null) {
            loadAddressList();
        }
    }
}
