#!/usr/bin/env bash
# Starts the app as it runs here: the stub server (stubs/) on 127.0.0.1, then SplashActivity in its host,
# Robolectric, against it, printing each activity reached and its visible texts.
# Usage: ./run-app.sh [USERNAME PASSWORD]   (with a login, it is typed on the login screen)
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-18080}
mkdir -p target
python3 stubs/server.py "$PORT" > target/stub.log 2>&1 &
STUB=$!
trap 'kill $STUB' EXIT
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dunitv.panel.url="http://127.0.0.1:$PORT" -Dunitv.sports.url="http://127.0.0.1:$PORT/" -Dunitv.user="${1:-}" -Dunitv.pass="${2:-}" \
  -Dsurefire.printSummary=false -DtrimStackTrace=true -Dsurefire.useFile=false | grep -v '^\[' || true
echo "Stub requests: target/stub.log"
