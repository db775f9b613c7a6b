// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.inventory.meta;

import org.bukkit.block.BlockState;

public interface BlockStateMeta extends ItemMeta {

    boolean hasBlockState();

    BlockState getBlockState();

    void setBlockState(BlockState blockState);
}
