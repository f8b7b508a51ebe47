#!/usr/bin/env bash
# Starts the Paper plugin (RenvolinLib) in the Paper stand-in (stubs.paper.PaperHost) with cluster-mode on:
# Redis (Debian's redis-server) and fabric8's Kubernetes mock server on loopback. Console lines go to stdin.
# Usage: stubs/run-paper.sh [server folder]   (env: REDIS_PORT, default 6381; GRPC_SERVER_PORT, default 9090)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
dir=$(mkdir -p "${1:-$root/stubs/hosts/target/paper-server}" && cd "${1:-$root/stubs/hosts/target/paper-server}" && pwd)
export REDIS_HOST=127.0.0.1 REDIS_PORT=${REDIS_PORT:-6381} REDIS_PASSWORD=password
export POD_NAME=${POD_NAME:-paper-0} SERVER_GROUP=${SERVER_GROUP:-lobby} POD_IP=127.0.0.1 DNS_POD=127.0.0.1:%3\$d
if ! redis-cli -p "$REDIS_PORT" -a password ping >/dev/null 2>&1; then
  redis-server --port "$REDIS_PORT" --bind 127.0.0.1 --requirepass password --daemonize yes --save '' --appendonly no >/dev/null
fi
cp="$root/stubs/hosts/target/paper.classpath"
if [ ! -f "$cp" ]; then
  # One reactor build, so the classpath names this checkout's jars, not installed ones.
  (cd "$root" && mvn -B -q package dependency:build-classpath -DskipTests -pl stubs/api,library,stubs/hosts \
    -Dmdep.outputFile="$cp" -Dmdep.includeScope=runtime) >&2
fi
config="$dir/plugins/RenvolinLibraryCorePlugin/config.json"
mkdir -p "$(dirname "$config")"
if [ -f "$config" ]; then
  sed -i 's/"cluster-mode" *: *false/"cluster-mode": true/' "$config"
else
  echo '{"cluster-mode": true}' > "$config"
fi
cd "$dir"
exec java -Dpaper.kubernetes-mock=true -cp "$root/stubs/hosts/target/classes:$(cat "$cp")" stubs.paper.PaperHost "$dir"
