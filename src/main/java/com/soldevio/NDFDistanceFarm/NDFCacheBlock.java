/*
 * Wraps one stored block row with two flags that the plugin reads when a chunk unloads: removed
 * rows are deleted by id, and otherwise modified rows are saved. A row built from a material and
 * coordinates starts modified, while a wrapped row does not. Setting the type marks the row
 * modified and cancels a pending removal.
 */
package com.soldevio.NDFDistanceFarm;

import com.soldevio.NDFDistanceFarm.database.DBBlock;

import org.bukkit.Material;

public class NDFCacheBlock
{
	// Private references
	private DBBlock block = null;
	
	// Simple references to work with
	private boolean modified = false;
	private boolean removed = false;
	
	// Constructors
	public NDFCacheBlock(DBBlock block) {
		this.block = block;
	}
	public NDFCacheBlock(Material material, String worldName, int x, int y, int z) {
		this.block = new DBBlock();
		this.block.setType(material.name());
		this.block.setWorld(worldName);
		this.block.setX(x);
		this.block.setY(y);
		this.block.setZ(z);
		this.modified = true;
	}
	
	// Management Methods
	public DBBlock getDatabaseItem() {
		return this.block;
	}
	
	// Properties
	public Material getType() {
		// Enum valueOf throws IllegalArgumentException if the stored name matches no Material
		// constant.
		return Material.valueOf(this.block.getType());
	}
	public void setType(Material material) {
		this.block.setType(material.name());
		this.modified = true;
		this.removed = false;
	}
	public String getWorld() {
		return this.block.getWorld();
	}
	public int getX() {
		return this.block.getX();
	}
	public int getY() {
		return this.block.getY();
	}
	public int getZ() {
		return this.block.getZ();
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
