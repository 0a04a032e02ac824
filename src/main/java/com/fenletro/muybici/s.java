package com.fenletro.muybici;

// The app's module s: it holds no process globals of its own.
public class s {
	public static String _process_globals() throws Exception {
		return "";
	}
}
