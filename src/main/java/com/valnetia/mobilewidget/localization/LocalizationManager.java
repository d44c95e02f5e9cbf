/*
 * Holds the translation map for the current language and looks texts up in it. The constructor
 * follows the language manager's state through TransformingFlow, drops repeats, and passes each
 * value through ManagerMappedFlow into TranslationsLoadLambda. It then wraps the result in
 * WrappedFlow and keeps it as a StateFlow. getMessage and getFormattedMessage only read that
 * StateFlow and fall back to the key itself.
 */
package com.valnetia.mobilewidget.localization;

import android.content.Context;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.TransformingFlow;
import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.localization.repository.LocalizationRepository;
import com.valnetia.mobilewidget.localization.repository.LocalizationSource;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class LocalizationManager {
    public final Context context;
    public final StateFlow<Map<String, String>> messages;
    public final LocalizationSource repository;
    public final Lazy<Regex> placeholderRegex;

    public static final Map<String, String> defaultMessages = MapsKt.mapOf(
            TuplesKt.to("mobsdk.widget_error_title", "Error"),
            TuplesKt.to("mobsdk.widget_planned_maintenance_error", "Planned maintenance, please try again later or contact our customer support"),
            TuplesKt.to("mobsdk.widget_unavailable_legal_reasons_error", "Unavailable Due to Legal Reasons, please try again later or contact our customer support"),
            TuplesKt.to("mobsdk.widget_service_unavailable_error", "Service unavailable, please try again later or contact our customer support")
    );

    public LocalizationManager(LanguageManager languageManager, LocalizationRepository localizationRepository, Context context) {
        this.repository = localizationRepository;
        this.context = context;
        // The regex is compiled only on the first formatted lookup, then reused.
        placeholderRegex = LazyKt.lazy(LocalizationManager::placeholderPattern);

        kotlinx.coroutines.flow.MutableStateFlow languageState = languageManager.getLanguageState();
        // An unchanged value is dropped so it does not start another load.
        Flow upstream = FlowKt.distinctUntilChanged(new TransformingFlow(languageState, languageManager));
        TranslationsLoadLambda loadTranslations = new TranslationsLoadLambda(this);
        // transformLatest cancels a load still running when a newer value arrives, so only the
        // latest result reaches messages.
        Flow mapped = FlowKt.transformLatest(new ManagerMappedFlow(upstream, this),
                (collector, loaded, continuation) -> loadTranslations.invoke((kotlinx.coroutines.flow.FlowCollector) collector, (Map) loaded, continuation));
        // Eagerly starts collecting now in the widget scope, so requireWidget must succeed at
        // construction. Until the first emission, messages holds an empty map and every lookup
        // returns its key.
        StateFlow stateIn = FlowKt.stateIn(new WrappedFlow(mapped), WidgetAccess.requireWidget().getWidgetScope(), SharingStarted.Companion.getEagerly(), MapsKt.emptyMap());
        this.messages = stateIn;
    }

    // Matches %@, %d, %s and {name} placeholders.
    public static Regex placeholderPattern() {
        return new Regex("(%@|%d|%s|\\{[^{}]+\\})");
    }

    public String getMessage(String key) {
        Map current = messages.getValue();
        // A missing key and a key mapped to null both end in returning the key, so the caller gets
        // readable text either way.
        if (!current.containsKey(key)) {
            current = null;
        }
        Map safeMap = current;
        if (safeMap != null) {
            String mappedValue = (String) safeMap.get(key);
            if (mappedValue != null) {
                return mappedValue;
            }
        }
        return key;
    }

    /**
     * Each argument replaces the first placeholder still left, in order: "Pay %s for %d items"
     * with ("5", "3") becomes "Pay 5 for 3 items". Surplus arguments change nothing, and unmatched
     * placeholders stay as written.
     */
    public String getFormattedMessage(String key, String... args) {
        Map current = messages.getValue();
        if (!current.containsKey(key)) {
            current = null;
        }
        Map safeMap = current;
        if (safeMap != null) {
            String mappedValue = (String) safeMap.get(key);
            if (mappedValue != null) {
                String result = mappedValue;
                for (String arg : args) {
                    // Escaping makes $ and \ in an argument literal instead of group references.
                    String argString = Regex.Companion.escapeReplacement(arg);
                    Regex regex = placeholderRegex.getValue();
                    result = regex.replaceFirst(result, argString);
                }
                if (result != null) {
                    return result;
                }
            }
        }
        return key;
    }
}
