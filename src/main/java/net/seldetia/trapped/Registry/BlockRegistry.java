/*
 * Declares the mod's blocks in one deferred register under the "trapped" namespace, giving each a
 * registry id such as trapped:saw. The DeferredBlock holders are the shared handles that the item,
 * block-entity and creative-tab registries look up. Their get() works only after block
 * registration has run, so those other registries call it inside suppliers or lambdas rather than
 * at class load.
 */
package net.seldetia.trapped.Registry;

import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.seldetia.trapped.Blocks.BarbedWireBlock;
import net.seldetia.trapped.Blocks.CopycatSpikeBlock;
import net.seldetia.trapped.Blocks.CopycatSpikeTopBlock;
import net.seldetia.trapped.Blocks.RazorWireBlock;
import net.seldetia.trapped.Blocks.SawBlock;
import net.seldetia.trapped.Blocks.UnstableCopycatBlock;

public class BlockRegistry {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("trapped");

    /**
     * COPYCAT_SPIKE is the only block valid for the COPYCAT_SPIKE_BE type, and UNSTABLE_COPYCAT
     * the only one for UNSTABLE_COPYCAT_BE.
     */
    public static final DeferredBlock<CopycatSpikeBlock> COPYCAT_SPIKE =
            BLOCKS.register("copycat_spike", CopycatSpikeBlock::new);
    /**
     * The top part has its own block id, separate from the base spike.
     */
    public static final DeferredBlock<CopycatSpikeTopBlock> COPYCAT_SPIKE_TOP =
            BLOCKS.register("copycat_spike_top", CopycatSpikeTopBlock::new);
    public static final DeferredBlock<UnstableCopycatBlock> UNSTABLE_COPYCAT =
            BLOCKS.register("unstable_copycat", UnstableCopycatBlock::new);

    public static final DeferredBlock<SawBlock> SAW =
            BLOCKS.register("saw", SawBlock::new);

    public static final DeferredBlock<BarbedWireBlock> BARBED_WIRE =
            BLOCKS.register("barbed_wire", BarbedWireBlock::new);

    public static final DeferredBlock<RazorWireBlock> RAZOR_WIRE =
            BLOCKS.register("razor_wire", RazorWireBlock::new);

}
