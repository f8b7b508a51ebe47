package tr.com.renvolin.infumialib.platform.paper;

import lombok.SneakyThrows;

import org.bukkit.plugin.java.JavaPlugin;

import tr.com.renvolin.infumialib.account.AccountStore;
import tr.com.renvolin.infumialib.account.LogInOut;
import tr.com.renvolin.infumialib.common.Envs;
import tr.com.renvolin.infumialib.definition.Definition;
import tr.com.renvolin.infumialib.dynamism.DynamicRegistry;
import tr.com.renvolin.infumialib.files.RenvolinConfig;
import tr.com.renvolin.infumialib.kubernetes.Kubernetes;
import tr.com.renvolin.infumialib.kubernetes.Servers;
import tr.com.renvolin.infumialib.log.LogService;
import tr.com.renvolin.infumialib.messengers.ProxyMessenger;
import tr.com.renvolin.infumialib.misc.ServerInfos;
import tr.com.renvolin.infumialib.module.AddonModule;
import tr.com.renvolin.infumialib.platform.paper.account.BukkitAccountHandler;
import tr.com.renvolin.infumialib.platform.paper.account.BukkitLogInOutListener;
import tr.com.renvolin.infumialib.platform.paper.commands.Commands;
import tr.com.renvolin.infumialib.platform.paper.portal.PaperPortalService;
import tr.com.renvolin.infumialib.proto.GrpcServers;
import tr.com.renvolin.terminable.CompositeTerminable;
import tr.com.renvolin.terminable.Terminable;

/**
 * a class that represents Renvolin Library plugin for paper platform.
 */
public final class RenvolinLib extends JavaPlugin {

  /**
   * what the plugin started, closed on disable.
   */
  private final CompositeTerminable terminable = CompositeTerminable.simple();

  @Override
  @SneakyThrows
  public void onEnable() {
    RenvolinConfig.init(this.getDataFolder().toPath());
    Renvolin.init(this);
    Commands.register(this);
    final var cluster = RenvolinConfig.instance().clusterMode();
    if (cluster) {
      this.startCluster();
    }
    final var logService = new LogService(cluster ? Servers.instance().name() : this.getServer().getName());
    final var logInOut = LogInOut.create(AccountStore.create(), logService, DynamicRegistry.create());
    logInOut.addAccountHandler(new BukkitAccountHandler());
    this.getServer().getPluginManager().registerEvents(new BukkitLogInOutListener(logInOut), this);
    if (cluster) {
      this.timer(logService::push);
    }
    this.terminable.bindModule(new AddonModule(this.getDataFolder().toPath()));
  }

  @Override
  public void onDisable() {
    this.terminable.closeUnchecked();
  }

  /**
   * joins the cluster: Redis, the known servers, the heartbeat, the gRPC server and this server's info for the
   * proxy.
   */
  @SneakyThrows
  private void startCluster() {
    Kubernetes.initKubernetesClient();
    // The same default as the proxy's redis-password setting.
    Kubernetes.initRedis(Envs.get("REDIS_PASSWORD", "password"));
    this.terminable.bind(Servers.init(Kubernetes.kubernetesClient()));
    final var startTime = System.currentTimeMillis();
    this.timer(ServerInfos.init(startTime, () -> this.getServer().getOnlinePlayers().size()));
    this.terminable.bind(GrpcServers.init());
    this.terminable.bind(GrpcServers.addService(new PaperPortalService(this)));
    // The proxy knows this server by its pod name and forgets it when no info came for 1.5 seconds; -1 marks tps
    // and ms/tick as not measured, as in ServerInfos.createInfo.
    final var server = Servers.instance();
    this.timer(() -> ProxyMessenger.get().publish("proxy", Definition.ServerInfo.of(
      Definition.Server.of(server.identifier(), server.name(), server.group()),
      RenvolinConfig.instance().description(),
      server.host(),
      server.port(),
      this.getServer().getOnlinePlayers().size(),
      startTime,
      -1,
      -1
    ).toProto()));
  }

  /**
   * runs the task every second off the main thread until the plugin is disabled.
   *
   * @param task the task.
   */
  private void timer(final Runnable task) {
    final var scheduled = this.getServer().getScheduler().runTaskTimerAsynchronously(this, task, 0, 20);
    this.terminable.bind((Terminable) scheduled::cancel);
  }
}
