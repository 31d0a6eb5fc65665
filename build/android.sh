#!/usr/bin/env bash
# Build step for what the Android Gradle plugin would do: unpacks the aar libraries onto the
# class paths, compiles the app's and the libraries' resources with aapt into one table (with the
# libraries' R classes), and points Robolectric at the result.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder of aar files, $2 = class folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    d="${aar%.aar}"
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
    # Attributes newer than the framework that aapt compiles against (Android 10) are dropped.
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e '/android:lStar/d' \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)' -exec rm -rf {} +
    fi
  done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes

res=(-S src/main/res)
packages=()
for d in $T/aars/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $FRAMEWORK \
  -F $T/app.ap_ -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R is the committed one.
rm -f $T/generated-sources/r/rw/qrmenu/notify/R.java

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=rw.qrmenu.notify
PROPS
