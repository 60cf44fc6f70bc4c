package profiles;

/** What the profiles screen hands its list; the screen's rows take no taps. */
public interface ProfileCallback {
}
