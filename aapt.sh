#!/bin/bash
# Unpack AARs for Maven (lists written by dependency:build-classpath), link all res with aapt 1.
set -euo pipefail
T=target X=target/aar R=target/generated-sources/aapt FW=/usr/share/android-framework-res/framework-res.apk
# nothing to do when no input changed since the last run (keeps javac incremental)
[ -f $T/resources.ap_ ] && [ -z "$(find pom.xml aapt.sh src/main/res src/main/AndroidManifest.xml src/main/java -newer $T/resources.ap_)" ] && exit 0
rm -rf $X $R && mkdir -p $X $R $T/classes $T/test-classes/com/android/tools
tr ':' '\n' < $T/aars-test.txt | grep . > $X/test.lst || true
P=()
# aapt 1 has no res/navigation: move graphs to res/xml and alias them as navigation items
rm -rf $T/app-res && cp -r src/main/res $T/app-res && mkdir -p $T/app-res/xml
if [ -d $T/app-res/navigation ]; then
  for f in $T/app-res/navigation/*.xml; do n=$(basename $f .xml); mv $f $T/app-res/xml/
    echo "<item type=\"navigation\" name=\"$n\">@xml/$n</item>"; done | sed '1i<resources>' | sed '$a</resources>' > $T/app-res/values/navigation.xml
  rm -r $T/app-res/navigation
fi
S=(-S $T/app-res) D=($T/app-res)
while read -r a; do
  n=$(basename "$a" .aar) d=$X/$n
  unzip -qo "$a" -d $d
  if grep -qxF "$a" <(tr ':' '\n' < $T/aars-main.txt); then out=$T/classes; else out=$T/test-classes; fi
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = $T/test-classes ] && continue
  [ -s $d/R.txt ] && P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] || continue
  # aapt 1 links against the API 29 framework: drop res qualified v30+; keep the styleable
  # field ColorStateListItem_android_lStar by renaming android:lStar to a private attr;
  # rewrite aapt2-only syntax: <id name=/>, forward @id/, format= on android: attrs, % dimens, <macro>.
  rm -rf $d/res/*-v[3-9][0-9]
  D+=($d/res) S+=(-S $d/res)
done < $X/test.lst
for d in "${D[@]}"; do
  f=$(grep -rlE 'android:lStar|macro|<id |format="[^"]*" name="android:|"@id/|%</dimen' $d || true)
  [ -n "$f" ] && perl -0pi -e '
    BEGIN { local $/; open F, "<", "'$d'/values/values.xml"; %m = <F> =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
    s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g;
    s/<id name=/<item type="id" name=/g; s/"\@id\//"\@+id\//g; s/<attr format="[^"]*" name="android:/<attr name="android:/g;
    s/<dimen name="(\w+)">([\d.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; 1 while s/\@macro\/(\w+)/$m{$1}/g;' $f
done
# R classes only for the packages whose bytecode reads their R
P=($(for p in "${P[@]}"; do grep -rqaF --include='*.class' --exclude='R.class' --exclude='R$*.class' "${p//.//}/R\$" $T/classes && echo $p || true; done))
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${S[@]}" \
  --extra-packages $(IFS=:; echo "${P[*]}") -J $R -F $T/resources.ap_
# A hand-written app R replaces the generated one: its ids must match what aapt gave (public.xml).
H=src/main/java/com/ixvalin/kaching/R.java G=$R/com/ixvalin/kaching/R.java
if [ -f $H ]; then
  ids() { sed -nE 's/.*class (\w+).*/\1/p; s/.*int (\w+) *= *(0x[0-9a-f]+);.*/ \1=\2/p' "$1" | awk '/^ /{print c"."substr($0,2); next} {c=$0}' | sort; }
  bad=$(comm -23 <(ids $H) <(ids $G)); [ -z "$bad" ] || { echo "R.java ids differ from aapt: $bad" >&2; exit 1; }
  rm $G
fi
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" com.ixvalin.kaching > $T/test-classes/com/android/tools/test_config.properties
