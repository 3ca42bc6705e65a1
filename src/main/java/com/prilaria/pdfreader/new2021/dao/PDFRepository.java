/*
 * Room access object for PDFEntity rows plus a process-wide instance: getInstance builds the
 * database once and all callers share its DAO, and the list queries filter on one flag column and
 * sort by updateAt, newest first.
 */
package com.prilaria.pdfreader.new2021.dao;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Room;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

/**
 * The stored PDF records, one repository over one database. The lists deliver again whenever the
 * table changes; the writes run when subscribed.
 */
@Dao
public abstract class PDFRepository {

    private static PDFRepository instance = null;

    /**
     * Synchronized so two threads can't build two databases; the application context keeps the
     * shared instance from holding on to an activity.
     */
    public static synchronized PDFRepository getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), PDFDatabase.class, "pdf_reader.db")
                    .build().pdfRepository();
        }
        return instance;
    }

    @Query("SELECT * FROM PDFEntity WHERE favorite = :favorite ORDER BY updateAt DESC")
    public abstract Flowable<List<PDFEntity>> getFavoritePDF(int favorite);

    @Query("SELECT * FROM PDFEntity WHERE recent = :recent ORDER BY updateAt DESC")
    public abstract Flowable<List<PDFEntity>> getRecentPDF(int recent);

    /**
     * Completes empty when no row has that path.
     */
    @Query("SELECT * FROM PDFEntity WHERE path = :path")
    public abstract Maybe<PDFEntity> getPdfFileById(String path);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insert(PDFEntity pdfEntity);

    /**
     * Changes the primary key, so if newPath already has a row SQLite rejects the duplicate key
     * and the Completable ends in an error.
     */
    @Query("UPDATE PDFEntity SET path = :newPath, name = :newName WHERE path = :oldPath")
    public abstract Completable updateByPath(String oldPath, String newPath, String newName);

    @Query("DELETE FROM PDFEntity WHERE path = :path")
    public abstract Completable deleteById(String path);

    @Query("UPDATE PDFEntity SET favorite = :favorite WHERE path = :path")
    public abstract Completable updateById(String path, int favorite);
}
