package com.google.android.gms.internal.measurement;

import app.events.EventFactory;
import app.provider.ProviderRef;
import app.transport.ContextHolder;

/* Stand-in for an analytics-service expression type (Firebase measurement, not served here) that PlayerSettingsProvider's
   resolve/register role handles; nothing in the app evaluates these. The same name also stands for a Firebase datatransport
   scheduler helper (app.licensing.LicenseManager's buildComponent): its context, cache and event
   factory. */
public class R1_2 {
    public ContextHolder context;
    public ProviderRef cache;
    public EventFactory events;

    public R1_2() {
    }

    public R1_2(ContextHolder context, ProviderRef cache, EventFactory events) {
        this.context = context;
        this.cache = cache;
        this.events = events;
    }
}
