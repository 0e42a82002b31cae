// Stand-in for Minecraft's ServerLevel: a flat level with its surface at a fixed height.
package net.minecraft.server.level;

import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    public static final int SURFACE = 64;

    public ServerLevel(PrintStream out) {
        super(false, "world", out);
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), SURFACE, pos.getZ());
    }

    public boolean addFreshEntity(Entity entity) {
        // Always true here; Minecraft rejects an entity with a duplicate UUID.
        entities.add(entity);
        log(name, "+ " + entity);
        return true;
    }
}
