/*
 * Routes a tapped row from one of two record lists to the fragment that owns it. Each constructor
 * fills only one of fragment and coinFragment, so an instance built for the base fragment must
 * only receive the AdapterView callback, and one built for CoinDepositWithdrawRecordFragment only
 * the two-argument adapter callback. The adapter path first builds a join point and passes through
 * a 600 ms debounce before looking up the record.
 */
package com.quarenia.trade.modules.assets.spot.record;

import android.view.View;
import android.widget.AdapterView;

import com.quarenia.trade.model.assets.record.DepositWithdrawRecordItem;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Maps a tapped row to the fragment's record at the same position and skips null entries.
 * Also forwards CoinDepositWithdrawRecordAdapter clicks to CoinDepositWithdrawRecordFragment,
 * looking up the record by position in that fragment's records list.
 */
class ItemClickListener implements AdapterView.OnItemClickListener, CoinDepositWithdrawRecordAdapter.OnItemClickListener {
    /**
     * Null when the instance is built for CoinDepositWithdrawRecordFragment.
     */
    final BaseDepositWithdrawRecordFragment fragment;

    ItemClickListener(BaseDepositWithdrawRecordFragment fragment) {
        this.fragment = fragment;
        this.coinFragment = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index into the fragment's records list.
        DepositWithdrawRecordItem item = fragment.records.get(position);
        if (item != null) {
            fragment.onRecordClick(item);
        }
    }

    /**
     * Built once in the static initializer and reused for every join point created in onItemClick.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;
    /**
     * Null when the instance is built for the base fragment.
     */
    final CoinDepositWithdrawRecordFragment coinFragment;

    static {
        initStaticParts();
    }

    ItemClickListener(CoinDepositWithdrawRecordFragment fragment) {
        this.fragment = null;
        this.coinFragment = fragment;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CoinDepositWithdrawRecordFragment.java", ItemClickListener.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick",
                        "com.quarenia.trade.modules.assets.spot.record.CoinDepositWithdrawRecordFragment$1",
                        "android.view.View:int", "v:position", "", "void"), 105);
    }

    private static final void onItemClickBody(ItemClickListener listener, View view, int position, JoinPoint joinPoint) {
        DepositWithdrawRecordItem item = listener.coinFragment.records.get(position);
        if (item != null) {
            listener.coinFragment.onItemClicked(item);
        }
    }

    // Ignores clicks that follow the previous one within 600 ms
    private static final void onItemClickDebounced(ItemClickListener listener, View view, int position, JoinPoint joinPoint,
            FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The last click time comes from static accessors on FilterFastClickAspect, so the window
        // is shared with any other caller of them. Example: last click at 10,000 ms, tap at 10,400
        // gives 400 and is ignored, while a tap at 10,600 gives 600 and goes through.
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is recorded before the body runs, so a tap whose lookup fails still starts
            // a new window.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                onItemClickBody(listener, view, position, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The int position is boxed to become a join point argument; the same object is passed
        // both as the plain and the proceeding join point.
        JoinPoint joinPoint = Factory.makeJP(itemClickStaticPart, this, this, view, Conversions.intObject(position));
        onItemClickDebounced(this, view, position, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
