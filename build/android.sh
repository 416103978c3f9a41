#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go on the class path (the test
# libraries' onto the test class path), their resources are linked with the app's by aapt, which
# writes R for the app and for each library, and the resource file that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
res=(-S "$base/src/main/res")
packages=()
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case $(basename "$aar") in
        androidx.test.*) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -A "$base/src/main/assets" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
