#!/bin/bash
# Unpacks the AARs (classes into target/classes) and runs Debian's aapt over the app's and the AARs' resources:
# R classes for sol.client.com and every library package, and one resource apk (assets inside) that Robolectric reads.
set -e
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
STAMP=$T/app-res.apk
if [ -f $STAMP ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml build/aapt.sh -newer $STAMP 2>/dev/null)" ] \
   && [ -z "$(find $T/aar-in -name '*.aar' -newer $STAMP)" ] && [ -d $T/classes/androidx ]; then
  exit 0
fi
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/classes $T/generated-sources/r
S=(); AS=(); PKGS=()
for f in $T/aar-in/*.aar; do
  d=$T/aar/$(basename $f .aar); unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $T/classes; done
  if [ -d $d/res ]; then
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
    find $d/res -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    S+=(-S $d/res)
  fi
  [ -d $d/assets ] && AS+=(-A $d/assets)
  [ -s $d/R.txt ] && PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
[ -d src/main/assets ] && AS=(-A src/main/assets "${AS[@]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${AS[@]}" \
  -I $FW --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $STAMP
