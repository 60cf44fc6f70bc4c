/*
 * Configuration flag whose a() returns the TimeLimitSec key in the perf namespace.
 */
package app.perf.remoteconfig;

public final class TimeLimitSecFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static TimeLimitSecFlag instance;

   public TimeLimitSecFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.TimeLimitSec";
   }


}
