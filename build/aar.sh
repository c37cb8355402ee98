#!/usr/bin/env bash
# Explode the AARs copied by maven-dependency-plugin, put their classes on the class paths,
# and compile app + library resources with aapt (v1).
# Env (set by exec-maven-plugin): APP_PACKAGE MANIFEST APP_RES FRAMEWORK_RES AARS_DIR CLASSES_DIR
#   TEST_CLASSES_DIR GEN_DIR AP_FILE EXCLUDE_R_PACKAGES (colon separated; packages that keep a hand-written R)
#   EXTRA_R_PACKAGES (colon separated; more packages that get the app's R)
#   JETIFIER_CP JETIFY_SRC (jetifier jars + build/Jetify.java); optional ASSETS_DIR
set -euo pipefail
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

X="$AARS_DIR/exploded"
mkdir -p "$X" "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$GEN_DIR"

unz() { unzip -qo "$1" -d "$2"; }
# explode <aar> <dir>: unpack once (again only if the .aar is newer)
explode() {
  local aar=$1 dir=$2
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unz "$aar" "$dir"
    # aapt v1 does not know three things that newer AARs use; rewrite them (same meaning):
    #  <id name="x"/>  ->  <item type="id" name="x"/>;  <attr format="f" name="android:y"/> -> <attr name="android:y"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      #  forward references to ids of the same layout: "@id/x" -> "@+id/x" (aapt v1 needs the id declared)
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.stamp"
  fi
}
# add_classes <dir> <dest>: classes.jar and libs/*.jar of an exploded AAR into a class directory
add_classes() {
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$2"; done; return 0
}

# Jetifier: old libraries compiled against android.support.* get their classes.jar rewritten to androidx.*
todo=()
for aar in "$AARS_DIR"/main/*.aar; do
  name=$(basename "$aar" .aar); dir="$X/$name"
  explode "$aar" "$dir"
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.jetified" ] && unzip -p "$dir/classes.jar" 2>/dev/null | grep -ac 'android/support/' >/dev/null; then
    mv "$dir/classes.jar" "$dir/classes-support.jar"; todo+=("$dir/classes-support.jar" "$dir/classes.jar")
  fi
done
if [ ${#todo[@]} -gt 0 ]; then
  java -cp "$JETIFIER_CP" "$JETIFY_SRC" "${todo[@]}" 2>&1 | grep -v '^Note:'
  for ((i = 1; i < ${#todo[@]}; i += 2)); do touch "$(dirname "${todo[$i]}")/.jetified"; done
fi

res_args=()
for aar in "$AARS_DIR"/main/*.aar; do
  name=$(basename "$aar" .aar); dir="$X/$name"
  add_classes "$dir" "$CLASSES_DIR"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
for aar in "$AARS_DIR"/all/*.aar; do            # test-scope AARs (e.g. androidx.test:monitor for Robolectric)
  name=$(basename "$aar" .aar)
  [ -f "$AARS_DIR/main/$name.aar" ] && continue
  dir="$X/$name"; explode "$aar" "$dir"; add_classes "$dir" "$TEST_CLASSES_DIR"
done
rm -rf "$CLASSES_DIR/META-INF" "$TEST_CLASSES_DIR/META-INF"   # jar manifests etc. of the libraries

# R classes: one per library package whose R the libraries' classes actually use (pkg/R$id, pkg/R$styleable, ...)
used=$(for d in "$X"/*/; do [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" 2>/dev/null; done \
       | grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' | sed 's#/R\$.*##; s#/#.#g' | sort -u || true)
extra=$(printf '%s\n' $used | grep -vxF -e android -e "$APP_PACKAGE" $(printf -- '-e %s ' ${EXCLUDE_R_PACKAGES//:/ }) | paste -sd: -)
extra="$extra${EXTRA_R_PACKAGES:+:$EXTRA_R_PACKAGES}"
echo "R classes: $APP_PACKAGE ${extra//:/ }"

# aapt only when an input changed (keeps R.java untouched, so javac does not redo them needlessly)
sig="$AP_FILE.args"
newsig=$(printf '%s\n' "$extra" "${res_args[@]}")
if [ -f "$AP_FILE" ] && [ -f "$sig" ] && [ "$(cat "$sig")" = "$newsig" ] && [ -d "$GEN_DIR" ] \
   && [ -z "$(find "$MANIFEST" "$APP_RES" ${ASSETS_DIR:+"$ASSETS_DIR"} "$X" -newer "$AP_FILE" -print -quit 2>/dev/null)" ]; then
  echo "resources up to date: $AP_FILE"; exit 0
fi
rm -rf "$GEN_DIR" "$AP_FILE"; mkdir -p "$GEN_DIR"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  ${ASSETS_DIR:+-A "$ASSETS_DIR"} \
  --extra-packages "$extra" \
  -J "$GEN_DIR" -F "$AP_FILE"
{ set +x; } 2>/dev/null
printf '%s\n' "$newsig" > "$sig"
