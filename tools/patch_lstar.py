#!/usr/bin/env python3
"""Puts android:attr/lStar (API 31, unknown to the API 29 framework-res that aapt2 links against) back into the
ColorStateListItem styleable of every generated R.java. Usage: patch_lstar.py <generated-sources/r> <lStar id>"""
import os, re, sys

root, lstar = sys.argv[1], int(sys.argv[2], 0)
arr_re = re.compile(r'(public static (?:final )?int\[\] ColorStateListItem\s*=\s*\{)([^}]*)(\};)')
idx_re = re.compile(r'(public static (?:final )?int ColorStateListItem_)(\w+)(\s*=\s*)(\d+);')
for d, _, fs in os.walk(root):
    for f in fs:
        if f != 'R.java':
            continue
        path = os.path.join(d, f)
        text = open(path, encoding='utf-8').read()
        m = arr_re.search(text)
        if not m or 'ColorStateListItem_android_lStar' in text:
            continue
        old = [int(x, 0) for x in m.group(2).replace('\n', ' ').split(',') if x.strip()]
        new = sorted(old + [lstar])
        text = text[:m.start()] + m.group(1) + ' ' + ', '.join('0x%08x' % v for v in new) + ' ' + m.group(3) + text[m.end():]
        def renumber(mm):
            return mm.group(0) if mm.group(2) == 'android_lStar' else \
                '%s%s%s%d;' % (mm.group(1), mm.group(2), mm.group(3), new.index(old[int(mm.group(4))]))
        text = idx_re.sub(renumber, text)
        mod = re.search(r'public static (final )?int ColorStateListItem_', text)
        decl = 'public static %sint ColorStateListItem_android_lStar = %d;\n    ' % (mod.group(1) or '', new.index(lstar))
        text = text[:mod.start()] + decl + text[mod.start():]
        open(path, 'w', encoding='utf-8').write(text)
