/*
 * Fills the four view fields CurrencyActivity declares with @BindView by looking up their ids in
 * source, and clears them again on unbind. findRequiredViewAsType fails when a view is missing or
 * has another type, so the layout must contain all four ids with matching view classes.
 */
package com.quarenia.trade.modules.setting.currency;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.base.component.widget.QuickLetterIndexBar;
import com.quarenia.trade.play.R;

public class CurrencyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CurrencyActivity target;

    public CurrencyActivity_ViewBinding(CurrencyActivity target, View source) {
        // The base class binds its own views first; this class then fills the subclass fields.
        super(target, source);

        this.target = target;

        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.quick_index_bar, "field 'mIndexBar'", QuickLetterIndexBar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_currency, "field 'mListView'", ListView.class);
        target.mEtCurrency = Utils.findRequiredViewAsType(source, R.id.et_currency, "field 'mEtCurrency'", EditText.class);
    }

    @Override
    public void unbind() {
        CurrencyActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIndex = null;
        target.mIndexBar = null;
        target.mListView = null;
        target.mEtCurrency = null;

        // This class clears its own fields before the base class releases its bindings.
        super.unbind();
    }
}
