#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, then has Debian's aapt build R.java and target/resources.ap_
# from src/main/AndroidManifest.xml, src/main/res and the AARs' resources.
# Called by the pom (antrun, generate-sources) as: android-resources.sh <basedir> <target dir>
set -euo pipefail
base=$1
target=$2
aars=$target/aar-files
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$aars/unpacked"
for scope in compile test; do
  mkdir -p "$aars/unpacked/$scope"
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$aars/unpacked/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
  done
done

args=(package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework"
      -J "$target/generated-sources/r" -F "$target/resources.ap_" -S "$base/src/main/res")
packages=()
for dir in "$aars"/unpacked/compile/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
mkdir -p "$target/generated-sources/r"
aapt "${args[@]}"
