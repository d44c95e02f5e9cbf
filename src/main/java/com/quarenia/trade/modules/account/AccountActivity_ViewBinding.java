/*
 * Connects the account screen's layout to AccountActivity: the constructor looks up each view by
 * id, stores it in an activity field, in a field of this binding, or both, and attaches debounced
 * click listeners that forward to the activity's handler methods. The views kept in this binding
 * exist so that unbind can detach those listeners later. unbind may run once; it nulls the
 * activity's view fields, removes every listener, then releases the base binding, and a second
 * call throws IllegalStateException.
 */
package com.quarenia.trade.modules.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.base.component.widget.SettingItemView;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Set in the constructor and cleared by unbind; a null value here marks the binding as already
	 * released.
	 */
	private AccountActivity target;
	/**
	 * Each of these holds a clickable view only so unbind can remove its listener.
	 */
	private View viewGotoLogin;
	private View viewVip;
	private View viewNickname;
	private View viewMessageContainer;
	private View viewRefer;
	private View viewAnnouncement;
	private View viewBack;
	private View viewMultiAccount;
	private View viewSecurity;
	private View viewKyc;
	private View viewServiceSupport;
	private View viewSetting;

	public AccountActivity_ViewBinding(AccountActivity target, View view) {
		// The base binding runs before the lookups below; findRequiredView and castView throw
		// IllegalStateException when an id is missing from the layout or the view has another
		// type, and the description string is the text that error names.
		super(target, view);
		this.target = target;

		// This view is both a field and a click target, so it is found once as a plain View, cast
		// for the field, and kept in viewGotoLogin for unbind.
		View gotoLoginView = Utils.findRequiredView(view, R.id.ll_goto_login, "field 'mLlGotoLogin' and method 'onGotoLoginClick'");
		target.mLlGotoLogin = Utils.castView(gotoLoginView, R.id.ll_goto_login, "field 'mLlGotoLogin'", LinearLayout.class);
		this.viewGotoLogin = gotoLoginView;
		// The anonymous listener captures target, so the view keeps the activity reachable until
		// unbind clears the listener.
		gotoLoginView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onGotoLoginClick();
			}
		});
		// No listener is attached to this row; the nickname click handler goes on tv_nickname
		// below.
		target.mLlNickName = Utils.findRequiredViewAsType(view, R.id.ll_nickname, "field 'mLlNickName'", LinearLayout.class);
		View vipView = Utils.findRequiredView(view, R.id.ll_vip, "field 'mLlVip' and method 'onVipClick'");
		target.mLlVip = Utils.castView(vipView, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
		this.viewVip = vipView;
		vipView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onVipClick();
			}
		});
		View nicknameView = Utils.findRequiredView(view, R.id.tv_nickname, "field 'mTvNickname' and method 'onNickNameClick'");
		target.mTvNickname = Utils.castView(nicknameView, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
		this.viewNickname = nicknameView;
		nicknameView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onNickNameClick();
			}
		});
		// These three views are display-only, so findRequiredViewAsType finds and casts in one
		// step and nothing is kept for unbind.
		target.mIvDot = Utils.findRequiredViewAsType(view, R.id.iv_message_remind_dot, "field 'mIvDot'", ImageView.class);
		target.mTvVipLevel = Utils.findRequiredViewAsType(view, R.id.tv_vip_level, "field 'mTvVipLevel'", TextView.class);
		target.mTvVip = Utils.findRequiredViewAsType(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
		View messageContainerView = Utils.findRequiredView(view, R.id.rl_message_container, "field 'mRlMessageContainer' and method 'onMessageClick'");
		target.mRlMessageContainer = Utils.castView(messageContainerView, R.id.rl_message_container, "field 'mRlMessageContainer'", RelativeLayout.class);
		this.viewMessageContainer = messageContainerView;
		messageContainerView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onMessageClick();
			}
		});
		View referView = Utils.findRequiredView(view, R.id.siv_refer, "field 'mSivRefer' and method 'onReferClick'");
		target.mSivRefer = Utils.castView(referView, R.id.siv_refer, "field 'mSivRefer'", SettingItemView.class);
		this.viewRefer = referView;
		referView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onReferClick();
			}
		});
		View announcementView = Utils.findRequiredView(view, R.id.siv_announcement, "field 'mSivAnnouncement' and method 'onAnnouncementClick'");
		target.mSivAnnouncement = Utils.castView(announcementView, R.id.siv_announcement, "field 'mSivAnnouncement'", SettingItemView.class);
		this.viewAnnouncement = announcementView;
		announcementView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onAnnouncementClick();
			}
		});
		// Dividers are bound as plain View, so no type check is made.
		target.mDividerRefer = Utils.findRequiredView(view, R.id.divider_refer, "field 'mDividerRefer'");
		target.mDividerAnnouncement = Utils.findRequiredView(view, R.id.divider_announcement, "field 'mDividerAnnouncement'");
		// From here on the views have click handlers but no activity field, so only this binding
		// refers to them.
		View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onBackClick'");
		viewBack = backView;
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onBackClick();
			}
		});
		View multiAccountView = Utils.findRequiredView(view, R.id.iv_multi_account, "method 'onMultiAccountClick'");
		viewMultiAccount = multiAccountView;
		multiAccountView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onMultiAccountClick();
			}
		});
		View securityView = Utils.findRequiredView(view, R.id.siv_security, "method 'onSecurityClick'");
		viewSecurity = securityView;
		securityView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onSecurityClick();
			}
		});
		View kycView = Utils.findRequiredView(view, R.id.siv_kyc, "method 'onKycClick'");
		viewKyc = kycView;
		kycView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onKycClick();
			}
		});
		View serviceSupportView = Utils.findRequiredView(view, R.id.siv_service_support, "method 'onOnlineServiceClick'");
		viewServiceSupport = serviceSupportView;
		serviceSupportView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onOnlineServiceClick();
			}
		});
		View settingView = Utils.findRequiredView(view, R.id.siv_setting, "method 'onSettingClick'");
		viewSetting = settingView;
		settingView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onSettingClick();
			}
		});
	}

	@Override
	public void unbind() {
		// The local copy lets the field be cleared while the activity's fields are still reachable
		// through it.
		AccountActivity accountActivity = this.target;
		if (accountActivity != null) {
			// Cleared first, so a repeated call finds null and reaches the throw below.
			this.target = null;
			// Nulling the activity's view fields stops it from holding the old view tree after
			// release; any later use of them in the activity sees null.
			accountActivity.mLlGotoLogin = null;
			accountActivity.mLlNickName = null;
			accountActivity.mLlVip = null;
			accountActivity.mTvNickname = null;
			accountActivity.mIvDot = null;
			accountActivity.mTvVipLevel = null;
			accountActivity.mTvVip = null;
			accountActivity.mRlMessageContainer = null;
			accountActivity.mSivRefer = null;
			accountActivity.mSivAnnouncement = null;
			accountActivity.mDividerRefer = null;
			accountActivity.mDividerAnnouncement = null;
			// Removing each listener breaks the view-to-activity reference held by the anonymous
			// listeners.
			this.viewGotoLogin.setOnClickListener((View.OnClickListener) null);
			this.viewGotoLogin = null;
			this.viewVip.setOnClickListener((View.OnClickListener) null);
			this.viewVip = null;
			this.viewNickname.setOnClickListener((View.OnClickListener) null);
			this.viewNickname = null;
			this.viewMessageContainer.setOnClickListener((View.OnClickListener) null);
			this.viewMessageContainer = null;
			this.viewRefer.setOnClickListener((View.OnClickListener) null);
			this.viewRefer = null;
			this.viewAnnouncement.setOnClickListener((View.OnClickListener) null);
			this.viewAnnouncement = null;
			this.viewBack.setOnClickListener((View.OnClickListener) null);
			this.viewBack = null;
			this.viewMultiAccount.setOnClickListener((View.OnClickListener) null);
			this.viewMultiAccount = null;
			this.viewSecurity.setOnClickListener((View.OnClickListener) null);
			this.viewSecurity = null;
			this.viewKyc.setOnClickListener((View.OnClickListener) null);
			this.viewKyc = null;
			this.viewServiceSupport.setOnClickListener((View.OnClickListener) null);
			this.viewServiceSupport = null;
			this.viewSetting.setOnClickListener((View.OnClickListener) null);
			this.viewSetting = null;
			// The base binding is released last, after this screen's own fields and listeners.
			super.unbind();
			return;
		}
		// Reached only when target is already null, that is, on a second unbind.
		throw new IllegalStateException("Bindings already cleared.");
	}
}
