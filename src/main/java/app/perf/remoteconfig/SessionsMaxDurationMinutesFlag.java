/*
 * Configuration flag for the maximum session length in minutes, with a namespaced key from a() and
 * a snake_case key from b().
 */
package app.perf.remoteconfig;

public final class SessionsMaxDurationMinutesFlag extends com.google.firebase.perf.config.ConfigurationFlag {

   public static SessionsMaxDurationMinutesFlag instance;

   @Override
   public String a() {
      return "com.google.firebase.perf.SessionsMaxDurationMinutes";
   }

   @Override
   public String b() {
      return "sessions_max_length_minutes";
   }

}
