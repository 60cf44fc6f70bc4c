package analytics;

import java.util.EnumSet;

/** Stand-in for the analytics service's host (Firebase measurement): its flags and its app id. */
public class ServiceHost {
    public final Config config = new Config();
    public final AppInfo info = new AppInfo();

    public AppInfo appInfo() {
        return info;
    }

    public static class Config {
        public final EnumSet<Flags> enabled = EnumSet.noneOf(Flags.class);

        public boolean isEnabled(Object scope, Flags flag) {
            return enabled.contains(flag);
        }
    }

    public static class AppInfo {
        public String appId;

        public String appId() {
            return appId;
        }
    }
}
