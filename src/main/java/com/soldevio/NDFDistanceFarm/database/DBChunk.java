package com.soldevio.NDFDistanceFarm.database;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Database row of one chunk holding registered plants. The unload time is in seconds, 0 once the
 * chunk has grown since its last unload.
 */
@Entity
@Table(name = "ndf_chunks")
public class DBChunk
{
	// A chunk never saved keeps id 0, which deletes nothing
	@Id
	private int id;
	
	private String world;
	private int x;
	private int z;
	private int unloadTime;
	
	// Properties
	public int getId() {
		return this.id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getWorld() {
		return this.world;
	}
	public void setWorld(String world) {
		this.world = world;
	}
	public int getX() {
		return this.x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getZ() {
		return this.z;
	}
	public void setZ(int z) {
		this.z = z;
	}
	public int getUnloadTime() {
		return this.unloadTime;
	}
	public void setUnloadTime(int unloadTime) {
		this.unloadTime = unloadTime;
	}
	
}
