#!/usr/bin/env bash
# Runs from Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR to target/aar-files/main/*.aar and target/aar-files/test/*.aar
# (unpack-dependencies fails: plexus-archiver has no 'aar' unarchiver). Unzips each to target/aars/.
# 1. jetifies the classes of AARs built on the old support library (build/Jetify.java, jars in $JETIFY_CP), then
#    puts each AAR's classes.jar (+ libs/*.jar) on the class path by unpacking it into
#    target/classes (main AARs) or target/test-classes (test-only AARs);
# 2. runs aapt v1: R.java for the app + every library package, and a binary resource apk;
# 3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res_args=(); pkgs=()
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T/aar-files/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    # copy-dependencies' excludeScope does not drop main AARs from the test copy: skip them here
    [ "$scope" = test ] && [ -f "$T/aar-files/main/$(basename "$aar")" ] && continue
    d="$T/aars/$scope/$(basename "$aar" .aar)/"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
    # old support-library AARs (SmartRefreshLayout 2, Tinker): android.support.* -> AndroidX in their classes, in place
    # (a jetified jar names android/support no more, so this runs once per unpack; AndroidX's own AARs are left alone)
    case $(basename "$aar") in androidx.*|com.google.android.material.*) ;; *)
      for j in "$d"classes.jar "$d"libs/*.jar; do
        if [ -f "$j" ] && [ "$(unzip -p "$j" '*.class' 2>/dev/null | grep -ac 'android/support/' || true)" != 0 ]; then
          java -cp "${JETIFY_CP:?set by pom.xml}" "$BASE/build/Jetify.java" "$j" "$j"
        fi
      done ;;
    esac
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$dest" 2>/dev/null
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      if [ "${AAPT_NORMALIZE:-1}" = 1 ]; then
        # aapt2-only syntax that aapt v1 rejects, rewritten to the aapt v1 equivalent (same meaning):
        #  <id name="x"/>                            -> <item type="id" name="x"/>
        #  <attr format="f" name="android:x"/> inside a declare-styleable -> <attr name="android:x"/>
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        #  forward "@id/x" in layouts etc. (aapt v1 wants the id declared first) -> "@+id/x"
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      res_args+=(-S "${d%/}/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && pkgs+=("$pkg")
    fi
  done
done
# packages whose R the project's code imports although no library supplies it (build/r-packages.txt, one a line)
[ -f "$BASE/build/r-packages.txt" ] && while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < <(grep -v '^#' "$BASE/build/r-packages.txt")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# Framework supplement: newer AARs (androidx.core >= 1.7, material >= 1.5, ...) name framework
# resources that API 29's framework-res lacks (android:attr/lStar, @android:color/system_*, ...).
# Build a tiny package "android" (aapt -x => id 0x01) that declares exactly the missing ones with
# their real ids, read from android-all's android.R$<type> classes, and give it as a 2nd -I.
include_args=(-I "$FRAMEWORK_RES")
if [ -n "${ANDROID_ALL_JAR:-}" ] && [ "${#res_args[@]}" -gt 0 ]; then
  S="$T/framework-supplement"; rm -rf "$S"; mkdir -p "$S/res/values"
  libres=(); for ((i=1; i<${#res_args[@]}; i+=2)); do libres+=("${res_args[i]}"); done
  # every framework resource the app and library res refer to, as type/name
  grep -rhoE '[@?]android:[a-z]+/[A-Za-z0-9_.]+|\?android:[A-Za-z_][A-Za-z0-9_]*|android:[A-Za-z_][A-Za-z0-9_]*=|name="android:[A-Za-z_][A-Za-z0-9_]*"' \
      "$BASE/src/main/res" "${libres[@]}" \
    | sed -E 's#^[@?]android:([a-z]+)/#\1/#; s#^\?android:#attr/#; s#^name="android:(.*)"$#attr/\1#; s#^android:(.*)=$#attr/\1#' \
    | sort -u > "$S/used.txt"
  aapt dump resources "$FRAMEWORK_RES" | sed -nE 's#^ *spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+):.*#\1#p' | sort -u > "$S/have.txt"
  comm -23 "$S/used.txt" "$S/have.txt" > "$S/missing.txt"
  {
    echo '<resources>'
    while IFS=/ read -r type name; do
      field=${name//./_}
      id=$(javap -constants -cp "$ANDROID_ALL_JAR" "android.R\$$type" 2>/dev/null \
           | sed -nE "s/.* int $field = (-?[0-9]+);/\1/p")
      [ -n "$id" ] || continue
      case $type in
        attr)  echo "  <attr name=\"$name\"/>" ;;
        color) echo "  <color name=\"$name\">#ff000000</color>" ;;
        style) echo "  <style name=\"$name\"/>" ;;
        dimen) echo "  <dimen name=\"$name\">0dp</dimen>" ;;
        *)     echo "  <item type=\"$type\" name=\"$name\">@null</item>" ;;
      esac
      printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$type" "$name" "$id"
    done < "$S/missing.txt"
    echo '</resources>'
  } > "$S/res/values/supplement.xml"
  if grep -q '<public' "$S/res/values/supplement.xml"; then
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$S/AndroidManifest.xml"
    aapt package -f -x -M "$S/AndroidManifest.xml" -S "$S/res" -F "$S/framework-supplement.apk"
    include_args+=(-I "$S/framework-supplement.apk")
    echo "framework supplement: $(grep -c '<public' "$S/res/values/supplement.xml") resources: $(grep -o 'name="[^"]*"/>' "$S/res/values/supplement.xml" | sed 's/name=//; s#"/>##; s/"//g' | paste -sd' ' -)"
  fi
fi

aapt package -f --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${include_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -m -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" 2> >(grep -v 'ResourceType W' >&2)

# native libraries the code loads by name: stand-ins in stubs/jni built for this machine's JVM
mkdir -p "$T/jni"
for lib in marsxlog c++_shared; do
  [ "$T/jni/lib$lib.so" -nt "$BASE/stubs/jni/empty.c" ] || cc -shared -fPIC -o "$T/jni/lib$lib.so" "$BASE/stubs/jni/empty.c"
done
# the app's signing library (stubs/jni/kd100-security.c), against this JDK's JNI headers
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
[ "$T/jni/libkd100-security.so" -nt "$BASE/stubs/jni/kd100-security.c" ] || \
  cc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o "$T/jni/libkd100-security.so" "$BASE/stubs/jni/kd100-security.c"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "aapt: $(( ${#res_args[@]} / 2 )) library res dirs, extra packages: $extra"
