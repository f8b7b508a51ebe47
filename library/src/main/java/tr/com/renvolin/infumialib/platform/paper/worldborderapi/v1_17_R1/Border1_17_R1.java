/*
 * Looks up the border of a player's or a world's server-level world by unwrapping the CraftBukkit
 * world and wrapping its border handle in the version-specific WorldBorder record.
 */
package tr.com.renvolin.infumialib.platform.paper.worldborderapi.v1_17_R1;

import org.bukkit.World;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import tr.com.renvolin.infumialib.platform.paper.worldborderapi.Border;
import tr.com.renvolin.infumialib.platform.paper.worldborderapi.EarthBorder;

public final class Border1_17_R1 extends Border.Base {

    @Override
    @NotNull
    public EarthBorder get(@NotNull final Player player) {
        return this.get(player.getWorld());
    }

    @Override
    @NotNull
    public EarthBorder get(@NotNull final World world) {
        // Each call makes a new record, but every record wraps the world's own border object, so
        // setters on any of them change that world's border.
        return new WorldBorder(((CraftWorld) world).getHandle().getWorldBorder());
    }
}
