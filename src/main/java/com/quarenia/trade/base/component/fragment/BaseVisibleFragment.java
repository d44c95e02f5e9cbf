/*
 * Fragment base that runs the inflate, bind and wire sequence in onCreateView: it sets rootView,
 * then calls bindViews and setListeners. It calls afterViewCreated only after onViewCreated has
 * emitted CREATE_VIEW. It turns hide and show changes into onHidden and onVisible calls.
 */
package com.quarenia.trade.base.component.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseVisibleFragment extends BaseRefreshFragment {

    /**
     * Fragment 可见时需要处理的逻辑 子类可重写
     * when fragment visible to us, we could do something
     */
    protected void onVisible(){

        Log.i("onVisible>>", "onVisible");
    }
    /**
     * Fragment 隐藏时需要处理的逻辑 子类可重写
     * when fragment hidden from us, we could do something
     */
    protected void onHidden() {
        Log.i("onHidden", "onHidden");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 绑定视图和初始化试图
        rootView = inflater.inflate(getLayoutId(), container, false);
        Log.i("onCreateView>>>", "onCreateView");
        bindViews();
        setListeners();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewCreated();
    }
}
