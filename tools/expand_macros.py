#!/usr/bin/env python3
"""Inlines <macro> resources (unknown to Debian's aapt2 10) in an exploded AAR res dir: every @macro/x reference
is replaced by the macro's value and the <macro> elements are dropped. Usage: expand_macros.py <res dir>"""
import os, re, sys

res = sys.argv[1]
macro_re = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
for path in files:
    with open(path, encoding='utf-8') as f:
        for name, value in macro_re.findall(f.read()):
            macros[name] = value.strip()
if macros:
    ref_re = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for path in files:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = ref_re.sub(lambda m: macros[m.group(1)], macro_re.sub('', text))
        while ref_re.search(new):
            new = ref_re.sub(lambda m: macros[m.group(1)], new)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
