/*
 * effect is volatile, so a change made by the screen is visible to the render thread on its next
 * read of the field.
 */
package app.di2;

import app.visualizer.VisualizerEffect;

/**
 * Joins the player screen and its visualizer renderer: the screen sets the effect to
 * show, and the render thread draws it.
 */
public final class VisualizerControls {
    public final Object screen;
    public volatile VisualizerEffect effect;

    public VisualizerControls(Object screen) {
        this.screen = screen;
    }
}
