package com.fenleno.car.mp3player.murglar;

import B0.l_2;

import app.library.UriDao;

/**
 * Room database exposing the single DAO used for the murglar_uri table.
 */
public abstract class MurglarDatabase extends l_2 {
    public abstract UriDao getUriDao();
}
