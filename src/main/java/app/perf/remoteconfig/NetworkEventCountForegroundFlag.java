/*
 * Configuration flag whose a() returns the NetworkEventCountForeground key in the perf namespace.
 */
package app.perf.remoteconfig;

public final class NetworkEventCountForegroundFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static NetworkEventCountForegroundFlag instance;

   public NetworkEventCountForegroundFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.NetworkEventCountForeground";
   }

}
