package example;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.Plugin;

/**
 * Example start in the stand-in server: plays the host's part for the plug-in on the class path. A
 * few plants are placed, their chunk stays unloaded past GrowthCooldown and loads again.
 */
public class ExampleServer
{
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");

		// A fresh server folder, whose owner set a short cooldown in config.yml
		File folder = new File("target/example-server");
		if (folder.exists()) {
			try (Stream<Path> paths = Files.walk(folder.toPath())) {
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		File config = new File(folder, "plugins/NexDistanceFarm/config.yml");
		config.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(config)) {
			writer.write("GrowthCooldown: 2\nworlds:\n  world:\n    growthRateModifier: 4.0\n");
		}

		Server server = new Server(folder);
		World world = server.createWorld("world");
		Plugin plugin = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
		server.getScheduler().tick();

		// Each plant on fitting ground at (x, 65, 5), placed by a player
		world.loadChunk(0, 0);
		Material[][] plants = { { Material.SOIL, Material.CROPS }, { Material.SOIL, Material.CARROT },
			{ Material.DIRT, Material.CACTUS }, { Material.GRASS, Material.SAPLING } };
		String[] before = new String[plants.length];
		for (int i = 0; i < plants.length; i++) {
			world.getBlockAt(2 * i, 64, 5).setType(plants[i][0]);
			Block block = world.getBlockAt(2 * i, 65, 5);
			block.setType(plants[i][1]);
			server.getPluginManager().callEvent(new BlockPlaceEvent(block));
			before[i] = block.getType() + " " + block.getData();
		}

		world.unloadChunk(0, 0);
		System.out.println("Chunk unloaded, loading it again in 3 seconds");
		Thread.sleep(3000);
		world.loadChunk(0, 0);

		for (int i = 0; i < plants.length; i++) {
			Block block = world.getBlockAt(2 * i, 65, 5);
			System.out.println("(" + 2 * i + ", 65, 5): " + before[i] + " -> " + block.getType() + " " + block.getData()
				+ ", above it " + block.getRelative(BlockFace.UP).getType());
		}
		server.getPluginManager().disablePlugin(plugin);
	}
}
