/*
 * Shows one saved withdrawal entry, either a withdraw address or an internal contact, as a row
 * with a remark, an address block and icons to jump, delete or edit. setData fills the rows from
 * the item and keeps it. onClick switches between a display mode and an edit mode in which the
 * remark can be retyped. Delete, jump and a successful save are not handled here; they are passed,
 * with the kept item, to whichever listener is set for that item's kind. For coins that need an
 * extra field, setData splits the stored address string into separate labelled rows.
 */
package com.quarenia.trade.widget.wallet;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.model.assets.address.WithdrawAddressItem;
import com.quarenia.trade.model.assets.contact.WithdrawContactItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AccountUtils;
import com.quarenia.trade.utils.AddressSplitUtils;
import com.quarenia.trade.utils.AmountSpanUtils;
import com.quarenia.trade.utils.CoinExtraUtil;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.widget.ClearEditText;

public class EditAddressLayout extends LinearLayout implements View.OnClickListener {
    private ImageView deleteIcon;
    private ImageView editIcon;
    private ImageView jumpIcon;
    private TextView cancelText;
    private TextView saveText;
    private ClearEditText nameEdit;
    private TextView nameText;
    private TextView chainTypeText;

    private TextView addressText;
    private TextView extraText;
    private TextView chainIdText;

    /**
     * Set by setData(WithdrawAddressItem); onClick checks it for null before each address
     * callback, so delete, jump and save report nothing for addresses until it is set.
     */
    private WithdrawAddressItem addressItem;
    private WithdrawAddressOperationListener addressListener;

    /**
     * Set by setData(WithdrawContactItem); neither setData clears the other kind's item, so a view
     * given both reports each click to both listeners.
     */
    private WithdrawContactItem contactItem;
    private InnerWithdrawAddressOperationListener contactListener;

    public EditAddressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated layout is attached to this view (attachToRoot true), so the findViewById
        // calls below search its children and must run after this line.
        LayoutInflater.from(context).inflate(R.layout.view_withdraw_address_item, this, true);
        nameEdit = findViewById(R.id.et_withdraw_address_name);
        nameText = findViewById(R.id.tv_withdraw_address_name);
        chainTypeText = findViewById(R.id.tv_multi_chain_type);
        deleteIcon = findViewById(R.id.iv_delete_address);
        editIcon = findViewById(R.id.iv_edit_address);
        jumpIcon = findViewById(R.id.iv_jump_withdraw);
        cancelText = findViewById(R.id.tv_edit_address_cancel);
        saveText = findViewById(R.id.tv_edit_address_save);

        addressText = findViewById(R.id.tv_address);
        extraText = findViewById(R.id.tv_extra);
        chainIdText = findViewById(R.id.tv_chain_id);

        bindClickListeners();
    }

    /**
     * Only these five views report to onClick; the edit field and the text rows get no click
     * handler here.
     */
    private void bindClickListeners() {
        deleteIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        jumpIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The ids handled below match the five views wired in bindClickListeners; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_delete_address:
                // Delete is only reported; removing the row is left to the listener.
                if (addressListener != null && addressItem != null) {
                    addressListener.onAddressDelete(addressItem);
                }

                if (contactListener != null && contactItem != null) {
                    contactListener.onContactDelete(contactItem);
                }
                break;
            case R.id.iv_edit_address:
                // Enter edit mode: the icons are swapped for cancel and save, and the remark text
                // and chain type label are replaced by the edit field.
                editIcon.setVisibility(GONE);
                deleteIcon.setVisibility(GONE);
                cancelText.setVisibility(VISIBLE);
                jumpIcon.setVisibility(GONE);
                saveText.setVisibility(VISIBLE);

                nameEdit.setVisibility(VISIBLE);
                // The address item wins when both are set; the field is refilled from the item
                // each time, so text typed before a cancel is discarded.
                if (addressItem != null) {
                    nameEdit.setText(addressItem.getRemark());
                } else if (contactItem != null) {
                    nameEdit.setText(contactItem.getRemark());
                }
                // Cursor goes to the end, e.g. an 8-character remark puts it at index 8.
                nameEdit.setSelection(nameEdit.getText().length());
                // Cancel and save turn focus off again, so it has to be restored here before
                // requestFocus can succeed and the keyboard can attach to the field.
                nameEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();
                KeyboardUtils.showKeyboard(AccountUtils.getContext(), nameEdit);

                nameText.setVisibility(GONE);
                chainTypeText.setVisibility(GONE);

                break;
            case R.id.iv_jump_withdraw:
                if (addressListener != null && addressItem != null) {
                    addressListener.onAddressJump(addressItem);
                }

                if (contactListener != null && contactItem != null) {
                    contactListener.onContactJump(contactItem);
                }
                break;
            case R.id.tv_edit_address_cancel:
                // Leave edit mode without saving; nameText keeps its last shown text. The chain
                // type row comes back only for an address with a smart contract name, and a
                // contact keeps it hidden.
                if (addressItem != null) {
                    nameText.setVisibility(VISIBLE);
                    chainTypeText.setVisibility(StringUtils.isEmpty(addressItem.getSmart_contract_name()) ? GONE : VISIBLE);
                    nameEdit.setVisibility(GONE);
                }
                if (contactItem != null) {
                    nameText.setVisibility(VISIBLE);
					chainTypeText.setVisibility(GONE);
                    nameEdit.setVisibility(GONE);
                }
                cancelText.setVisibility(GONE);
                saveText.setVisibility(GONE);
                jumpIcon.setVisibility(VISIBLE);
                deleteIcon.setVisibility(VISIBLE);
                editIcon.setVisibility(VISIBLE);
                nameEdit.setFocusable(false);
                KeyboardUtils.hideSoftInput(AccountUtils.getContext(), nameEdit);
                break;
            case R.id.tv_edit_address_save:
                String namText = nameEdit.getText().toString();
                // An empty remark shows a toast and returns before any view changes, so the row
                // stays in edit mode.
                if (StringUtils.isEmpty(namText)) {
                    ToastUtils.show(getContext().getString(R.string.edit_address_name_not_null));
                    return;
                }
                cancelText.setVisibility(GONE);
                saveText.setVisibility(GONE);
                jumpIcon.setVisibility(VISIBLE);
                deleteIcon.setVisibility(VISIBLE);
                editIcon.setVisibility(VISIBLE);
                nameText.setVisibility(VISIBLE);
                // The new remark is shown at once but is not written into the kept item, so a
                // later edit reloads whatever the item's getRemark returns.
                nameText.setText(namText);
                if (addressItem != null) {
                    chainTypeText.setVisibility(StringUtils.isEmpty(addressItem.getSmart_contract_name()) ? GONE : VISIBLE);
                }
                nameEdit.setVisibility(GONE);
                nameEdit.setFocusable(false);
                KeyboardUtils.hideSoftInput(AccountUtils.getContext(), nameEdit);
                // Save is reported after the views are restored; the listener gets the item and
                // the typed remark unchanged.
                if (addressListener != null && addressItem != null) {
                    addressListener.onAddressSave(addressItem, namText);
                }

                if (contactListener != null && contactItem != null) {
                    contactListener.onContactSave(contactItem, namText);
                }
                break;
        }
    }

    /**
     * Binds an address item. Each branch sets the visibility of the chain type, extra and chain id
     * rows, so a reused view does not keep rows from its previous item. A null item clears the
     * kept item and tag but leaves the shown text untouched.
     */
    public void setData(WithdrawAddressItem item) {
        this.addressItem = item;
        // getTag on this view returns the bound item.
        setTag(item);
        if (item != null) {
            String name = item.getCoin_type();
            String address = item.getCoin_address();

            String remark = item.getRemark();
            nameText.setText(remark);
            nameEdit.setText(remark);

            // With a contract name the lookup key becomes coin type, dash, contract name, e.g. ABC
            // and XYZ give ABC-XYZ; without one it is the coin type alone.
            if (!StringUtils.isEmpty(item.getSmart_contract_name())) {
                chainTypeText.setVisibility(VISIBLE);
                chainTypeText.setText(item.getSmart_contract_name());
                name = name + "-" + item.getSmart_contract_name();
            } else {
                chainTypeText.setVisibility(GONE);
            }

            // Coins with an extra field get labelled rows; others show the bare address.
            if (CoinExtraUtil.hasExtra(name)) {
                extraText.setVisibility(VISIBLE);
                String col1 = "";
                String col2 = "";
                SpannableString span;
                if (name.equals("KDA")) {
                    // KDA addresses hold the address, the chain id and the extra field
                    chainIdText.setVisibility(VISIBLE);
                    // Indexes used below: 0 is the address, 1 the chain id and 2 the extra value,
                    // so the result needs at least three entries.
                    String[] split = AddressSplitUtils.splitAddress(address);
                    span = AmountSpanUtils.getLabelValueSpan(
                            getContext(),
                            getContext().getString(R.string.address) + ":  ",
                            split[0],
                            getResources().getColor(R.color.text_color_2),
                            getResources().getColor(R.color.text_color_3)
                    );
                    addressText.setText(span);

                    if (CoinExtraUtil.hasExtra(name)) {
                        col1 = CoinExtraUtil.getExtraName(name);
                    }

                    span = AmountSpanUtils.getLabelValueSpan(
                            getContext(),
                            col1 + ":  ",
                            split[2],
                            getResources().getColor(R.color.text_color_2),
                            getResources().getColor(R.color.text_color_3)
                    );
                    extraText.setText(span);

                    span = AmountSpanUtils.getLabelValueSpan(
                            getContext(),
                            getContext().getString(R.string.kda_chain_id) + "  ",
                            split[1],
                            getResources().getColor(R.color.text_color_2),
                            getResources().getColor(R.color.text_color_3)
                    );
                    chainIdText.setText(span);
                } else {
                    chainIdText.setVisibility(GONE);
                    // No colon, or a colon at index 0, is treated as no extra value: e.g. ":123"
                    // gives 0, so it is shown whole with an empty label and the extra row hidden.
                    if (address.indexOf(":") <= 0) {
                        span = AmountSpanUtils.getLabelValueSpan(
                                getContext(),
                                col2,
                                address,
                                getResources().getColor(R.color.text_color_2),
                                getResources().getColor(R.color.text_color_3)
                        );
                        addressText.setText(span);

                        if (CoinExtraUtil.hasExtra(name)) {
                            col1 = CoinExtraUtil.getExtraName(name) + ": ";
                        }
                        extraText.setText(col1);
                        extraText.setVisibility(GONE);
                        return;
                    }

                    // Limit -1 keeps trailing empty strings, so "abc:" gives ["abc", ""] and
                    // split[1] exists; "abc:123" shows "abc" as the address and "123" as the extra
                    // value. Parts after a second colon are not shown.
                    String[] split = address.split(":", -1);
                    span = AmountSpanUtils.getLabelValueSpan(
                            getContext(),
                            getContext().getString(R.string.address) + ":  ",
                            split[0],
                            getResources().getColor(R.color.text_color_2),
                            getResources().getColor(R.color.text_color_3)
                    );
                    addressText.setText(span);

                    if (CoinExtraUtil.hasExtra(name)) {
                        col1 = CoinExtraUtil.getExtraName(name);
                    }

                    span = AmountSpanUtils.getLabelValueSpan(
                            getContext(),
                            col1 + ":  ",
                            split[1],
                            getResources().getColor(R.color.text_color_2),
                            getResources().getColor(R.color.text_color_3)
                    );
                    extraText.setText(span);
                }
            } else {
                // No extra field: both extra rows are hidden and the full address is shown with an
                // empty label.
                extraText.setVisibility(GONE);
                chainIdText.setVisibility(GONE);
                SpannableString span = AmountSpanUtils.getLabelValueSpan(
                        getContext(),
                        "",
                        address,
                        getResources().getColor(R.color.text_color_2),
                        getResources().getColor(R.color.text_color_3)
                );
                addressText.setText(span);
            }
        }
    }

    /**
     * Binds a contact: only the remark and the account, shown in the address row, are set; the
     * extra row is hidden and the chain id and chain type rows are left as they are.
     */
    public void setData(WithdrawContactItem item) {
        this.contactItem = item;
        setTag(item);
        if (item != null) {
            String remark = item.getRemark();
            nameText.setText(remark);
            nameEdit.setText(remark);
            String address = item.getAccount();
            extraText.setVisibility(GONE);
            SpannableString span = AmountSpanUtils.getLabelValueSpan(
                    getContext(),
                    "",
                    address,
                    getResources().getColor(R.color.text_color_2),
                    getResources().getColor(R.color.text_color_3)
            );
            addressText.setText(span);
        }
    }

    public void setOnInnerWithdrawAddressOperationListener(InnerWithdrawAddressOperationListener contactListener) {
        this.contactListener = contactListener;
    }

    public void setOnWithdrawAddressOperationListener(WithdrawAddressOperationListener addressListener) {
        this.addressListener = addressListener;
    }

    /**
     * Callbacks for contact rows, fired from onClick only when a contact item is set.
     */
    public interface InnerWithdrawAddressOperationListener {
        void onContactJump(WithdrawContactItem item);

        void onContactDelete(WithdrawContactItem item);

        void onContactSave(WithdrawContactItem item, String remark);
    }

    /**
     * Same three callbacks for address rows; the remark passed to onAddressSave is the non-empty
     * text from the edit field.
     */
    public interface WithdrawAddressOperationListener {
        void onAddressJump(WithdrawAddressItem item);

        void onAddressDelete(WithdrawAddressItem item);

        void onAddressSave(WithdrawAddressItem item, String remark);
    }
}
