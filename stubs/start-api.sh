#!/usr/bin/env bash
# Starts the stand-in for the iELM-Navigation API server (stubs/server, see README), by default over
# HTTPS on localhost:8443. When missing, it first makes with keytool the stand-in's keystore
# (stubs/.keystore) and, from its certificate, the connector's truststore
# (src/main/webapp/WEB-INF/security/.truststore), both with the password changeit.
# Arguments replace the defaults in order: http|https port keystore keystore_password username password
set -euo pipefail
cd "$(dirname "$0")/.."
keystore=stubs/.keystore
truststore=src/main/webapp/WEB-INF/security/.truststore
if [ ! -f "$keystore" ]; then
    keytool -genkeypair -alias ielm_navigation_api -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" \
        -ext "SAN=dns:localhost" -storetype PKCS12 -keystore "$keystore" -storepass changeit -keypass changeit
fi
if [ ! -f "$truststore" ]; then
    mkdir -p "$(dirname "$truststore")"
    keytool -exportcert -rfc -alias ielm_navigation_api -keystore "$keystore" -storepass changeit |
        keytool -importcert -noprompt -alias ielm_navigation_api -storetype JKS -keystore "$truststore" -storepass changeit
fi
exec mvn -q test-compile exec:java -Dexec.classpathScope=test \
    -Dexec.mainClass=ielp.nav.api.standin.StandInNavigationAPI -Dexec.args="$*"
