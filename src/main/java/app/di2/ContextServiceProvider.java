package app.di2;

import app.visualizer.VisualizerEffect;

/**
 * Joins the player screen (provider) and its visualizer renderer: the screen sets the effect to
 * show, and the render thread draws it.
 */
public final class ContextServiceProvider {
    public final Object provider;
    public volatile VisualizerEffect effect;

    public ContextServiceProvider(Object provider) {
        this.provider = provider;
    }
}
