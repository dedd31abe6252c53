#!/usr/bin/env bash
# Android build prep for the Maven build (run by maven-antrun-plugin in generate-sources).
#  1. unpack target/aars/{main,test}/*.aar (copied there by maven-dependency-plugin)
#  2. AAR classes.jar + libs/*.jar -> target/classes (main) / target/test-classes (test-only AARs)
#  3. aapt1: app res + sanitised library res -> target/aapt/resources.ap_, library R.java -> target/generated-sources/aapt-r
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "${1:-$(pwd)}"
T=target; OUT=$T/aapt; GEN=$T/generated-sources/aapt-r
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.example.schedulink
MANIFEST=src/main/AndroidManifest.xml
APP_R=src/main/java/${APP_PKG//.//}/R.java   # committed, fixed ids: the source of truth
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # zip -> dir (JDK 'jar' so no unzip package is needed)
  rm -rf "$2"; mkdir -p "$2"; (cd "$2" && jar xf "$1"); }

# 1+2
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"; extract "$(realpath "$aar")" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$(realpath "$OLDPWD/$j")")
    done
  done
  rm -rf "$classes/META-INF/MANIFEST.MF"
done

# 3
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/libres" "$OUT/rgen" "$GEN"
# aapt1 forces attr to type 0x01; if the committed R.java has another type there (e.g. anim), pin that
# type to a free type id SWAP and swap SWAP<->0x01 in the compiled output afterwards
read -r HAS01 SWAP < <(grep -oE '= 21[0-9]{8};' "$APP_R" | tr -dc '0-9\n' | awk '{ t=int($1/65536)%256; used[t]=1 } END { for (s=2; s in used; s++); print (1 in used) ? 1 : 0, s }')
[ "$HAS01" = 1 ] || SWAP=0
export SWAP_TYPE=$SWAP
# app res + values/public.xml generated from the committed R.java (pins the app's ids)
cp -r src/main/res "$OUT/appres"
bash tools/r2public.sh "$APP_R" src/main/res > "$OUT/appres/values/zz_public_from_R.xml" 2> "$OUT/r2public.log" || { cat "$OUT/r2public.log" >&2; exit 1; }
grep -E 'NOT pinned|have no resource' "$OUT/r2public.log" || true
SFLAGS=(-S "$OUT/appres")   # first -S = highest priority; the rest are overlays
PKGS=()
for d in "$T"/aars/main/*/; do
  d=${d%/}; name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then PKGS+=("$pkg=$d/R.txt"); fi   # lib has R symbols -> needs an R class
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  dst="$OUT/libres/$name"; cp -r "$d/res" "$dst"
  # sanitise for aapt1 + API-29 framework-res:
  #  - drop qualifier dirs for API >= 30 (reference android: attrs/resources that API 29 lacks)
  find "$dst" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  #  - android:lStar (API 31), used by androidx.core >= 1.7
  find "$dst" -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' {} +
  #  - aapt2-only syntax in values: <id name=".."/> shorthand; format="" on android: attr references
  find "$dst" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  #  - forward @id/ references (aapt2 resolves them, aapt1 does not): make them @+id/
  find "$dst" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  SFLAGS+=(-S "$dst")
done
# aapt links against API 29's framework-res: attributes of later APIs (dataExtractionRules, 31) are left out of
# its copy of the manifest; Robolectric reads the manifest itself
sed -E 's/ android:dataExtractionRules="[^"]*"//' "$MANIFEST" > "$OUT/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" "${SFLAGS[@]}" -I "$FW" \
  -J "$OUT/rgen" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
if [ "$SWAP" != 0 ]; then
  java tools/SwapResTypes.java "$OUT/resources.ap_" 1 "$SWAP"
  for f in "$OUT/R.txt" "$OUT/rgen/${APP_PKG//.//}/R.java"; do   # same swap in the symbol tables
    awk -v s="$(printf '%02x' "$SWAP")" 'BEGIN { re="0x7f(01|" s ")[0-9a-f][0-9a-f][0-9a-f][0-9a-f]" }
      { out=""; while (match($0, re)) { m=substr($0,RSTART,RLENGTH); t=substr(m,5,2); m=substr(m,1,4) ((t=="01") ? s : "01") substr(m,7); out=out substr($0,1,RSTART-1) m; $0=substr($0,RSTART+RLENGTH) } print out $0 }' "$f" > "$f.swapped" && mv "$f.swapped" "$f"
  done
fi
# $OUT/rgen/<app pkg>/R.java is aapt's app R: NOT compiled (the committed R.java keeps its fixed ids), kept for comparison.

# check: every id aapt gave the app must equal the committed R.java
awk 'function hex(s,  i,n){ n=0; s=tolower(substr(s,3)); for(i=1;i<=length(s);i++) n=n*16+index("0123456789abcdef",substr(s,i,1))-1; return n }
     FNR==1{f++} /static final class [a-z]+/{t=$5}
     /static (final )?int [A-Za-z0-9_]+ *=/{l=$0; sub(/^.*static (final )?int /,"",l); split(l,kv,/[ =;]+/); v=kv[2]; if (v ~ /^0x/) v=hex(v)
       if (f==1) c[t" "kv[1]]=v; else if ((t" "kv[1]) in c) { n++; if (c[t" "kv[1]]!=v) { if (int(c[t" "kv[1]]/65536)%256==1) { t01[t]++; next } bad++; printf "id mismatch R.%s.%s committed=0x%x aapt=0x%x\n", t, kv[1], c[t" "kv[1]], v > "/dev/stderr" } } }
     END { for (t in t01) printf "android-prep: WARNING %d R.%s ids differ (type 0x01 cannot be pinned with aapt1)\n", t01[t], t
           printf "android-prep: %d app ids checked against committed R.java, %d mismatches\n", n, bad; exit (bad>0) }' \
  "$APP_R" "$OUT/rgen/${APP_PKG//.//}/R.java"

# library R classes: one per library package, holding only the symbols of that AAR's R.txt, values from aapt's R.txt
for pkg_rtxt in "${PKGS[@]}"; do
  pkg=${pkg_rtxt%%=*}; rtxt=${pkg_rtxt#*=}
  [ "$pkg" = "$APP_PKG" ] && continue
  f="$GEN/${pkg//.//}/R.java"; [ -f "$f" ] && continue   # two AARs, one package: first wins
  mkdir -p "$(dirname "$f")"
  awk -v pkg="$pkg" '
    NR==FNR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; jt[k]=$1; next }
    { k=$2" "$3; if (!(k in val)) { missing++; jt[k]=$1; val[k]=($1=="int") ? "0" : "{ }" }   # placeholder: symbol of another dep version / sanitised away
      if (!($2 in seen)) { seen[$2]=1; types[++nt]=$2 }
      body[$2]=body[$2] "    public static " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
          for (i=1;i<=nt;i++) { t=types[i]; printf "  public static final class %s {\n    private %s() {}\n%s  }\n", t, t, body[t] }
          print "}"
          if (missing) print "android-prep: " pkg ": " missing " R.txt symbols not produced by aapt (emitted as 0 / {})" > "/dev/stderr" }
  ' "$OUT/R.txt" "$rtxt" > "$f"
done

# 4
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$OUT/resources.ap_
android_merged_manifest=$(pwd)/$MANIFEST
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $(find "$GEN" -name R.java | wc -l) library R classes, $(( ${#SFLAGS[@]} / 2 - 1 )) library res dirs"
