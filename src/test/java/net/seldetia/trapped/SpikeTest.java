/*
 * Checks the copycat spike's redstone behaviour on a server level: power raises a separate top
 * block above the base and loss of power removes it, the top hurts living things inside it on a
 * fixed tick interval, and it has no shape and puts itself back while powered. Power comes from a
 * redstone block placed east of the base by the power helper, and players are spawned inside the
 * top block's space.
 */
package net.seldetia.trapped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Launcher;
import net.seldetia.trapped.Blocks.CopycatSpikeBlock;
import net.seldetia.trapped.Registry.BlockRegistry;
import net.seldetia.trapped.Registry.DamageTypeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpikeTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final BlockPos TOP = POS.above();
    private static final BlockPos POWER = POS.relative(Direction.EAST);
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() {
        Launcher.load(Dist.CLIENT);
    }

    private void power(boolean on) {
        level.setBlock(POWER, (on ? Blocks.REDSTONE_BLOCK : Blocks.AIR).defaultBlockState(), 3);
    }

    private boolean powered() {
        return level.getBlockState(POS).getValue(CopycatSpikeBlock.POWERED);
    }

    /**
     * Adds a survival player at the top block's height, centred over the base.
     */
    private Player player(Level in) {
        Player player = new Player(in, false);
        player.setPos(0.5, TOP.getY(), 0.5);
        in.addFreshEntity(player);
        return player;
    }

    @Test
    void powerRaisesTheTopWithADripstoneSoundAndItsLossRemovesIt() {
        level.setBlock(POS, BlockRegistry.COPYCAT_SPIKE.get().defaultBlockState(), 3);
        power(true);
        assertTrue(powered());
        assertTrue(level.getBlockState(TOP).is(BlockRegistry.COPYCAT_SPIKE_TOP.get()));
        // At least one sound must play, and each one must be a pointed dripstone sound at a pitch
        // from 0.8 to 1.2.
        assertFalse(level.sounds.isEmpty());
        for (Level.PlayedSound sound : level.sounds) {
            assertTrue(List.of(SoundEvents.POINTED_DRIPSTONE_LAND, SoundEvents.POINTED_DRIPSTONE_FALL, SoundEvents.POINTED_DRIPSTONE_HIT).contains(sound.sound()));
            assertTrue(sound.pitch() >= 0.8F && sound.pitch() <= 1.2F);
        }
        power(false);
        assertFalse(powered());
        assertTrue(level.getBlockState(TOP).isAir());
    }

    @Test
    void baseBesidePowerRisesAtOnceAndNeverTouchesAnotherBlockAbove() {
        // Power is already on when the base is placed, so it must rise at once instead of waiting
        // for a neighbour change.
        power(true);
        level.setBlock(POS, BlockRegistry.COPYCAT_SPIKE.get().defaultBlockState(), 3);
        assertTrue(powered());
        assertTrue(level.getBlockState(TOP).is(BlockRegistry.COPYCAT_SPIKE_TOP.get()));
        level.setBlock(POS, Blocks.AIR.defaultBlockState(), 3);
        // With stone filling the space above, cycling power still powers the base but must leave
        // the stone, both when power comes and when it goes.
        level.setBlock(TOP, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(POS, BlockRegistry.COPYCAT_SPIKE.get().defaultBlockState(), 3);
        power(false);
        power(true);
        assertTrue(powered());
        assertSame(Blocks.STONE, level.getBlockState(TOP).getBlock());
        power(false);
        assertSame(Blocks.STONE, level.getBlockState(TOP).getBlock());
    }

    @Test
    void topHurtsLivingEntitiesEveryTwentyOfTheirTicksOnTheServerOnly() {
        level.setBlock(POS, BlockRegistry.COPYCAT_SPIKE.get().defaultBlockState(), 3);
        power(true);
        Player player = player(level);
        // An item entity shares the spike while only the player's health is checked.
        level.addFreshEntity(new ItemEntity(level, 0.5, TOP.getY(), 0.5, new ItemStack(Blocks.STONE)));
        // Ticks 1 to 19 leave the player at full 20 health; the twentieth deals 6 damage of the
        // spike type, leaving 14.
        for (int tick = 1; tick < 20; tick++) {
            level.tick();
        }
        assertEquals(20.0F, player.getHealth());
        level.tick();
        assertEquals(14.0F, player.getHealth());
        assertTrue(player.getLastDamageSource().is(DamageTypeRegistry.SPIKE));
        // Twenty more ticks give one more hit of 6, from 14 to 8, so damage lands once per twenty
        // ticks.
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        assertEquals(8.0F, player.getHealth());

        ClientLevel client = new ClientLevel();
        Player onClient = player(client);
        // At tickCount 20 the entity is due a hit, yet entityInside with a client level must not
        // hurt it.
        onClient.tickCount = 20;
        level.getBlockState(TOP).entityInside(client, TOP, onClient);
        assertEquals(20.0F, onClient.getHealth());
    }

    @Test
    void topHasNoShapeCannotBeMinedAndPutsItselfBackWhilePowered() {
        level.setBlock(POS, BlockRegistry.COPYCAT_SPIKE.get().defaultBlockState(), 3);
        power(true);
        BlockState top = level.getBlockState(TOP);
        // The top has an empty outline and collision shape and zero destroy progress, so it cannot
        // be touched or mined.
        assertSame(Shapes.empty(), BlockRegistry.COPYCAT_SPIKE_TOP.get().getShape(top, level, TOP, null));
        assertSame(Shapes.empty(), top.getCollisionShape(level, TOP));
        assertEquals(0.0F, top.getDestroyProgress(player(level), level, TOP));
        // Removing the top while the base is powered puts the same state straight back.
        level.removeBlock(TOP, false);
        assertSame(top, level.getBlockState(TOP));
        power(false);
        // With power off, the same top placed by hand is removed normally and leaves air.
        level.setBlock(TOP, top, 3);
        level.removeBlock(TOP, false);
        assertTrue(level.getBlockState(TOP).isAir());
    }
}
