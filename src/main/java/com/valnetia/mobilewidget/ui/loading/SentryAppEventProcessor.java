/*
 * Filters Sentry error events so that only errors passing through the SDK's own code are reported.
 * Replay events and transactions go to the interface defaults untouched, without any stack frame
 * check. An error event is kept only if some frame module in its first exception contains the SDK
 * package name.
 */
package com.valnetia.mobilewidget.ui.loading;

import io.sentry.EventProcessor;
import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryReplayEvent;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;
import io.sentry.protocol.SentryStackTrace;
import io.sentry.protocol.SentryTransaction;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SentryAppEventProcessor implements EventProcessor {
    @Nullable
    public Long getOrder() {
        // No order of its own: Sentry runs it in the order it was added.
        return null;
    }

    @Override
    @Nullable
    public SentryReplayEvent process(@NotNull SentryReplayEvent event, @NotNull Hint hint) {
        // Replay events are handed to the interface default without checking stack frames.
        return EventProcessor.super.process(event, hint);
    }

    @Override
    @Nullable
    public SentryTransaction process(@NotNull SentryTransaction transaction, @NotNull Hint hint) {
        // Transactions carry no exception frames to check, so they go to the interface default as
        // they are.
        return EventProcessor.super.process(transaction, hint);
    }

    // Passes the event on only when a frame of its first exception belongs to the SDK package; otherwise drops it.
    @Override
    public final SentryEvent process(SentryEvent event, Hint hint) {
        List<SentryException> exceptions = event.getExceptions();
        // An event with no exceptions, such as a plain message, falls through to the final return
        // null and is dropped.
        if (exceptions != null) {
            SentryException firstException = CollectionsKt.firstOrNull(exceptions);
            if (firstException != null) {
                SentryStackTrace stackTrace = firstException.getStacktrace();
                if (stackTrace != null) {
                    Iterable frames = stackTrace.getFrames();
                    if (frames != null) {
                        // collectionSizeOrDefault uses the frame count as the initial capacity
                        // when frames is a Collection, and 10 otherwise.
                        ArrayList frameValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(frames, 10));
                        // Gathers each frame's module name, which may be null.
                        for (SentryStackFrame frame : (Iterable<SentryStackFrame>) frames) {
                            frameValues.add(frame.getModule());
                        }
                        // An empty frame list skips the search, and the event is dropped.
                        if (!frameValues.isEmpty()) {
                            int size = frameValues.size();
                            int index = 0;
                            while (index < size) {
                                Object item = frameValues.get(index);
                                index++;
                                String value = (String) item;
                                // Case-sensitive substring match on any frame, not only the top
                                // one. With modules ["android.os.Looper",
                                // "com.valnetia.mobilewidget.ui.loading"], the second frame keeps
                                // the event. Null modules are skipped.
                                if (value != null && StringsKt.contains(value, "com.valnetia.mobilewidget", false)) {
                                    // The matched event goes to the interface default.
                                    return EventProcessor.super.process(event, hint);
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
