/*
 * Shared constants: the PDF_ENTITY preferences file name, the keys stored in it, and the codes
 * that tell list views from grid views.
 */
package com.prilaria.pdfreader.new2021.contant;

public class Constants {
    public static final int VIEW_TYPE_LIST = 1;
    public static final int VIEW_TYPE_GRID = 2;
    public static final String IS_DANH_GIA = "IS_DANH_GIA";
    public static final String PDF_ENTITY = "PDF_ENTITY";
    public static final String DARK_MODE = "DARK_MODE";
    public static final String GRID_ITEM_COUNT = "GRID_ITEM_COUNT";
    public static final String TIME_LAST_SHOW_INTERSTITIAL = "TIME_LAST_SHOW_INTERSTITIAL";
}
