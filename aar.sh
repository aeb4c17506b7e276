#!/usr/bin/env bash
# Build step, run by pom.xml in generate-sources: unpacks the AndroidX AARs onto the class paths (test AARs onto
# the test class path), makes R and the resources apk with Debian's aapt, and writes the test_config.properties
# that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aapt
res=(); pkgs=()
for aar in $T/aar/main/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $T/classes; done
    # aapt 29 reads neither aapt2's <id/> nor attributes newer than framework-res.apk (API 29), e.g. android:lStar
    rm -rf "$d"/res/*-v3[0-9]*
    [ ! -d "$d/res" ] || find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/ android:lStar="[^"]*"//g' -e '/android:lStar/d' {} +
  fi
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $T/aar/test/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; unzip -qo "$d/classes.jar" -d $T/test-classes; }
done
assets=(); [ ! -d src/main/assets ] || assets=(-A src/main/assets)
# aapt 29 knows no foregroundServiceType newer than API 29 (specialUse): it gets the manifest without them
sed 's/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $T/aapt/AndroidManifest.xml -I $FW -S src/main/res "${res[@]}" \
  "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.alvotix.android
EOP
