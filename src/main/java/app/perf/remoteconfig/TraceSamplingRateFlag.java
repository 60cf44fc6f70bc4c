/*
 * Configuration flag whose a() returns the trace sampling rate key.
 */
package app.perf.remoteconfig;

public final class TraceSamplingRateFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static TraceSamplingRateFlag instance;

   public TraceSamplingRateFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.TraceSamplingRate";
   }

}
