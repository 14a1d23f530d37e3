#!/usr/bin/env bash
# Does for this plug-in what the Android build tools would, with Debian's aapt: unpacks the aar
# dependencies that Maven copied to target/aar, makes the R classes and the resource package from
# src/main/res and the aars' res, gathers the aars' classes in one folder for javac and surefire,
# writes the test config through which Robolectric finds the resource package, and builds the
# engine stand-in in stubs/ as target/native/libMibevoClient.so.
# Usage: build/android.sh BASEDIR TARGET JDK_HOME (the pom runs it in generate-sources)
set -euo pipefail
base=$1 target=$2 jdk=$3
out=$target/android
rm -rf "$out"
mkdir -p "$out/aars" "$out/classes" "$out/support-res/layout" "$out/config/com/android/tools" "$target/native"

packages=() resdirs=()
for aar in "$target"/aar/*.aar; do
  dir=$out/aars/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  case $(basename "$aar") in
    # Its values clash with androidx appcompat's; only its own layouts, which name the
    # android.support classes that inflate them, go ahead of androidx appcompat's.
    appcompat-v7-*) cp "$dir"/res/layout/{abc_,select_dialog_,support_simple_}*.xml "$out/support-res/layout/" ;;
    *) if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then resdirs+=(-S "$dir/res"); fi ;;
  esac
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$out/support-res" -S "$base/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.zenbevex.milescare
PROPS

gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$target/native/libMibevoClient.so" "$base/stubs/MibevoClient.c"
