#!/usr/bin/env bash
# Runs before compiling (Maven's initialize phase): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
# and runs Debian's aapt over the app's and the AARs' resources. It writes R for the app and for each
# AAR package, the resource package target/app.ap_, and the config through which Robolectric finds it.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r" "$target/aar-jars"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/aar-jars/classes" "$target/robolectric-config/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/aar-jars/classes" && unzip -q -o "../../../$jar")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 takes ids in values only as <item type="id">.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# Maven puts no AAR on a class path: their classes join the app's output folder, which is on it.
rm -f "$target"/aar-jars/classes/META-INF/*.SF "$target"/aar-jars/classes/META-INF/*.RSA "$target"/aar-jars/classes/META-INF/*.DSA
mkdir -p "$target/classes"
cp -a "$target/aar-jars/classes/." "$target/classes/"

# AARs that only the tests use (Robolectric's androidx.test) go into a jar of their own.
rm -rf "$target/aar-test-jars" "$target/aar-test-classes.jar"
mkdir -p "$target/aar-test-jars"
for aar in "$target"/aars-test/*.aar; do
    [ -f "$target/aars/$(basename "$aar")" ] && continue
    unzip -q -o -j "$aar" classes.jar -d "$target/aar-test-jars/$(basename "$aar" .aar)"
    (mkdir -p "$target/aar-test-jars/classes" && cd "$target/aar-test-jars/classes" && unzip -q -o "../$(basename "$aar" .aar)/classes.jar")
done
(cd "$target/aar-test-jars/classes" && zip -q -r ../../aar-test-classes.jar .)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$extra"

cat > "$target/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$target/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.branelor.photoframes.photoframes
PROPS
