#!/bin/bash
# usage: stage-sources.sh <basedir> <build-dir>
# Copies src/main/java into <build-dir>/staged-java, less every path listed in build-excludes.txt
# (one path under src/main/java a line, a file or a folder; '#' starts a comment). The build compiles the copy.
set -euo pipefail
BASEDIR=$1; OUT="$2/staged-java"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a "$BASEDIR/src/main/java/." "$OUT/"
sed -e 's/#.*//' -e 's/^[[:space:]]*//' -e 's/[[:space:]]*$//' "$BASEDIR/build-excludes.txt" | while read -r path; do
  if [ -n "$path" ]; then rm -rf "${OUT:?}/$path"; fi
done
exit 0
