#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks every AAR that Maven copied into target/aar, puts their
# classes on the class path, and makes R and the resources file (for Robolectric) with Debian's aapt over the
# app's resources and every AAR's. The app is installed as cn.android189.www, the id its code names; R and
# the classes keep the manifest's package (aapt makes the manifest's relative class names absolute in it).
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
for file in "$target"/aar/*.aar; do
    name=$(basename "$file" .aar)
    aar="$target/aar/$name/"
    [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; }
    out="$target/classes"
    case "$name" in androidx.test.*) out="$target/test-classes" ;; esac
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && { unzip -qqo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]; }  # 11: nothing but META-INF
    done
    [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ] && res+=(-S "$aar"res)
    [ -f "$aar"AndroidManifest.xml ] &&
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p src/main/assets "$target/assets"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -A "$target/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --rename-manifest-package cn.android189.www \
    ${extra:+--extra-packages "$extra"}
