#!/usr/bin/env bash
# Android glue for the Maven build, run by exec-maven-plugin in generate-sources.
#  1. unpack every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. put each AAR's classes.jar (and libs/*.jar) on the class path by extracting it into
#     target/classes (main AARs) or target/test-classes (test-scope AARs)
#  3. link the app's res/ plus every AAR's res/ with aapt (v1) against framework-res.apk:
#     R.java for the app package and for each library package, and target/resources.ap_
#     (the binary resources Robolectric loads, see test_config.properties)
set -euo pipefail

basedir=$1            # ${project.basedir}
target=$2             # ${project.build.directory}
framework_res=$3      # framework-res.apk for aapt -I (Debian: API 29)
AAPT=${AAPT:-aapt}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar

unpack() {  # unpack <zip> <dir>; unzip is ~50x faster than one JVM per archive
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "$JAR" xf "$1")
  fi
}

rm -rf "$target/aars"
for scope in main test; do
  if [ "$scope" = main ]; then classes="$target/classes"; else classes="$target/test-classes"; fi
  mkdir -p "$classes"
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aars/$scope/$(basename "$aar" .aar)"
    unpack "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar" "$classes"; fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
done

# app res first (it wins), then each library's res as an overlay
res_args=(-S "$basedir/src/main/res")
packages=()
for dir in "$target/aars/main"/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not know the short form <id name="x"/> used by lifecycle/savedstate AARs
    find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
asset_args=()
if [ -d "$basedir/src/main/assets" ]; then asset_args=(-A "$basedir/src/main/assets"); fi
# the SDK's own R packages: its code reaches the app's resources through them
packages+=(com.selvetro.openbank.opensdk.common com.selvetro.openbank.opensdk.polymerizepay)
extra_packages=$(IFS=:; echo "${packages[*]}")

gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
cmd=("$AAPT" package -f -m --auto-add-overlay
  -M "$basedir/src/main/AndroidManifest.xml"
  "${res_args[@]}" "${asset_args[@]}"
  -I "$framework_res"
  -J "$gen"
  --extra-packages "$extra_packages"
  -F "$target/resources.ap_")
"${cmd[@]}" || { echo "aapt failed: ${cmd[*]}" >&2; exit 1; }
