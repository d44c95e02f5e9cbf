#!/usr/bin/env bash
# The resource step: Debian's aapt links src/main/res with every AAR's res against the platform's
# framework-res.apk, writes R.java for the app and for each library package (and the packages that
# the code imports R from), the resource APK, and Robolectric's test_config.properties.
set -euo pipefail
target="$1"; aars="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"; genlibs="$target/generated-sources/r-libs"; libres="$target/aar-res"; config="$target/test-config/com/android/tools"
rm -rf "$gen" "$genlibs" "$libres"; mkdir -p "$gen" "$genlibs" "$libres" "$config" "$target/assets"
# Packages whose R the code imports beside the app's own; each library's own R goes to r-libs.
packages="com.quarenia.trade.play com.quarenia.trade com.quarenia.composeui com.appsflyer com.facebook.stetho zendesk.ui.android"
libpackages=""
args=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && libpackages="$libpackages $pkg"
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
  [ -d "$dir/res" ] || continue
  # The platform here is API 29: drop what names a newer platform attribute. Layout folders stay
  # (the only ones, glance-appwidget's, name API 29 attributes; its code links to their layouts).
  cp -r "$dir/res" "$libres/$name"
  find "$libres/$name" -mindepth 1 -maxdepth 1 \( -name '*-v3[0-9]' -o -name '*-v3[0-9]-*' \) ! -name 'layout-*' -exec rm -rf {} +
  args+=(-S "$libres/$name")
done
python3 "$root/build/fix-aar-res.py" "$libres"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/assets/"
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -A "$target/assets" -I "$framework" -J "$target" \
  -F "$target/resources.ap_"
python3 "$root/build/platform-attrs.py" "$target/R.java"
# This aapt writes every package's R to one file: one R.java is written for each package from it.
write_r() {
  mkdir -p "$1/${2//.//}"
  sed "s/^package [a-zA-Z0-9_.]*;/package $2;/" "$target/R.java" > "$1/${2//.//}/R.java"
}
for pkg in $packages; do write_r "$gen" "$pkg"; done
for pkg in $(echo $libpackages | tr ' ' '\n' | sort -u); do
  case " $packages " in *" $pkg "*) ;; *) write_r "$genlibs" "$pkg";; esac
done
rm -f "$target/R.java"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.quarenia.trade.play
PROPS
