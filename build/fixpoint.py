#!/usr/bin/env python3
"""Recomputes build/source-excludes.txt: runs `mvn compile` on a clean target/classes, moves every file with an
error onto the list, and repeats until the compile passes. Run from the project root.
Usage: python3 build/fixpoint.py [--start all|current]
  --start all      begin with every file included (default)
  --start current  begin with the list as it stands (faster; a file taken off by hand is tried again)
Lines holding '*' or '# keep' are kept as they are."""
import os, re, subprocess, sys, time
ROOT = os.getcwd()
EXC = os.path.join(ROOT, 'build/source-excludes.txt')
SRC = os.path.join(ROOT, 'src/main/java')
start = 'all'
if '--start' in sys.argv: start = sys.argv[sys.argv.index('--start')+1]
mvn_extra = os.environ.get('MVN_EXTRA', '').split()

def read_exc():
    keep, files = [], set()
    for l in open(EXC).read().splitlines():
        s = l.strip()
        if not s: continue
        if s.startswith('#') or '# keep' in s or '*' in s:
            keep.append(l)
        else:
            files.add(s)
    return keep, files

def write_exc(keep, files):
    with open(EXC, 'w') as f:
        for l in keep: f.write(l + '\n')
        for p in sorted(files): f.write(p + '\n')

keep, files = read_exc()
if start == 'all':
    keep = [l for l in keep if l.strip() != '**/*']
    files = set()
write_exc(keep, files)
pat = re.compile(r'selected-src/main/([^\s:\]]+\.(?:java|kt))')
for rnd in range(60):
    t = time.time()
    # stale classes of files excluded in an earlier round would hide their users' errors: build afresh
    subprocess.run(['rm', '-rf', os.path.join(ROOT, 'target/classes'), os.path.join(ROOT, 'target/generated-sources/annotations'),
                    os.path.join(ROOT, 'target/maven-status')])
    p = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'] + mvn_extra, cwd=ROOT, capture_output=True, text=True)
    out = p.stdout + p.stderr
    bad = set()
    for line in out.splitlines():
        if ('ERROR' in line or line.startswith('e:')) and 'selected-src' in line:
            m = pat.search(line)
            if m: bad.add(m.group(1))
    print(f'round {rnd}: rc={p.returncode} bad={len(bad)} excluded={len(files)} ({time.time()-t:.0f}s)', flush=True)
    if p.returncode == 0:
        break
    if not bad:
        print(out[-4000:]); sys.exit(1)
    files |= bad
    write_exc(keep, files)
print('excluded', len(files))
