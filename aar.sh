#!/usr/bin/env bash
# Called by the build (pom.xml) after Maven has copied the AARs to target/aar: unpacks each, puts
# the classes of its classes.jar on the class path (target/classes; Robolectric's own test AARs on
# target/test-classes), then links the app's resources with those of the AARs with Debian's aapt,
# making the R classes and target/resources.ap_, which Robolectric reads.
set -eu
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res) packages=
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  case ${d##*/} in androidx.test.*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
  [ -f "$d/classes.jar" ] && (cd "$dest" && jar xf "$d/classes.jar")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    packages+=${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
