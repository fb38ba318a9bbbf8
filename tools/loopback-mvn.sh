#!/usr/bin/env bash
# Runs Maven with the given arguments in a network namespace of its own that has only loopback up, so that no test
# or run reaches any address but this machine's. First, with the network, it fetches everything Maven needs
# (build and test dependencies, plugins, the surefire provider); the run inside the namespace is offline.
# Needs root (unshare -n), util-linux and iproute2. Usage: tools/loopback-mvn.sh test [-Dtest=...]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:get -Dartifact=org.apache.maven.surefire:surefire-junit4:3.2.5
exec unshare -n sh -c 'ip link set lo up && exec mvn -B -o "$@"' sh "$@"
