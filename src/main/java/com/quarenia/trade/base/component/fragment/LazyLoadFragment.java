/*
 * Defers loading until the fragment is both visible to the user and past onActivityCreated. It
 * then calls lazyLoad once, and again on later visibility changes only when shouldLoadWhenVisible
 * returns true. Visibility comes from setUserVisibleHint, which pagers call on their pages.
 */
package com.quarenia.trade.base.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Fragment可见性判定 , 懒加载封装
 */
public abstract class LazyLoadFragment extends BaseRefreshFragment {

    /**
     * fragment 可见
     */
    protected boolean isVisibleToUser;
    /**
     * fragment 已加载
     */
    protected boolean isDataLoaded;

    protected boolean isViewCreated;

    /**
     * lazy load data
     */
    protected abstract void lazyLoad();

    /**
     * 初始化Bundle参数
     */
    protected void initArguments(Bundle bundle) {

    }

    /**
     * 如果数据已加载过，fragment 切换回来还要刷新那么可以这个方法里面执行 lazyLoad
     * 子类重写如果页面切换来还要刷新，那么这个方法返回true
     */
    protected boolean shouldLoadWhenVisible() {

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLoadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // Only called when arguments were set, so subclasses never receive a null bundle here.
            initArguments(bundle);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews();
        setListeners();
        // Here afterViewCreated runs inside onCreateView, before onViewCreated emits CREATE_VIEW.
        afterViewCreated();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLoadData(shouldLoadWhenVisible());
    }
    /**
     * 尝试加载数据
     */
    private void tryLoadData(boolean force) {

        // Example: the hint turns true before the view exists, so nothing loads; onActivityCreated
        // then loads once; leaving and returning loads again only when forced. isDataLoaded is set
        // after lazyLoad returns, so an exception thrown from lazyLoad leaves it false.
        if (isVisibleToUser && isViewCreated && (!isDataLoaded || force)) {
            lazyLoad();
            isDataLoaded = true;
        }
    }
}
