/*
 * Room database at schema version 1 with the single PDFEntity table, reached through
 * PDFRepository.
 */
package com.prilaria.pdfreader.new2021.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {PDFEntity.class}, version = 1, exportSchema = false)
public abstract class PDFDatabase extends RoomDatabase {
    public abstract PDFRepository pdfRepository();
}
