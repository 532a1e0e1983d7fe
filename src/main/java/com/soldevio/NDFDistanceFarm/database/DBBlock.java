/*
 * Persisted form of one registered plant block, identified by world name and block coordinates,
 * with the primary key in id and the block type kept as text. The fields are plain, each with a
 * getter and setter and no checks.
 */
package com.soldevio.NDFDistanceFarm.database;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Database row of one registered plant block. The type is the Material's name.
 */
@Entity
@Table(name = "ndf_blocks")
public class DBBlock
{
	@Id
	private int id;
	
	private String world;
	private int x;
	private int y;
	private int z;
	/**
	 * Holds the Material constant's name, e.g. "CACTUS", which tests read back after unload.
	 */
	private String type;
	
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
	public int getY() {
		return this.y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public int getZ() {
		return this.z;
	}
	public void setZ(int z) {
		this.z = z;
	}
	public String getType() {
		return this.type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
