/*
 * Turns activity lifecycle callbacks into two counted event streams and into Sift session calls.
 * Create and destroy events go into two unlimited channels. Each channel is folded from 0 by a
 * reducer with scan, mapped to a Boolean and held in eager state flows that start as false. Sift
 * is opened when a dismissible BaseActivity is created and keys are configured. It is closed on
 * every BaseActivity destroy and paused and resumed with every BaseActivity. Exceptions from Sift
 * calls are logged, not thrown. Nothing flows until register adds the callbacks.
 */
package com.valnetia.mobilewidget.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valnetia.mobilewidget.KeysConfig;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.base.BaseActivity;
import com.valnetia.mobilewidget.model.response.SiftParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import siftscience.android.Sift;

/**
 * Application-wide callbacks that drive Sift for BaseActivity screens. Create and destroy events
 * are turned into boolean state flows. Activities of any other type are ignored.
 */
public final class SiftLifecycleTracker implements Application.ActivityLifecycleCallbacks, SiftHost {
    /**
     * Guards register against adding the same callbacks twice. Only register and unregister change
     * it.
     */
    public boolean registered;
    public final Application application;
    /**
     * Receives events only from dismissible activities. Its flag is shared in the widget scope.
     */
    public final Channel sessionChannel;
    /**
     * Session flag: the session count passed through StateMappingFlow, debounced by one second and
     * started eagerly in the widget scope with the initial value false.
     */
    public final StateFlow<Boolean> stateFlow;
    public final Channel eventChannel;
    /**
     * Debounced event flag: a value is published only after it has held for one second. For
     * example, if the flag goes false, then true, then false again within one second, only the
     * final false passes, and this state never shows true.
     */
    public final StateFlow eventState;
    /**
     * The same state flow as the undebounced events, so it changes as soon as each event is
     * reduced.
     */
    public final StateFlow<Boolean> ghostState;

    public SiftLifecycleTracker(Application application) {
        this.application = application;
        // One second, or 1000 ms, used by both debounce steps.
        long debounceMillis = org.threeten.bp.Duration.ofSeconds(1L).toMillis();
        Integer initial = 0;
        // sessionChannel only gets events from dismissible activities. eventChannel gets them from
        // every BaseActivity.
        this.sessionChannel = ChannelKt.Channel(Channel.UNLIMITED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        CounterReducerCopy sessionReducer = new CounterReducerCopy();
        // Each event is folded into the running Integer by CounterReducerCopy.reduce, starting
        // from 0. scan emits the initial 0 first.
        Flow sessionCounts = FlowKt.scan(FlowKt.receiveAsFlow(this.sessionChannel), initial, (count, event, continuation) -> sessionReducer.reduce(count, (Event) event));
        Flow debouncedSession = FlowKt.debounce(new StateMappingFlow(sessionCounts), debounceMillis);
        // The widget must exist when the tracker is constructed. The session state flow runs in
        // this scope and stops with it.
        CoroutineScope widgetScope = WidgetAccess.requireWidget().getWidgetScope();
        SharingStarted.Companion companion = SharingStarted.Companion;
        SharingStarted started = companion.getEagerly();
        Boolean initialValue = Boolean.FALSE;
        // Eagerly starts collecting at once, so events offered before any observer subscribes
        // still count.
        this.stateFlow = FlowKt.stateIn(debouncedSession, widgetScope, started, initialValue);
        this.eventChannel = ChannelKt.Channel(Channel.UNLIMITED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        CounterReducer eventReducer = new CounterReducer();
        Flow eventCounts = FlowKt.scan(FlowKt.receiveAsFlow(this.eventChannel), initial, (count, event, continuation) -> eventReducer.reduce(count, (Event) event));
        ErrorMappingFlow mappedEvents = new ErrorMappingFlow(eventCounts);
        GlobalScope globalScope = GlobalScope.INSTANCE;
        // Both event flows run in GlobalScope, so they are not cancelled along with the widget
        // scope.
        StateFlow events = FlowKt.stateIn(mappedEvents, globalScope, companion.getEagerly(), initialValue);
        // Debouncing the state flow that is already shared means eventState and ghostState rest on
        // one collection of the mapped counts.
        this.eventState = FlowKt.stateIn(FlowKt.debounce(events, debounceMillis), globalScope, companion.getEagerly(), initialValue);
        this.ghostState = events;
    }

    /**
     * Opens Sift with the account id and beacon key from the widget keys, then calls Sift.collect.
     * Returns Unit so it fits the Function0 wrapper.
     */
    public static final Unit openSift(Activity activity, SiftParameters siftParameters) {
        Sift.open(activity, new Sift.Config.Builder().withAccountId(siftParameters.getAccountId()).withBeaconKey(siftParameters.getBeaconKey()).build());
        Sift.collect();
        return Unit.INSTANCE;
    }

    public static final Unit closeSift() {
        Sift.close();
        return Unit.INSTANCE;
    }

    public static final Unit pauseSift() {
        Sift.pause();
        return Unit.INSTANCE;
    }

    public static final Unit resumeSift(Activity activity) {
        Sift.resume(activity);
        return Unit.INSTANCE;
    }

    public final void register() {
        if (this.registered) {
            return;
        }
        this.application.registerActivityLifecycleCallbacks(this);
        // Set only after the callbacks are registered.
        this.registered = true;
    }

    /**
     * registered is reset here, so a later register() call registers again.
     */
    public final void unregister() {
        this.application.unregisterActivityLifecycleCallbacks(this);
        this.registered = false;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseActivity) {
            // offer on an unlimited channel does not suspend and succeeds while the channel is
            // open.
            SendChannel b = this.eventChannel;
            ActivityCreatedEvent activityCreatedEvent = ActivityCreatedEvent.instance;
            // Every BaseActivity sends to eventChannel. The session event and opening Sift happen
            // only for dismissible ones.
            b.offer(activityCreatedEvent);
            if (((BaseActivity) activity).dismissible) {
                this.sessionChannel.offer(activityCreatedEvent);
                KeysConfig keysConfig = WidgetAccess.requireWidget().keysConfig();
                // Without a keys config, Sift is not opened, but both events have already been
                // sent.
                if (keysConfig == null) {
                    return;
                }
                final SiftParameters siftParameters = keysConfig.getSiftParameters();
                Function0 function0 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SiftLifecycleTracker.openSift(activity, siftParameters);
                    }
                };
                try {
                    function0.invoke();
                } catch (Exception e) {
                    // Only Exception is caught. An Error from Sift still propagates out of the
                    // callback.
                    WidgetAccess.logWidgetError("Sift error", e);
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity) {
            SendChannel b = this.eventChannel;
            ActivityDestroyedEvent activityDestroyedEvent = ActivityDestroyedEvent.instance;
            b.offer(activityDestroyedEvent);
            if (((BaseActivity) activity).dismissible) {
                // Destroy events from activities that are not dismissible reach only eventChannel,
                // so the session count sees only dismissible ones.
                this.sessionChannel.offer(activityDestroyedEvent);
            }
            // Sift is closed for every destroyed BaseActivity, dismissible or not, though it is
            // opened only for dismissible ones.
            Function0 function0 = new Function0() {
                @Override
                public final Object invoke() {
                    return SiftLifecycleTracker.closeSift();
                }
            };
            try {
                function0.invoke();
            } catch (Exception e) {
                WidgetAccess.logWidgetError("Sift error", e);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        if (activity instanceof BaseActivity) {
            // Pause and resume also apply to every BaseActivity, whether or not Sift was opened
            // for it.
            Function0 function0 = new Function0() {
                @Override
                public final Object invoke() {
                    return SiftLifecycleTracker.pauseSift();
                }
            };
            try {
                function0.invoke();
            } catch (Exception e) {
                WidgetAccess.logWidgetError("Sift error", e);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(final Activity activity) {
        if (activity instanceof BaseActivity) {
            Function0 function0 = new Function0() {
                @Override
                public final Object invoke() {
                    return SiftLifecycleTracker.resumeSift(activity);
                }
            };
            try {
                function0.invoke();
            } catch (Exception e) {
                WidgetAccess.logWidgetError("Sift error", e);
            }
        }
    }

    /**
     * Save, start and stop are not tracked.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
