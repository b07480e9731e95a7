#!/bin/bash
# Maven can't unpack AARs: this puts their classes in target/classes, links their res with ours
# through Debian's aapt into R classes and a resource APK, and points Robolectric at that APK.
set -e
T=$PWD/target; X=$T/aarx; C=$T/classes; G=$T/gen
rm -rf $X $G; mkdir -p $X/ids/values $G $C $T/test-classes/com/android/tools
res=(-S src/main/res -S $X/ids); pkgs=()
for f in $T/aar/*.aar; do
  d=$X/$(basename $f .aar); mkdir -p $d; (cd $d && jar xf $f)
  [ -f $d/classes.jar ] && (cd $C && jar xf $d/classes.jar)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  [ -d $d/res ] || continue
  # for aapt v1: <id> tags and format on android: attrs rewritten, every @+id declared once
  find $d/res -name '*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
  res+=(-S $d/res)
done
{ echo '<resources>'; grep -rhoE '@\+id/\w+' $X/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > $X/ids/values/ids.xml
aapt package -f --auto-add-overlay -m -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $G \
  --extra-packages $(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:) -F $T/res.apk
javac -nowarn -d $C $(find $G -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $PWD/src/main/AndroidManifest.xml $T/res.apk \
  > $T/test-classes/com/android/tools/test_config.properties
