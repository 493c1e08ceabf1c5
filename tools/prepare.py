#!/usr/bin/env python3
"""Android resource step of the Maven build (run by maven-antrun-plugin in `initialize`).

1. Unpacks every library in target/aar (AARs and jetified jars): classes into target/classes,
   res into target/aar-res/<name> with the three forms Debian's aapt (API 29) rejects rewritten.
2. Runs aapt over the app's res (first, so it wins) and the libraries' res: R.java of the app,
   target/resources.ap_ (resources + assets) and the final R.txt.
3. Writes each library's R class (its R.txt symbols with the final ids).
4. Writes Robolectric's test_config.properties.
Usage: prepare.py <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
CLASSES = os.path.join(TARGET, "classes")
LIBS = os.path.join(TARGET, "aar")
TEST_LIBS = os.path.join(TARGET, "aar-test")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
LIB_RES = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
APP_PACKAGE = "torvolix.raxiel.torvolix"


def unpack_classes(jar_file, dest):
    with zipfile.ZipFile(jar_file) as z:
        for name in z.namelist():
            if name.endswith(".class") and not name.startswith("META-INF/"):
                z.extract(name, dest)


def fix_res(res_dir):
    """Rewrites, meaning unchanged, what aapt 10 can't read in newer library resources."""
    for folder, _, files in os.walk(res_dir):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"<id\s+name=", "<item type=\"id\" name=", text)
            new = re.sub(r"<attr\b[^>]*name=\"android:[^>]*>",
                         lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), new)
            if os.path.basename(folder).startswith("layout"):
                new = re.sub(r"\"@id/", "\"@+id/", new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def unpack_libraries():
    """Returns [(name, package, res dir or None, R.txt or None)] for every library."""
    libs = []
    jetified = {n[len("jetified-"):] for n in os.listdir(LIBS) if n.startswith("jetified-")}
    for name in sorted(os.listdir(LIBS)):
        path = os.path.join(LIBS, name)
        if name in jetified or name.startswith("."):
            continue
        out = os.path.join(LIB_RES, name)
        stamp = os.path.join(out, ".done")
        if name.endswith(".jar"):
            if not os.path.exists(stamp):
                os.makedirs(out, exist_ok=True)
                unpack_classes(path, CLASSES)
                open(stamp, "w").close()
            continue
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(path) as z:
                z.extractall(out)
            jars = ["classes.jar"]
            if os.path.isdir(os.path.join(out, "libs")):
                jars += ["libs/" + j for j in os.listdir(os.path.join(out, "libs")) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(os.path.join(out, jar)):
                    unpack_classes(os.path.join(out, jar), CLASSES)
            if os.path.isdir(os.path.join(out, "res")):
                fix_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
        res = os.path.join(out, "res")
        rtxt = os.path.join(out, "R.txt")
        libs.append((name, package, res if os.path.isdir(res) and os.listdir(res) else None,
                     rtxt if os.path.exists(rtxt) else None))
    return libs


def run_aapt(framework, libs):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    symbols = os.path.join(TARGET, "r-txt")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", framework,
           "-S", os.path.join(ROOT, "src/main/res")]
    for _, _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-m", "-J", GEN, "-F", os.path.join(TARGET, "resources.ap_"), "--output-text-symbols", symbols]
    subprocess.run(cmd, check=True)
    return os.path.join(symbols, "R.txt")


def read_rtxt(path):
    """{(type, name): (java type, value)} from an R.txt file."""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_r(package, symbols, final):
    types = {}
    for key in symbols:
        if key in final:
            types.setdefault(key[0], []).append(key)
    lines = ["/* Generated by tools/prepare.py from the merged resources. */",
             "package %s;" % package, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("  public static final class %s {" % rtype)
        for key in sorted(types[rtype]):
            jtype, value = final[key]
            lines.append("    public static final %s %s = %s;" % (jtype, key[1], value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    framework = sys.argv[1]
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(LIB_RES, exist_ok=True)
    libs = unpack_libraries()
    # Libraries only the tests use (Robolectric's androidx.test ones): classes only, into test-classes.
    main_libs = set(os.listdir(LIBS))
    for name in os.listdir(TEST_LIBS):
        if name.endswith(".aar") and name not in main_libs:
            with zipfile.ZipFile(os.path.join(TEST_LIBS, name)) as z:
                z.extract("classes.jar", os.path.join(TARGET, "aar-test-unpacked", name))
            unpack_classes(os.path.join(TARGET, "aar-test-unpacked", name, "classes.jar"), TEST_CLASSES)
    final = read_rtxt(run_aapt(framework, libs))
    by_package = {}
    for _, package, _, rtxt in libs:
        if rtxt and package != APP_PACKAGE:
            by_package.setdefault(package, set()).update(read_rtxt(rtxt).keys())
    for package, symbols in by_package.items():
        write_r(package, symbols, final)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
