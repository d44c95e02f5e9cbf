/*
 * Shows the user's orders in three swipeable tabs: current orders, order history and deal records.
 * Other screens open it through the Navigator companion. Navigator builds the launch Intent,
 * either bare or with status, type and account extras. It starts the activity only when the
 * session holds a token; otherwise it posts a NeedLoginEvent. On launch, handleIntent reads either
 * a deep link's type parameter or those extras into tabIndex and the view model. setupViews then
 * wires the back and filter buttons, and setupViewPager opens the page chosen by tabIndex, so
 * tabIndex must be set before the pager is built.
 */
package com.quarenia.trade.modules.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.quarenia.trade.base.component.activity.BaseViewBindingActivity;
import com.quarenia.trade.databinding.ActivityTradeOrderListBinding;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.supportrtl.SupportRTLViewPager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.base.aspectj.CheckLoginAspect;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.quarenia.trade.modules.order.list.CurrentOrderFragment;
import com.quarenia.trade.modules.order.list.DealRecordFragment;
import com.quarenia.trade.modules.order.list.HistoryOrderFragment;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import kotlin.Lazy;
import org.aspectj.lang.JoinPoint;
import kotlin.jvm.internal.Intrinsics;
import com.quarenia.trade.modules.quickbuy.order.dialog.OrderFilterDialog;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.modules.trade.activity.TradeOrderListViewModel;
import com.quarenia.trade.utils.UriUtils;
import com.quarenia.trade.model.account.UserStatus;
import com.quarenia.uicommon.extension.ViewExtensions;
import androidx.lifecycle.ViewModelLazy;
import kotlin.Unit;

public final class TradeOrderListActivity extends
    BaseViewBindingActivity<ActivityTradeOrderListBinding> {

  /**
   * Single shared Navigator instance through which callers open this screen.
   */
  public static final Navigator companion;
  /**
   * The view model is only built on the first getValue call, which happens in getViewModel.
   */
  private final Lazy viewModel;
  /**
   * Index of the tab to open first: 0 for current orders, 1 for history, 2 for deal records. It
   * stays 0 when the intent names no tab.
   */
  private int tabIndex;

  static {
    initJoinPoints();
    // The DefaultConstructorMarker argument is only a marker, so null is passed and the Navigator
    // constructor ignores it.
    companion = new Navigator(null);
  }

  public TradeOrderListActivity() {
    ViewModelFactoryProvider provider = new ViewModelFactoryProvider(this);
    // The view model is looked up lazily through the store, factory and creation-extras providers
    // built here, so nothing is created until getViewModel is first called.
    this.viewModel = new ViewModelLazy<>(Reflection.get(TradeOrderListViewModel.class), new ViewModelStoreProvider(this), provider, new CreationExtrasProvider(null, this));
  }

  // Registers the join points of the woven jump methods; the results are not kept here.
  private static void initJoinPoints() {
    Factory factory = new Factory("TradeOrderListActivity.kt", TradeOrderListActivity.class);
    factory.makeSJP("method-execution",
        factory.makeMethodSig("19", "jump", "com.quarenia.trade.modules.trade.activity.TradeOrderListActivity",
            "android.content.Context", "context", "", "void"), 0);
    factory.makeSJP("method-execution",
        factory.makeMethodSig("19", "jump", "com.quarenia.trade.modules.trade.activity.TradeOrderListActivity",
            "android.content.Context:int:int:int", "context:orderListStatus:orderListType:accountType", "", "void"),
        0);
  }

  private final TradeOrderListViewModel getViewModel() {
    return (TradeOrderListViewModel) this.viewModel.getValue();
  }

  private void setupViewPager() {
    FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
    creator.add(R.string.current_order, CurrentOrderFragment.class);
    creator.add(R.string.history_order, HistoryOrderFragment.class);
    creator.add(R.string.deal_record, DealRecordFragment.class);
    FragmentPagerItems create = creator.create();

    ActivityTradeOrderListBinding binding = getBinding();
    // Pages are added as current, history, then deal records, so page positions match the tabIndex
    // values set in handleIntent.
    FragmentPagerItemAdapter fragmentAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), create);
    binding.viewPager.setAdapter(fragmentAdapter);
    binding.tabLayout.setViewPager(getBinding().viewPager);
    // With only three pages, a limit of 3 keeps every tab's fragment alive while switching.
    binding.viewPager.setOffscreenPageLimit(3);
    SupportRTLViewPager viewPager = binding.viewPager;
    int i = tabIndex;
    // Maps tabIndex onto the three pages. Values 0 and 1 stay as they are; any other value, such
    // as a status extra of 5 or -1, opens the deal-record page (2).
    viewPager.setCurrentItem(i != 0 ? i != 1 ? 2 : 1 : 0);
  }

  private static final void onBackClicked(TradeOrderListActivity this_$this, View it) {
    Intrinsics.checkParameterNotNull(this_$this, "this$0");
    this_$this.finish();
  }

  @Override
  protected void handleIntent(Intent intent) {
    Intrinsics.checkParameterNotNull(intent, "intent");
    Uri uri = intent.getData();
    if (uri != null) {
      // A deep link without a type parameter falls back to current_order, which is tab 0. An
      // unknown type leaves tabIndex unchanged.
      String queryParameter = UriUtils.getQueryParameter(uri, "type", "current_order");
      if (Intrinsics.areEqual("current_order", queryParameter)) {
        tabIndex = 0;
      } else if (Intrinsics.areEqual("history_order", queryParameter)) {
        tabIndex = 1;
      } else if (Intrinsics.areEqual("deal_record", queryParameter)) {
        tabIndex = 2;
      }
    } else {
      // Without a URI the tab comes from the status extra that jumpWithParams writes. A bare jump
      // sets no extras, so the tab stays 0 and the order type is 0.
      tabIndex = intent.getIntExtra("extra_order_list_status", 0);
      getViewModel().setOrderListType(intent.getIntExtra("extra_order_list_type", 0));
      int account = intent.getIntExtra("extra_order_list_account", -1);
      // An account of -1 means none was given, which is the default from jumpDefaults, so the view
      // model's filter is left untouched.
      if (account != -1) {
        TradeOrderListViewModel.Filter filter = new TradeOrderListViewModel.Filter(0, 0, null, null, account, null, 47, null);
        getViewModel().setFilter(filter);
      }
    }
  }

  @Override
  protected void setupViews() {
    ActivityTradeOrderListBinding binding = getBinding();
    binding.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        TradeOrderListActivity.onBackClicked(TradeOrderListActivity.this, view);
      }
    });
    ImageView imageView = getBinding().ivFilter;
    Intrinsics.checkValueNotNull(imageView, "binding.ivFilter");

    ViewExtensions.onClick(imageView, () -> {
      OrderFilterDialog.Companion dialogCompanion = OrderFilterDialog.Companion;
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      Intrinsics.checkValueNotNull(supportFragmentManager, "supportFragmentManager");

      int currentItem = getBinding().viewPager.getCurrentItem();
      // The dialog receives a 1-based page code: page 0 gives 1, page 1 gives 2, and any other
      // page gives 3.
      dialogCompanion.show(supportFragmentManager, currentItem != 0 ? currentItem != 1 ? 3 : 2 : 1);
      return Unit.INSTANCE;
    });

    // Builds the pager, which reads tabIndex to choose its starting page.
    setupViewPager();
  }

  /**
   * Entry point for opening the activity. Each jump builds an AspectJ join point and goes through
   * a login check before any Intent is started.
   */
  public static final class Navigator {

    /**
     * Static parts describing the two jump signatures. They are filled once in the static
     * initializer and used by jump and jumpWithParams to build runtime join points.
     */
    private static JoinPoint.StaticPart jumpJoinPoint = null;
    private static JoinPoint.StaticPart jumpWithParamsJoinPoint = null;

    static {
      initJoinPoints();
    }

    private Navigator() {
    }

    public Navigator(DefaultConstructorMarker marker) {
      this();
    }

    private static void initJoinPoints() {
      Factory factory = new Factory("TradeOrderListActivity.kt", Navigator.class);
      jumpJoinPoint = factory.makeSJP("method-execution",
          factory.makeMethodSig("11", "jump", "com.quarenia.trade.modules.trade.activity.TradeOrderListActivity$Companion",
              "android.content.Context", "context", "", "void"), 0);
      jumpWithParamsJoinPoint = factory.makeSJP("method-execution",
          factory.makeMethodSig("11", "jump", "com.quarenia.trade.modules.trade.activity.TradeOrderListActivity$Companion",
              "android.content.Context:int:int:int", "context:orderListStatus:orderListType:accountType", "",
              "void"), 0);
    }

    /**
     * Applies Kotlin-style defaults. When bit 8 of the mask is set, the account is replaced by -1:
     * mask 8 with account 7 launches with account -1, which handleIntent treats as no account
     * filter. Status and type are always passed through as given.
     */
    public static void jumpDefaults(Navigator navigator, Context context, int i, int i2, int i3,
        int i4, Object obj) {
      if ((i4 & 8) != 0) {
        i3 = -1;
      }
      navigator.jumpWithParams(context, i, i2, i3);
    }

    private static final void startJump(Navigator navigator, Context context, JoinPoint joinPoint) {
      Intrinsics.checkParameterNotNull(context, "context");
      // Starts the screen with no extras, so handleIntent falls back to tab 0.
      context.startActivity(new Intent(context, TradeOrderListActivity.class));
    }

    // Only logged-in users are sent on; others trigger a login request.
    private static final void jumpWithLoginCheck(Navigator navigator, Context context, JoinPoint joinPoint,
        CheckLoginAspect aspect, ProceedingJoinPoint proceedingPoint) {
      if (!com.quarenia.trade.utils.UserSession.hasToken(AppContext.getContext())) {
        EventBus.getDefault().post(new NeedLoginEvent());
        return;
      }
      // Any failure while starting the activity is printed and sent to Crashlytics instead of
      // reaching the caller.
      try {
        startJump(navigator, context, proceedingPoint);
      } catch (Throwable th) {
        th.printStackTrace();
        FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
        FirebaseCrashlytics.getInstance().recordException(th);
      }
    }

    private static final void startJumpWithParams(Navigator navigator, Context context, int orderListStatus,
        int orderListType, int account, JoinPoint joinPoint) {
      Intrinsics.checkParameterNotNull(context, "context");
      Intent intent = new Intent(context, TradeOrderListActivity.class);
      intent.putExtra("extra_order_list_status", orderListStatus);
      intent.putExtra("extra_order_list_type", orderListType);
      // The account is always written, even when it is -1, so handleIntent can recognise an absent
      // account by that value.
      intent.putExtra("extra_order_list_account", account);
      context.startActivity(intent);
    }

    private static final void jumpWithParamsWithLoginCheck(Navigator navigator, Context context, int orderListStatus,
        int orderListType, int account, JoinPoint joinPoint, CheckLoginAspect aspect,
        ProceedingJoinPoint proceedingPoint) {
      // Same token check as a bare jump: without a token no Intent is built, and a NeedLoginEvent
      // is posted instead.
      if (!com.quarenia.trade.utils.UserSession.hasToken(AppContext.getContext())) {
        EventBus.getDefault().post(new NeedLoginEvent());
        return;
      }
      try {
        startJumpWithParams(navigator, context, orderListStatus, orderListType, account, proceedingPoint);
      } catch (Throwable th) {
        th.printStackTrace();
        FirebaseCrashlytics.getInstance().log("CheckLoginAspect");
        FirebaseCrashlytics.getInstance().recordException(th);
      }
    }

    public void jump(Context context) {
      // Builds the runtime join point from the static part and goes straight into the
      // login-checked path. The same object is passed as both the JoinPoint and the
      // ProceedingJoinPoint.
      JoinPoint joinPoint = Factory.makeJP(jumpJoinPoint, this, this, context);
      jumpWithLoginCheck(this, context, joinPoint, CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public void jumpWithParams(Context context, int orderListStatus, int orderListType, int account) {
      // The primitive arguments are boxed because the join point carries its arguments as an
      // Object array.
      JoinPoint joinPoint = Factory.makeJP(jumpWithParamsJoinPoint, this, this,
          new Object[]{context, Conversions.box(orderListStatus), Conversions.box(orderListType), Conversions.box(account)});
      jumpWithParamsWithLoginCheck(this, context, orderListStatus, orderListType, account, joinPoint,
          CheckLoginAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
  }
}
