/*
 * Checks how the unstable copycat block crumbles. A player standing on it raises its BREAK_STAGE
 * tick by tick until it collapses, and stepping off lets the stage fall back. A player beside it,
 * or another kind of entity on top, leaves it untouched. The launcher is loaded once for the
 * class, and each test instance places its own level's block at POS copying stone. Tests advance
 * the level through stagesOver and check the level's particle records and item entities for the
 * effects.
 */
package net.seldetia.trapped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Launcher;
import net.seldetia.trapped.BlockEntities.UnstableCopycatBlockEntity;
import net.seldetia.trapped.Blocks.UnstableCopycatBlock;
import net.seldetia.trapped.Registry.BlockEntityRegistry;
import net.seldetia.trapped.Registry.BlockRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UnstableCopycatTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() {
        Launcher.load(Dist.CLIENT);
    }

    @BeforeEach
    void placeWithStoneCopied() {
        // The cast relies on placing the block having created an UnstableCopycatBlockEntity at
        // POS; stone is copied so the collapse test can expect a stone drop.
        level.setBlock(POS, BlockRegistry.UNSTABLE_COPYCAT.get().defaultBlockState(), 3);
        ((UnstableCopycatBlockEntity) level.getBlockEntity(POS)).setCopiedState(Blocks.STONE.defaultBlockState());
    }

    /**
     * z is fixed at 0.5, the middle of POS's column, so x and y alone choose between standing on
     * the block (y 65) and beside it; the entity is returned so a test can move it later.
     */
    private <E extends Entity> E at(E entity, double x, double y) {
        entity.setPos(x, y, 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Element i is the stage after tick i + 1; call it only while the block is still present, as
     * BREAK_STAGE is read after every tick.
     */
    private List<Integer> stagesOver(int ticks) {
        List<Integer> stages = new ArrayList<>();
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
            stages.add(level.getBlockState(POS).getValue(UnstableCopycatBlock.BREAK_STAGE));
        }
        return stages;
    }

    @Test
    void playerOnTopCracksItAndItCollapsesAtTheEighteenthTick() {
        at(new Player(level, false), 0.5, 65);
        // rangeClosed(1, 17) mapped through tick / 2 gives 0, 1, 1, 2, 2 … 8, 8, so the stage
        // climbs one step every two ticks: tick 9 gives 4 and tick 17 gives 8.
        assertEquals(IntStream.rangeClosed(1, 17).map(tick -> tick / 2).boxed().toList(), stagesOver(17));
        // After 17 ticks there is exactly one particle record: 6 particles at y 65, the top of the
        // block at y 64.
        assertEquals(1, level.particles.size());
        assertEquals(6, level.particles.get(0).count());
        assertEquals(65.0, level.particles.get(0).y());
        // The eighteenth tick is run on its own because stagesOver would read BREAK_STAGE from the
        // air left behind.
        level.tick();
        assertTrue(level.getBlockState(POS).isAir());
        assertEquals(30, level.particles.get(1).count());
        // The only item inside POS's box is the copied stone, not the copycat block itself.
        assertEquals(List.of(Blocks.STONE.asItem()), level.getEntitiesOfClass(ItemEntity.class, new AABB(POS))
                .stream().map(drop -> drop.getItem().getItem()).toList());
    }

    @Test
    void progressFallsBackOneATickOnceThePlayerStepsOff() {
        Player player = at(new Player(level, false), 0.5, 65);
        stagesOver(8);
        // Eight ticks on top leave the stage at 8 / 2 = 4; from there it goes 3, 3, 2, 2, 1, 1, 0,
        // 0, so it drops on the first tick off and reaches 0 on the seventh.
        player.setPos(5.5, 64, 5.5);
        assertEquals(List.of(3, 3, 2, 2, 1, 1, 0, 0), stagesOver(8));
    }

    @Test
    void aPlayerBesideItOrAnotherEntityOnItStartsNothing() {
        // x 1.5 at y 64 puts the player level with the block in the next column east, not on top
        // of it.
        at(new Player(level, false), 1.5, 64);
        // The item entity stands exactly where the player stood in the first test, so only the
        // kind of entity differs.
        at(new ItemEntity(level, 0, 0, 0, new ItemStack(Blocks.STONE)), 0.5, 65);
        assertEquals(List.of(0, 0, 0, 0), stagesOver(4));
        assertTrue(level.particles.isEmpty());
        // getTicker gives null when handed a client level, so no block entity ticking happens
        // there for this state.
        assertNull(BlockRegistry.UNSTABLE_COPYCAT.get().getTicker(new ClientLevel(), level.getBlockState(POS), BlockEntityRegistry.UNSTABLE_COPYCAT_BE.get()));
    }
}
