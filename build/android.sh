#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): the AARs' classes onto the class path,
# resources compiled and linked by aapt2 into R (the app's and each library's) and into the
# resource apk that Robolectric loads. R ids named in src/main/R.java keep their values.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/flat $T/generated-sources/r $T/lstar
mkdir -p $T/aar-x $T/flat $T/generated-sources/r $T/classes $T/test-classes $T/lstar/res/values

unpack() { # aar, class output folder
  local d=$T/aar-x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$2"; done
  return 0
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/test-aars/*.aar; do unpack "$a" $T/test-classes; done

# android:attr/lStar (API 31) is missing from the API 29 framework-res: a tiny second -I apk holds it.
cat > $T/lstar/res/values/attrs.xml <<'X'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
X
cat > $T/lstar/AndroidManifest.xml <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
aapt2 compile --dir $T/lstar/res -o $T/lstar/res.zip
aapt2 link -x -o $T/lstar/lstar.apk --manifest $T/lstar/AndroidManifest.xml -I $FW $T/lstar/res.zip

# Stable ids from the ids that src/main/R.java names.
python3 - <<'P' > $T/stable-ids.txt
import re
t = None
for line in open("src/main/R.java", encoding="utf-8"):
    m = re.search(r"class (\w+) \{", line)
    if m: t = m.group(1); continue
    m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
    if m and t and t != "R":
        print(f"com.renbelio.unitvultralite:{t}/{m.group(1)} = 0x{int(m.group(2), 0):08x}")
P

LIBS=() PKGS=()
for d in $T/aar-x/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/flat/$n.zip
    LIBS+=(-R $T/flat/$n.zip)
  fi
  # An R class for each library whose classes refer to it.
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && unzip -l "$d/classes.jar" >/dev/null 2>&1 &&
     unzip -p "$d/classes.jar" 2>/dev/null | grep -a "${pkg//.//}/R\\$" >/dev/null; then
    PKGS+=("$pkg")
  fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml -I $FW -I $T/lstar/lstar.apk \
  --min-sdk-version 21 --target-sdk-version 34 --auto-add-overlay "${LIBS[@]}" -R $T/flat/app.zip \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${PKGS[*]}")" --stable-ids $T/stable-ids.txt
