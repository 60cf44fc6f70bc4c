/*
 * Runs the app's Room database. createOpenHelper wraps a RoomOpenHelper delegate for schema
 * version 7 into the SQLite configuration, and the factory's opening of the file drives the
 * delegate's create, migrate, validate and open callbacks. onOpen gives the database to the
 * invalidation tracker from createInvalidationTracker, and clearAllTables empties the same five
 * tables that tracker was given, using the same string ids. The five DAO getters each lazily build
 * one implementation bound to this database and cache it in a volatile field. Table names and most
 * SQL are decoded from the string table through StringDecoder.
 */
package com.fenleno.car.mp3carplayer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import strings.StringDecoder;

import app.crypto.StringTable;

import app.dao.AltCacheDao;
import app.dao.CacheDao;
import app.dao.CacheDaoImpl;
import app.dao.HistoryDaoImpl;
import app.dao.PlayerStateDao;
import app.dao.PlayerStateDaoImpl;
import app.dao.QueueDao;
import app.dao.QueueDaoImpl;
import app.dao.SongDao;
import app.dao.SongDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDatabase_Impl
	extends PlayerDatabase
{
	// Each DAO field stays null until its getter first runs. It is volatile so that the unlocked
	// read in the getter sees an instance only after it has been fully built.
	public volatile CacheDaoImpl trackDaoImpl;

	public volatile PlayerStateDaoImpl playlistDaoImpl;

	public volatile QueueDaoImpl profileDaoImpl;

	// Holds the HistoryDaoImpl that getSettingsDao hands out as an AltCacheDao.
	public volatile HistoryDaoImpl settingsDaoImpl;

	public volatile SongDaoImpl folderDaoImpl;

	@Override
	public final InvalidationTracker createInvalidationTracker()
	{
		// Passes five table names and two empty maps. onValidateSchema below validates five
		// tables, so a table added to one place needs adding to the other.
		return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{StringDecoder.decode(-40106404555438L, StringTable.entries), StringDecoder.decode(-40157944162990L, StringTable.entries), StringDecoder.decode(-40179418999470L, StringTable.entries), StringDecoder.decode(-40218073705134L, StringTable.entries), StringDecoder.decode(-40265318345390L, StringTable.entries)});
	}

	@Override
	public final void clearAllTables()
	{
		// Room's generated form: empties the five tables of the tracker in one transaction.
		assertNotMainThread();
		// Taken before the transaction because the finally block needs the same connection for the
		// checkpoint and the VACUUM.
		final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
		try
		{
			// Because the deletes run inside one transaction and setTransactionSuccessful comes
			// only after the loop, a delete that throws rolls all five back. endTransaction in
			// finally then closes the transaction either way.
			beginTransaction();
			// The same five ids as createInvalidationTracker, decoded one at a time into table
			// names.
			for (long _id : new long[]{-40106404555438L, -40157944162990L, -40179418999470L, -40218073705134L, -40265318345390L})
			{
				// Backquotes make the decoded name an SQL identifier in the DELETE.
				_db.execSQL("DELETE FROM `" + StringDecoder.decode(_id, StringTable.entries) + "`");
			}
			setTransactionSuccessful();
		}
		finally
		{
			endTransaction();
			// Also runs after a failed delete. The full checkpoint writes the write-ahead log back
			// into the main file before VACUUM rebuilds it. The returned cursor is closed at once,
			// since only the side effect is wanted.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
			// transaction is still open after endTransaction.
			if (!_db.inTransaction())
			{
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config)
	{
		// Delegate(7) sets schema version 7, and RoomOpenHelper compares it with the stored
		// version to choose between creating, migrating and just opening. The two decoded strings
		// after the delegate are the identity hashes it checks against the one stored in the file.
		RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7)
		{
			@Override
			public final void createAllTables(SupportSQLiteDatabase db)
			{
				// Eight decoded statements, run in this order when RoomOpenHelper builds the
				// schema on a fresh file. A throw stops the rest.
				db.execSQL(StringDecoder.decode(-28849295272622L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-30210799905454L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-30915174541998L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-31636729047726L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-32409823161006L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-32770600413870L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-33200097143470L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-33582349232814L, StringTable.entries));
			}

			@Override
			public final void dropAllTables(SupportSQLiteDatabase db)
			{
				// Five decoded statements. RoomOpenHelper calls this when it discards the schema
				// instead of migrating, and createAllTables then rebuilds it.
				db.execSQL(StringDecoder.decode(-34041910733486L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-34192234588846L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-34312493673134L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-34449932626606L, StringTable.entries));
				db.execSQL(StringDecoder.decode(-34595961514670L, StringTable.entries));
			}

			// Left empty. RoomOpenHelper has already run createAllTables before this hook, so no
			// schema work remains here.
			@Override
			public final void onCreate(SupportSQLiteDatabase db)
			{
			}

			@Override
			public final void onOpen(SupportSQLiteDatabase db)
			{
				// Stored before internalInitInvalidationTracker(db) and the callbacks run, so they can
				// reach the database through mDatabase.
				PlayerDatabase_Impl.this.mDatabase = db;
				// Starts change tracking on this connection before any callback can write.
				PlayerDatabase_Impl.this.internalInitInvalidationTracker(db);
				List<? extends RoomDatabase.Callback> callbacks = PlayerDatabase_Impl.this.mCallbacks;
				// mCallbacks is null when no callbacks were registered; then only the tracker starts.
				if (callbacks != null)
				{
					// Registered callbacks get onOpen in list order, each after the tracker is
					// ready.
					for (RoomDatabase.Callback callback : callbacks)
					{
						callback.onOpen(db);
					}
				}
			}

			@Override
			public final void onPreMigrate(SupportSQLiteDatabase db)
			{
				// Removes any FTS sync triggers Room made before the migrations run. A database
				// with no FTS tables has none to drop.
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db)
			{
				// Checks each table in turn. It builds the expected columns (the map capacity
				// matches the entry count, 11 here), foreign keys and indices, then compares them
				// with what TableInfo.read finds in db. The first mismatch returns false with the
				// expected and found descriptions, and later tables are not checked.
				HashMap _columnsPlayerState = new HashMap(11);
				// Decoded once for the whole check. Every column name, type, table name and
				// message below indexes this table.
				String[] strTbl = StringTable.entries;
				// The TableInfo.Column arguments are name, type, not-null flag, primary-key
				// position, default value and origin. This column alone has position 1, so it
				// forms the table's whole primary key.
				_columnsPlayerState.put(StringDecoder.decode(-34729105500846L, strTbl), new TableInfo.Column(StringDecoder.decode(-34741990402734L, strTbl), StringDecoder.decode(-34754875304622L, strTbl), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-34789235042990L, strTbl), new TableInfo.Column(StringDecoder.decode(-34832184715950L, strTbl), StringDecoder.decode(-34875134388910L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-34896609225390L, strTbl), new TableInfo.Column(StringDecoder.decode(-34939558898350L, strTbl), StringDecoder.decode(-34982508571310L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-35003983407790L, strTbl), new TableInfo.Column(StringDecoder.decode(-35038343146158L, strTbl), StringDecoder.decode(-35072702884526L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-35094177721006L, strTbl), new TableInfo.Column(StringDecoder.decode(-35115652557486L, strTbl), StringDecoder.decode(-35137127393966L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-35158602230446L, strTbl), new TableInfo.Column(StringDecoder.decode(-35180077066926L, strTbl), StringDecoder.decode(-35201551903406L, strTbl), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-35235911641774L, strTbl), new TableInfo.Column(StringDecoder.decode(-35270271380142L, strTbl), StringDecoder.decode(-35304631118510L, strTbl), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				// The only column in the whole schema with a default value, itself decoded from
				// the table. A stored schema without that default fails the equality check below.
				_columnsPlayerState.put(StringDecoder.decode(-35338990856878L, strTbl), new TableInfo.Column(StringDecoder.decode(-35369055627950L, strTbl), StringDecoder.decode(-35399120399022L, strTbl), false, 0, StringDecoder.decode(-35433480137390L, strTbl), TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-35442070071982L, strTbl), new TableInfo.Column(StringDecoder.decode(-35476429810350L, strTbl), StringDecoder.decode(-35510789548718L, strTbl), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-35545149287086L, strTbl), new TableInfo.Column(StringDecoder.decode(-35596688894638L, strTbl), StringDecoder.decode(-35648228502190L, strTbl), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPlayerState.put(StringDecoder.decode(-35682588240558L, strTbl), new TableInfo.Column(StringDecoder.decode(-35734127848110L, strTbl), StringDecoder.decode(-35785667455662L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				// No foreign keys or indices are expected, so a stored table that has either fails
				// the check.
				HashSet _foreignKeysPlayerState = new HashSet(0);
				HashSet _indicesPlayerState = new HashSet(0);
				TableInfo _infoPlayerState = new TableInfo(StringDecoder.decode(-35807142292142L, strTbl), _columnsPlayerState, _foreignKeysPlayerState, _indicesPlayerState);
				// Reads the actual table by its decoded name. A missing table yields info with no
				// columns, which never equals the expected info.
				TableInfo _existingPlayerState = TableInfo.read(db, StringDecoder.decode(-35858681899694L, strTbl));
				if (!(_infoPlayerState.equals(_existingPlayerState)))
				{
					// The message joins a decoded prefix, the expected info, a decoded separator
					// and the found info. RoomOpenHelper turns a false result into a failure that
					// carries this text.
					return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(-35910221507246L, strTbl) + _infoPlayerState + StringDecoder.decode(-36288178629294L, strTbl) + _existingPlayerState);
				}
				// Five columns: the first is the key, and only the first and last are not null.
				HashMap _columnsHistoryEntry = new HashMap(5);
				_columnsHistoryEntry.put(StringDecoder.decode(-36331128302254L, strTbl), new TableInfo.Column(StringDecoder.decode(-36344013204142L, strTbl), StringDecoder.decode(-36356898106030L, strTbl), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsHistoryEntry.put(StringDecoder.decode(-36391257844398L, strTbl), new TableInfo.Column(StringDecoder.decode(-36412732680878L, strTbl), StringDecoder.decode(-36434207517358L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsHistoryEntry.put(StringDecoder.decode(-36455682353838L, strTbl), new TableInfo.Column(StringDecoder.decode(-36498632026798L, strTbl), StringDecoder.decode(-36541581699758L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsHistoryEntry.put(StringDecoder.decode(-36563056536238L, strTbl), new TableInfo.Column(StringDecoder.decode(-36606006209198L, strTbl), StringDecoder.decode(-36648955882158L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsHistoryEntry.put(StringDecoder.decode(-36683315620526L, strTbl), new TableInfo.Column(StringDecoder.decode(-36717675358894L, strTbl), StringDecoder.decode(-36752035097262L, strTbl), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				HashSet _foreignKeysHistoryEntry = new HashSet(0);
				HashSet _indicesHistoryEntry = new HashSet(0);
				TableInfo _infoHistoryEntry = new TableInfo(StringDecoder.decode(-36786394835630L, strTbl), _columnsHistoryEntry, _foreignKeysHistoryEntry, _indicesHistoryEntry);
				TableInfo _existingHistoryEntry = TableInfo.read(db, StringDecoder.decode(-36807869672110L, strTbl));
				if (!(_infoHistoryEntry.equals(_existingHistoryEntry)))
				{
					return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(-36829344508590L, strTbl) + _infoHistoryEntry + StringDecoder.decode(-37147172088494L, strTbl) + _existingHistoryEntry);
				}
				// Same shape as the previous table: five columns, with the key first and only the
				// first and last not null.
				HashMap _columnsCacheEntry = new HashMap(5);
				_columnsCacheEntry.put(StringDecoder.decode(-37190121761454L, strTbl), new TableInfo.Column(StringDecoder.decode(-37203006663342L, strTbl), StringDecoder.decode(-37215891565230L, strTbl), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsCacheEntry.put(StringDecoder.decode(-37250251303598L, strTbl), new TableInfo.Column(StringDecoder.decode(-37271726140078L, strTbl), StringDecoder.decode(-37293200976558L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsCacheEntry.put(StringDecoder.decode(-37314675813038L, strTbl), new TableInfo.Column(StringDecoder.decode(-37357625485998L, strTbl), StringDecoder.decode(-37400575158958L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsCacheEntry.put(StringDecoder.decode(-37422049995438L, strTbl), new TableInfo.Column(StringDecoder.decode(-37464999668398L, strTbl), StringDecoder.decode(-37507949341358L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsCacheEntry.put(StringDecoder.decode(-37542309079726L, strTbl), new TableInfo.Column(StringDecoder.decode(-37576668818094L, strTbl), StringDecoder.decode(-37611028556462L, strTbl), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				HashSet _foreignKeysCacheEntry = new HashSet(0);
				HashSet _indicesCacheEntry = new HashSet(0);
				TableInfo _infoCacheEntry = new TableInfo(StringDecoder.decode(-37645388294830L, strTbl), _columnsCacheEntry, _foreignKeysCacheEntry, _indicesCacheEntry);
				TableInfo _existingCacheEntry = TableInfo.read(db, StringDecoder.decode(-37684043000494L, strTbl));
				if (!(_infoCacheEntry.equals(_existingCacheEntry)))
				{
					return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(-37722697706158L, strTbl) + _infoCacheEntry + StringDecoder.decode(-38070590057134L, strTbl) + _existingCacheEntry);
				}
				// Five columns: the key first, then two nullable columns, then two not-null
				// columns.
				HashMap _columnsSong = new HashMap(5);
				_columnsSong.put(StringDecoder.decode(-38113539730094L, strTbl), new TableInfo.Column(StringDecoder.decode(-38126424631982L, strTbl), StringDecoder.decode(-38139309533870L, strTbl), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsSong.put(StringDecoder.decode(-38173669272238L, strTbl), new TableInfo.Column(StringDecoder.decode(-38212323977902L, strTbl), StringDecoder.decode(-38250978683566L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsSong.put(StringDecoder.decode(-38272453520046L, strTbl), new TableInfo.Column(StringDecoder.decode(-38315403193006L, strTbl), StringDecoder.decode(-38358352865966L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsSong.put(StringDecoder.decode(-38379827702446L, strTbl), new TableInfo.Column(StringDecoder.decode(-38401302538926L, strTbl), StringDecoder.decode(-38422777375406L, strTbl), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsSong.put(StringDecoder.decode(-38457137113774L, strTbl), new TableInfo.Column(StringDecoder.decode(-38500086786734L, strTbl), StringDecoder.decode(-38543036459694L, strTbl), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				HashSet _foreignKeysSong = new HashSet(0);
				HashSet _indicesSong = new HashSet(1);
				// One non-unique index over a single column, with one order entry. The set
				// capacity of 1 matches this single add.
				_indicesSong.add(new TableInfo.Index(StringDecoder.decode(-38577396198062L, strTbl), false, Arrays.asList(new String[]{StringDecoder.decode(-38689065347758L, strTbl)}), Arrays.asList(new String[]{StringDecoder.decode(-38727720053422L, strTbl)})));
				TableInfo _infoSong = new TableInfo(StringDecoder.decode(-38744899922606L, strTbl), _columnsSong, _foreignKeysSong, _indicesSong);
				TableInfo _existingSong = TableInfo.read(db, StringDecoder.decode(-38792144562862L, strTbl));
				if (!(_infoSong.equals(_existingSong)))
				{
					return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(-38839389203118L, strTbl) + _infoSong + StringDecoder.decode(-39200166455982L, strTbl) + _existingSong);
				}
				// Two columns: a not-null key and one nullable value.
				HashMap _columnsQueueItem = new HashMap(2);
				_columnsQueueItem.put(StringDecoder.decode(-39243116128942L, strTbl), new TableInfo.Column(StringDecoder.decode(-39256001030830L, strTbl), StringDecoder.decode(-39268885932718L, strTbl), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsQueueItem.put(StringDecoder.decode(-39303245671086L, strTbl), new TableInfo.Column(StringDecoder.decode(-39324720507566L, strTbl), StringDecoder.decode(-39346195344046L, strTbl), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				HashSet _foreignKeysQueueItem = new HashSet(0);
				HashSet _indicesQueueItem = new HashSet(0);
				TableInfo _infoQueueItem = new TableInfo(StringDecoder.decode(-39367670180526L, strTbl), _columnsQueueItem, _foreignKeysQueueItem, _indicesQueueItem);
				TableInfo _existingQueueItem = TableInfo.read(db, StringDecoder.decode(-39402029918894L, strTbl));
				if (!(_infoQueueItem.equals(_existingQueueItem)))
				{
					return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(-39436389657262L, strTbl) + _infoQueueItem + StringDecoder.decode(-39779987040942L, strTbl) + _existingQueueItem);
				}
				// Reached only when all five tables matched.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, StringDecoder.decode(-39822936713902L, StringTable.entries), StringDecoder.decode(-39964670634670L, StringTable.entries));
		// The two false flags keep the file in the normal database directory and forbid deleting
		// it to recover from corruption.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
		// The open callback travels inside _sqliteConfig, so its methods run when the factory opens
		// the database.
		final SupportSQLiteOpenHelper _db = config.sqliteOpenHelperFactory.create(_sqliteConfig);
		// The helper is returned unopened. The callbacks above run on the first request for a
		// readable or writable database.
		return _db;
	}

	@Override
	public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs)
	{
		// Empty, so Room has no generated migration steps. Version changes depend only on
		// Migration objects handed to its builder.
		List _autoMigrations = new ArrayList();
		return _autoMigrations;
	}

	@Override
	public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs()
	{
		// Empty, which matches the empty auto-migration list above.
		final Set _typeConvertersSet = new HashSet();
		return _typeConvertersSet;
	}

	@Override
	public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters()
	{
		// Each of the five DAO interfaces maps to an empty list, so Room requires no type
		// converter for any of them.
		final Map _typeConvertersMap = new HashMap();
		_typeConvertersMap.put(PlayerStateDao.class, Collections.emptyList());
		_typeConvertersMap.put(AltCacheDao.class, Collections.emptyList());
		_typeConvertersMap.put(CacheDao.class, Collections.emptyList());
		_typeConvertersMap.put(SongDao.class, Collections.emptyList());
		_typeConvertersMap.put(QueueDao.class, Collections.emptyList());
		return _typeConvertersMap;
	}

	@Override
	public final CacheDao getTrackDao()
	{
		// Double-checked locking. The unlocked read serves every call after the first, and the
		// second null test inside the lock stops two first-time callers from each building an
		// instance.
		if (trackDaoImpl != null)
		{
			return trackDaoImpl;
		}
		else
		{
			synchronized(this)
			{
				if(trackDaoImpl == null)
				{
					// Built with this database, so the DAO runs its queries against the same open
					// helper.
					trackDaoImpl = new CacheDaoImpl(this);
				}
				return trackDaoImpl;
			}
		}
	}

	@Override
	public final SongDao getFolderDao()
	{
		// Same double-checked pattern as getTrackDao, building one SongDaoImpl.
		if (folderDaoImpl != null)
		{
			return this.folderDaoImpl;
		}
		else
		{
			synchronized(this)
			{
				if(this.folderDaoImpl == null)
				{
					this.folderDaoImpl = new SongDaoImpl(this);
				}
				return this.folderDaoImpl;
			}
		}
	}

	@Override
	public final AltCacheDao getSettingsDao()
	{
		if (settingsDaoImpl != null)
		{
			return settingsDaoImpl;
		}
		else
		{
			synchronized(this)
			{
				if(this.settingsDaoImpl == null)
				{
					// The AltCacheDao returned here is a HistoryDaoImpl, built once and then
					// shared.
					this.settingsDaoImpl = new HistoryDaoImpl(this);
				}
				return this.settingsDaoImpl;
			}
		}
	}

	@Override
	public final QueueDao getProfileDao()
	{
		if (profileDaoImpl != null)
		{
			return profileDaoImpl;
		}
		else
		{
			synchronized(this)
			{
				if(profileDaoImpl == null)
				{
					// One QueueDaoImpl, built under the lock on this on the first call.
					profileDaoImpl = new QueueDaoImpl(this);
				}
				return profileDaoImpl;
			}
		}
	}

	@Override
	public final PlayerStateDao getPlaylistDao()
	{
		if (playlistDaoImpl != null)
		{
			return playlistDaoImpl;
		}
		else
		{
			synchronized(this)
			{
				if(this.playlistDaoImpl == null)
				{
					// One PlayerStateDaoImpl, created the same way and reused afterwards.
					this.playlistDaoImpl = new PlayerStateDaoImpl(this);
				}
				return this.playlistDaoImpl;
			}
		}
	}
}
