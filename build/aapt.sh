#!/bin/bash
# Puts the classes of the AARs that Maven copied (target/aars, and the test ones in target/test-aars)
# on the class paths, then makes R and the resources apk with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-aar-classes $t/generated-sources/r $t/unpacked
res=()
packages=()
for aar in $t/test-aars/*.aar; do
	name=$(basename "$aar" .aar)
	dir=$t/unpacked/$name
	out=$t/test-aar-classes
	[ -f "$t/aars/$name.aar" ] && out=$t/classes
	rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -f "$jar" ] && unzip -qo "$jar" -d $out
	done
	if [ $out = $t/classes ]; then
		[ -d "$dir/res" ] && res+=(-S "$dir/res")
		packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
	-J $t/generated-sources/r --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
	-F $t/resources.ap_
