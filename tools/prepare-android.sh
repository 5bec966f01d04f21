#!/usr/bin/env bash
# Android build steps that plain Maven cannot do. Run by exec-maven-plugin in the
# generate-sources phase, after maven-dependency-plugin copied the AAR files to
# target/aar/main (compile scope) and target/aar/test (test/runtime scope):
#   1. explode every AAR into target/aar/exploded/<groupId>.<artifactId>-<version>/
#   2. unzip its classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#      target/test-classes (test AARs, e.g. androidx.test:monitor)
#   3. aapt: compile src/main/res + every main AAR's res (app first = app wins)
#      into target/aapt/resources.ap_, R.java of the app package, and R.txt
#   4. R.java for every AAR package (from the AAR's R.txt, ids of the app's R.txt),
#      as the Android Gradle plugin does; library classes look up these at run time
#   5. com/android/tools/test_config.properties for Robolectric (binary resources)
#   6. BuildConfig.java of the app package (as Gradle's), unless src/main/java has one
# Generated sources are replaced only when their content changes, so javac can skip
# an unchanged module.
# Needs bash, unzip, awk, sed, cmp, aapt and framework-res.apk:
#   apt-get install -y aapt android-framework-res unzip
# Usage: prepare-android.sh BASEDIR BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR \
#          MIN_SDK TARGET_SDK VERSION_CODE VERSION_NAME
set -euo pipefail

BASE=$1 BUILD=$2 CLASSES=$3 TEST_CLASSES=$4 MIN_SDK=$5 TARGET_SDK=$6 VERSION_CODE=$7 VERSION_NAME=$8
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

die() { echo "prepare-android: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null 2>&1 || die "'$AAPT' not found; run: apt-get install -y aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing; run: apt-get install -y android-framework-res"
command -v unzip >/dev/null 2>&1 || die "unzip not found; run: apt-get install -y unzip"

SRC_MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
EXPLODED=$BUILD/aar/exploded
OUT=$BUILD/aapt
GEN=$BUILD/generated-sources/aapt
TMP=$OUT/tmp
mkdir -p "$EXPLODED" "$OUT" "$GEN" "$CLASSES" "$TEST_CLASSES"
rm -rf "$TMP" && mkdir -p "$TMP/r"   # aapt does not create its -J directory

manifest_package() { sed -n 's/.*\(^\|[[:space:]]\)package="\([^"]*\)".*/\2/p' "$1" | head -n 1; }
APP_PKG=$(manifest_package "$SRC_MANIFEST")
[ -n "$APP_PKG" ] || die "no package attribute in $SRC_MANIFEST"

# copy $1 to $2 only when the content differs (keeps timestamps of unchanged sources)
update() { mkdir -p "$(dirname "$2")"; cmp -s "$1" "$2" || cp "$1" "$2"; }

# explode AAR $1 and unzip its jars into $2; prints the exploded directory
explode() {
  local aar=$1 dest=$2 dir jar
  dir=$EXPLODED/$(basename "$aar" .aar)
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir" >&2
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if unzip -Z1 "$jar" | grep -q '^META-INF/'; then
      unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' >&2
    else
      unzip -q -o "$jar" -d "$dest" >&2
    fi
  done
  echo "$dir"
}

shopt -s nullglob
res_args=()    # -S for each AAR res folder, after the app's own (the first -S wins)
lib_rtxt=()    # R.txt of each AAR ...
lib_pkg=()     # ... and its package, from the AAR's AndroidManifest.xml
for aar in "$BUILD"/aar/main/*.aar; do
  dir=$(explode "$aar" "$CLASSES")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$( [ -f "$dir/AndroidManifest.xml" ] && manifest_package "$dir/AndroidManifest.xml" || true)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
    lib_pkg+=("$pkg")
    lib_rtxt+=("$dir/R.txt")
  fi
done
for aar in "$BUILD"/aar/test/*.aar; do explode "$aar" "$TEST_CLASSES" >/dev/null; done

# The manifest that aapt compiles and Robolectric reads: add <uses-sdk> when absent,
# as Gradle's manifest merger would (Robolectric takes targetSdkVersion from it).
if grep -q '<uses-sdk' "$SRC_MANIFEST"; then
  cp "$SRC_MANIFEST" "$TMP/AndroidManifest.xml"
else
  sed "0,/<application/s##<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" />\n    <application#" \
    "$SRC_MANIFEST" > "$TMP/AndroidManifest.xml"
fi
# ... and the build's version (BuildConfig's) when the manifest gives none, as Gradle's defaultConfig would
grep -q 'android:versionCode' "$TMP/AndroidManifest.xml" || sed -i \
  "0,/<manifest /s##<manifest android:versionCode=\"$VERSION_CODE\" android:versionName=\"$VERSION_NAME\" #" "$TMP/AndroidManifest.xml"
MANIFEST=$OUT/AndroidManifest.xml
update "$TMP/AndroidManifest.xml" "$MANIFEST"

assets_args=()
[ -d "$APP_ASSETS" ] && assets_args=(-A "$APP_ASSETS")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  "${assets_args[@]}" \
  -J "$TMP/r" \
  --output-text-symbols "$TMP" \
  -F "$OUT/resources.ap_"

# the app's R.java (and Manifest.java when the manifest declares permissions)
(cd "$TMP/r" && find . -name '*.java') | while IFS= read -r f; do update "$TMP/r/$f" "$GEN/$f"; done

# R.java of each library package: the symbols of its R.txt with the app's values
# (two AARs may share a package: support-vector-drawable, animated-vector-drawable)
lib_packages=$(printf '%s\n' "${lib_pkg[@]}" | sort -u)
for pkg in $lib_packages; do
  files=()
  for i in "${!lib_pkg[@]}"; do
    [ "${lib_pkg[$i]}" = "$pkg" ] && [ -f "${lib_rtxt[$i]}" ] && files+=("${lib_rtxt[$i]}")
  done
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; decl[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    {
      k = $2 " " $3
      if (k in seen) next
      seen[k] = 1
      if (!(k in val)) next  # a symbol of an older support release (lottie names 27.1.1) that 28.0.0 dropped
      t = $2
      if (!(t in ntype)) { types[++nt] = t; ntype[t] = 0 }
      body[t, ++ntype[t]] = "        public static final " decl[k] " " $3 " = " val[k] ";"
    }
    END {
      print "/* Generated by prepare-android.sh: symbols of the library R.txt, ids of the app. */"
      print "package " pkg ";"
      print ""
      print "public final class R {"
      for (i = 1; i <= nt; i++) {
        t = types[i]
        print "    public static final class " t " {"
        for (j = 1; j <= ntype[t]; j++) print body[t, j]
        print "    }"
      }
      print "}"
      exit bad
    }' "$TMP/R.txt" "${files[@]}" /dev/null > "$TMP/lib-R.java"
  update "$TMP/lib-R.java" "$GEN/${pkg//.//}/R.java"
done
echo "prepare-android: R.java for $APP_PKG and $(echo "$lib_packages" | wc -l) library packages:" $lib_packages

# BuildConfig, as the Android Gradle plugin generates it for a debug build
if [ ! -f "$BASE/src/main/java/${APP_PKG//.//}/BuildConfig.java" ]; then
  cat > "$TMP/BuildConfig.java" <<JAVA
/* Generated by prepare-android.sh */
package $APP_PKG;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "$APP_PKG";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = $VERSION_CODE;
    public static final String VERSION_NAME = "$VERSION_NAME";
}
JAVA
  update "$TMP/BuildConfig.java" "$GEN/${APP_PKG//.//}/BuildConfig.java"
fi

# Robolectric's build-system API: binary resources come from the aapt-built APK
cat > "$TMP/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
update "$TMP/test_config.properties" "$TEST_CLASSES/com/android/tools/test_config.properties"
rm -rf "$TMP"
