#!/usr/bin/env bash
# Unpacks every AAR that android-libs depends on: its res, manifest and R.txt to target/aars/NAME
# (for the resource step of app), its classes.jar and libs/*.jar into android-libs' own classes.
set -euo pipefail
target="$1"
mkdir -p "$target/classes" "$target/aars"
stamp="$target/classes/.aars-unpacked"
listing=$(cd "$target/aar-files" && ls -l --time-style=+%s *.aar)
[ -f "$stamp" ] && [ "$(cat "$stamp")" = "$listing" ] && exit 0
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$target/aars/$name"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' -d "$target/aars/$name" 2>/dev/null || true
  for jar in "$target/aars/$name"/classes.jar "$target/aars/$name"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' -d "$target/classes" 2>/dev/null | grep -v "^caution" || true
  done
done
echo "$listing" > "$stamp"
