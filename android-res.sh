#!/usr/bin/env bash
# Unpacks the AARs that pom.xml copies (classes into target/classes or target/test-classes), then
# makes R for the app and every library, and the resource apk Robolectric reads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aar/main/*.aar target/aar/test/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  classes=target/classes; [[ $aar == */test/* ]] && classes=target/test-classes
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; mkdir -p "$classes"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  if [ -d "$dir/res" ]; then
    # aapt v1 can't read <id name="x"/>, nor the API 31 attribute android:lStar.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
    res+=(-S "$dir/res")
  fi
done
rm -rf target/gen; mkdir -p target/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/app.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d target/classes $(find target/gen -name R.java)
