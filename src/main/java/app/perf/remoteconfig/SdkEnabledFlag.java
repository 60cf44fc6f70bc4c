/*
 * Configuration flag whose a() returns the SdkEnabled key.
 */
package app.perf.remoteconfig;

public final class SdkEnabledFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static SdkEnabledFlag instance;

   @Override
   public String a() {
      return "com.google.firebase.perf.SdkEnabled";
   }

}
