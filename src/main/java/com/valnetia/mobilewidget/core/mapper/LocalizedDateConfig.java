/*
 * Groups the widget's language manager, the shared elapsed time formatter and a date pattern of
 * two-digit day, abbreviated month and four-digit year. Construction needs a widget, since
 * requireWidget supplies the language manager.
 */
package com.valnetia.mobilewidget.core.mapper;

import com.valnetia.mobilewidget.LanguageManager;
import com.valnetia.mobilewidget.WidgetAccess;

public final class LocalizedDateConfig {
    public final LanguageManager languageManager;
    public final ElapsedTimeFormatter formatter;
    public final String dateFormat;

    public LocalizedDateConfig() {
        LanguageManager manager = WidgetAccess.requireWidget().languageManager();
        ElapsedTimeFormatter elapsedTimeFormatter = ElapsedTimeFormatter.INSTANCE;
        this.languageManager = manager;
        formatter = elapsedTimeFormatter;
        dateFormat = "dd MMM, yyyy";
    }
}
