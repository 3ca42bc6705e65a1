/*
 * Plain record that Room maps to the PDFEntity table, one row per file path, with the getters and
 * setters Room uses to read and fill each column and a helper that turns the path back into a
 * File.
 */
package com.prilaria.pdfreader.new2021.dao;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.File;
import java.io.Serializable;

/**
 * One PDF file, keyed by its path. It travels in intents as the "PDF_ENTITY" extra; the avatar
 * thumbnail is neither stored nor serialized.
 */
@Entity
public class PDFEntity implements Serializable {

    /**
     * The key starts as an empty string rather than null, since Room requires a non-null primary
     * key; two entities with the same path are the same row.
     */
    @PrimaryKey
    @NonNull
    private String path = "";
    private String name;
    private long size;
    private long date;
    /**
     * 1 marks a favourite, 1 in recent marks a file that was opened.
     */
    private int favorite;
    private int recent;
    /**
     * Seconds.
     */
    private long updateAt;
    @Ignore
    private transient Bitmap avatar;

    @NonNull
    public String getPath() {
        return path;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getRecent() {
        return recent;
    }

    public void setRecent(int recent) {
        this.recent = recent;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    /**
     * Builds a new File from the path on each call and does not check that the file exists.
     */
    public File getFile() {
        return new File(path);
    }
}
