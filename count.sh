#!/bin/sh
# Prints "compiled N of M": M top-level classes declared in the first commit's files (e519caa: the least indented
# class, interface, object or enum declarations of each file), N of them found in target/classes by package and
# name. A Kotlin file with functions or properties at its top level counts its facade class too (Foo.kt: FooKt),
# and a Foo.2.kt, whose members now stand in Foo.kt, counts as Foo.kt's (FooKt).
# Run after a build: mvn -q -o compile && ./count.sh
cd "$(dirname "$0")"
git ls-tree -r --name-only e519caa -- src/main/java | grep -E '\.(java|kt)$' | while read -r f; do
  git show "e519caa:$f" | awk -v f="${f##*/}" '
    /^package / { p = $2; sub(/;$/, "", p); gsub(/\./, "/", p) }
    match($0, /^[ \t]*(@[A-Za-z.]+(\([^)]*\))? +)*((public|private|protected|internal|abstract|final|open|data|sealed|enum|annotation|value|fun|static) +)*(class|interface|object|enum|record) +[A-Za-z0-9_$]+/) {
      s = substr($0, 1, RLENGTH); i = match(s, /[^ \t]/) - 1; n = s; sub(/.* /, "", n)
      if (!(i in c)) c[i] = ""; c[i] = c[i] " " n; if (min == "" || i < min) min = i }
    f ~ /\.kt$/ && /^((private|internal|public|inline|suspend|const|operator|infix|tailrec) +)*(fun|val|var) / { k = 1 }
    END { m = split(c[min], a, " "); for (j = 1; j <= m; j++) print p "/" a[j]
      if (k) { sub(/(\.2)?\.kt$/, "Kt", f); print p "/" f } }'
done | sort -u > target/first-commit-classes.txt
n=0; m=0
while read -r c; do m=$((m + 1)); [ ! -f "target/classes/$c.class" ] || n=$((n + 1)); done < target/first-commit-classes.txt
echo "compiled $n of $m"
