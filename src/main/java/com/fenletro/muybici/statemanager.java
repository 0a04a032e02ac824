package com.fenletro.muybici;

// The app's module statemanager: it holds no process globals of its own.
public class statemanager {
	public static String _process_globals() throws Exception {
		return "";
	}
}
