#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied to target/aars (their code into target/classes) and has
# Debian's aapt make R for the app and each library, and the resource package that Robolectric reads.
set -euo pipefail
mkdir -p target/classes target/generated-sources/r && cd target/aars
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir "$dir" && (cd "$dir" && jar xf "../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd ../classes && jar xf "../aars/$dir/classes.jar"); fi
done
# aapt v1 reads neither <id name="x"/> nor the API-31 attribute android:lStar.
sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"/d' */res/values*/*.xml
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | paste -sd:)
aapt package -f -m -J ../generated-sources/r -M ../../src/main/AndroidManifest.xml -S ../../src/main/res \
    $(printf -- '-S %s ' */res) --auto-add-overlay --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk -F ../app.ap_
