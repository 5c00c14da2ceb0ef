package com.talvodor.shooting.zombie;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
