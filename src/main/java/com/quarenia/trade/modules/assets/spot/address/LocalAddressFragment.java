/*
 * Shows the user's saved local-transfer contacts for one coin and lets them rename a contact,
 * delete it, or start a withdrawal with it. initData reads the coin and its asset item from the
 * fragment arguments and builds the adapter over the single contactList, which every later network
 * result changes in place before calling notifyDataSetChanged. The list is fetched again on each
 * resume while logged in, and whenever an EventBus event carrying a WithdrawContactItem arrives.
 * The fragment registers with EventBus on start and unregisters when its view is destroyed. Each
 * request runs on the io scheduler, reports on the main thread and is bound to the lifecycle's
 * DESTROY event.
 */
package com.quarenia.trade.modules.assets.spot.address;

import android.os.Bundle;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.assets.asset.CoinAssetsItem;
import com.quarenia.trade.model.assets.contact.WithdrawContactItem;
import com.quarenia.trade.modules.assets.spot.withdraw.WithdrawActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.wallet.EditAddressLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.uicommon.component.dialog.CommonCenterDialog;
import com.quarenia.trade.modules.assets.spot.address.ConfirmDialogListener;
import com.quarenia.trade.modules.assets.marketmaking.DialogAction;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LocalAddressFragment extends BaseRefreshFragment {

    /**
     * Assigned by LocalAddressFragment_ViewBinding, which is why these fields are package-visible
     * rather than private.
     */
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.ll_empty_tips)
    LinearLayout mLlEmptyTips;
    /**
     * Coin symbol from the arguments; while it is empty, loadContacts sends no request.
     */
    private String coin = "";
    /**
     * Asset item from the arguments; onContactJump takes the coin type from it rather than from
     * the coin field.
     */
    private CoinAssetsItem coinAssetsItem;
    /**
     * The adapter is built on this exact instance, so the list is only ever changed in place and
     * never reassigned.
     */
    private ArrayList<WithdrawContactItem> contactList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * Row callbacks handed to the adapter: save a new remark, jump to withdraw, or ask to delete.
     */
    private EditAddressLayout.InnerWithdrawAddressOperationListener itemListener =
        new EditAddressLayout.InnerWithdrawAddressOperationListener() {
            @Override
            public void onContactSave(WithdrawContactItem contactItem, final String remark) {
              // The local remark changes only after the server accepts the edit.
              editContact2(contactItem, remark);
            }

            @Override
            public void onContactJump(WithdrawContactItem contactItem) {
                String coinType = coinAssetsItem.getCoin();
                // Only coins that support local transfer open the withdraw screen; for any other
                // coin, a toast is shown with the coin type formatted into it.
                if (CoinConfigUtils.supportsLocalTransfer(coinType)) {
                  WithdrawActivity.startWithContact(getContext(), coinType, contactItem);
                } else {
                    ToastUtils
                        .show(String.format(getString(R.string.can_not_local_transfer_remind), coinType));
                }
            }

            @Override
            public void onContactDelete(final WithdrawContactItem contact) {
                showDeleteDialog(contact);
            }
        };

    /**
     * Deletes on the server first and removes the contact from the local list only on success, so
     * a failure leaves the list as it was and shows the server's error message.
     */
    private void deleteContact2(WithdrawContactItem contact) {
        ApiClient.getInstance().getApi()
            .deleteContact(contact.getLocal_withdraw_address_id())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(ActivityEvent.DESTROY))
            .subscribe(new CommonObserver<HttpResult<JsonObject>>() {
                @Override
                public void onFailure(ResponseError responseError) {
                    ToastUtils.show(responseError.getMessage());
                }

                @Override
                public void onSuccess(HttpResult<JsonObject> resultData) {
                    ToastUtils.show(resultData.getMessage());
                    // List.remove(Object) drops the first element that equals the contact, so it
                    // relies on WithdrawContactItem's equals.
                    contactList.remove(contact);
                    addressAdapter.notifyDataSetChanged();

                }
            });
    }

    /**
     * Replaces contactList with the server's full contact list. If no coin is set, or the coin
     * lacks local transfer, no request is sent and the current list and empty tips stay as they
     * are.
     */
    private void loadContacts() {
        if (StringUtils.isEmpty(coin)) {
            return;
        }
        if (!CoinConfigUtils.supportsLocalTransfer(coin)) {
            return;
        }
        ApiClient.getInstance().getApi().fetchContactList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(ActivityEvent.DESTROY))
            .subscribe(new CommonObserver<HttpResult<List<WithdrawContactItem>>>() {
                @Override
                public void onFailure(ResponseError responseError) {
                    ToastUtils.show(responseError.getMessage());
                }

                @Override
                public void onSuccess(HttpResult<List<WithdrawContactItem>> resultData) {
                    List<WithdrawContactItem> contactItemList = resultData.getData();
                    // Cleared when the result arrives so that a reload replaces the contacts
                    // instead of appending to them. A null or empty result shows the empty tips
                    // over the cleared list.
                    contactList.clear();
                    if (CollectionUtils.isNotEmpty(contactItemList)) {
                        contactList.addAll(contactItemList);
                        addressAdapter.notifyDataSetChanged();
                        mLlEmptyTips.setVisibility(View.GONE);
                    } else {
                        addressAdapter.notifyDataSetChanged();
                        mLlEmptyTips.setVisibility(View.VISIBLE);
                    }
                }
            });
    }

    /**
     * The request body is a new item with the contact's id and account and the new remark, so the
     * shown contact keeps its old remark until the server replies.
     */
    private void editContact2(final WithdrawContactItem contact, final String newRemark) {
        WithdrawContactItem pathData = new WithdrawContactItem(contact.getLocal_withdraw_address_id(),
            contact.getAccount(), newRemark);
        ApiClient.getInstance().getApi()
            .editContact(contact.getLocal_withdraw_address_id(), pathData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle(ActivityEvent.DESTROY))
            .subscribe(new CommonObserver<HttpResult<JsonObject>>() {
                @Override
                public void onFailure(ResponseError responseError) {
                    ToastUtils.show(responseError.getMessage());
                    // Rows are rebound from contactList, which still holds the old remark, so the
                    // edited text is replaced by the stored one.
                    addressAdapter.notifyDataSetChanged();
                }

                @Override
                public void onSuccess(HttpResult<JsonObject> result) {
                    ToastUtils.show(getString(R.string.success));
                    // Matched by id rather than by the object passed in, so the entry in
                    // contactList is updated even if the row's item is a different instance.
                    updateLocalRemark(contact, newRemark);
                    addressAdapter.notifyDataSetChanged();
                }
            });

    }

    /**
     * Asks for confirmation before deleting, and returns without a dialog when ActivityUtils
     * reports the fragment is no longer alive.
     */
    private void showDeleteDialog(final WithdrawContactItem contactItem) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        CommonCenterDialog confirmDialog = new CommonCenterDialog(getContext());
        confirmDialog.setContentText(getString(R.string.delete_address_remind));
        confirmDialog.setPositiveText(getString(R.string.delete_address_positive));
        confirmDialog.setDialogListener(new ConfirmDialogListener() {
            @Override
            public void onPositiveClick(DialogAction which) {
                // Runs ConfirmDialogListener's own positive-click handling before starting the
                // delete request.
                super.onPositiveClick(which);
                deleteContact2(contactItem);
            }
        });
        confirmDialog.show();
    }

    /**
     * Sets the new remark on the first entry whose id equals the contact's id and then stops. For
     * ids A, B, C and a contact with id B, only B is changed; with no match, nothing changes.
     */
    private void updateLocalRemark(WithdrawContactItem contact, String newRemark) {
        if (contactList == null) {
            return;
        }
        for (int i = 0; i < contactList.size(); i++) {
            WithdrawContactItem remoteContact = contactList.get(i);
            String remarkId = remoteContact.getLocal_withdraw_address_id();
            if (contact.getLocal_withdraw_address_id().equals(remarkId)) {
                remoteContact.setRemark(newRemark);
                return;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adress;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments this returns before the adapter is created or attached.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The keys "coin" and "coin_assets_item" must match what the creator of this fragment puts
        // in the bundle.
        coin = bundle.getString("coin");
        coinAssetsItem = (CoinAssetsItem) bundle.getSerializable("coin_assets_item");
        addressAdapter = new AddressAdapter(getActivity(), contactList, itemListener);
        mRvAddress.setAdapter(addressAdapter);
    }

    @Override
    protected void initListener() {

    }

    /**
     * EventBus throws if the same subscriber registers twice, and this start hook can run again
     * before onDestroyView, hence the isRegistered check.
     */
    @Override
    protected void onFragmentStart() {
        super.onFragmentStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Reloading on every resume picks up contacts added or changed on other screens when the user
     * returns.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (LoginUtils.isLogin(getContext())) {
            loadContacts();
        } else {
            ToastUtils.show(getString(R.string.please_login));
        }
    }


    /**
     * Any posted WithdrawContactItem triggers a reload on the main thread; the event's contents
     * are only checked for null and are not used otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAddress(WithdrawContactItem contactItem) {
        if (contactItem == null) {
            return;
        }
        loadContacts();
    }
}
