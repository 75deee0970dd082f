#!/usr/bin/env bash
# Android resources for the Maven build (run by exec-maven-plugin in generate-sources; see
# shared/build-notes.md). Reads target/aars-main.path and target/aars-test.path (written by
# dependency:build-classpath) and
#  - unzips each AAR to target/aar/{main,test}/<artifactId>-<version>/ and its classes.jar +
#    libs/*.jar into target/classes (main) or target/test-classes (test), recording the files in
#    target/aar-classes.list so that a later run deletes them first (it keeps the last unpack
#    while the AAR lists, this script and those files are unchanged: javac then has nothing to redo);
#  - writes target/aapt/AndroidManifest.xml for Robolectric (${applicationId} replaced, <uses-sdk>
#    added when missing);
#  - rewrites the two aapt2-only forms in the AARs' res/values*/*.xml;
#  - runs aapt v1: app res first, every AAR's res as overlay, R.java for the app and every AAR with
#    a non-empty R.txt into target/generated-sources/aapt, resources into target/aapt/resources.ap_.
#    Manifest attributes unknown to API 29 are dropped from aapt's copy only.
# Settings come from the pom (environment); the defaults fit the standard layout.
shopt -s inherit_errexit
set -euo pipefail

base=$(cd "$(dirname "$0")/.." && pwd)
pkg=${ANDROID_PACKAGE:-com.yx.qyzbt.mi}
manifest=${ANDROID_MANIFEST:-$base/src/main/AndroidManifest.xml}
res=${ANDROID_RES:-$base/src/main/res}
assets=${ANDROID_ASSETS:-$base/src/main/assets}
min_sdk=${ANDROID_MIN_SDK:-21}
target_sdk=${ANDROID_TARGET_SDK:-29}
target=${BUILD_DIR:-$base/target}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

say() { echo "[aapt-package] $*" >&2; }
die() { say "ERROR: $*"; exit 1; }

command -v aapt >/dev/null || die "aapt not found (apt-get install aapt)"
command -v unzip >/dev/null || die "unzip not found (apt-get install unzip)"
[ -f "$framework" ] || die "$framework not found (apt-get install android-framework-res)"
[ -f "$manifest" ] || die "manifest $manifest not found"

# ---- AARs -------------------------------------------------------------------------------------
# paths listed in a build-classpath file, one a line
aar_paths() {
  [ -s "$1" ] || return 0
  tr ':' '\n' < "$1" | grep -v '^[[:space:]]*$' || true
}

# unzip ZIP [-x patterns...] ... : exit code 11 ("no matching files", e.g. an exclude pattern
# that matches nothing) is not an error
unzip_ok() {
  local rc=0
  unzip "$@" || rc=$?
  [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ] || die "unzip $* failed ($rc)"
}

classes_list=$target/aar-classes.list
dirs_list=$target/aar/main-dirs.list
stamp_file=$target/aar/.stamp

# jar_into JAR DEST : unzip the classes of JAR into DEST (no META-INF, no module-info), recording them
jar_into() {
  local jar=$1 dest=$2 entries
  entries=$(unzip -Z1 "$jar")
  local skip=()       # only patterns that match: unzip prints a caution for the others
  if grep -q '^META-INF/' <<< "$entries"; then skip+=('META-INF/*'); fi
  if grep -q 'module-info\.class$' <<< "$entries"; then skip+=('*module-info.class'); fi
  grep -v -e '/$' -e '^META-INF/' -e 'module-info\.class$' <<< "$entries" \
    | sed "s#^#$dest/#" >> "$classes_list" || true
  if [ ${#skip[@]} -gt 0 ]; then
    unzip_ok -q -o "$jar" -x "${skip[@]}" -d "$dest"
  else
    unzip_ok -q -o "$jar" -d "$dest"
  fi
}

# unpack_aar AAR KIND DEST
unpack_aar() {
  local aar=$1 kind=$2 dest=$3 name dir jar
  [ -f "$aar" ] || die "AAR $aar not found"
  name=$(basename "$aar" .aar)
  dir=$target/aar/$kind/$name
  if [ -e "$dir" ]; then            # same artifactId-version from another groupId
    local n=2
    while [ -e "$dir-$n" ]; do n=$((n + 1)); done
    dir=$dir-$n
  fi
  mkdir -p "$dir"
  unzip_ok -q -o "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || jar_into "$dir/classes.jar" "$dest"
  if [ -d "$dir/libs" ]; then
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then jar_into "$jar" "$dest"; fi
    done
  fi
  if [ "$kind" = main ]; then aar_dirs+=("$dir"); fi
}

# rewrite_values DIR : the two aapt2-only forms in an AAR's res/values*/*.xml
# <id name="x"/>  ->  <item type="id" name="x"/>        ("Found tag id where item is expected")
# <attr format="..." name="android:x"/>  ->  <attr name="android:x"/>   ("has already been defined")
rewrite_values() {
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    grep -q -e '<id ' -e '<attr [^>]*name="android:' "$f" || continue
    sed -E -i \
      -e 's#<id([[:space:]]+)name="([^"]*)"[[:space:]]*/>#<item type="id" name="\2"/>#g' \
      -e 's#<id([[:space:]]+)name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\2"/>#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr[[:space:]]+name="(android:[^"]*)"[[:space:]]+format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
}

# unchanged AAR lists (and script) and every unpacked class still there: keep the last unpack,
# so that an unchanged build leaves target/classes alone
stamp=$(cat "$target/aars-main.path" "$target/aars-test.path" "$0" 2>/dev/null | cksum)
up_to_date() {
  [ -f "$stamp_file" ] && [ "$(cat "$stamp_file")" = "$stamp" ] || return 1
  [ -f "$classes_list" ] && [ -f "$dirs_list" ] || return 1
  local f
  while IFS= read -r f; do [ -f "$f" ] || return 1; done < "$classes_list"
}

aar_dirs=()        # main AARs, in resolution order (test AARs add no resources to the app)
if up_to_date; then
  mapfile -t aar_dirs < "$dirs_list"
  say "AARs unchanged: kept the unpacked ${#aar_dirs[@]} main AARs"
else
  if [ -f "$classes_list" ]; then
    # files that earlier runs unpacked from AAR jars: gone, so a version change leaves nothing stale
    tr '\n' '\0' < "$classes_list" | xargs -0 -r rm -f
    rm -f "$classes_list"
    find "$target/classes" "$target/test-classes" -mindepth 1 -type d -empty -delete 2>/dev/null || true
  fi
  rm -rf "$target/aar"
  mkdir -p "$target/aar" "$target/classes" "$target/test-classes"
  : > "$classes_list"
  declare -A seen=()
  n_main=0 n_test=0
  while IFS= read -r aar; do
    seen[$aar]=1
    unpack_aar "$aar" main "$target/classes"
    n_main=$((n_main + 1))
  done < <(aar_paths "$target/aars-main.path")
  while IFS= read -r aar; do
    [ -z "${seen[$aar]:-}" ] || continue
    unpack_aar "$aar" test "$target/test-classes"
    n_test=$((n_test + 1))
  done < <(aar_paths "$target/aars-test.path")
  for dir in "${aar_dirs[@]}"; do rewrite_values "$dir"; done
  if [ ${#aar_dirs[@]} -gt 0 ]; then printf '%s\n' "${aar_dirs[@]}"; fi > "$dirs_list"
  echo "$stamp" > "$stamp_file"
  say "unpacked $n_main main and $n_test test AARs"
fi

# ---- manifests --------------------------------------------------------------------------------
mkdir -p "$target/aapt/aapt-manifest"
robo_manifest=$target/aapt/AndroidManifest.xml
aapt_manifest=$target/aapt/aapt-manifest/AndroidManifest.xml
sed "s/\${applicationId}/$pkg/g" "$manifest" > "$robo_manifest"
if ! grep -q '<uses-sdk' "$robo_manifest"; then
  # right after the (possibly multi-line) <manifest ...> start tag
  MIN_SDK=$min_sdk TARGET_SDK=$target_sdk perl -0pi -e \
    's{(<manifest\b[^>]*>)}{$1\n    <uses-sdk android:minSdkVersion="$ENV{MIN_SDK}" android:targetSdkVersion="$ENV{TARGET_SDK}" />}' \
    "$robo_manifest"
  grep -q '<uses-sdk' "$robo_manifest" || die "could not add <uses-sdk> to $robo_manifest"
fi
cp "$robo_manifest" "$aapt_manifest"

# ---- aapt -------------------------------------------------------------------------------------
app_res=$res
if [ ! -d "$app_res" ]; then
  app_res=$target/aapt/empty-res
  mkdir -p "$app_res"
fi
args=(package -f -m --auto-add-overlay -M "$aapt_manifest" -I "$framework" -S "$app_res")
extra=()
for dir in "${aar_dirs[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$p" ] && [ "$p" != "$pkg" ] && [[ " ${extra[*]} " != *" $p "* ]]; then
      extra+=("$p")
    fi
  fi
done
if [ -d "$assets" ]; then args+=(-A "$assets"); fi
if [ ${#extra[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
gen=$target/generated-sources/aapt
gen_new=$target/aapt/r-java
rm -rf "$gen_new"
mkdir -p "$gen" "$gen_new"
args+=(-J "$gen_new" -F "$target/aapt/resources.ap_")

log=$target/aapt/aapt.log
tries=0
while :; do
  rc=0
  aapt "${args[@]}" > "$log" 2>&1 || rc=$?
  [ "$rc" -ne 0 ] || break
  # manifest attributes newer than API 29: drop them from aapt's copy only, and try again
  attrs=$(grep -F "$aapt_manifest" "$log" \
    | sed -n "s/.*No resource identifier found for attribute '\([A-Za-z0-9_]*\)' in package 'android'.*/\1/p" \
    | sort -u || true)
  tries=$((tries + 1))
  if [ -z "$attrs" ] || [ "$tries" -gt 50 ]; then
    cat "$log" >&2
    die "aapt failed ($rc)"
  fi
  for a in $attrs; do
    before=$(cksum < "$aapt_manifest")
    ATTR=$a perl -0pi -e 's{\s+android:\Q$ENV{ATTR}\E\s*=\s*"[^"]*"}{}g' "$aapt_manifest"
    [ "$(cksum < "$aapt_manifest")" != "$before" ] || { cat "$log" >&2; die "aapt failed ($rc)"; }
    say "manifest attribute android:$a is unknown to API 29: left out of aapt's copy only"
  done
done
# R.java into the source root: unchanged files keep their time stamp (javac then has nothing to
# redo when nothing changed), files no longer made are removed
(cd "$gen_new" && find . -type f) | while IFS= read -r f; do
  if ! cmp -s "$gen_new/$f" "$gen/$f"; then
    mkdir -p "$(dirname "$gen/$f")"
    cp "$gen_new/$f" "$gen/$f"
  fi
done
(cd "$gen" && find . -type f) | while IFS= read -r f; do
  [ -f "$gen_new/$f" ] || rm -f "$gen/$f"
done
rm -rf "$gen_new"
say "R.java for $pkg and ${#extra[@]} library packages; resources in $target/aapt/resources.ap_"
