package com.zalnono.mbasoundboard;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
