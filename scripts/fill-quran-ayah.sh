#!/usr/bin/env bash
# Fills quran_ayah in the shipped database with the 6,236 ayahs: Arabic text and Indonesian translation from the npm
# package quran-json, transliteration from the same package, juz and page of the 604-page Hafs mushaf from quran-meta.
# Build and CI do not run it; run it by hand to rebuild src/main/assets/databases/quran_best.db's text.
set -euo pipefail
cd "$(dirname "$0")/.."
db="$PWD/src/main/assets/databases/quran_best.db"
mkdir -p target/quran-text
cd target/quran-text
npm install --no-save --no-audit --no-fund quran-json@3.1.2 quran-meta@6.0.17 better-sqlite3@12 >/dev/null
DB="$db" node --input-type=module - <<'EOF'
import { createRequire } from 'node:module';
import { findJuzByAyahId, findPagebyAyahId } from 'quran-meta/hafs';
const require = createRequire(process.cwd() + '/');
const Database = require('better-sqlite3');
const text = require('quran-json/dist/quran_id.json');
const latin = require('quran-json/dist/quran_transliteration.json');
const db = new Database(process.env.DB);
const insert = db.prepare('INSERT INTO quran_ayah (id, surah, ayah, arabic, latin, translate, page, page_madinah, juz) '
    + 'VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)');
db.transaction(() => {
  db.prepare('DELETE FROM quran_ayah').run();
  let id = 0;
  for (const surah of text) {
    for (const verse of surah.verses) {
      id++;
      const page = findPagebyAyahId(id);
      insert.run(id, surah.id, verse.id, verse.text, latin[surah.id - 1].verses[verse.id - 1].transliteration,
          verse.translation, page, page, findJuzByAyahId(id));
    }
  }
})();
db.exec('VACUUM');
console.log(db.prepare('SELECT count(*) AS n, max(page) AS pages, max(juz) AS juz FROM quran_ayah').get());
EOF
