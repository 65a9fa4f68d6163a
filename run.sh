#!/usr/bin/env bash
# Starts the app under Robolectric through the start harness (harness/.../RunApp.java) and plays the
# given steps, e.g.  ./run.sh click:policy_start "click:text:Explore" back
# Steps: click:<id-name>  click:text:<visible text>  type:<id-name>=<text>  back  home
#        tap:<where>  drag:<where>:<dx>,<dy>  pull:<id-name>  focus:<AUDIOFOCUS_NAME>
#        scroll:<id-name>:<position>  wait:<ms>  key:<KEYCODE_NAME>  restart
# After each step it prints the top activity and the visible text, and writes target/run/NN.png.
# The stand-in playlist server (stubs/) runs on 127.0.0.1:$PLAYLIST_PORT (default 8765) meanwhile.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PLAYLIST_PORT:-8765}
mkdir -p target/run
rm -f target/run/*.png
steps=$(pwd)/target/run/steps.txt
: > "$steps"
for s in "$@"; do printf '%s\n' "$s" >> "$steps"; done
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile
java -cp "target/classes:$(cat target/cp.txt)" com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistServer \
  stubs/playlist-server-data.json "$PORT" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do (echo > "/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break; sleep 0.1; done
mvn -q -B surefire:test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false -Drun.steps="$steps" \
  -Dplaylist.server.url="http://127.0.0.1:$PORT/"
