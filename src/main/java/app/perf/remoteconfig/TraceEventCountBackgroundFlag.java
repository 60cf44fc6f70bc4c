/*
 * Configuration flag whose a() returns the TraceEventCountBackground key in the perf namespace.
 */
package app.perf.remoteconfig;

public final class TraceEventCountBackgroundFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static TraceEventCountBackgroundFlag instance;

   public TraceEventCountBackgroundFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.TraceEventCountBackground";
   }

}
