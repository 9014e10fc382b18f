// Stands in for the game's ServerLevel, with the host's game tick.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.AABB;

/**
 * sendParticles only records the burst and returns count, while the game's returns how many
 * players received it. tick runs only entityInside for each block an entity's box touches, then
 * each block entity's ticker.
 */
public class ServerLevel extends Level {
    // The host's part: each burst of particles sent, for a reader to check.
    public final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel() { super(false); }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                        double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        return count;
    }

    // The host's part: one game tick of the entities and then the block entities.
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            entity.tickCount++;
            AABB box = entity.getBoundingBox().inflate(-1.0E-7);
            for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++) {
                for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++) {
                    for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        getBlockState(pos).entityInside(this, pos, entity);
                    }
                }
            }
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (getBlockEntity(blockEntity.getBlockPos()) == blockEntity) {
                tickBlockEntity(blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        if (blockEntity.getBlockState().getBlock() instanceof EntityBlock block) {
            BlockEntityTicker<T> ticker = block.getTicker(this, blockEntity.getBlockState(), (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
            }
        }
    }

    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count) {
    }
}
