/*
 * Mutable row holder for stored player state. The int constructor sets only profile, widening the
 * id into a long, and every other field keeps its Java default.
 */
package com.fenleno.car.mp3carplayer.database;

import androidx.annotation.Keep;

import app.dao.RepeatMode;

@Keep
public class PlayerStateEntity
{
	public int id;
	public String rootFolder;
	public String currentFile;
	public String diskName;
	public String diskPath;
	public int mode;
	public RepeatMode repeatMode;
	public boolean shuffle;
	@Deprecated
	public String bookmarks;
	public long currentPosition;
	public long profile;

	public PlayerStateEntity(int profileId)
	{
		this.profile = profileId;
	}

	public PlayerStateEntity()
	{
	}
}
