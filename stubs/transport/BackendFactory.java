package transport;

/** Stand-in: a Firebase datatransport type whose role app.di.MultiFactory also plays (its second role, index 2); Firebase is not rebuilt here. */
public interface BackendFactory {
}
