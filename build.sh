#!/usr/bin/env bash
# Installs aapt, framework-res and unzip if missing, then builds and tests; args go to Maven.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null ||
   [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
exec mvn -B test "$@"
