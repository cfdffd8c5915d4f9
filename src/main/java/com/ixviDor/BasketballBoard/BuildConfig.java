package com.ixviDor.BasketballBoard;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
