#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): unpacks the AARs, puts their classes on the class
path, compiles the app's and the AARs' resources with Debian's aapt into target/app.ap_ and writes
the library R classes. public.xml is generated so that every resource of src/main/res keeps the id
that the first commit's R.java gives it."""
import collections, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
CLASSES, AAR_DIR, WORK = os.path.join(T, 'classes'), os.path.join(T, 'aars'), os.path.join(T, 'aar-res')
GEN = os.path.join(T, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
APP_PACKAGE = 'aurora.apps.noteapp'


def fix_resources(res):
    """Rewrites what aapt1 refuses in the AARs' resources (see BUILD.md)."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = orig = f.read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
        else:
            text = text.replace('"@id/', '"@+id/')
        if text != orig:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def unpack_aars():
    res_dirs, packages = [], []
    shutil.rmtree(WORK, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(AAR_DIR, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(WORK, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith('META-INF/')])
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_resources(res)
            res_dirs.append(res)
    return res_dirs, packages


def aapt(res_dirs, packages, gen, apk):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-F', apk, '-J', gen, '--extra-packages', ':'.join(sorted(set(packages)))]
    for d in res_dirs:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)


def read_r(path):
    """type -> {name: id} of a generated or given R.java."""
    out, kind = collections.defaultdict(dict), None
    with open(path, encoding='utf-8') as f:
        for line in f:
            m = re.search(r'class (\w+) \{', line)
            if m:
                kind = m.group(1)
            m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
            if m and kind:
                out[kind][m.group(1)] = int(m.group(2), 0)
    return out


def real_names(res_dirs):
    """Resource names as written (Theme.NoteApp), keyed by their R field form (Theme_NoteApp)."""
    names = {}
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, 'values*', '*.xml')):
            with open(path, encoding='utf-8') as f:
                for n in re.findall(r'<(?:style|declare-styleable)[^>]*\sname="([^"]+)"', f.read()):
                    names.setdefault(n.replace('.', '_'), n)
    return names


def main():
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = unpack_aars()
    res = os.path.join(T, 'app-res')
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(APP_RES, res)
    all_res = [res] + res_dirs
    probe = os.path.join(T, 'r-probe')
    shutil.rmtree(probe, ignore_errors=True)
    os.makedirs(probe)
    aapt(all_res, packages, probe, os.path.join(T, 'probe.ap_'))
    built = read_r(os.path.join(probe, *APP_PACKAGE.split('.'), 'R.java'))
    given = read_r(os.path.join(ROOT, 'src', 'main', 'java', *APP_PACKAGE.split('.'), 'R.java'))
    names = real_names(all_res)
    public, ids = [], []
    for kind, entries in given.items():
        if kind in ('anim', 'attr', 'styleable'):
            continue
        usual = collections.Counter(v >> 16 for v in entries.values()).most_common(1)[0][0]
        for name, value in sorted(entries.items(), key=lambda e: e[1]):
            if name in built.get(kind, {}) and value >> 16 == usual:
                public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, names.get(name, name), value))
                if kind == 'id':
                    ids.append('  <item type="id" name="%s"/>' % name)
    with open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n%s\n</resources>\n' % ('\n'.join(ids), '\n'.join(public)))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    aapt(all_res, packages, GEN, os.path.join(T, 'app.ap_'))
    # The first commit's R.java is the app's R; aapt's copy of it is not compiled, and must agree.
    app_r = os.path.join(GEN, *APP_PACKAGE.split('.'), 'R.java')
    built = read_r(app_r)
    wrong = ['%s.%s' % (k, n) for k, e in given.items() if k not in ('anim', 'attr', 'styleable')
             for n, v in e.items() if n in built.get(k, {}) and built[k][n] != v]
    if wrong:
        sys.exit('resource ids differ from R.java: ' + ', '.join(wrong))
    os.remove(app_r)
    # Tells Robolectric where the manifest and the resources apk of this build are.
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, os.path.join(T, 'app.ap_'), APP_PACKAGE))


if __name__ == '__main__':
    main()
