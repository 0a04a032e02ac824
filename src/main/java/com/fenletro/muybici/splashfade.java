package com.fenletro.muybici;

// The app's class splashfade: main creates one and calls nothing on it.
public class splashfade {
}
