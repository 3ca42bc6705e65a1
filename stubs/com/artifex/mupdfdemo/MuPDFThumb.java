package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Stand-in for the MuPDF renderer's thumbnail maker, which can't be had here. It opens only files
 * that start as a PDF does and renders nothing: the thumbnail is a plain white page.
 */
public class MuPDFThumb {

    private static final byte[] PDF_HEADER = {'%', 'P', 'D', 'F', '-'};

    public MuPDFThumb(Context context, String path) throws IOException {
        byte[] head = new byte[PDF_HEADER.length];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) != head.length || !Arrays.equals(head, PDF_HEADER)) {
                throw new IOException("Not a PDF file: " + path);
            }
        }
    }

    public Bitmap thumbOfFirstPage(int width, int height) {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        return page;
    }
}
