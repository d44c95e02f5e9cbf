// Stands in for the obneren SDK's holder object, which NetworkStateCallback reaches the event
// reporter through.
package com.obneren.obneren;

public final class SdkHolder {
    public final EventReporter eventReporter;

    public SdkHolder(EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }
}
