/*
 * Shows a dialog listing referral rate rows, with a confirm button that dismisses it. The rows
 * come from a fixed table of string pairs at the ambassador level, or otherwise from the VIP level
 * list in a RateConfig. initViews builds the rows and, only in the VIP case, wires an upgrade
 * button. That click goes through jumpToUpgradePage, which lazily builds and caches one b object
 * and hands it an UpgradeClickInvoker; that invoker calls back into the suffixed method that opens
 * the VIP page. The context field is filled in initViews and read again when the upgrade page
 * opens, so initViews must run before any click.
 */
package com.quarenia.trade.modules.account.refer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.model.account.refer.RateConfig;
import com.quarenia.trade.model.account.refer.RateConfigItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.PercentFormatUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialog;
import com.quarenia.uicommon.utils.DensityUtils;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

import java.util.List;

public class ReferBaseProportionDialog extends BaseDialog {

    /**
     * Captured in initViews and read later by the upgrade navigation, after the dialog is showing.
     */
    private Context context;

    /**
     * Read only in the non-ambassador branch of initViews, where it must be non-null.
     */
    private RateConfig rateConfig;

    private boolean isAmbassadorLevel;
    /**
     * Each row is read as a level label at index 0 and rate text at index 1, so every row needs at
     * least two entries, and the table must be non-null when isAmbassadorLevel is true.
     */
    private String[][] rateTable;
    /**
     * Built on the first upgrade click and reused after that; volatile so a thread that sees it
     * non-null also sees the setup done before it was assigned.
     */
    private volatile b upgradeInvoker;

    protected ReferBaseProportionDialog() {
        super(null, 0);
    }

    /**
     * Width is the screen width minus a 40dp margin: if dp2px gives 120 pixels on a
     * 1080-pixel-wide screen, the dialog is 960 pixels wide. Only the width is changed, and the
     * other window attributes are written back as read.
     */
    private void setDialogWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 40.0F);
        window.setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_refer_base_proportion;
    }

    @Override
    protected void updateViews() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = getContext();
        setDialogWidth();

        LinearLayout llProportionContainer = findViewById(R.id.ll_proportion_container);
        TextView tvLevelType = findViewById(R.id.tv_level_type);
        TextView tvUpgradeLevel = findViewById(R.id.btn_upgrade_level);
        if (isAmbassadorLevel) {
            tvLevelType.setText(R.string.refer_ambassador_level);
            for (String[] rate : rateTable) {
                // Inflating with the container as parent but not attaching gives the row the
                // container's layout params; addView then attaches it, so rows appear once each,
                // in table order.
                View view = LayoutInflater.from(context).inflate(R.layout.item_refer_base_proportion, llProportionContainer, false);
                llProportionContainer.addView(view);
                TextView tvProportionValue = view.findViewById(R.id.tv_proportion_value);
                tvProportionValue.setText(rate[1]);
                TextView tvVipDegree = view.findViewById(R.id.tv_vip_degree);
                tvVipDegree.setText(rate[0]);
            }
            tvUpgradeLevel.setVisibility(View.GONE);
        } else {
            tvLevelType.setText(R.string.vip_level_label);
            // Each item becomes one row: its rate passed through formatPercent and its level put
            // into the vip_level string. An empty or null list adds no rows, yet the upgrade
            // button below is still shown.
            List<RateConfigItem> vipLevelRate = rateConfig.getVipLevelRate();
            if (CollectionUtils.isNotEmpty(vipLevelRate)) {
                for (RateConfigItem item : vipLevelRate) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_refer_base_proportion, llProportionContainer, false);
                    llProportionContainer.addView(view);
                    TextView tvProportionValue = view.findViewById(R.id.tv_proportion_value);
                    tvProportionValue.setText(PercentFormatUtils.formatPercent(item.getRate()));
                    TextView tvVipDegree = view.findViewById(R.id.tv_vip_degree);
                    tvVipDegree.setText(context.getString(R.string.vip_level, item.getLevel()));
                }
            }
            tvUpgradeLevel.setVisibility(View.VISIBLE);
            tvUpgradeLevel.setOnClickListener(this::onUpgradeClick);
        }

        // Wired in both branches; confirming only dismisses the dialog.
        findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClick);
    }

    private void onUpgradeClick(View v) {
        jumpToUpgradePage();
    }

    /**
     * Reached from onUpgradeClick. It does not navigate itself but hands the call to a cached b
     * object, which is given an UpgradeClickInvoker that calls the suffixed method below.
     */
    @FilterFastClick
    @a(keepName = "jumpToUpgradePage")
    private void jumpToUpgradePage() {
        try {
            // Double-checked locking: the unlocked null test keeps later clicks off the lock, and
            // the second test inside the lock stops two racing first clicks from each building an
            // object. The object gets this class, the plain and suffixed method names, empty
            // parameter lists and a void return, and is stored in the field only after all of
            // that.
            if (upgradeInvoker == null) {
                synchronized (this) {
                    if (upgradeInvoker == null) {
                        b invoker = new b("com_quarenia_trade_modules_account_refer_dialog_ReferBaseProportionDialog$Invokee45e48348de9b33c7bf8fecf2c437fd4",
                                ReferBaseProportionDialog.class, "jumpToUpgradePage",
                                "jumpToUpgradePage$$836c7b3315757bd4d29e2296804f523a$$AndroidAOP", false, this);
                        invoker.h(new String[0]);
                        invoker.g(new Class[0]);
                        invoker.j(new String[0]);
                        invoker.k(void.class);
                        invoker.i(new UpgradeClickInvoker(), false);
                        upgradeInvoker = invoker;
                    }
                }
            }
            upgradeInvoker.e(null, null);
        } catch (Throwable throwable) {
            // Any throwable from the setup or the call leaves unchanged, checked ones included,
            // without being wrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Holds the actual action: opening CommonHybridActivity at LinkUrls.vip with the context
     * captured in initViews. UpgradeClickInvoker calls it, and its name must match the string
     * handed to the b object.
     */
    @a(keepName = "jumpToUpgradePage$$836c7b3315757bd4d29e2296804f523a$$AndroidAOP")
    public final void jumpToUpgradePage$$836c7b3315757bd4d29e2296804f523a$$AndroidAOP() {
        CommonHybridActivity.jump(context, LinkUrls.vip);
    }

    private void onConfirmClick(View v) {
        dismiss();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is to an erased type parameter, so it performs no check at run time and cannot
        // fail. The RuntimeException return type lets callers write throw before the call so the
        // branch ends there; the method itself never returns.
        throw (T) thrown;
    }
}
