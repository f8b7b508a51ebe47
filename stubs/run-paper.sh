#!/usr/bin/env bash
# Starts the Paper plugin (RenvolinLib) in the Paper stand-in (stubs.paper.PaperHost) with cluster-mode on:
# Redis (Debian's redis-server) and fabric8's Kubernetes mock server on loopback. Console lines go to stdin.
# Usage: stubs/run-paper.sh [server folder]   (env: REDIS_PORT, default 6381; GRPC_SERVER_PORT, default 9090;
# KUBE_PORT, default 8083: the Kubernetes mock server starts there unless one answers, and this server's pod joins it)
# It builds first (the modules stubs/api, library, warp-addon, stubs/hosts).
# The warp addon goes into addons/; the warp service stand-in (stubs.warp.WarpServer, env WARP_SERVICE_PORT, default
# 9091) starts unless one already listens there, so a second server (other POD_NAME, SERVER_GROUP, GRPC_SERVER_PORT
# and folder) shares it.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
dir=$(mkdir -p "${1:-$root/stubs/hosts/target/paper-server}" && cd "${1:-$root/stubs/hosts/target/paper-server}" && pwd)
export REDIS_HOST=127.0.0.1 REDIS_PORT=${REDIS_PORT:-6381} REDIS_PASSWORD=password
export POD_NAME=${POD_NAME:-paper-0} SERVER_GROUP=${SERVER_GROUP:-lobby} POD_IP=127.0.0.1 DNS_POD=${DNS_POD:-127.0.0.1:%3\$d}
export KUBE_PORT=${KUBE_PORT:-8083}
if ! redis-cli -p "$REDIS_PORT" -a password ping >/dev/null 2>&1; then
  redis-server --port "$REDIS_PORT" --bind 127.0.0.1 --requirepass password --daemonize yes --save '' --appendonly no >/dev/null
fi
cp="$root/stubs/hosts/target/paper.classpath"
# One reactor build, so the classpath names this checkout's jars, not installed ones.
(cd "$root" && mvn -B -q package dependency:build-classpath -DskipTests -pl stubs/api,library,warp-addon,stubs/hosts \
  -Dmdep.outputFile="$cp" -Dmdep.includeScope=runtime) >&2
config="$dir/plugins/RenvolinLibraryCorePlugin/config.json"
mkdir -p "$(dirname "$config")"
if [ -f "$config" ]; then
  sed -i 's/"cluster-mode" *: *false/"cluster-mode": true/' "$config"
else
  echo '{"cluster-mode": true}' > "$config"
fi
mkdir -p "$dir/plugins/RenvolinLibraryCorePlugin/addons"
cp "$root/warp-addon/target/warp-addon-1.0.0.jar" "$dir/plugins/RenvolinLibraryCorePlugin/addons/"
export WARP_SERVICE_PORT=${WARP_SERVICE_PORT:-9091}
export DNS_SERVICE=${DNS_SERVICE:-127.0.0.1:$WARP_SERVICE_PORT}
if ! (exec 3<>"/dev/tcp/127.0.0.1/$WARP_SERVICE_PORT") 2>/dev/null; then
  : > "$dir/warp-service.log"
  java -cp "$root/stubs/hosts/target/classes:$(cat "$cp")" stubs.warp.WarpServer >"$dir/warp-service.log" 2>&1 &
  warp=$!
  trap 'kill $warp 2>/dev/null' EXIT
  until grep -q listening "$dir/warp-service.log"; do kill -0 $warp || exit 1; sleep 0.2; done
fi
cd "$dir"
java -Dpaper.kubernetes-mock=true -cp "$root/stubs/hosts/target/classes:$(cat "$cp")" stubs.paper.PaperHost "$dir"
