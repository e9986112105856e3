#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR (and the
# viewpagerindicator apklib) to $T/aar/<scope>/. Unpacks AAR classes onto the class path, copies the
# apklib's sources, and compiles app + library resources with Debian's aapt into R.java files
# ($T/generated-sources/r) and the resource apk that Robolectric loads.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=${1:-$PWD/target}
[ -f $T/resources.ap_ ] && [ -z "$(find pom.xml android-res.sh src/main/AndroidManifest.xml src/main/res src/main/assets -newer $T/resources.ap_ 2>/dev/null | head -1)" ] && exit 0
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aar-x $T/generated-sources/r $T/generated-sources/apklib
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/generated-sources/apklib
RES=(-S src/main/res); PKGS=(); ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
for aar in $T/aar/*/*.aar $T/aar/*/*.apklib; do
  scope=$(basename "$(dirname "$aar")"); x=$T/aar-x/$(basename "$aar")
  mkdir -p "$x" && unzip -qo "$aar" -d "$x"
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  # an apklib is sources + res; its bundled old support jar must not reach the class path
  [[ $aar == *.apklib ]] && rm -rf "$x/libs" && cp -r "$x"/src/. $T/generated-sources/apklib/
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
  if [ "$scope" != test ]; then
    [ -d "$x/res" ] && RES+=(-S "$x/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I $FW \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
# ViewPagerIndicator 2.4.1 narrows a method that android-all declares public
sed -i 's/private boolean hasDividerBeforeChildAt/public boolean hasDividerBeforeChildAt/' $T/generated-sources/apklib/com/viewpagerindicator/IcsLinearLayout.java
# the merged manifest lets the host register the declared receivers as a device does
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $T/resources.ap_ "$PWD/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties
