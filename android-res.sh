#!/usr/bin/env bash
# Run by Maven (generate-sources). Reads target/aar-{main,test}.txt (AAR paths in class path order,
# written by dependency:build-classpath), unpacks each AAR to target/aars/, unzips its classes.jar
# and libs/*.jar into target/classes (test AARs: target/test-classes), runs aapt over the app's and
# the AARs' res, writes R.java for the app and for every AAR package, and Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")"
T=target FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
STAMP=$T/android-res.stamp GEN=$T/generated-sources/r
if [ -f "$STAMP" ] && [ -z "$(find "$0" src/main/AndroidManifest.xml src/main/res $T/aar-*.txt \
      $(ls -d src/main/assets stubs/res stubs/java 2>/dev/null) -newer "$STAMP" | head -1)" ]; then
  exit 0   # up to date
fi
unpack() { # $1 AAR list file, $2 classes dir; prints each unpacked AAR dir
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    local d=$T/aars/$(basename "$aar" .aar) j
    rm -rf "$d" && mkdir -p "$d" "$2" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    # aapt1 rejects format= on a framework attr inside <declare-styleable> (aapt2 ignores it)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    fi
    echo "$d"
  done
}
unpack $T/aar-test.txt $T/test-classes > /dev/null
pkg() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
APP=$(pkg src/main/AndroidManifest.xml) ARGS=(-S src/main/res)
[ -d stubs/res ] && ARGS+=(-S stubs/res)
declare -A RTXT   # AAR package -> its R.txt files
[ -d src/main/assets ] && ARGS+=(-A src/main/assets)
MAIN=$(unpack $T/aar-main.txt $T/classes)   # (a failure inside $(...) in a for list would be ignored)
# a stand-in in stubs/java replaces the library's own class of that name (e.g. rxlifecycle's support classes,
# built against android.support): drop the library's compiled copy so javac takes the stand-in
if [ -d stubs/java ]; then
  (cd stubs/java && find . -name '*.java' | sed 's|^\./||; s|\.java$||') | while read -r c; do
    rm -f "$T/classes/$c.class" "$T/classes/$c"\$*.class
  done
fi
for d in $MAIN; do
  [ -d "$d/res" ] && ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && ARGS+=(-A "$d/assets")
  p=$(pkg "$d/AndroidManifest.xml")
  if [ -s "$d/R.txt" ] && [ "$p" != "$APP" ]; then RTXT[$p]+=" $d/R.txt"; fi
done
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${ARGS[@]}" \
  -J "$GEN" --output-text-symbols $T -F $T/resources.ap_
# R for each AAR package: the AAR's own symbols (its R.txt) with the final ids from the app's R.txt
for p in "${!RTXT[@]}"; do
  mkdir -p "$GEN/${p//.//}"
  # symbols missing from the final table are dropped, as AGP does
  awk -v pkg="$p" 'NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$1 " " $2 " " $3] = v; next }
    { k = $1 " " $2 " " $3 }
    (k in val) && !seen[k]++ { body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (t in body) print "  public static final class " t " {\n" body[t] "  }"; print "}" }' \
    $T/R.txt ${RTXT[$p]} > "$GEN/${p//.//}/R.java"
done
# the app's other packages import their own R: the same symbols
for p in com.veldavio.txlive com.veldavio.shortvideo com.tencent.qcloud.ugckit; do
  mkdir -p "$GEN/${p//.//}"
  sed "s/^package $APP;/package $p;/" "$GEN/${APP//.//}/R.java" > "$GEN/${p//.//}/R.java"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
touch "$STAMP"
