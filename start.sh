#!/bin/bash
# The start command: runs the stub config server of stubs/ in the background, starts the app under
# Robolectric (src/test/java/com/dorvalia/decision/AppStart.java: launcher activity, a few seconds
# of app time, the screen printed and target/app-start.png), then stops the server.
cd "$(dirname "$0")"
java stubs/ConfigServer.java 18765 stubs/server &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 100); do (exec 3<>/dev/tcp/localhost/18765) 2>/dev/null && break; sleep 0.2; done
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
