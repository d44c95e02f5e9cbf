/*
 * Drives a one-coin withdrawal form. It reads the coin and an optional saved address from its
 * arguments, looks up fee, minimum and decimal precision from the coin config, and lets the user
 * pick a public chain type or, for KDA, a chain ID. refreshData rebuilds selectors, config and the
 * saved-address list, and a chain-type change repeats the config, extra-field and address steps.
 * The withdraw button validates the form, builds one destination string and posts it with a
 * captcha. EventBus events supply the balance, scan results, coin switches and config updates, and
 * chainCoinKey, chainTypeIndex and withdrawFee are shared by most handlers.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.content.DialogInterface;
import com.quarenia.trade.base.server.http.CommonObserver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.hybrid.BaseHybridActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.event.AssetsSettingUpdateEvent;
import com.quarenia.trade.event.account.UpdateMobileEvent;
import com.quarenia.trade.event.account.UpdateTOTPEvent;
import com.quarenia.trade.event.wallet.RefreshDepositWithdrawRecordEvent;
import com.quarenia.trade.event.wallet.UpdateWithdrawAvailableAmountEvent;
import com.quarenia.trade.event.wallet.UpdateWithdrawCoinEvent;
import com.quarenia.trade.event.wallet.WithdrawScanResultEvent;
import com.quarenia.trade.model.account.SmsCaptchaBody;
import com.quarenia.trade.model.account.TotpCaptchaBody;
import com.quarenia.trade.model.assets.address.WithdrawAddressItem;
import com.quarenia.trade.model.assets.asset.AssetConfigItem;
import com.quarenia.trade.model.assets.asset.MultiChainTypeItem;
import com.quarenia.trade.model.assets.withdraw.WithdrawBody;
import com.quarenia.trade.model.assets.withdraw.WithdrawResponseData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AddressSplitUtils;
import com.quarenia.trade.utils.AmountSpanUtils;
import com.quarenia.trade.utils.CoinCheckUtils;
import com.quarenia.trade.utils.CoinConfigUtils;
import com.quarenia.trade.utils.CoinExtraUtil;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.MemoValidator;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.ClearEditText;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.wallet.SafeGetCaptchaView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import io.reactivex.schedulers.Schedulers;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;

public class WithdrawFragment extends BaseRefreshFragment {
    @BindView(R.id.btn_withdraw)
    Button mBtnWithdraw;
    @BindView(R.id.cb_extra)
    AppCompatCheckBox mCbExtra;
    @BindView(R.id.et_actual_amount)
    EditText mEtActualAmount;
    @BindView(R.id.et_address)
    ClearEditText mEtAddress;
    @BindView(R.id.et_extra)
    ClearEditText mEtExtra;
    @BindView(R.id.iv_scan_for_address)
    ImageView mIvScanForAddress;
    @BindView(R.id.iv_scan_for_extra)
    ImageView mIvScanForExtra;
    @BindView(R.id.ll_address_container)
    RelativeLayout mLlAddressContainer;
    @BindView(R.id.ll_extra_container)
    LinearLayout mLlExtraContainer;
    @BindView(R.id.safe_get_captcha_view)
    SafeGetCaptchaView mSafeGetCaptchaView;
    @BindView(R.id.selector_view_public_chain_type)
    SelectorView mSelectorViewPublicChainType;
    @BindView(R.id.tv_actual_cast_amount)
    TextView mTvActualCastAmount;
    @BindView(R.id.tv_address_mark)
    TextView mTvAddressMark;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_coin_unit)
    TextView mTvCoinUnit;
    @BindView(R.id.tv_extra_title)
    TextView mTvExtraTitle;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.tv_withdrawal_fees)
    TextView mTvWithdrawalFees;
    @BindView(R.id.selector_view_chain_id)
    SelectorView mSelectorViewChainId;

    /**
     * Maximum digits after the decimal point in the amount field. It is set from the config and
     * falls back to 8 when no config is found.
     */
    private int withdrawPrecision;
    private String coin;
    /**
     * Spendable balance, changed only by UpdateWithdrawAvailableAmountEvent. Until that event
     * arrives it stays "0", so any positive amount is rejected as over the maximum.
     */
    private String availableAmount = "0";
    /**
     * Fee that is added to the entered amount for the displayed total and for the balance check.
     * It is stored as a normalized string.
     */
    private String withdrawFee = "0";
    private String minWithdraw;
    /**
     * Saved address passed in the arguments. When set, setupChainSelectors prefills the form from
     * it, and switching to another coin clears it.
     */
    private WithdrawAddressItem addressItem;
    private AssetConfigItem assetConfig;
    private PopupWindow addressPopup;
    /**
     * Saved addresses for the current coin and chain. fetchAddressList clears and refills this
     * same list instance, it is handed to the popup adapter, and containsAddress reads it to
     * decide whether an address is new.
     */
    private List<WithdrawAddressItem> addressList = new ArrayList<>();
    /**
     * Display names that run parallel to multiChainTypes, index for index, so chainTypeIndex
     * selects the same entry in both lists.
     */
    private List<String> chainTypeNames;
    /**
     * Config key for the selected chain, built as coin + "-" + smart contract name (coin "ABC" and
     * contract "XYZ" give "ABC-XYZ"). When it is empty, config and extra lookups use the plain
     * coin.
     */
    private String chainCoinKey = "";
    private int chainTypeIndex = 0;
    /**
     * Chain types left after dropping any whose config is missing or has can_withdraw "0". It is
     * null for single-chain coins.
     */
    private List<MultiChainTypeItem> multiChainTypes;
    private SingleChoiceDialog chainTypeDialog;

    /**
     * Chain IDs loaded from resources, for KDA only. chainId holds the chosen entry, which is
     * joined into the KDA destination string.
     */
    private List<String> chainIdList;
    private SingleChoiceDialog chainIdDialog;
    private String chainId;

    /**
     * Deletes the last character when the digits after the dot exceed precision. With precision 2,
     * "1.234" becomes "1.23". Deleting from the Editable re-enters afterTextChanged, so a longer
     * overflow is trimmed one character per call until it fits. Text with no dot, or ending in a
     * dot, is left alone.
     */
    private void trimDecimals(Editable s, int precision) {
        String temp = s.toString();
        // 删除多余输入的字（不会显示出来）
        int posDot = temp.indexOf(".");
        if (posDot == -1) {
            return;
        }
        if (posDot + 1 < temp.length()) {
            int len = temp.substring(posDot + 1).length();
            if (len > precision) {
                s.delete(temp.length() - 1, temp.length());
            }
        }
    }

    /**
     * Clears the address, remark, amount, extra and captcha inputs. Because the amount is now
     * empty, the total shows the fee alone.
     */
    private void resetForm() {
        mEtAddress.setText("");
        mTvAddressMark.setText("");
        mEtActualAmount.setText("");
        mEtExtra.setText("");
        mSafeGetCaptchaView.clearCaptchaInput();
        mTvActualCastAmount.setText(AmountSpanUtils.buildAmountSpan(getContext(), withdrawFee, " " + coin,
                getResources().getColor(R.color.text_color_1), getResources().getColor(R.color.text_color_4)));
    }

    /**
     * Copies a saved address picked in the popup into the inputs, splitting out the extra part
     * when the coin uses one. A null item leaves the form unchanged.
     */
    private void fillAddress(WithdrawAddressItem addressItem) {
        if (addressItem == null) {
            return;
        }

        String addressMark = addressItem.getRemark();
        // A saved address without a remark hides the remark label instead of showing it empty.
        if (!StringUtils.isEmpty(addressMark)) {
            mTvAddressMark.setVisibility(View.VISIBLE);
            mTvAddressMark.setText(addressMark);
        } else {
            mTvAddressMark.setText("");
            mTvAddressMark.setVisibility(View.GONE);
        }

        // For KDA the saved string is split into three parts: index 0 goes to the extra field,
        // index 1 to the chain ID and index 2 to the address. This is the same order
        // onBtnWithdrawClick uses when it joins them.
        if (coin.equals("KDA")) {
            // kda 处理
            String address = addressItem.getCoin_address();
            String[] addressArray = AddressSplitUtils.splitKdaAddress(address);
            mEtAddress.setText(addressArray[2]);
            mEtExtra.setText(addressArray[0]);
            chainId = addressArray[1];
            mSelectorViewChainId.setSelectorValueText(chainId);
            mEtAddress.setSelection(StringUtils.isEmpty(addressArray[2]) ? 0 : addressArray[2].length());
            // When the no-extra box is checked the extra field is disabled, so placing the cursor
            // there is skipped.
            if (mCbExtra.isChecked()) {
                return;
            }
            mEtExtra.setSelection(StringUtils.isEmpty(addressArray[0]) ? 0 : addressArray[0].length());
        } else {
            // Multi-chain coins check extra support by their chain key; single-chain coins check
            // by the coin itself.
            String coinKey = StringUtils.isEmpty(chainCoinKey) ? coin : chainCoinKey;
            // 处理特殊备注
            if (CoinExtraUtil.hasExtra(coinKey)) {
                String address = addressItem.getCoin_address();
                // No colon, or a colon at index 0, means there is no separate extra, so the whole
                // string becomes the address and the extra is emptied.
                if (address.indexOf(":") <= 0) {
                    mEtAddress.setText(address);
                    mEtExtra.setText("");
                } else {
                    // The -1 limit keeps trailing empty parts, so "addr:" still yields an index 1
                    // holding an empty extra. "addr:123" gives address "addr" and extra "123"; any
                    // third part is dropped.
                    String[] addressExtraArray = address.split(":", -1);
                    mEtAddress.setText(addressExtraArray[0]);
                    mEtAddress.setSelection(StringUtils.isEmpty(addressExtraArray[0]) ? 0 : addressExtraArray[0].length());
                    // The extra stays empty when the user has marked that there is none.
                    if (mCbExtra.isChecked()) {
                        return;
                    }

                    mEtExtra.setText(addressExtraArray[1]);
                    mEtExtra.setSelection(StringUtils.isEmpty(addressExtraArray[1]) ? 0 : addressExtraArray[1].length());
                }
            } else { // 其他币种
                String address = addressItem.getCoin_address();
                mEtAddress.setText(address);
                mEtAddress.setSelection(StringUtils.isEmpty(address) ? 0 : address.length());
            }
        }
    }

    /**
     * Reloads saved addresses for the coin and the selected chain type. An empty or unsupported
     * coin skips the request and keeps the old list.
     */
    private void fetchAddressList() {
        if (StringUtils.isEmpty(coin)) {
            return;
        }
        if (!CoinConfigUtils.isSupportedCoin(coin)) {
            return;
        }
        // Clearing before the request means that until the reply arrives, and after a failure, the
        // popup and containsAddress see no entries.
        addressList.clear();
        String smart_contract_name = "";
        if (multiChainTypes != null && !multiChainTypes.isEmpty()) {
            smart_contract_name = multiChainTypes.get(chainTypeIndex).getSmart_contract_name();
        }
        // The subscription is bound to the host activity's DESTROY event, so a reply that arrives
        // after destruction is not delivered.
        ApiClient.getInstance().getApi().fetchWithdrawAddressList(coin, smart_contract_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<List<WithdrawAddressItem>>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<List<WithdrawAddressItem>> response) {
                        List<WithdrawAddressItem> addressItems = response.getData();
                        if (CollectionUtils.isNotEmpty(addressItems)) {
                            addressList.addAll(addressItems);
                        }
                    }
                });
    }

    /**
     * Opens the confirmation screen with the submitted destination, coin, withdraw ID and contract
     * name. local_transfer is always false from this screen.
     */
    private void startConfirmActivity(String address, boolean newAddress, String withdrawId, String smartContractName) {
        Intent intent = new Intent(getContext(), WithdrawConfirmActivity.class);
        intent.putExtra("address_info", address);
        intent.putExtra("coin_type", coin);
        intent.putExtra("withdraw_id", withdrawId);
        intent.putExtra("is_new_address", newAddress);
        intent.putExtra("smart_contract_name", smartContractName);
        intent.putExtra("local_transfer", false);
        startActivity(intent);
    }

    /**
     * Looks for an exact string match against each fetched saved address. Null items and empty
     * addresses never match, and an empty list returns false.
     */
    private boolean containsAddress(String address) {
        if (addressList != null) {
            for (int i = 0; i < addressList.size(); i++) {
                WithdrawAddressItem addressItem = addressList.get(i);
                if (addressItem != null) {
                    String curAddress = addressItem.getCoin_address();
                    if (!StringUtils.isEmpty(curAddress) && curAddress.equals(address)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Without arguments, coin stays null and no address is preset.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        coin = bundle.getString("coin");
        addressItem = (WithdrawAddressItem) bundle.getSerializable("addressItem");
        // This uses mSafeGetCaptchaView, so the views must already be bound when this runs. It
        // tags this screen's SMS captcha requests as "add_withdraw".
        mSafeGetCaptchaView.setSmsType("add_withdraw");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // EventBus throws when a subscriber registers twice, so registration is guarded in case
        // initListeners runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mCbExtra.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the no-extra box wipes the extra field and locks both the field and its
                // scan button. Unchecking only unlocks them.
                if (isChecked) {
                    mEtExtra.setText("");
                }
                mEtExtra.setEnabled(!isChecked);
                mIvScanForExtra.setEnabled(!isChecked);
            }
        });
        mEtActualAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot is removed, so ".5" becomes "5".
                if (s.toString().startsWith(".")) {
                    s.delete(0, 1);
                }
                // Precision is read on every change, so the limit follows the currently selected
                // chain's config.
                trimDecimals(s, withdrawPrecision);

                String inputAmount = s.toString();
                // 处理neo 输入以 0 开头的数字
                if ("NEO".equalsIgnoreCase(coin)) {
                    if (!StringUtils.isEmpty(inputAmount) && inputAmount.startsWith("0")) {
                        s.delete(0, 1);
                    }
                }

                // Redraws the total of amount plus fee after every edit.
                updateActualCastAmount(inputAmount);
            }
        });

        mEtAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event opens the list. Returning false lets the EditText still
                // take focus and place the cursor. The cast on the next line requires the host to
                // be a WithdrawActivity.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((WithdrawActivity) getActivity()).setTipsVisible(false);
                    // 显示地址列表
                    showAddressPopup();
                }
                return false;
            }
        });

        mEtAddress.setOnClearClickListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the address also drops the remark left from a previously picked saved
                // address.
                mTvAddressMark.setText("");
                mTvAddressMark.setVisibility(View.GONE);
            }
        });

        mSelectorViewPublicChainType.setOnSelectorClickListener(new ChainTypeClickListener(this));

        mSelectorViewChainId.setOnSelectorClickListener(new ChainIdClickListener(this));
    }

    /**
     * Builds a new single-choice dialog from chainIdList with chainId preselected. Picking the
     * current value does nothing; another value updates chainId and the selector text. Dismissing
     * the dialog collapses the arrow that the click listener rotated up. chainIdList is filled
     * only for KDA.
     */
    public void showChainIdDialog() {
        chainIdDialog = new SingleChoiceDialog(getContext());
        chainIdDialog.setItems(chainIdList);
        chainIdDialog.setSelectedItem(chainId);
        chainIdDialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String chain) {
                if (chain.equals(chainId)) {
                    return;
                }
                chainId = chain;
                mSelectorViewChainId.setSelectorValueText(chainId);
            }
        });
        chainIdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSelectorViewChainId.collapse();
            }
        });
        chainIdDialog.show();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // setupChainSelectors must run first because it sets chainTypeIndex and chainCoinKey,
        // which fetchAddressList and the config lookup below both read.
        setupChainSelectors();
        fetchAddressList();

        // With a null or empty coin the config lookup is skipped, and the previous precision, fee
        // and minimum remain in effect.
        if (!StringUtils.isEmpty(coin)) {
            String coinKey = StringUtils.isEmpty(chainCoinKey) ? coin : chainCoinKey;
            assetConfig = CoinConfigUtils.getAssetConfig(coinKey);
            // A missing config falls back to precision 8, fee "0" and minimum "0".
            withdrawPrecision = assetConfig == null ? 8 : assetConfig.getWithdraw_precision();
            withdrawFee = assetConfig == null ? "0" : assetConfig.getWithdraw_tx_fee();
            withdrawFee = NumberUtils.trimTrailingZeros(NumberUtils.normalize(withdrawFee));
            minWithdraw = assetConfig == null ? "0" : assetConfig.getWithdraw_least_amount();
            minWithdraw = NumberUtils.normalize(minWithdraw);
        }

        // Switches NEO to digits only. Other coins take decimal input.
        if ("NEO".equalsIgnoreCase(coin)) {
            mEtActualAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            mEtActualAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        updateExtraField();
        mTvWithdrawalFees.setText(AmountSpanUtils.buildAmountSpan(getContext(), withdrawFee, " " + coin,
                getResources().getColor(R.color.design_color_1), getResources().getColor(R.color.text_color_4)));
        mTvAddressTitle.setText(String.format(getString(R.string.coin_address_title), coin));
        // Starts the total at the fee alone, as if the amount were zero.
        updateActualCastAmount("0");
    }

    /**
     * Sets up the chain-ID and chain-type selectors for the current coin, then prefills the form
     * from the preset address. For a multi-chain coin it first points chainTypeIndex at 0 and
     * chainCoinKey at the first withdrawable chain; the prefill below may then move them.
     */
    private void setupChainSelectors() {
        // 如果是KDA类型，那么显示选择链ID的下拉控件
        if (coin.equals("KDA")) {
            mCbExtra.setVisibility(View.GONE);
            mSelectorViewChainId.setVisibility(View.VISIBLE);
            mSelectorViewChainId.setSelectorTitleText(getString(R.string.kda_chain_id));
            chainIdList = Arrays.asList(getResources().getStringArray(R.array.kda_chain_id));
            // The first chain ID in the resource array is the default.
            chainId = chainIdList.get(0);
            mSelectorViewChainId.setSelectorValueText(chainId);
        } else {
            mCbExtra.setVisibility(View.VISIBLE);
            mSelectorViewChainId.setVisibility(View.GONE);
        }

        // 设置币种的公链类型
        if (CoinConfigUtils.isMultiChain(coin)) {
            multiChainTypes = CoinConfigUtils.getChainTypes(coin);
            mSelectorViewPublicChainType.setVisibility(View.VISIBLE);
            mSelectorViewPublicChainType.setSelectorTitleText(getString(R.string.public_chain_type));
            // 取消禁止提币的子链元素
            if (!multiChainTypes.isEmpty()) {
                // Walks backward so each removal does not shift entries that are still to be
                // checked. A chain is kept only if its "coin-contract" config exists and its
                // can_withdraw is not "0".
                for (int index = multiChainTypes.size() - 1; index >= 0; index--) {
                    AssetConfigItem asset = CoinConfigUtils.getAssetConfig(coin + "-" + multiChainTypes.get(index).getSmart_contract_name());
                    if (asset == null || "0".equals(asset.getCan_withdraw())) {
                        multiChainTypes.remove(index);
                    }
                }

                // If no chain is left, the selector is hidden and the method returns. That also
                // skips the preset-address prefill, the unit label and the tip below.
                if (multiChainTypes.isEmpty()) {
                    mSelectorViewPublicChainType.setVisibility(View.GONE);
                    return;
                } else {
                    // 初始化币种的子链选择的下来列表值
                    chainTypeNames = new ArrayList<>();
                    for (int index = 0; index < multiChainTypes.size(); index++) {
                        chainTypeNames.add(multiChainTypes.get(index).getDisplay_name());
                    }
                    chainTypeIndex = 0;
                    chainCoinKey = coin + "-" + multiChainTypes.get(chainTypeIndex).getSmart_contract_name();
                    mSelectorViewPublicChainType.setSelectorValueText(chainTypeNames.get(chainTypeIndex));
                }
            } else {
                mSelectorViewPublicChainType.setVisibility(View.GONE);
            }
        } else {
            // Single-chain coins reset the chain state, so config and extra lookups fall back to
            // the coin.
            chainCoinKey = "";
            multiChainTypes = null;
            chainTypeIndex = 0;
            mSelectorViewPublicChainType.setVisibility(View.GONE);
        }

        if (addressItem != null) {
            mTvAddressMark.setVisibility(View.VISIBLE);
            mTvAddressMark.setText(addressItem.getRemark());

            // 处理子链选择的下来列表
            String smartContractName = addressItem.getSmart_contract_name();
            // Selects the chain whose contract name matches the preset address. With no match,
            // chainTypeIndex keeps its value, which is 0 after a multi-chain setup.
            if (!StringUtils.isEmpty(smartContractName)) {
                if (multiChainTypes != null && !multiChainTypes.isEmpty()) {
                    for (int i = 0; i < multiChainTypes.size(); i++) {
                        if (smartContractName.equals(multiChainTypes.get(i).getSmart_contract_name())) {
                            chainTypeIndex = i;
                            break;
                        }
                    }
                    chainCoinKey = coin + "-" + multiChainTypes.get(chainTypeIndex).getSmart_contract_name();
                    mSelectorViewPublicChainType.setSelectorValueText(chainTypeNames.get(chainTypeIndex));
                }
            }

            if (coin.equals("KDA")) {
                // 处理特殊K地址
                String address = addressItem.getCoin_address();
                // Uses the same three-part split as fillAddress: public-key part, chain ID, then
                // address.
                String[] addressArray = AddressSplitUtils.splitKdaAddress(address);
                mEtAddress.setText(addressArray[2]);
                mEtExtra.setText(addressArray[0]);
                chainId = addressArray[1];
                mSelectorViewChainId.setSelectorValueText(chainId);
            } else {
                String coinKey = StringUtils.isEmpty(chainCoinKey) ? coin : chainCoinKey;
                // 处理特殊备注
                if (CoinExtraUtil.hasExtra(coinKey)) {
                    String address = addressItem.getCoin_address();
                    // Splits only when a colon appears past index 0. Otherwise the full string is
                    // the address and the extra field is left as it was.
                    if (!StringUtils.isEmpty(address) && address.indexOf(":") > 0) {
                        String[] addressExtraArray = address.split(":", -1);
                        mEtAddress.setText(addressExtraArray[0]);
                        mEtExtra.setText(addressExtraArray[1]);
                    } else {
                        mEtAddress.setText(address);
                    }
                } else {
                    String address = addressItem.getCoin_address();
                    mEtAddress.setText(address);
                }
            }
        } else {
            mTvAddressMark.setVisibility(View.GONE);
        }
        mTvCoinUnit.setText(coin);

        // 以下仅处理VET币
        if ("VET".equals(coin)) {
            // The reminder dialog appears on every setup for VET, which includes every
            // refreshData.
            DialogUtil.showTipDialog(getActivity(), getResources().getString(R.string.vet_withdraw_remind));
        }
    }

    /**
     * Lets the user switch chain types. It reads chainTypeNames, which exists only after
     * setupChainSelectors has found withdrawable chains.
     */
    public void showChainTypeDialog() {
        chainTypeDialog = new SingleChoiceDialog(getContext());
        chainTypeDialog.setItems(chainTypeNames);
        chainTypeDialog.setSelectedItem(chainTypeNames.get(chainTypeIndex));
        chainTypeDialog.setOnItemSelectedListener(new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String chainType) {
                // Choosing the chain that is already selected changes nothing.
                if (chainTypeIndex == position) {
                    return;
                }
                chainTypeIndex = position;
                chainCoinKey = coin + "-" + multiChainTypes.get(chainTypeIndex).getSmart_contract_name();
                mSelectorViewPublicChainType.setSelectorValueText(chainType);

                // 重新计算和提币相关的币种数据
                assetConfig = CoinConfigUtils.getAssetConfig(chainCoinKey);
                loadAssetConfig();
                updateExtraField();

                // 重置表单
                resetForm();
                // Replaces the raw fee text from resetForm with the formatted total for an amount
                // of zero.
                updateActualCastAmount("0");
                // Saved addresses are per chain, so the list is fetched again for the new contract
                // name.
                fetchAddressList();
            }
        });
        chainTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSelectorViewPublicChainType.collapse();
            }
        });
        chainTypeDialog.show();
    }

    /**
     * Shows the extra area, titled with CoinExtraUtil's name plus ":", and labels the no-extra
     * checkbox with that name. Multi-chain coins decide by chainCoinKey, so the area is hidden for
     * a chain that has no extra even if another chain of the same coin has one.
     */
    private void updateExtraField() {
        // 根据币种显示或隐藏备注输入区域
        if (CoinConfigUtils.isMultiChain(coin)) {
            if (CoinExtraUtil.hasExtra(chainCoinKey)) {
                mTvExtraTitle.setText(CoinExtraUtil.getExtraName(chainCoinKey) + ":");
                mCbExtra.setText(getResources().getString(R.string.xrp_no, CoinExtraUtil.getExtraName(chainCoinKey)));
                mLlExtraContainer.setVisibility(View.VISIBLE);
            } else {
                mLlExtraContainer.setVisibility(View.GONE);
            }
        } else if (CoinExtraUtil.hasExtra(coin)) {
            mTvExtraTitle.setText(CoinExtraUtil.getExtraName(coin) + ":");
            mCbExtra.setText(getResources().getString(R.string.xrp_no, CoinExtraUtil.getExtraName(coin)));
            mLlExtraContainer.setVisibility(View.VISIBLE);
        } else {
            mLlExtraContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void releaseResources() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateWithdrawAvailableAmountEvent(UpdateWithdrawAvailableAmountEvent event) {
        availableAmount = event.getAvailableAmountEvent();
    }

    /**
     * Fills the amount with balance minus fee; a balance of "10" and a fee of "0.5" give "9.5". A
     * zero or negative result shows the over-maximum toast and fills "0".
     */
    @OnClick(R.id.tv_withdraw_all)
    public void onTvWithdrawAllClick() {
        // 可提数量 = 可用金额 - 提币手续费
        String tempAmount = NumberUtils.subtract(availableAmount, withdrawFee).toPlainString();
        if (StringUtils.isEmpty(tempAmount)) {
            tempAmount = "0";
        }
        // 如果数字小于等于 0，提示并置为 0
        if (NumberUtils.signum(tempAmount) <= 0) {
            ToastUtils.show(getString(R.string.out_max_withdraw));
            tempAmount = "0";
        }
        mEtActualAmount.setText(tempAmount);
        // The cursor moves to the end only for values longer than one character.
        if (tempAmount.length() > 1) {
            mEtActualAmount.setSelection(mEtActualAmount.length());
        }
    }

    /**
     * Checks run in this order: address, positive amount, captcha, minimum amount, amount plus fee
     * against the balance, then the extra field. Earlier failures set errorMsg and fall through to
     * the single toast at the end. Extra-field failures inside the balance branch toast and return
     * at once. When every check passes, the method builds a destination string and a captcha body
     * and submits them.
     */
    @OnClick(R.id.btn_withdraw)
    public void onBtnWithdrawClick() {
        // 防止重复点击
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            String address = mEtAddress.getText().toString().trim();
            String errorMsg;
            if (StringUtils.isEmpty(address)) {
                errorMsg = getResources().getString(R.string.please_input_address);
            } else {
                String actualAmount = mEtActualAmount.getText().toString().trim();
                if (StringUtils.isEmpty(actualAmount) || NumberUtils.signum(actualAmount) <= 0) {
                    errorMsg = getResources().getString(R.string.please_input_right_withdraw_count);
                } else if (StringUtils.isEmpty(mSafeGetCaptchaView.getInputCaptcha())) {
                    errorMsg = getResources().getString(R.string.please_input_verification);
                } else if (NumberUtils.compare(actualAmount, minWithdraw) < 0) {
                    errorMsg = String.format(getResources().getString(R.string.out_minimal_withdraw), minWithdraw, coin);
                } else {
                    // Amount plus fee must not exceed the balance. With a balance of 10 and a fee
                    // of 0.5, 9.5 passes (10 <= 10) and 9.6 fails (10.1).
                    String maxCount = NumberUtils.add(actualAmount, withdrawFee).toPlainString();
                    if (NumberUtils.compare(maxCount, availableAmount) <= 0) {
                        // A required extra may be empty only when the no-extra box is checked.
                        if (CoinConfigUtils.isMultiChain(coin)) {
                            if (CoinExtraUtil.hasExtra(chainCoinKey) && !mCbExtra.isChecked() && StringUtils.isEmpty(mEtExtra.getText().toString())) {
                                errorMsg = getString(R.string.please_input_xrp, CoinExtraUtil.getExtraName(chainCoinKey));
                                ToastUtils.show(errorMsg);
                                return;
                            }
                        } else {
                            if (CoinExtraUtil.hasExtra(coin) && !mCbExtra.isChecked() && StringUtils.isEmpty(mEtExtra.getText().toString())) {
                                errorMsg = getString(R.string.please_input_xrp, CoinExtraUtil.getExtraName(coin));
                                ToastUtils.show(errorMsg);
                                return;
                            }
                        }

                        String authMethod = "";
                        // KDA joins the public key, chain ID and address as "key:chainId:address",
                        // and the public key is mandatory.
                        if (coin.equals("KDA")) {
                            if (StringUtils.isEmpty(mEtExtra.getText().toString())) {
                                errorMsg = getString(R.string.please_input_public_key);
                                ToastUtils.show(errorMsg);
                                return;
                            }
                            authMethod = mEtExtra.getText().toString() + ":" + chainId + ":" + address;
                        } else {
                            // Other coins send "address:extra" when an extra was entered, and the
                            // bare address otherwise.
                            if (CoinConfigUtils.isMultiChain(coin)) {
                                if (CoinExtraUtil.hasExtra(chainCoinKey)) {
                                    String extra = mEtExtra.getText().toString();
                                    if (!StringUtils.isEmpty(extra)) {
                                        authMethod = address + ":" + extra;
                                    } else {
                                        authMethod = address;
                                    }
                                } else {
                                    authMethod = address;
                                }
                            } else {
                                // Only single-chain coins get the EOS-type memo check, the
                                // XRP-type tag check and the EOS-type rule that an empty memo
                                // needs the no-extra box.
                                if (CoinExtraUtil.hasExtra(coin)) {
                                    String extra = mEtExtra.getText().toString();
                                    if (!StringUtils.isEmpty(extra)) {
                                        // 验证输入是否正确
                                        if (CoinCheckUtils.isEosType(coin)) {
                                            if (!MemoValidator.isValidEosMemo(extra)) {
                                                errorMsg = getResources().getString(R.string.eos_input_verify, CoinExtraUtil.getExtraName(coin));
                                                ToastUtils.show(errorMsg);
                                                return;
                                            }
                                        }

                                        if (CoinCheckUtils.isXrpType(coin)) {
                                            if (!MemoValidator.isValidXrpTag(extra)) {
                                                errorMsg = getResources().getString(R.string.xrp_input_verify);
                                                ToastUtils.show(errorMsg);
                                                return;
                                            }
                                        }

                                        authMethod = address + ":" + extra;
                                    } else {
                                        if (CoinCheckUtils.isEosType(coin) && !mCbExtra.isChecked()) {
                                            errorMsg = getResources().getString(R.string.eos_required, CoinExtraUtil.getExtraName(coin));
                                            ToastUtils.show(errorMsg);
                                            return;
                                        } else {
                                            authMethod = address;
                                        }
                                    }
                                } else {
                                    authMethod = address;
                                }
                            }
                        }

                        // The contract name is sent only for multi-chain coins, taken from the
                        // selected index.
                        String smartContractName = "";
                        if (multiChainTypes != null && !multiChainTypes.isEmpty()) {
                            smartContractName = multiChainTypes.get(chainTypeIndex).getSmart_contract_name();
                        }

                        WithdrawBody withdrawBody = null;
                        // Auth method 1 sends the SMS sequence together with the code; method 2
                        // sends the TOTP code with an empty first field.
                        if (mSafeGetCaptchaView.getAuthMethod() == 1) {
                            SmsCaptchaBody smsCaptchaBody = new SmsCaptchaBody(mSafeGetCaptchaView.getSequence(),
                                    mSafeGetCaptchaView.getInputCaptcha());
                            withdrawBody = new WithdrawBody(actualAmount, authMethod, coin, smartContractName, smsCaptchaBody);
                        } else if (mSafeGetCaptchaView.getAuthMethod() == 2) {
                            TotpCaptchaBody totpCaptchaBody = new TotpCaptchaBody("", mSafeGetCaptchaView.getInputCaptcha());
                            withdrawBody = new WithdrawBody(actualAmount, authMethod, coin, smartContractName, totpCaptchaBody);
                        }
                        submitWithdraw(withdrawBody);
                        // Returns so the final toast is skipped after a submit.
                        return;
                    } else {
                        errorMsg = getResources().getString(R.string.out_max_withdraw);
                    }
                }
            }
            ToastUtils.show(errorMsg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the withdrawal behind a progress dialog that onFinish hides. On success with data, it
     * resets the form and opens the confirmation screen if the reply carries an address. It then
     * tells the record list to refresh and finishes the host activity. Null data leaves the screen
     * open.
     */
    private void submitWithdraw(WithdrawBody body) {
        showProgressDialog();
        ApiClient.getInstance().getApi()
                .withdraw(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<WithdrawResponseData>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        WithdrawFragment.this.hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpResult<WithdrawResponseData> response) {
                        resetForm();

                        WithdrawResponseData data = response.getData();
                        if (data != null) {
                            String addressInfo = data.getCoin_address();
                            if (!StringUtils.isEmpty(addressInfo)) {
                                // The address counts as new when no fetched saved address exactly
                                // matches the reply's address. The confirmation screen receives
                                // the submitted destination string, not the reply's address.
                                boolean isNewAddress = !containsAddress(addressInfo);
                                String withdrawId = data.getCoin_withdraw_id();
                                String coinAddress = body.getCoin_address();
                                String smartContractName = data.getSmart_contract_name();
                                startConfirmActivity(coinAddress, isNewAddress, withdrawId, smartContractName);
                            }
                            EventBus.getDefault().post(new RefreshDepositWithdrawRecordEvent());

                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Shows the saved-address dropdown 500 ms after the tap. The popup is built once, on the first
     * tap that finds saved addresses, sized to the address container's width, and reused
     * afterward. It is not focusable, so the address field keeps input focus, and a tap outside
     * closes it.
     */
    private void showAddressPopup() {
        mEtAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (addressList != null && addressList.size() > 0 && addressPopup == null) {
                    View layout = getLayoutInflater().inflate(R.layout.layout_exchange_pair, null);
                    ListView addressListView = layout.findViewById(R.id.ll_exchange_pair);
                    addressPopup = new PopupWindow(layout, mLlAddressContainer.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
                    addressPopup.setOutsideTouchable(true);
                    addressPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop_address_select));
                    addressListView.setAdapter(new WithdrawAddressAdapter(getContext(), addressList));
                    // Picking an entry fills the form through fillAddress and closes the popup.
                    addressListView.setOnItemClickListener((parent, view, position, id) -> {
                        WithdrawAddressItem addressItem = addressList.get(position);
                        fillAddress(addressItem);
                        addressPopup.dismiss();
                    });
                    // setElevation exists only from API 21.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        addressPopup.setElevation(30);
                    }
                }
                if (addressPopup != null && !addressPopup.isShowing()) {
                    addressPopup.showAsDropDown(mLlAddressContainer);
                }
            }
        }, 500);

    }

    /**
     * Shows amount plus fee, treating empty input as 0. An amount of "1.2" with a fee of "0.0005"
     * gives "1.2005" before formatting.
     */
    private void updateActualCastAmount(String amount) {
        String temp = NumberUtils.formatAmount(NumberUtils.add(StringUtils.isEmpty(amount) ? "0" : amount, withdrawFee).toPlainString());
        mTvActualCastAmount.setText(AmountSpanUtils.buildAmountSpan(getContext(), temp, " " + coin,
                getResources().getColor(R.color.text_color_1), getResources().getColor(R.color.text_color_4)));
    }

    /**
     * Applies assetConfig, which the caller must set first, using the same defaults as
     * refreshData, and redraws the fee label.
     */
    private void loadAssetConfig() {
        withdrawPrecision = assetConfig == null ? 8 : assetConfig.getWithdraw_precision();
        withdrawFee = assetConfig == null ? "0" : assetConfig.getWithdraw_tx_fee();
        withdrawFee = NumberUtils.trimTrailingZeros(NumberUtils.normalize(withdrawFee));
        minWithdraw = assetConfig == null ? "0" : assetConfig.getWithdraw_least_amount();
        minWithdraw = NumberUtils.normalize(minWithdraw);
        mTvWithdrawalFees.setText(AmountSpanUtils.buildAmountSpan(getContext(), withdrawFee, " " + coin,
                getResources().getColor(R.color.design_color_1), getResources().getColor(R.color.text_color_4)));
    }

    /**
     * Request code 2222 marks an address scan; onWithdrawScanResultEvent sends results with this
     * code to the address field.
     */
    @OnClick(R.id.iv_scan_for_address)
    public void onIvScanForAddressClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            ((WithdrawActivity) getActivity()).startScanActivity(2222);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 2223 sends the scan result to the extra field.
     */
    @OnClick(R.id.iv_scan_for_extra)
    public void onIvScanForExtraClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            ((WithdrawActivity) getActivity()).startScanActivity(2223);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the withdrawal help article in the in-app web screen.
     */
    @OnClick(R.id.iv_withdraw_question)
    public void onWithdrawQuestionClick() {
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            BaseHybridActivity.start(getContext(), "https://support.example/hc/articles/360006124733");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateWithdrawCoinEvent(UpdateWithdrawCoinEvent event) {
        // A preset address survives only when the coin stays the same, so it is never prefilled
        // into another coin's form.
        if (coin == null || !coin.equals(event.getCoin())) {
            addressItem = null;
        }
        coin = event.getCoin();
        // Rebuilds selectors, config, the extra field and saved addresses for the new coin.
        refreshData();
    }

    /**
     * Reapplies the config for the current chain key after a settings update. If the entered
     * amount plus the new fee now exceeds the balance, a tip is shown and the amount is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsSettingUpdate(AssetsSettingUpdateEvent event) {
        if (StringUtils.isEmpty(coin)) {
            return;
        }

        String coinKey = StringUtils.isEmpty(chainCoinKey) ? coin : chainCoinKey;
        assetConfig = CoinConfigUtils.getAssetConfig(coinKey);

        withdrawPrecision = assetConfig == null ? 8 : assetConfig.getWithdraw_precision();
        withdrawFee = assetConfig == null ? "0" : assetConfig.getWithdraw_tx_fee();
        withdrawFee = NumberUtils.trimTrailingZeros(NumberUtils.normalize(withdrawFee));
        minWithdraw = assetConfig == null ? "0" : assetConfig.getWithdraw_least_amount();
        minWithdraw = NumberUtils.normalize(minWithdraw);
        mTvWithdrawalFees.setText(AmountSpanUtils.buildAmountSpan(getContext(), withdrawFee, " " + coin,
                getResources().getColor(R.color.design_color_1), getResources().getColor(R.color.text_color_4)));

        String amountString = mEtActualAmount.getText().toString();
        updateActualCastAmount(amountString);
        if (StringUtils.isEmpty(amountString)) {
            return;
        }

        String maxCount = NumberUtils.add(amountString, withdrawFee).toPlainString();
        if (NumberUtils.compare(maxCount, availableAmount) > 0) {
            DialogUtil.showTipDialog(getContext(), getString(R.string.withdraw_fee_change_tips));
            // Clearing the text re-runs the amount watcher, which resets the total to the fee
            // alone.
            mEtActualAmount.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawScanResultEvent(WithdrawScanResultEvent event) {
        // Routes results by the request code each scan button sent. An address scan also hides the
        // remark from a previously picked saved address.
        if (event.getScanRequestCode() == 2222) {
            mTvAddressMark.setVisibility(View.GONE);
            mEtAddress.setText(event.getResult());
        } else if (event.getScanRequestCode() == 2223) {
            mEtExtra.setText(event.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTOTPUpdateEvent(UpdateTOTPEvent event) {
        // Reinitializes the captcha view's auth method so a TOTP change is reflected.
        mSafeGetCaptchaView.initAuthMethod();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMobileEvent(UpdateMobileEvent event) {
        // Does the same after a phone-number change.
        mSafeGetCaptchaView.initAuthMethod();
    }
}
