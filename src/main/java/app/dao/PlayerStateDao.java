package app.dao;

import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;

public interface PlayerStateDao {

    /**
     * Takes an int, while the other lookups here take a long id.
     */
    boolean hasState(int stateId);

    PlayerStateEntity getById(long id);

    void deleteById(long id);

    long insert(PlayerStateEntity state);

    void update(PlayerStateEntity state);
}
