#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (classes of the Support Library into target/classes, of test-only ones into target/test-classes),
# makes R and target/resources.ap_ with Debian's aapt, and points Robolectric at that apk.
set -euo pipefail
t=target
res=()
for f in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  case $(basename "$f") in com.android.support.*|android.arch.*) out=$t/classes ;; *) out=$t/test-classes ;; esac
  mkdir -p $out && unzip -qo "$d/classes.jar" -d $out
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
libs=android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.viewpager
libs=$libs:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment
libs=$libs:android.support.graphics.drawable:android.support.coordinatorlayout:android.support.customview
libs=$libs:android.support.drawerlayout:android.support.loader:android.support.slidingpanelayout
libs=$libs:android.support.swiperefreshlayout:android.support.asynclayoutinflater
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/resources.ap_ -J $t/generated-sources/r --extra-packages $libs
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
