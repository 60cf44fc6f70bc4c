/*
 * Configuration flag whose a() returns the TraceEventCountForeground key in the perf namespace.
 */
package app.perf.remoteconfig;

public final class TraceEventCountForegroundFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static TraceEventCountForegroundFlag instance;

   public TraceEventCountForegroundFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.TraceEventCountForeground";
   }

}
