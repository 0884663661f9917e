CREATE TABLE books (
    id INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    chapters INTEGER NOT NULL,
    divider INTEGER NOT NULL,
    testament TEXT NOT NULL
);
CREATE TABLE verses (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    book_id INTEGER NOT NULL REFERENCES books (id),
    chapter INTEGER NOT NULL,
    verse INTEGER NOT NULL,
    text TEXT NOT NULL,
    favorite INTEGER NOT NULL DEFAULT 0,
    note TEXT,
    color INTEGER NOT NULL DEFAULT 0
);
CREATE INDEX verses_by_chapter ON verses (book_id, chapter, verse);
