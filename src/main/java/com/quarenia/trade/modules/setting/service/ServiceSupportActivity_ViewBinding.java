/*
 * Binds the support screen's layout to a ServiceSupportActivity. The help-center row and its
 * divider are stored in the activity's fields, and the help-center, ticket and customer-service
 * rows get click listeners that call the matching activity handler. unbind clears both fields,
 * detaches the three listeners and then tears down the base binding. A second unbind throws.
 */
package com.quarenia.trade.modules.setting.service;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceSupportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceSupportActivity target;
  private View viewHelpCenter;
  private View viewTicket;
  private View viewCustomerService;


  public ServiceSupportActivity_ViewBinding(final ServiceSupportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the help-center handler. A missing id or a view that is
    // not a RelativeLayout fails binding with this description.
    view = Utils.findRequiredView(source, R.id.rl_help_center, "field 'mRlHelpCenter' and method 'onHelpCenterClick'");
    target.mRlHelpCenter = Utils.castView(view, R.id.rl_help_center, "field 'mRlHelpCenter'", RelativeLayout.class);
    this.viewHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpCenterClick();
      }

    });
    // The divider is bound by type only and gets no listener.
    target.mTvHelpCenterDivider = Utils.findRequiredViewAsType(source, R.id.tv_help_center_divider, "field 'mTvHelpCenterDivider'", TextView.class);

    // The ticket and customer-service rows are not stored on the activity. Their views are kept
    // here only so their listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.rl_ticket, "method 'onTicketClick'");
    this.viewTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketClick();
      }

    });

    view = Utils.findRequiredView(source, R.id.rl_customer_service, "method 'onCustomerService'");
    this.viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerService();
      }

    });

  }

  @Override
  public void unbind() {
    ServiceSupportActivity target = this.target;
    // target is nulled right after this check, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHelpCenter = null;
    target.mTvHelpCenterDivider = null;

    // Removing each listener releases the anonymous class that captures the activity.
    viewHelpCenter.setOnClickListener(null);
    this.viewHelpCenter = null;

    viewTicket.setOnClickListener(null);
    this.viewTicket = null;

    viewCustomerService.setOnClickListener(null);
    this.viewCustomerService = null;

    super.unbind();
  }
}
