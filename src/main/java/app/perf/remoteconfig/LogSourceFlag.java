/*
 * Configuration flag keyed by the LogSourceName string, with a fixed table that maps four numeric
 * log source ids to their names.
 */
package app.perf.remoteconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LogSourceFlag extends com.google.firebase.perf.config.ConfigurationFlag {
   public static LogSourceFlag instance;
   /**
    * The map is wrapped in unmodifiableMap, so any later put throws UnsupportedOperationException.
    */
   public static final Map<Long, String> sourceNames = Collections.unmodifiableMap(new HashMap<Long, String>() {
      {
         this.put(461L, "FIREPERF_AUTOPUSH");
         this.put(462L, "FIREPERF");
         this.put(675L, "FIREPERF_INTERNAL_LOW");
         this.put(676L, "FIREPERF_INTERNAL_HIGH");
      }
   });

   public LogSourceFlag() {
   }

   @Override
   public String a() {
      return "com.google.firebase.perf.LogSourceName";
   }

}
