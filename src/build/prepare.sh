#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:
#   prepare.sh <basedir> <build-dir> <framework-res.apk> <packages to make no R for, colon-separated> <mvn>
# 1. Robolectric with its Guava relocated (robolectric/pom.xml), the jar the tests run on
# 2. explodes each AAR copied by maven-dependency-plugin (target/aars/{main,test}/*.aar), rewrites its res/
#    for aapt v1 (aarres.py), unpacks classes.jar and libs/*.jar into target/classes or target/test-classes
# 3. Debian's aapt (v1): R.java for the app and every AAR package, and target/resources.ap_ for Robolectric
# 4. copies src/main/java, less the files on src/build/excluded.txt, to target/src-included (what is compiled)
# 4b. delomboks the copies of the classes that use Lombok (Kotlin's Lombok plugin reads no accessors.prefix)
# 5. builds the JNI library of src/main/jni with gcc into target/native
set -euo pipefail
BASE=$1; T=$2; FW=$3; SKIP_R=${4:-}; MVN=${5:-mvn}; LOMBOK=${6:-}
HERE=$(cd "$(dirname "$0")" && pwd)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

xzip() { # archive destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# 1. Robolectric with its own Guava relocated, for the tests (robolectric/pom.xml)
if [ ! -f "$T/robolectric/robolectric-shaded.jar" ]; then
  "$MVN" -B -q -f "$BASE/robolectric/pom.xml" package -DbuildDir="$T/robolectric"
fi

# 2. AARs: re-explode everything whenever the set of AAR files changed
STAMP=$( (cd "$T/aars" && md5sum */*.aar; md5sum "$HERE/aarres.py") | md5sum | cut -c1-32)
if [ "$(cat "$T/aars/.stamp" 2>/dev/null)" != "$STAMP" ]; then
  find "$T/aars" -mindepth 2 -maxdepth 2 -type d -exec rm -rf {} +
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    mkdir -p "$out"
    for aar in "$T/aars/$scope"/*.aar; do
      [ -e "$aar" ] || continue
      d=${aar%.aar}
      xzip "$aar" "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && xzip "$j" "$out"
      done
    done
    rm -f "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
  done
  # attribute names known to the (API 29) framework-res.apk
  aapt dump resources "$FW" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$T/aars/fw-attrs.txt"
  python3 "$HERE/aarres.py" "$T/aars/fw-attrs.txt" "$T"/aars/main/*/res
  echo "$STAMP" > "$T/aars/.stamp"
fi

# 3. aapt: app resources first (they win), then every AAR's
ARGS=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && ARGS+=(-A "$BASE/src/main/assets")
PKGS=()
for d in "$T"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case ":$SKIP_R:" in *":$p:"*) continue;; esac
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# library-style R classes of the app's own packages that the sources use (same resources as to.go.R)
PKGS+=(to.go.obrora to.go.welroro to.talk.ui.utils)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)
GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${ARGS[@]}" \
  -I "$FW" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"
find "$GEN" -name R.java -exec sed -i -E '/^[[:space:]]*\/\*\*/,/\*\//d' {} +

# 4. the sources that are compiled: src/main/java less the exclusion list
python3 - "$BASE/src/main/java" "$T/src-included" "$HERE/excluded.txt" <<'PY'
import os, shutil, sys
src, dst, listfile = sys.argv[1:]
excluded = {l.strip() for l in open(listfile) if l.strip() and not l.startswith('#')}
want = set()
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel not in excluded:
            want.add(rel)
for root, _, files in os.walk(dst):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), dst)
        if rel not in want:
            os.remove(os.path.join(root, f))
for rel in want:
    s, d = os.path.join(src, rel), os.path.join(dst, rel)
    st = os.stat(s)
    if os.path.exists(d) and os.stat(d).st_mtime == st.st_mtime and os.stat(d).st_size == st.st_size:
        continue
    os.makedirs(os.path.dirname(d), exist_ok=True)
    shutil.copy2(s, d)
print("sources: %d compiled, %d on the exclusion list" % (len(want), len(excluded)))
PY

# 4b. Kotlin callers use the accessors Lombok writes: the compiled copies get them written out
LF=$(cd "$T/src-included" && grep -rlE --include=*.java '^import lombok|@lombok[.]' . || true)
if [ -n "$LF" ]; then
  rm -rf "$T/delombok" && mkdir -p "$T/delombok/in"
  (cd "$T/src-included" && cp --parents $LF "$T/delombok/in/")
  cp "$BASE/src/main/java/lombok.config" "$T/delombok/in/"
  java -jar "$LOMBOK" delombok -q -n -e UTF-8 -s "$T/src-included" -d "$T/delombok/out" "$T/delombok/in" 2> "$T/delombok/log.txt"
  (cd "$T/delombok/out" && cp $LF "$T/src-included/" --parents)
fi

# 5. JNI
if [ -d "$BASE/src/main/jni" ]; then
  mkdir -p "$T/native"
  JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libAnalyzerNative.so" "$BASE"/src/main/jni/*.c
fi
