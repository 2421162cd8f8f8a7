#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar: their classes go into target/classes, and
# aapt builds R (target/generated-sources/r) and the resource APK (target/resources.ap_) from
# src/main/res and the AARs' res. The build folder may be given as the first argument.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
rm -rf "$target/aar-x" "$target/generated-sources/r"
mkdir -p "$target/aar-x" "$target/classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  dir=$target/aar-x/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$target/classes/META-INF"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
