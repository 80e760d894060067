#!/usr/bin/env bash
# Works out which files under src/main/java compile today and writes the others into the
# generated part of pom.xml's exclusion list (between <!--EXCLUDES--> and <!--/EXCLUDES-->).
# Files named in the hand-kept part (between <!--STAYS-OUT--> and <!--/STAYS-OUT-->) stay out
# whatever happens. Needs one `mvn generate-sources` first (target/aar-exploded, target/generated-sources/r).
# Usage: bash scripts/update-excludes.sh        (from the project root)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/excludes-check
rm -rf "$T"; mkdir -p "$T/out"
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
cp="$(cat target/cp.txt)"
for j in target/aar-exploded/*/classes.jar target/aar-exploded/*/libs/*.jar; do [ -e "$j" ] && cp="$cp:$j"; done

stays=$(sed -n '/<!--STAYS-OUT-->/,/<!--\/STAYS-OUT-->/p' pom.xml | sed -n 's/.*<exclude>\(.*\)<\/exclude>.*/\1/p')
find src/main/java -name '*.java' | sed 's#^src/main/java/##' | sort > "$T/all"
printf '%s\n' $stays | sort > "$T/stays"
comm -23 "$T/all" "$T/stays" > "$T/cand"
extra=$(find stubs/java target/generated-sources/r -name '*.java' 2>/dev/null || true)
round=0
while :; do
  round=$((round + 1))
  { sed 's#^#src/main/java/#' "$T/cand"; printf '%s\n' $extra; } > "$T/files"
  javac -J-Xmx4g -d "$T/out" -cp "$cp" -encoding UTF-8 -proc:none -nowarn -Xmaxerrs 100000 -implicit:none \
    @"$T/files" 2> "$T/errors" > /dev/null && break || true
  grep -oP '^src/main/java/[^:]+\.java(?=:[0-9]+: error)' "$T/errors" | sed 's#^src/main/java/##' | sort -u > "$T/bad"
  other=$(grep -E '^[^ ]+\.java:[0-9]+: error' "$T/errors" | grep -v '^src/main/java/' | head -5 || true)
  if [ -n "$other" ]; then echo "errors outside src/main/java:"; echo "$other"; exit 1; fi
  [ -s "$T/bad" ] || { echo "javac failed without file errors:"; head -20 "$T/errors"; exit 1; }
  echo "round $round: $(wc -l < "$T/bad") files fail"
  comm -23 "$T/cand" "$T/bad" > "$T/cand2"; mv "$T/cand2" "$T/cand"
done
comm -23 "$T/all" "$T/cand" | comm -23 - "$T/stays" > "$T/excluded"
# the tests: each test file that doesn't compile against what does stays out too
find src/test/java -name '*.java' 2>/dev/null | sed 's#^src/test/java/##' | sort > "$T/tall"
cp "$T/tall" "$T/tcand"
mkdir -p "$T/tout"
while [ -s "$T/tcand" ]; do
  { sed 's#^#src/test/java/#' "$T/tcand"; find stubs/backend/java stubs/host/java -name '*.java' 2>/dev/null; } > "$T/tfiles"
  javac -J-Xmx2g -d "$T/tout" -cp "$cp:$T/out" -encoding UTF-8 -proc:none -nowarn -Xmaxerrs 100000 -implicit:none \
    @"$T/tfiles" 2> "$T/terrors" > /dev/null && break || true
  grep -oP '^src/test/java/[^:]+\.java(?=:[0-9]+: error)' "$T/terrors" | sed 's#^src/test/java/##' | sort -u > "$T/tbad"
  [ -s "$T/tbad" ] || { echo "test compile failed outside src/test/java:"; grep error "$T/terrors" | head -5; exit 1; }
  comm -23 "$T/tcand" "$T/tbad" > "$T/tcand2"; mv "$T/tcand2" "$T/tcand"
done
comm -23 "$T/tall" "$T/tcand" > "$T/texcluded"
echo "$(wc -l < "$T/tcand") of $(wc -l < "$T/tall") test files compile"
echo "$(wc -l < "$T/cand") of $(wc -l < "$T/all") files compile; $(wc -l < "$T/excluded") more stay out for now"
python3 - "$T/excluded" "$T/texcluded" <<'PY'
import sys, re
pom = open('pom.xml', encoding='utf-8').read()
for f, mark, tag in ((sys.argv[1], 'EXCLUDES', 'exclude'), (sys.argv[2], 'TEST-EXCLUDES', 'testExclude')):
    ex = [l.strip() for l in open(f) if l.strip()]
    body = ''.join('            <%s>%s</%s>\n' % (tag, e, tag) for e in ex)
    pom = re.sub(r'(<!--%s-->\n).*?( *<!--/%s-->)' % (mark, mark), lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
open('pom.xml', 'w', encoding='utf-8').write(pom)
PY
