/*
 * Configuration flag whose a() returns the key for the network request sampling rate setting.
 */
package app.perf.remoteconfig;

public final class NetworkRequestSamplingRateFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static NetworkRequestSamplingRateFlag instance;

   public NetworkRequestSamplingRateFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.NetworkRequestSamplingRate";
   }
}
