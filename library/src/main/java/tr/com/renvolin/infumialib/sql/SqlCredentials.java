/*
 * Holds SQL connection settings mapped by Configurate, with Lombok generating fluent accessors
 * named after the fields, without get or set prefixes.
 */
package tr.com.renvolin.infumialib.sql;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.jetbrains.annotations.NotNull;
import org.spongepowered.configurate.objectmapping.ConfigSerializable;
import org.spongepowered.configurate.objectmapping.meta.Setting;

@ConfigSerializable
@Accessors(fluent = true)
@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public final class SqlCredentials {

    /**
     * The all-args constructor takes fields in declaration order: database, host, password, port,
     * username. The no-arg constructor keeps these initial values.
     */
    @Setting
    @NotNull
    private String database = "";

    @Setting
    @NotNull
    private String host = "localhost";

    @Setting
    @NotNull
    private String password = "";

    @Setting
    private int port = 3306;

    @Setting
    @NotNull
    private String username = "root";
}
