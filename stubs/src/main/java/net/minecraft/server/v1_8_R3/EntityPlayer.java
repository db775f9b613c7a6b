// Stand-in for the Spigot 1.8.8 server (stubs/): the server-side player behind a CraftPlayer.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class EntityPlayer {
    private final String name;
    private float absorption;

    public EntityPlayer(String name) {
        this.name = name;
    }

    public void setAbsorptionHearts(float hearts) {
        absorption = Math.max(0, hearts);
        CraftServer.log(name + ": absorption " + absorption);
    }

    public float getAbsorptionHearts() {
        return absorption;
    }
}
