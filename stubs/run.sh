#!/usr/bin/env bash
# Runs the command it is given with the schedule server's stand-in (stubs/ScheduleServer.java)
# listening on 127.0.0.1:443: makes its key and the test JVM's trust store if needed (stubs/keys,
# not committed), starts it, waits until it listens, runs the command and stops it afterwards.
set -eu
cd "$(dirname "$0")/.."
keys=stubs/keys
if [ ! -f $keys/trust.jks ]; then
  rm -rf $keys && mkdir -p $keys
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=push.school.example \
    -ext SAN=dns:push.school.example,dns:push.campus.example -storetype PKCS12 \
    -keystore $keys/server.p12 -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias stub -keystore $keys/server.p12 -storepass changeit -file $keys/server.crt
  keytool -importcert -noprompt -alias stub -file $keys/server.crt -keystore $keys/trust.jks -storepass changeit
fi
java stubs/ScheduleServer.java stubs/schedules.tsv $keys/server.p12 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 150); do
  (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
  kill -0 $server || exit 1
  sleep 0.2
done
"$@"
