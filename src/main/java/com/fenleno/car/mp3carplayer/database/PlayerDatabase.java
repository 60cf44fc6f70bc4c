/*
 * Declares the Room database's five DAO accessors and five hand-written migrations that move the
 * schema one version at a time, from 2 up to 7. Each migration decodes its SQL from the string
 * table and runs the statements in the listed order on the database Room passes in. A statement
 * that throws stops the ones after it.
 */
package com.fenleno.car.mp3carplayer.database;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import strings.StringDecoder;

import app.crypto.StringTable;

import app.dao.AltCacheDao;
import app.dao.CacheDao;
import app.dao.PlayerStateDao;
import app.dao.QueueDao;
import app.dao.SongDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class PlayerDatabase
	extends RoomDatabase
{
	/**
	 * Shared by the migrations from 4→5 onward, which write their debug lines through it.
	 */
	public static final Logger log = LoggerFactory.getLogger(PlayerDatabase.class);
	/**
	 * Room runs this step only on a database stored at version 2. The five decoded statements run
	 * strictly in the order written.
	 */
	public static final Migration MIGRATION_2_3 = new Migration(2, 3)
	{
		@Override
		public final void migrate(SupportSQLiteDatabase database)
		{
			// The table is fetched once per migration, and each execSQL decodes one statement by
			// its id.
			String[] strTbl = StringTable.entries;
			database.execSQL(StringDecoder.decode(-22381074524846L, strTbl));
			database.execSQL(StringDecoder.decode(-22814866221742L, strTbl));
			database.execSQL(StringDecoder.decode(-23368917002926L, strTbl));
			database.execSQL(StringDecoder.decode(-23953032555182L, strTbl));
			database.execSQL(StringDecoder.decode(-24554327976622L, strTbl));
		}
	};
	/**
	 * Two statements, in order, for the step from 3 to 4.
	 */
	public static final Migration MIGRATION_3_4 = new Migration(3, 4)
	{
		@Override
		public final void migrate(SupportSQLiteDatabase database)
		{
			String[] strTbl = StringTable.entries;
			database.execSQL(StringDecoder.decode(-24842090785454L, strTbl));
			database.execSQL(StringDecoder.decode(-25615184898734L, strTbl));
		}
	};
	public static final Migration MIGRATION_4_5 = new Migration(4, 5)
	{
		@Override
		public final void migrate(SupportSQLiteDatabase database)
		{
			// Logs a decoded debug line before the single statement runs. The later steps repeat
			// this pattern.
			log.debug(StringDecoder.decode(-25975962151598L, StringTable.entries));
			database.execSQL(StringDecoder.decode(-26061861497518L, StringTable.entries));
		}
	};
	/**
	 * The largest step, with seven statements. If Room's path from the stored version passes
	 * through 5 → 6, every one of them must succeed before 6 → 7 can run.
	 */
	public static final Migration MIGRATION_5_6 = new Migration(5, 6)
	{
		@Override
		public final void migrate(SupportSQLiteDatabase database)
		{
			log.debug(StringDecoder.decode(-26169235679918L, StringTable.entries));
			String[] strTbl = StringTable.entries;
			database.execSQL(StringDecoder.decode(-26272314895022L, strTbl));
			database.execSQL(StringDecoder.decode(-26568667638446L, strTbl));
			database.execSQL(StringDecoder.decode(-26847840512686L, strTbl));
			database.execSQL(StringDecoder.decode(-27148488223406L, strTbl));
			database.execSQL(StringDecoder.decode(-27406186261166L, strTbl));
			database.execSQL(StringDecoder.decode(-27706833971886L, strTbl));
			database.execSQL(StringDecoder.decode(-28024661551790L, strTbl));
		}
	};
	public static final Migration MIGRATION_6_7 = new Migration(6, 7)
	{
		@Override
		public final void migrate(SupportSQLiteDatabase database)
		{
			log.debug(StringDecoder.decode(-28454158281390L, StringTable.entries));
			database.execSQL(StringDecoder.decode(-28570122398382L, StringTable.entries));
		}
	};

	/**
	 * Does no work. Room instantiates the generated subclass, which holds all state.
	 */
	public PlayerDatabase()
	{
	}

	/**
	 * PlayerDatabase_Impl implements each of these getters. It builds one DAO instance on the
	 * first call and returns that same instance afterwards.
	 */
	abstract public CacheDao getTrackDao();

	abstract public SongDao getFolderDao();

	abstract public AltCacheDao getSettingsDao();

	abstract public QueueDao getProfileDao();

	abstract public PlayerStateDao getPlaylistDao();
}
