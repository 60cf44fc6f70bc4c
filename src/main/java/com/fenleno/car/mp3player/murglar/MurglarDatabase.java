/*
 * Room database type that exposes a single abstract accessor, getUriDao, for its UriDao.
 */
package com.fenleno.car.mp3player.murglar;

import androidx.room.RoomDatabase;

import app.library.UriDao;

public abstract class MurglarDatabase extends RoomDatabase {
    public abstract UriDao getUriDao();
}
