/*
 * Configuration flag for the background memory capture interval in milliseconds, with a namespaced
 * key from a() and a snake_case key from b().
 */
package app.perf.remoteconfig;

public final class SessionsMemoryCaptureFrequencyBackgroundFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static SessionsMemoryCaptureFrequencyBackgroundFlag instance;

   @Override
   public String a() {
      return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
   }

   @Override
   public String b() {
      return "sessions_memory_capture_frequency_bg_ms";
   }
}
