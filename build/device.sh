#!/usr/bin/env bash
# The README's start command: builds the app, then runs it on the headless device (stubs/device) with
# the backend stand-in (stubs/server) started first; commands are read from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt >&2 < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Dhtyy.server.verbose=false \
    -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" com.tordenex.htyy.device.Device
