#!/usr/bin/env bash
# Puts every AAR's classes on the class path and runs aapt over the app's, the modules' and the AARs' resources:
# R for the app, each module package and each AAR package, and resources.ap_ (with src/main/assets) for Robolectric.
# Usage: tools/android-res.sh FRAMEWORK_RES_APK BUILD_DIR
set -euo pipefail
framework=$1
build=${2:-target}
mkdir -p "$build/classes" "$build/generated-sources/r" "$build/aar"
res_args=()
for dir in src/main/res src/main/res-*; do
  [ -d "$dir" ] && res_args+=(-S "$dir")
done
packages="cn.quaviro.dfchatlib:com.app.jagles:com.gt.baselib:com.gt.electronic_scale:com.gt.lookstore:com.gt.printer2:com.dordaren.demo:com.rockerhieu.emojicon:com.gt.guide:com.gt.fast_account"
for file in "$build"/aar-files/*.aar; do
  aar=$build/aar/$(basename "$file" .aar)
  if [ ! -d "$aar" ]; then
    unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$build/classes" -x 'META-INF/*'
    for jar in "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$build/classes" -x 'META-INF/*'
    done
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I "$framework" -J "$build/generated-sources/r" --extra-packages "$packages" -F "$build/resources.ap_"
