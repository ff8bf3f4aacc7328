#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs and links all
# resources with aapt2 into target/resources.ap_, writing R.java for the app, bannersdk and every
# AAR package. com.sollemex.centersdk keeps its hand-written R.java, pinned by res/values/public.xml.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p $T/classes $T/test-classes $T/generated-sources/r
rm -rf $T/aar $T/flat && mkdir -p $T/aar $T/flat
packages=com.sollemex.bannersdk
overlays=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$T/aar/$name"
  case $name in monitor|espresso-idling-resource) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$T/aar/$name/classes.jar" "$T/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
  done
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$name/AndroidManifest.xml" | head -1)"
  if [ -d "$T/aar/$name/res" ] && [ -n "$(ls -A "$T/aar/$name/res")" ]; then
    aapt2 compile --dir "$T/aar/$name/res" -o "$T/flat/$name.zip"
    overlays+=(-R "$T/flat/$name.zip")
  fi
done
rm -f $T/classes/module-info.class $T/test-classes/module-info.class

# Debian's framework-res.apk is API 29; androidx.core needs android:lStar (API 31), declared here
# alone under its real id.
mkdir -p $T/lstar/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/lstar/res/values/attrs.xml
aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -I $FRAMEWORK -F $T/lstar/lstar.apk

app=()
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o $T/flat/app.zip
  app=(-R $T/flat/app.zip)
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml -I $FRAMEWORK -I $T/lstar/lstar.apk \
  --auto-add-overlay "${overlays[@]}" "${app[@]}" "${assets[@]}" \
  --java $T/generated-sources/r --extra-packages "$packages"
