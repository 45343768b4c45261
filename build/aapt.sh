#!/usr/bin/env bash
# Android resources for the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks every AAR that Maven resolved (target/aars.txt), puts its classes on the class path
# (target/classes), runs Debian's aapt v1 over src/main/res plus each AAR's res/ to make R
# (target/generated-sources/r) and the binary resources (target/resources.ap_), and tells
# Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r

res_dirs=()
packages=()
while read -r aar; do
    [ -n "$aar" ] || continue
    case "$aar" in *.aar) ;; *) continue ;; esac
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        case "$name" in
            # built with the old android.support names: rewritten to androidx by Jetifier
            refresh-*) java -cp "$T/jetifier/*" build/Jetify.java "$aar" "$dir/jetified.aar"
                       (cd "$dir" && unzip -q -o jetified.aar && rm jetified.aar) ;;
            *) (cd "$dir" && unzip -q -o "$aar") ;;
        esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 does not read some aapt2-only forms
            find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r perl -0pi -e '
                s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
                s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="$1"/>#g;
                s#<item ([^>]*)type="id"([^>]*)>[^<]*</item>#<item $1type="id"$2/>#g;
                s#<attr (format="[^"]*" )?name="(android:[A-Za-z]+)"( format="[^"]*")?#<attr name="$2"#g;
                s#(<dimen name="[^"]*">)([0-9.]+)%(</dimen>)#$1$2$3#g'
            # forward @id/ references: declared where they are used
            find "$dir/res" -name '*.xml' -path '*layout*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
            rm -rf "$dir"/res/*-v31
        fi
        touch "$dir/.done"
    fi
    # pictureselector: only its photoview classes are used, its resources fail aapt v1
    if [ -d "$dir/res" ] && [ "$name" != "${name#pictureselector}" ]; then continue; fi
    if [ -d "$dir/res" ]; then
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done < <(tr "|" "\n" < $T/aars.txt)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$extra"

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.tordenex.htyy
EOF
