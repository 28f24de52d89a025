#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AAR libraries (jetifying the two built on
# the old support library), patches their resources for aapt v1, makes R and target/resources.ap_ with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP=carwash.sd.com.washifywash

# 1. Libraries: unpacked once per clean build
if [ ! -f $T/libs/unpacked ]; then
  rm -rf $T/libs/jetified $T/aar && mkdir -p $T/libs/jetified $T/aar $T/test-aar $T/classes $T/test-classes
  for f in $T/libs/support/*; do
    java -cp "$T/libs/jetifier/*" build/Jetify.java "$f" "$T/libs/jetified/$(basename "$f")" >/dev/null
  done
  unzip -qo $T/libs/jetified/glide.jar -d $T/classes
  unpack() { # aar, folder, classes folder
    unzip -qo "$1" -d "$2"
    [ -f "$2/classes.jar" ] && unzip -qo "$2/classes.jar" -d "$3"
    for j in "$2"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3"; done
    return 0
  }
  for f in $T/libs/aar/*.aar $T/libs/jetified/*.aar; do unpack "$f" "$T/aar/$(basename "$f" .aar)" $T/classes; done
  for f in $T/libs/test-aar/*.aar; do unpack "$f" "$T/test-aar/$(basename "$f" .aar)" $T/test-classes; done
  # what aapt v1 (Android 10) can't read in newer AAR resources
  rm -rf $T/aar/*/res/*-v3?
  find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find $T/aar -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  touch $T/libs/unpacked
fi

# 2. R: the app's resources first, so they win over the libraries'
res=() assets=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
[ -d src/main/assets ] && assets=(-A src/main/assets "${assets[@]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res[@]}" \
  "${assets[@]}" -J $T/generated-sources/r -F $T/resources.ap_
R=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
# each library's own R reads the app's
for m in $T/aar/*/AndroidManifest.xml; do
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -z "$pkg" ] || [ "$pkg" = $APP ] && continue
  dir=$T/generated-sources/r/${pkg//.//}; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $(grep -o 'public static class [a-z_]*' "$R" | awk '{print $4}'); do
      echo "  public static class $c extends $APP.R.$c {}"
    done; echo "}"; } > "$dir/R.java"
done
