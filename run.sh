#!/usr/bin/env bash
# Starts the app under Robolectric through the start harness (harness/.../RunApp.java) and plays the
# given steps, e.g.  ./run.sh click:policy_start "click:text:Explore" back
# Steps: click:<id-name>  click:text:<visible text>  type:<id-name>=<text>  back  home
#        scroll:<id-name>:<position>  wait:<ms>  key:<KEYCODE_NAME>  restart
# After each step it prints the top activity and the visible text, and writes target/run/NN.png.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/run
rm -f target/run/*.png
steps=$(pwd)/target/run/steps.txt
: > "$steps"
for s in "$@"; do printf '%s\n' "$s" >> "$steps"; done
mvn -q -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false -Drun.steps="$steps"
