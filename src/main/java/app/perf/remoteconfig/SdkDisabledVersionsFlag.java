/*
 * Configuration flag whose a() returns the key for the SDK disabled versions setting.
 */
package app.perf.remoteconfig;

public final class SdkDisabledVersionsFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static SdkDisabledVersionsFlag instance;

   public SdkDisabledVersionsFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.SdkDisabledVersions";
   }

}
