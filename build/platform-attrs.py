#!/usr/bin/env python3
"""Puts back into R.java the platform attributes that the AARs' styleables name but the API 29
platform here lacks (fix-aar-res.py drops them so aapt can link): each gets its place in its
styleable's array, sorted by id as aapt sorts them, and its index constant, because the libraries'
code reads those constants. Resources no longer set them, so they read as absent."""
import re, sys
NEWER = [('ColorStateListItem', 'lStar', 0x01010647)]  # android:lStar, API 31
path = sys.argv[1]
s = open(path, encoding='utf-8').read()
for styleable, attr, ident in NEWER:
    m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, s)
    if not m or ('%s_android_%s ' % (styleable, attr)) in s:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < ident)
    ids.insert(pos, ident)
    s = s[:m.start()] + m.group(1) + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + m.group(3) + s[m.end():]
    def shift(k):
        n = int(k.group(2))
        return k.group(1) + str(n + 1 if n >= pos else n) + ';'
    s = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable, shift, s)
    s = s.replace('public static final int %s_' % styleable,
                  'public static final int %s_android_%s = %d;\n        public static final int %s_' % (styleable, attr, pos, styleable), 1)
open(path, 'w', encoding='utf-8').write(s)
