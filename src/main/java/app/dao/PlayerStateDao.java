/*
 * Declares the player-state operations that PlayerStateDaoImpl performs on the database, keyed by
 * state id or by profile.
 */
package app.dao;

import com.fenleno.car.mp3carplayer.database.PlayerStateEntity;

public interface PlayerStateDao {

    boolean hasState(int stateId);

    PlayerStateEntity getByProfile(long profile);

    void deleteByProfile(long profile);

    long insert(PlayerStateEntity state);

    void update(PlayerStateEntity state);
}
