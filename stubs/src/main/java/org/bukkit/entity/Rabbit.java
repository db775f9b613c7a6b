// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.entity;

public interface Rabbit extends LivingEntity {

    void setRabbitType(Type type);

    enum Type {
        THE_KILLER_BUNNY
    }
}
