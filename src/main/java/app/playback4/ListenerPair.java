/*
 * Bundles an AppContainer with one ContainerListener in final fields, so the two travel together.
 */
package app.playback4;

public final class ListenerPair {


    public final AppContainer.ContainerListener callback;

    public final AppContainer container;

    public ListenerPair(AppContainer container, AppContainer.ContainerListener listener) {
        this.container = container;
        this.callback = listener;
    }
}
