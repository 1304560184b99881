#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path (main AARs into target/classes, test AARs into
# target/test-classes) and makes R and the resource package with Debian's aapt.
# Usage: build-resources.sh <target dir> <framework-res.apk>
set -e
target=$1
framework=$2
mkdir -p "$target/generated-sources/r" "$target/classes" "$target/test-classes"
res=()
pkgs=
for kind in main test; do
  out=$target/classes
  [ $kind = test ] && out=$target/test-classes
  for aar in "$target"/aars/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    fi
    if [ $kind = main ]; then
      if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
      fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      pkgs=$pkgs${pkgs:+:}$pkg
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/lightaccounting.ap_" \
  --extra-packages "$pkgs"
