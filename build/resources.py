#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs, links the resources with aapt.

- Each AAR under target/aars: its classes go to target/classes, its res/ joins the link.
- public.xml pins each resource of src/main/res that the committed R classes name, and every
  committed view id, to its committed id.
- aapt writes com.pelvarel.europe.uk.R and each library's R to target/generated-sources/r
  and the resource APK to target/resources.ap_.
- Robolectric finds the APK and manifest through com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"
ANDROID = "{http://schemas.android.com/apk/res/android}"


def unpack_aars():
    res_dirs, packages = [], []
    classes = os.path.join(target, "classes")
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        out = aar[:-4]
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            # aapt 1 knows ids only as <item type="id">
            for values in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
                text = open(values, encoding="utf-8").read()
                fixed = re.sub(r"<id (name=\"\w+\")\s*/>", r'<item type="id" \1/>', text)
                if fixed != text:
                    open(values, "w", encoding="utf-8").write(fixed)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    # Kotlin finds a library's top-level declarations through its .kotlin_module file
                    z.extractall(classes, [n for n in z.namelist()
                                           if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        if glob.glob(os.path.join(out, "res", "*", "*")):
            res_dirs.append(os.path.join(out, "res"))
            packages.append(ElementTree.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package"))
    return res_dirs, packages


def committed_ids():
    ids = {}
    for path in glob.glob(os.path.join(base, "src/main/java/com/pelvarel/**/R.java"), recursive=True):
        kind = None
        for line in open(path, encoding="utf-8"):
            m = re.search(r"class (\w+)\s*\{", line)
            if m and m.group(1) != "R":
                kind = m.group(1)
            m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
            if m and kind != "styleable":
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


VALUE_TYPES = {"string-array": "array", "integer-array": "array", "array": "array", "declare-styleable": None}


def defined(res_dirs):
    names = set()
    for res in res_dirs:
        for folder in glob.glob(os.path.join(res, "*")):
            kind = os.path.basename(folder).split("-")[0]
            for path in glob.glob(os.path.join(folder, "*")):
                if kind != "values":
                    names.add((kind, os.path.basename(path).split(".")[0]))
                if not path.endswith(".xml"):
                    continue
                text = open(path, encoding="utf-8", errors="replace").read()
                names.update(("id", n) for n in re.findall(r'"@\+id/(\w+)"', text))
                if kind == "values":
                    for item in ElementTree.fromstring(text):
                        tag, name = item.tag, item.get("name")
                        if tag == "item":
                            tag = item.get("type")
                        tag = VALUE_TYPES.get(tag, tag)
                        if tag and name and tag != "public":
                            names.add((tag, name.replace(".", "_")))
    return names


def write_public(app_res):
    """Pins what the app's res defines, and every committed view id, to the committed ids."""
    ids = committed_ids()
    names = defined([app_res])
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name), value in sorted(ids.items(), key=lambda e: e[1]):
        if kind == "id":
            # declared here too: aapt reads public.xml before the layouts' @+id
            lines.append('    <item type="id" name="%s"/>' % name)
        if kind == "id" or (kind, name) in names:
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
    lines.append("</resources>")
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    with open(os.path.join(app_res, "values", "public.xml"), "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    res_dirs, packages = unpack_aars()
    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(base, "src/main/res"), app_res)
    write_public(app_res)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
           "-J", gen, "-F", os.path.join(target, "resources.ap_"), "-S", app_res]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    package = ElementTree.parse(manifest).getroot().get("package")
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % package)


if __name__ == "__main__":
    sys.exit(main())
