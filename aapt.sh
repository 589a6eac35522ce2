#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# (compile+test scope) to target/aar. Puts each AAR's classes.jar on all class paths (target/classes),
# compiles app + AAR resources with Debian's aapt (API 29 framework), compiles the R classes, and
# writes the Robolectric build-system config (resources apk + manifest).
set -euo pipefail
T=target; X=$T/aar-x; S=(); P=()
rm -rf $X $T/r; mkdir -p $X $T/r $T/classes $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do
  d=$X/$(basename "$a" .aar); unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] || continue
  # aapt1 vs AGP-packaged res: <id> tags, re-declared formats of android: attrs, forward @id refs in layouts
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
rm -rf $T/aar   # so a changed dependency set never leaves stale AARs behind
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${S[@]}" -J $T/r -F $T/resources.ap_
# one real R; each library package gets an R whose nested classes just extend it (fields resolve via superclass)
R=$T/r/com/obnolin/qrcde/R.java; sed -i 's/public static final class/public static class/' $R
for p in "${P[@]}"; do mkdir -p $T/r/${p//.//}; { echo "package $p; public final class R {"
  sed -n 's/.*public static class \([a-z]*\).*/public static final class \1 extends com.obnolin.qrcde.R.\1 {}/p' $R; echo "}"; } > $T/r/${p//.//}/R.java
done
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.obnolin.qrcde\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
