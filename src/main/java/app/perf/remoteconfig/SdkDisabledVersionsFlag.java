package app.perf.remoteconfig;

/**
 * Flag whose a() returns one fixed key string; no other behaviour is overridden.
 */
public final class SdkDisabledVersionsFlag extends Q0.j_2 {
   public static SdkDisabledVersionsFlag instance;

   public SdkDisabledVersionsFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.SdkDisabledVersions";
   }

}
