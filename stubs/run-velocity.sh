#!/bin/sh
# Starts the Velocity plugin in the proxy stand-in (stubs.velocity.VelocityRun) with what it needs
# on loopback: Redis (password "password", the one velocity.conf holds), fabric8's Kubernetes mock
# server in CRUD mode (the Kubernetes API, reached through the kubernetes.master setting) and the
# releases API stand-in; multiServer is on. Needs the project built and installed first
# (mvn -B install -DskipTests). Console lines: join <name>, ping, servers, stop.
# Settings: REDIS_PORT (6379), KUBE_PORT (8081), RELEASES_PORT (8082),
# LATEST_RELEASE (Renvolin/RenvolinLib=1.1.0), RUN_DIR (stubs/hosts/target/velocity-run).
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
export REDIS_HOST=127.0.0.1 REDIS_PORT="${REDIS_PORT:-6379}" KUBE_PORT="${KUBE_PORT:-8081}"
export RELEASES_PORT="${RELEASES_PORT:-8082}" LATEST_RELEASE="${LATEST_RELEASE:-Renvolin/RenvolinLib=1.1.0}"
export GITHUB_API_URL="http://127.0.0.1:$RELEASES_PORT"
run="${RUN_DIR:-$root/stubs/hosts/target/velocity-run}"
data="$run/plugins/infumialibraryplugin"
mkdir -p "$data" "$run/plugins/bStats"
# bStats would send data to bstats.org: it is turned off here.
[ -f "$run/plugins/bStats/config.txt" ] || printf 'enabled=false\nserver-uuid=%s\nlog-errors=false\nlog-sent-data=false\nlog-response-status-text=false\n' \
  "$(cat /proc/sys/kernel/random/uuid)" > "$run/plugins/bStats/config.txt"
# multiServer on; the plugin writes the other settings with their defaults.
[ -f "$data/velocity.conf" ] || echo 'multi-server=true' > "$data/velocity.conf"
started=""
if ! redis-cli -p "$REDIS_PORT" -a password ping 2>/dev/null | grep -q PONG; then
  redis-server --port "$REDIS_PORT" --bind 127.0.0.1 --requirepass password --daemonize yes --save '' --appendonly no >/dev/null
  started=yes
fi
mvn -B -q -f "$root/pom.xml" -pl stubs/hosts dependency:build-classpath -Dmdep.includeScope=runtime \
  -Dmdep.outputFile="$run/classpath.txt"
cd "$run"
# bStats asks to be relocated (shaded) in a plugin jar; the plugin runs unshaded here.
java -cp "$root/stubs/hosts/target/classes:$(cat "$run/classpath.txt")" -Dbstats.relocatecheck=false -Dkubernetes.auth.tryKubeConfig=false \
  -Dkubernetes.auth.tryServiceAccount=false stubs.velocity.VelocityRun || true
[ -z "$started" ] || redis-cli -p "$REDIS_PORT" -a password shutdown nosave >/dev/null 2>&1 || true
