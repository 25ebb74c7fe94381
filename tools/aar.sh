#!/usr/bin/env bash
# Called by the Maven build (generate-sources): unpacks every AAR that Maven copied, puts their classes in one
# folder for the class path, and has aapt make R.java (app and library packages) and the
# resource APK that Robolectric loads, from the app's resources and every AAR's res/.
set -eu
aar=$1; target=$2; framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$aar/classes
rm -rf "$classes" "$aar/unpacked"; mkdir -p "$classes"
res=(); packages=()
while IFS= read -r file; do
  dir=$aar/unpacked/${file#$aar/}; dir=${dir%.aar}; manifest=$dir/AndroidManifest.xml
  mkdir -p "$dir"; unzip -qo "$file" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
  fi
done < <(find "$aar" -name '*.aar' | sort)
rm -rf "$classes/META-INF" "$target/test-aar/classes"
for file in "$target"/test-aar/*.aar; do
  [ -f "$file" ] && unzip -p "$file" classes.jar > "$target/test-aar/classes.jar" \
    && unzip -qo "$target/test-aar/classes.jar" -d "$target/test-aar/classes"
done
gen=$target/generated-sources/r; apk=$target/res-apk
rm -rf "$gen"; mkdir -p "$gen" "$apk/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$framework" -J "$gen" -F "$apk/resources.ap_" --extra-packages "$extra"
cat > "$apk/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.quavovik.newzhukeyunfu
PROPS
# Every R.<type>.<name> that the app's code names must be in the app's R.
r=$gen/com/quavovik/newzhukeyunfu/R.java
missing=$(comm -23 \
  <(grep -rhoE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.[A-Za-z0-9_]+' "$base/src/main/java" | grep -oE 'R\..*' | sort -u) \
  <(awk '/public static final class/ {t=$5} /public static final int / {split($5,a,"="); print "R." t "." a[1]}' "$r" | sort -u))
if [ -n "$missing" ]; then
  echo "resources missing from R:"; echo "$missing"; exit 1
fi
