/*
 * Wraps one stored chunk row with modified and removed flags, which the plugin reads at unload to
 * delete or save the row. A row built from world and coordinates starts modified, and setting the
 * unload time marks it modified and clears removal.
 */
package com.soldevio.NDFDistanceFarm;

import com.soldevio.NDFDistanceFarm.database.DBChunk;

public class NDFCacheChunk
{
	// Private references
	private DBChunk chunk = null;
	
	// Simple references to work with
	private boolean modified = false;
	private boolean removed = false;
	
	// Constructors
	public NDFCacheChunk(DBChunk chunk) {
		this.chunk = chunk;
	}
	public NDFCacheChunk(String world, int x, int z) {
		this.chunk = new DBChunk();
		this.chunk.setWorld(world);
		this.chunk.setX(x);
		this.chunk.setZ(z);
		this.modified = true;
	}
	
	// Management Methods
	public DBChunk getDatabaseItem() {
		return this.chunk;
	}
	
	// Properties
	public String getWorld() {
		return this.chunk.getWorld();
	}
	public int getX() {
		return this.chunk.getX();
	}
	public int getZ() {
		return this.chunk.getZ();
	}
	public int getUnloadTime() {
		// A value of 0 makes growChunk skip growth until the next unload sets a fresh time.
		return this.chunk.getUnloadTime();
	}
	public void setUnloadTime(int unloadTime) {
		this.chunk.setUnloadTime(unloadTime);
		this.modified = true;
		this.removed = false;
	}
	public boolean isModified() {
		return this.modified;
	}
	public boolean isRemoved() {
		return this.removed;
	}
	public void markForRemoval() {
		this.removed = true;
	}
	
}
