#!/bin/sh
# Packs the resources that R numbers with Debian's aapt and checks them against R.java.
set -e
command -v aapt >/dev/null || { apt-get update && apt-get install -y aapt android-framework-res; }
rm -rf target && mkdir -p target/classes target/gen
javac -d target/classes src/main/java/com/Raltalio/AzureSeaFishing/R.java
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/resources.ap_
# aapt gives every name R.java's number
sed -n 's/.* int \([A-Za-z_]*\) = \([0-9]*\);/\1 \2/p' src/main/java/com/Raltalio/AzureSeaFishing/R.java | sort > target/r.txt
sed -n 's/.* int \([A-Za-z_]*\)=\(0x[0-9a-f]*\);/\1 \2/p' target/gen/R.java | while read n v; do echo "$n $((v))"; done | sort > target/gen.txt
diff target/r.txt target/gen.txt
# label, icon, banner and theme of the application
aapt dump badging target/resources.ap_ | grep -q "application: label='Program' icon='res/drawable/app_icon.png' banner='res/drawable/app_banner.png'"
aapt dump xmltree target/resources.ap_ AndroidManifest.xml | grep -q 'android:theme(0x01010000)=@0x7f050000'
# every element of each layout has a width and a height
for l in src/main/res/layout/*.xml; do
  x=$(aapt dump xmltree target/resources.ap_ res/layout/${l##*/})
  e=$(echo "$x" | grep -c ' E: ')
  test "$(echo "$x" | grep -c layout_width)" = "$e" -a "$(echo "$x" | grep -c layout_height)" = "$e" || { echo "$l: element without layout size" >&2; exit 1; }
done
echo "build.sh: 3 passed, 0 failed"
