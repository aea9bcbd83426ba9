package com.pbpagez.libdroid.model;

/** Marker item that list adapters append to show a "load more" row. */
public class LoadMoreViewClass {

    public static LoadMoreViewClass newInstance() {
        return new LoadMoreViewClass();
    }
}
