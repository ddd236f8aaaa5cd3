#!/usr/bin/env python3
"""Android steps that plain Maven lacks; run by the pom at generate-sources.

1. Unpacks the classes of each AAR (copied to target/aars at initialize) into target/classes,
   pointing the few android.support names of a pre-AndroidX library at their AndroidX classes
   (what Android's Jetifier does).
2. Links src/main/res with the AARs' resources through Debian's aapt (v1) into R.java, R.txt and
   target/resources.ap_, after the small fixes that aapt v1 needs on copies of the library res.
3. Writes one R class per library package with that library's symbols and the app's final ids.
4. Copies src/main/java into target/generated-sources/main, less the files in tools/excluded.txt.
5. Writes com/android/tools/test_config.properties so that Robolectric loads the linked resources.

Arguments: the local Maven repository and the android-all version (for API-35 framework ids).
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
GEN = os.path.join(T, "generated-sources")
PKG = "cn.quavolor.palm300heroes"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TARGET_SDK = "34"


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


# android.support names that pre-AndroidX libraries here use, and their AndroidX classes.
JETIFY = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v4/view/PagerAdapter", b"androidx/viewpager/widget/PagerAdapter"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/VelocityTrackerCompat", b"androidx/core/view/VelocityTrackerCompat"),
    (b"android/support/v4/view/ViewCompat", b"androidx/core/view/ViewCompat"),
]


def jetify(data):
    """Rewrites the class names in a class file's constant pool (its UTF8 entries) by JETIFY."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def unpack_classes(aars):
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    for aar in aars:
        mark = os.path.join(T, "aar-unpacked", os.path.basename(aar))
        if os.path.exists(mark) and os.path.getmtime(mark) >= os.path.getmtime(aar):
            continue
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    with z.open(name) as jar, zipfile.ZipFile(jar) as inner:
                        for entry in inner.namelist():
                            if entry.endswith(".class") and not entry.startswith("META-INF/versions/"):
                                data = inner.read(entry)
                                if b"android/support/" in data:
                                    data = jetify(data)
                                target = os.path.join(classes, entry)
                                os.makedirs(os.path.dirname(target), exist_ok=True)
                                with open(target, "wb") as f:
                                    f.write(data)
                            elif entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                                inner.extract(entry, classes)
        os.makedirs(os.path.dirname(mark), exist_ok=True)
        open(mark, "w").close()


def fix_values(text):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def fix_library_res(aars):
    """Copies each AAR's res/ with aapt v1's fixes; returns [(aar, res dir, package, R.txt)]."""
    out = []
    libres = os.path.join(T, "libres")
    macros = {}
    pending = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode()
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            dest = os.path.join(libres, name)
            if res and not os.path.exists(os.path.join(dest, ".done")):
                shutil.rmtree(dest, ignore_errors=True)
                for n in res:
                    z.extract(n, dest)
                pending.append(dest)
            out.append((aar, os.path.join(dest, "res") if res else None, pkg, rtxt))
    for dest in pending:
        for f in glob.glob(os.path.join(dest, "res", "values*", "*.xml")):
            text = open(f, encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[m.group(1)] = m.group(2).strip()
    for dest in pending:
        for f in glob.glob(os.path.join(dest, "res", "*", "*.xml")):
            text = open(f, encoding="utf-8").read()
            new = text
            if "/values" in f:
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", fix_values(new))
            elif "/layout" in f:
                new = new.replace('"@id/', '"@+id/')
            for _ in range(3):
                new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)
        open(os.path.join(dest, ".done"), "w").close()
    return out


def framework_extra(repo, android_all):
    """A package named android that pins the API-35 resources that Debian's API-29 apk lacks."""
    apk = os.path.join(T, "android-extra.apk")
    if os.path.exists(apk):
        return apk
    jar = os.path.join(repo, "org/robolectric/android-all", android_all, f"android-all-{android_all}.jar")
    dump = run("aapt", "dump", "resources", FRAMEWORK)
    known = {m.group(1).replace("^attr-private", "attr") for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:([\w^-]+/\w+)", dump)}
    src = os.path.join(T, "android-extra")
    os.makedirs(os.path.join(src, "res", "values"), exist_ok=True)
    values, public = [], []
    for kind in ("attr", "color", "dimen"):
        out = run("javap", "-constants", "-cp", jar, f"android.R${kind}")
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            if f"{kind}/{name}" in known:
                continue
            public.append(f'<public type="{kind}" name="{name}" id="0x{int(value) & 0xffffffff:08x}"/>')
            values.append({"attr": f'<attr name="{name}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>',
                           "color": f'<color name="{name}">#00000000</color>',
                           "dimen": f'<dimen name="{name}">0dp</dimen>'}[kind])
    with open(os.path.join(src, "res", "values", "values.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(values) + "\n</resources>\n")
    with open(os.path.join(src, "res", "values", "public.xml"), "w") as f:
        f.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    with open(os.path.join(src, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run("aapt", "package", "-f", "-x", "-M", os.path.join(src, "AndroidManifest.xml"), "-S", os.path.join(src, "res"),
        "-I", FRAMEWORK, "-F", apk)
    return apk


def link(libs, extra):
    rdir = os.path.join(GEN, "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")]
    for _, res, _, _ in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", extra, "-I", FRAMEWORK, "--min-sdk-version", "21", "--target-sdk-version", TARGET_SDK,
            "-J", rdir, "--output-text-symbols", T, "-F", os.path.join(T, "resources.ap_")]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stderr)
        sys.exit("aapt failed")
    symbols = {}
    for line in open(os.path.join(T, "R.txt")):
        m = re.match(r"(int(?:\[\])?) (\w+) (\w+) (.*)", line.strip())
        if m:
            symbols[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    by_pkg = {}
    for _, _, pkg, rtxt in libs:
        if pkg == PKG or not rtxt:
            continue
        for line in rtxt.splitlines():
            m = re.match(r"int(?:\[\])? (\w+) (\w+) ", line.strip())
            if m and (m.group(1), m.group(2)) in symbols:
                by_pkg.setdefault(pkg, set()).add((m.group(1), m.group(2)))
    for pkg, names in by_pkg.items():
        kinds = {}
        for kind, name in sorted(names):
            jtype, value = symbols[(kind, name)]
            kinds.setdefault(kind, []).append(f"    public static final {jtype} {name} = {value};")
        body = "".join(f"  public static final class {k} {{\n" + "\n".join(v) + "\n  }\n" for k, v in kinds.items())
        d = os.path.join(rdir, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w") as f:
            f.write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


def copy_sources():
    src = os.path.join(ROOT, "src/main/java")
    dest = os.path.join(GEN, "main")
    patterns = [l.split("#")[0].strip() for l in open(os.path.join(ROOT, "tools/excluded.txt"), encoding="utf-8")]
    patterns = [p for p in patterns if p]
    shutil.rmtree(dest, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if any(fnmatch.fnmatch(rel, p) for p in patterns):
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dest, rel))


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={T}/resources.ap_\n"
                f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_merged_assets={ROOT}/src/main/assets\n"
                f"android_custom_package={PKG}\n")


def main():
    repo, android_all = sys.argv[1], sys.argv[2]
    aars = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    unpack_classes(aars)
    libs = fix_library_res(aars)
    link(libs, framework_extra(repo, android_all))
    copy_sources()
    test_config()


if __name__ == "__main__":
    main()
