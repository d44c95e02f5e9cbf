#!/usr/bin/env python3
"""Makes the AARs' values readable by Debian's aapt (v1, platform API 29): <id> tags become
<item type="id">, <macro>s are put in place of their @macro/ references, an attribute that a
declare-styleable names twice is kept once
(a platform attribute without a format of its own), a percent dimen is a fraction item, a layout's @id/ may come before its @+id/, and android:lStar (API 31) goes."""
import os, re, sys
root = sys.argv[1]
ID = re.compile(r'<id name="([^"]+)"\s*/>')
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*\n?')
macros = {}
files = []
for d, _, names in os.walk(root):
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(d, n)
            s = open(p, encoding='utf-8').read()
            for m in MACRO.finditer(s):
                macros[m.group(1)] = m.group(2).strip()
            files.append(p)
def styleable(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"', line)
        if a and '/>' in line:
            if a.group(1) in seen:
                continue
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)
for p in files:
    s = open(p, encoding='utf-8').read()
    t = ID.sub(r'<item type="id" name="\1"/>', s)
    t = MACRO.sub('', t)
    for _ in range(3):
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, t, flags=re.S)
    t = re.sub(r'^.*android:lStar.*\n', '', t, flags=re.M)
    t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if os.sep + 'layout' in p:
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
