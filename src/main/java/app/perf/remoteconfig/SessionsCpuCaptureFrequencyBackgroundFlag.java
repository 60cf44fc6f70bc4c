/*
 * Configuration flag for the background CPU capture interval in milliseconds, with a namespaced
 * key from a() and a snake_case key from b().
 */
package app.perf.remoteconfig;

public final class SessionsCpuCaptureFrequencyBackgroundFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static SessionsCpuCaptureFrequencyBackgroundFlag instance;

   @Override
   public String a() {
      return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
   }

   @Override
   public String b() {
      return "sessions_cpu_capture_frequency_bg_ms";
   }
}
