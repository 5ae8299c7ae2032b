#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml): puts the AARs' classes on the class path, compiles the
# resources with Debian's aapt into R and target/resources.ap_, points Robolectric at them and
# builds native-lib for this machine. Arguments: JDK home, config server base URL, product asset.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar native generated-sources/r && mkdir -p aar native generated-sources/r classes test-classes/com/android/tools
res=(); pkgs=()
unpack() { # unpack AAR into folder
  local d=aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
for a in aar-main/*.aar; do unpack "$a" classes; done
for a in aar-test/*.aar; do [ -e "aar-main/${a#aar-test/}" ] || unpack "$a" test-classes; done
rm -rf aar-main aar-test
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/resources.ap_" "$(cd ../src/main && pwd)/AndroidManifest.xml" com.galtara.malayalamcalendar2018 \
  > test-classes/com/android/tools/test_config.properties
g++ -shared -fPIC -O2 -I"$1/include" -I"$1/include/linux" -DCONFIG_URL="\"$2\"" -DPRODUCT_ASSET="\"$3\"" \
  ../src/main/cpp/native-lib.cpp -o native/libnative-lib.so
