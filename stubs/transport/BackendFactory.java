package transport;

/** Stand-in: a Firebase datatransport type the shrinker merged into app.di.MultiFactory (its second role, index 2); Firebase is not rebuilt here. */
public interface BackendFactory {
}
