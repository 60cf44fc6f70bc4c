package app.perf.remoteconfig;

/**
 * Flag whose a() returns one fixed key string; no other behaviour is overridden.
 */
public final class SdkEnabledFlag extends Q0.j_2 {
   public static SdkEnabledFlag instance;

   @Override
   public String a() {
      return "com.google.firebase.perf.SdkEnabled";
   }

}
