#!/bin/bash
# Starts the app here: the backend stand-in, then the launcher (WelcomeActivity) under Robolectric.
# Prints what the screen shows and saves target/screen.png. "bash build/start.sh agree" accepts the consent dialog.
set -e
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/cp.txt)" sol.client.com.Launcher "$@"
