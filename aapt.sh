#!/bin/sh
# Run by exec-maven-plugin in generate-sources with the build folder as $1, after
# maven-dependency-plugin has copied the AARs to $1/aar/main and $1/aar/test.
#  1. expand each AAR and unzip its classes.jar into classes/ (test-only AARs: test-classes/);
#  2. aapt: R.java for the app package, com.dorvalia.ads, com.dorvalia.common and every AAR
#     package with res/, and resources.ap_ (binary manifest, resources, assets) for Robolectric.
set -eu
T=${1:-target}
GEN=$T/generated-sources/aapt
PKGS=com.dorvalia.ads:com.dorvalia.common:com.bumptech.glide
RES=""
rm -rf "$GEN" && mkdir -p "$GEN" "$T/classes" "$T/test-classes"
for scope in main test; do
  if [ "$scope" = main ]; then out=$T/classes; else out=$T/test-classes; fi
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      # aapt2-only shorthand <id name="x"/> -> <item type="id" name="x"/>
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      RES="$RES -S $dir/res"
      PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
  done
done
# App res first: with several -S the first one wins, --auto-add-overlay adds the rest.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" --extra-packages "$PKGS" -F "$T/resources.ap_"
