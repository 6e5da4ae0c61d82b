#!/usr/bin/env bash
# Does for the Maven build what Android's Gradle plugin would: puts the libraries' classes on the class paths,
# makes R classes and a resource apk with Debian's aapt2, writes Robolectric's test config, and makes the
# stand-in server's certificate.
# Usage: android-prep.sh <basedir> <target> <android-all jar> <store password>
set -euo pipefail
base=$1; target=$2; androidall=$3; storepass=$4
fw=/usr/share/android-framework-res/framework-res.apk
aapt=$target/aapt
mkdir -p "$aapt/compiled" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# 1. the libraries: classes into a jar (and target/classes), res compiled once per set of AARs
stamp=$aapt/libs.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aars" "$target/test-aars" -newer "$stamp" -name '*.aar' | head -1)" ]; then
  rm -rf "$target/aar-x" "$target/aar-classes" "$aapt/compiled" "$aapt/packages"
  mkdir -p "$target/aar-x" "$target/aar-classes" "$aapt/compiled"
  for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar); dir=$target/aar-x/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/aar-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 2>/dev/null
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      python3 "$base/tools/expand_macros.py" "$dir/res"
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      sed -i '/<attr name="android:lStar"/d' "$dir"/res/values/values.xml 2>/dev/null || true
      aapt2 compile --dir "$dir/res" -o "$aapt/compiled/$name.zip"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$aapt/packages"
    fi
  done
  rm -f "$target/android-libs.jar"
  (cd "$target/aar-classes" && zip -q -r "$target/android-libs.jar" .)
  for aar in "$target"/test-aars/*.aar; do
    unzip -q -o -p "$aar" classes.jar > "$aapt/test-classes.jar"
    unzip -qq -o "$aapt/test-classes.jar" -d "$target/test-classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
  done
  touch "$stamp"
fi
cp -r "$target/aar-classes/." "$target/classes/"

# 2. the app's resources (the stand-in of stubs/lib that looks up a library id gets its R too), linked with the libraries' into R classes and a resource apk
rm -f "$aapt/compiled-app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$aapt/compiled-app.zip"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
libs=(); for z in "$aapt"/compiled/*.zip; do libs+=(-R "$z"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -o "$aapt/resources.apk" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" "${libs[@]}" \
  -R "$aapt/compiled-app.zip" --auto-add-overlay "${assets[@]}" --java "$target/generated-sources/r" \
  --extra-packages "$(sort -u "$aapt/packages" | grep -vx "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)" | paste -sd:):com.androidadvance.topsnackbar"
lstar=$(javap -constants -cp "$androidall" 'android.R$attr' | sed -n 's/.* lStar = \([0-9]*\);/\1/p')
python3 "$base/tools/patch_lstar.py" "$target/generated-sources/r" "$lstar"

# 3. Robolectric's view of the app
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$aapt/resources.apk
android_merged_assets=$base/src/main/assets
CFG

# 4. the stand-in server's certificate, for every host that stubs/hosts names
store=$target/stub-server/keystore.p12
if [ ! -f "$store" ]; then
  mkdir -p "$target/stub-server"
  san=$(awk '!/^#/ && NF>1 {for (i=2; i<=NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' "$base/stubs/hosts")
  keytool -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 -dname CN=school-portal.example \
    -ext "SAN=$san" -keystore "$store" -storetype PKCS12 -storepass "$storepass" -keypass "$storepass" 2>/dev/null
fi
