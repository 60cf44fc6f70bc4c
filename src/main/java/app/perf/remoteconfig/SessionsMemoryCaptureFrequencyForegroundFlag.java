/*
 * Configuration flag for the foreground memory capture interval in milliseconds, with a namespaced
 * key from a() and a snake_case key from b().
 */
package app.perf.remoteconfig;

public final class SessionsMemoryCaptureFrequencyForegroundFlag extends com.google.firebase.perf.config.ConfigurationFlag {

   public static SessionsMemoryCaptureFrequencyForegroundFlag instance;

   @Override
   public String a() {
      return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
   }


   @Override
   public String b() {
      return "sessions_memory_capture_frequency_fg_ms";
   }
}
