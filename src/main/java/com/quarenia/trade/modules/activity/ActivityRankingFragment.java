/*
 * Shows one activity's ranking in a fragment. bindViews reads the type argument and, for type 0,
 * the deposit activity whose coin becomes the adapter's unit. afterViewCreated then fetches that
 * activity's ranking on an io thread and delivers the result on the main thread until the fragment
 * is destroyed. On success the ranking goes to the host activity, the ended badge is updated, and
 * the JSON rank text is parsed into rows for the adapter. Only type 0 fetches anything; other
 * types leave every row showing dashes.
 */
package com.quarenia.trade.modules.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarenia.trade.base.component.fragment.LazyLoadFragment;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.activity.ActivityBean;
import com.quarenia.trade.model.activity.ActivityRankingBean;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.uicommon.utils.toast.ToastUtils2;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivityRankingFragment extends LazyLoadFragment {

    @BindView(R.id.rv_ranking)
    RecyclerView mRvRanking;
    @BindView(R.id.iv_ended)
    ImageView mIvEnded;

    private ActivityRankingAdapter adapter;
    private LinearLayoutManager layoutManager;

    private ActivityBean.DepositActivityBean depositActivity;
    private ActivityRankingBean ranking;
    /**
     * Read from the "type" argument. Only 0 leads to a deposit activity being read and its ranking
     * loaded.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_ranking;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        Bundle arguments = getArguments();
        // Without arguments, the adapter is never created or attached.
        if (arguments == null) {
            return;
        }
        type = arguments.getInt("type");

        adapter = new ActivityRankingAdapter(getContext());
        if (type == 0) {
            // Type 0 expects a serializable "activity" argument. Its deposit coin becomes the unit
            // shown beside every amount.
            depositActivity = (ActivityBean.DepositActivityBean) arguments.getSerializable("activity");
            adapter.setUnit(depositActivity.getDepositCoin());
        }

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvRanking.setLayoutManager(layoutManager);
        // A fixed size holds because the adapter always reports 13 rows.
        mRvRanking.setHasFixedSize(true);
        mRvRanking.setAdapter(adapter);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        loadRankingIfDeposit();
    }

    @Override
    protected void lazyLoad() {
        // Scrolls back to the first row. It does not fetch the ranking again.
        mRvRanking.smoothScrollToPosition(0);
    }

    @Override
    protected boolean shouldLoadWhenVisible() {
        return true;
    }

    private void loadRanking() {
        ApiClient.getInstance().getApi().fetchDepositRankingInfo(depositActivity.getDepositActivityId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<ActivityRankingBean>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        ToastUtils2.showDefault(error.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult<ActivityRankingBean> result) {
                        // Stored first because pushRankingToActivity and updateEndedIcon both read
                        // this field. A null rank text gives the adapter null data, so every row
                        // shows dashes.
                        ranking = result.getData();
                        pushRankingToActivity();
                        updateEndedIcon();
                        // The model holds the ranking rows as a JSON text of string arrays.
                        adapter.setRankInfo(ranking.getRankInfo() == null ? null
                                : new com.google.gson.Gson().<java.util.List<java.util.List<String>>>fromJson(
                                        ranking.getRankInfo(),
                                        new com.google.gson.reflect.TypeToken<java.util.List<java.util.List<String>>>() {}.getType()));
                    }
                });
    }

    private void loadRankingIfDeposit() {
        if (type == 0) {
            loadRanking();
        }
    }

    /**
     * The host must be an ActivityRankingActivity or the cast throws. The ranking is handed over
     * keyed by this fragment's type.
     */
    public void pushRankingToActivity() {
        ((ActivityRankingActivity) getActivity()).putRanking(type, ranking);
    }

    private void updateEndedIcon() {
        // Comparing from the literal treats a null status like any unfinished one, which hides the
        // badge.
        if ("finish".equals(ranking.getStatus())) {
            mIvEnded.setVisibility(View.VISIBLE);
            if (LanguageUtils.isChinese()) {
                mIvEnded.setImageResource(R.drawable.ic_activity_ended_cn);
            } else {
                mIvEnded.setImageResource(R.drawable.ic_activity_ended_en);
            }
        } else {
            mIvEnded.setVisibility(View.GONE);
        }
    }

}
