#!/usr/bin/env bash
# Runs during generate-sources (see pom.xml). Arguments:
#   $1 project basedir   $2 build dir (target)   $3 jar tool (${java.home}/bin/jar)
# maven-dependency-plugin has copied the AAR files to
#   target/aar       (compile scope: the support library) -> classes go to target/classes
#   target/aar-test  (test scope: androidx.test:monitor...) -> classes go to target/test-classes
set -euo pipefail
base=$1 out=$2 jar=$3
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

# unpack one AAR into target/aar-unpacked/<name>, then its classes.jar (+ libs/*.jar) into $2
unpack() { # $1 aar file  $2 class destination
  local d=$out/aar-unpacked/$(basename "$1" .aar)
  rm -rf "$d" && mkdir -p "$d" "$2"
  (cd "$d" && "$jar" xf "$1")
  [ -f "$d/classes.jar" ] && (cd "$2" && "$jar" xf "$d/classes.jar")
  for l in "$d"/libs/*.jar; do [ -f "$l" ] && (cd "$2" && "$jar" xf "$l"); done
  rm -rf "$2/META-INF"
  unpacked=$d
}

res_args=(-S "$base/src/main/res")
pkgs=()
for aar in "$out"/aar/*.aar; do
  unpack "$aar" "$out/classes"
  d=$unpacked
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for aar in "$out"/aar-test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$out/test-classes"
done

gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
extra=$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
