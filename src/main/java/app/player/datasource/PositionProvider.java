package app.player.datasource;

/**
 * The value the content data source sends with a seek request: the position the player last
 * reported.
 */
public interface PositionProvider {
    int getLastPosition();
}
