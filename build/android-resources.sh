#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes on the class path (androidx.test's on the test class path only) and links
# the app's resources with the libraries' into R (target/generated-sources/r) and
# target/resources.ap_ with Debian's aapt.
set -euo pipefail
out=target
res=(-S src/main/res)
packages=()
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
for aar in "$out"/aars/*.aar; do
  dir="$out/aars/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$(basename "$aar")" in
    androidx.test.*) classes="$out/test-classes" ;;
    *) classes="$out/classes" ;;
  esac
  # unzip exits 11 when a jar holds nothing but META-INF (support-v4's is empty)
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]
  if [ -d "$dir/res" ] && [ "$classes" = "$out/classes" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"
