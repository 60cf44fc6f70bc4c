"""Rewrites library res/ for aapt 1: drops folders past API 29, expands <macro> (used as @macro/name), turns <id name=".."/> into <item type="id"/>, and drops or renames framework attributes past API 29."""
import pathlib
import re
import shutil
import subprocess
import sys

root = pathlib.Path(sys.argv[1])
# Debian's framework-res.apk is API 29: folders for later APIs name framework resources it lacks.
for d in list(root.glob("*/*")):
    v = re.search(r"-v(\d+)$", d.name)
    if v and int(v.group(1)) > 29:
        shutil.rmtree(d)
files = list(root.rglob("*.xml"))
macro = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
macros = {}
for f in files:
    if "/values" in str(f):
        macros.update(macro.findall(f.read_text(encoding="utf-8")))
ids = set()
dump = subprocess.run(["aapt", "dump", "resources", sys.argv[2]], capture_output=True, text=True).stdout
framework = set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", dump))
later = set()


def newer(m):
    """A framework attribute past API 29: a private attribute named android_X keeps R's field name."""
    if m.group(2) in framework:
        return m.group(0)
    later.add(m.group(2))
    return m.group(1) + "android_" + m.group(2) + '"'


use = re.compile(r"@macro/([A-Za-z0-9_.]+)")
for f in files:
    text = f.read_text(encoding="utf-8")
    new = macro.sub("", text)
    for _ in range(5):
        new = use.sub(lambda m: macros[m.group(1)], new)
    new = re.sub(r"<id name=", '<item type="id" name=', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    new = re.sub(r'(<attr name=")android:(\w+)"', newer, new)
    new = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: "" if m.group(1) not in framework else m.group(0), new)
    new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if m.group(1) not in framework else m.group(0), new)
    if new != text:
        f.write_text(new, encoding="utf-8")
    if "/layout" in str(f):
        ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", new))
# aapt 1 refuses a layout's @id/x ahead of the @+id/x that declares it: declare every id up front.
(root / "ids" / "values").mkdir(parents=True, exist_ok=True)
(root / "ids" / "values" / "ids.xml").write_text(
    "<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids))
    + "".join('<attr name="android_%s" format="reference|string|float|boolean|integer|color|dimension"/>\n' % a for a in sorted(later)) + "</resources>\n")
