/*
 * Shows the detail of one received red packet, picked by the "id" extra that launch() puts into
 * the intent and onIntentReceived() reads back. initViews() builds a pull-to-refresh list and then
 * inflates a header into it. requestData() and each pull-to-refresh call requestRedPacketInfo(),
 * which fetches the packet off the main thread and passes the result to bindRedPacketInfo() on the
 * main thread. That method fills the header text views and replaces the list items, so it needs
 * initViews() to have set listController and the header fields first.
 */
package com.quarenia.trade.modules.redpacket.recorddetail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter;
import com.quarenia.trade.base.component.listview.EmptyListItem;
import com.quarenia.trade.base.component.listview.PullRefreshListBuilder;
import com.quarenia.trade.base.component.listview.ListController;
import com.quarenia.trade.base.component.listview.EmptyHolderFactory;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.redpacket.RedPacketInfo;
import com.quarenia.trade.play.R;

import java.util.ArrayList;
import java.util.List;

import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.RedPacketUtils;
import com.quarenia.trade.modules.redpacket.recorddetail.RedPacketItemHolderFactory;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.modules.quotation.discovery.airdrop.record.RefreshCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper;
import com.quarenia.trade.base.server.http.CommonObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quarenia.uicommon.utils.toast.ToastUtils;
import com.quarenia.trade.utils.LoginUtils;
import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.modules.redpacket.recorddetail.SimpleRefreshCallback;
import com.quarenia.trade.modules.account.vip.ActionBarBuilder;

public class RedPacketRecordReceiveDetailActivity extends BaseActivity {

    private ListMultiHolderAdapter<ListMultiHolderAdapter.IListItem> adapter;
    private ListController<ListMultiHolderAdapter.IListItem> listController;

    private LinearLayout actionBarLayout;

    private TextView tvTitle;
    private TextView tvType;
    private TextView tvAmount;
    private TextView tvUnit;
    private TextView tvSubTitle;

    /**
     * Read once from the intent and passed to the API as is; it is null if the activity was
     * started without the "id" extra.
     */
    private String redPacketId;
    private TextView tvBlessing;
    private TextView tvReceiveTips;

    /**
     * The "id" key must match the one onIntentReceived() reads, or redPacketId stays null.
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, RedPacketRecordReceiveDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * A null payload returns early, leaving the header and list as they were, so a success with no
     * data changes nothing on screen.
     */
    private void bindRedPacketInfo(RedPacketInfo redPacketInfo) {
        if (redPacketInfo == null) {
            return;
        }

        // Copies the grab entries into a new list so the append does not touch the model's list.
        // The trailing EmptyListItem is added only when there is at least one entry: 3 grabs give
        // 4 items, 0 grabs give an empty list.
        List<ListMultiHolderAdapter.IListItem> items = new ArrayList<>(redPacketInfo.getGrabbedInfo());
        if (!CollectionUtils.isEmpty(items)) {
            items.add(new EmptyListItem());
        }
        listController.setItems(items);

        // tvType and tvReceiveTips become visible only here, once data has arrived.
        tvTitle.setText(getString(R.string.redpacket_record_detail_email,
                redPacketInfo.getPacketInfo().getEmail()));
        tvType.setVisibility(View.VISIBLE);
        tvType.setText(RedPacketUtils.getPacketTypeText(getResources(), redPacketInfo.getPacketInfo()
                .getPacket_type()));
        tvReceiveTips.setVisibility(View.VISIBLE);
        tvSubTitle.setText(RedPacketUtils.getAmountText(getResources(), redPacketInfo));
        tvAmount.setText(redPacketInfo.getEmailAmount());
        tvUnit.setText(redPacketInfo.getPacketInfo().getCoin_type());
        tvBlessing.setText(redPacketInfo.getPacketInfo().getGreet());
    }

    /**
     * Returns without a request when no user is logged in, so neither data nor an error state
     * appears then. The call runs on the io scheduler, delivers on the main thread, and is
     * disposed on DESTROY, so the callbacks never reach views after the activity is destroyed.
     */
    private void requestRedPacketInfo() {
        if (!LoginUtils.isLoggedIn(UserSession.getCurrentUser())) {
            return;
        }

        ApiClient.getInstance().getApi()
                .fetchRedPacketInfo(redPacketId, LoginUtils.getLanguageQuery())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<RedPacketInfo>>() {
                    @Override
                    public void onError(ResponseError error) {
                        // Shows the server message as a toast and puts the list into its error
                        // state; items bound earlier are not cleared here.
                        ToastUtils.showToast(error.getMessage());
                        listController.showError();
                    }

                    @Override
                    public void onSuccess(HttpResult<RedPacketInfo> response) {
                        bindRedPacketInfo(response.getData());
                    }
                });
    }

    /**
     * Refresh fetches the whole packet again; load-more does nothing because all grab entries come
     * in the single response.
     */
    private RefreshCallback createRefreshCallback() {
        return new SimpleRefreshCallback() {
            @Override
            public void onRefresh() {
                requestRedPacketInfo();
            }

            @Override
            public void onLoadMore() {
            }
        };
    }

    /**
     * The header is inflated without a parent and added to the list, so it scrolls with the
     * entries; listController must already exist.
     */
    protected void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.list_header_redpacket_receive_detail, null, false);
        tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvType = (TextView) headerView.findViewById(R.id.tv_type);
        tvAmount = (TextView) headerView.findViewById(R.id.tv_amount);
        tvUnit = (TextView) headerView.findViewById(R.id.tv_unit);
        tvSubTitle = (TextView) headerView.findViewById(R.id.tv_sub_title);
        tvReceiveTips = (TextView) headerView.findViewById(R.id.tv_receive_tips);
        tvBlessing = (TextView) headerView.findViewById(R.id.tv_blessing);
        listController.addHeaderView(headerView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_redpacket_receive_detail;
    }

    @Override
    protected CharSequence getTitleText() {
        // An empty title; the action bar is built separately in initSystemBar().
        return "";
    }

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);

        redPacketId = intent.getStringExtra("id");
    }

    @Override
    protected void initViews() {
        super.initViews();

        actionBarLayout = (LinearLayout) findViewById(R.id.ll_actionbar);

        // View type 9 goes to the empty-item holder and type 0 to the grab-entry holder, so each
        // list item must report one of these two types.
        adapter = new ListMultiHolderAdapter<>(this);
        adapter.registerHolder(9, new EmptyHolderFactory<>())
                .registerHolder(0, new RedPacketItemHolderFactory());
        listController = new PullRefreshListBuilder<>((ListView) findViewById(R.id.base_list))
                .setRefreshLayout(new SwipeRefreshWrapper(findViewById(R.id.base_pull_refresh_layout)))
                .setEmptyView(new EmptyViewWrapper(findViewById(R.id.base_emptyview)))
                .setRefreshCallback(createRefreshCallback())
                .setAdapter(adapter)
                .build();

        // Turns off the over-scroll effect on the view returned by create().
        listController.create().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Must come after listController is built, because initHeaderView() adds the header to it.
        initHeaderView();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
    }

    @Override
    protected void requestData() {
        super.requestData();

        requestRedPacketInfo();
    }

    @Override
    protected void initSystemBar() {
        // Relies on actionBarLayout having been found in initViews().
        ActionBarBuilder.with(this).setLayout(actionBarLayout).build();
    }
}
