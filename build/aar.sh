#!/usr/bin/env bash
# Prepares what Maven can't: unpacks every AAR the pom resolves (classes.jar onto the class path as
# target/aar/classes.jar, res/ gathered), then runs Debian's aapt over the app's res/ and every
# library's res/ to write R.java for each package and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out" target/generated-sources/r target/classes/com/android/tools
# The pom names target/aar/classes.jar as a system dependency: give Maven an empty one to resolve first.
if [ ! -f "$out/classes.jar" ]; then mkdir -p "$out/empty"; jar cfM "$out/classes.jar" -C "$out/empty" .; fi
rm -rf "$out/files" "$out/classes" "$out/res"
mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$out/files"
mkdir -p "$out/classes" "$out/res"
packages=()
for aar in "$out"/files/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$out/x/$name"; rm -rf "$tmp"; mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
    mv "$tmp/res" "$out/res/$name"
    packages+=("$pkg")
  fi
done
rm -rf "$out/x"
# aapt 1 knows neither <macro> (material) nor the <id name=".."/> shorthand: expand and rewrite them.
python3 build/fixres.py "$out/res" "$fw"
(cd "$out/classes" && jar cfM ../classes.new.jar .) && mv "$out/classes.new.jar" "$out/classes.jar"
resdirs=(-S src/main/res)
for d in "$out"/res/*; do resdirs+=(-S "$d"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${resdirs[@]}" \
  -I "$fw" -J target/generated-sources/r --extra-packages "$extra" -F "$out/resources.apk"
# Robolectric's binary resource mode reads this apk.
mkdir -p "$out/config"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$out/resources.apk" "$PWD/src/main/AndroidManifest.xml" > "$out/config/test_config.properties"
