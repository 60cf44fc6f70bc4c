/*
 * Configuration flag whose a() returns the NetworkEventCountBackground key in the perf namespace.
 */
package app.perf.remoteconfig;

public final class NetworkEventCountBackgroundFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static NetworkEventCountBackgroundFlag instance;

   public NetworkEventCountBackgroundFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.NetworkEventCountBackground";
   }

}
