/*
 * Configuration flag with two keys: a() gives the perf-namespace name and b() gives the sessions
 * sampling percentage name.
 */
package app.perf.remoteconfig;

public final class SessionSamplingRateFlag extends com.google.firebase.perf.config.ConfigurationFlag {

   public static SessionSamplingRateFlag instance;

   @Override
   public String a() {
      return "com.google.firebase.perf.SessionSamplingRate";
   }

   @Override
   public String b() {
      return "sessions_sampling_percentage";
   }
}
