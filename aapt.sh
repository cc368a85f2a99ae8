#!/usr/bin/env bash
# Compiles the app's resources and those of its Android libraries, writes R.java for each package and the resource table.
# Usage: aapt.sh [build directory, default target]
set -e
cd "$(dirname "$0")"
b=${1:-target}
out=$b/generated-sources/r; mkdir -p "$out" "$b/classes"
for f in "$b"/aar-files/*.aar; do
  d=$b/aar/$(basename "$f" .aar); mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$b/classes" -x 'META-INF/*'
done
args=(); pkgs=()
for d in "$b"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
new=$b/r-new; rm -rf "$new"; mkdir -p "$new"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$new" ${extra:+--extra-packages "$extra"} -F "$b/resources.ap_"
# An R.java is written only when its content changed, so an unchanged build does not recompile every source.
(cd "$new" && find . -name R.java) | while read -r f; do
  cmp -s "$new/$f" "$out/$f" || { mkdir -p "$(dirname "$out/$f")"; cp "$new/$f" "$out/$f"; }
done
mkdir -p "$b/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dravadex.yunduoketang\n' \
  "$(cd "$b" && pwd)/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$b/test-classes/com/android/tools/test_config.properties"
