#!/usr/bin/env bash
# Android glue for Maven. Unpacks every AAR that maven-dependency-plugin listed in target/aars.txt,
# puts their classes into target/classes (on every class path), and compiles app + AAR resources
# with aapt v1 into final-id R classes (one per package) and target/resources.ap_ for Robolectric.
# Usage: aar.sh EXTRA_R_PACKAGES (colon-separated app packages that also get an R class)
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target res=() pkgs=$1
[ -n "$(find pom.xml "$0" src/main/res src/main/AndroidManifest.xml -newer "$T/resources.ap_" 2>&1 | head -1)" ] || exit 0
rm -rf "$T/aar" && mkdir -p "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for a in $(tr : ' ' < "$T/aars.txt"); do
  d=$T/aar/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$T/classes"; done
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -f "src/main/java/${p//.//}/R.java" ] || pkgs+=:$p   # keep hand-written R classes
  [ -d "$d/res" ] || continue
  # rewrite aapt2-isms that aapt v1 rejects: <id/>, re-typed android: attrs, forward @id refs
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$pkgs" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
