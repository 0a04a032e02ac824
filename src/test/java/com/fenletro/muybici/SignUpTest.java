/*
 * Tests the sign-up panel: opening it clears its check boxes, a town with the menor box picks the
 * form URL, and the web view then fills the screen. The back key hides the web view and brings the
 * map actions back. With no town chosen, nothing is loaded.
 */
package com.fenletro.muybici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import org.junit.Test;

public class SignUpTest extends AppCase {
	@Test
	public void townFormFillsTheScreenUntilBack() throws Exception {
		rows("10");
		Start.launch(true);
		((CompoundButton) view("menor")).setChecked(true);
		((CompoundButton) view("webmaja")).setChecked(true);
		// The boxes checked before the panel opened are cleared when it opens.
		Start.step("inscripcion");
		assertEquals(View.VISIBLE, view("web_config").getVisibility());
		assertFalse(((CompoundButton) view("menor")).isChecked());
		assertFalse(((CompoundButton) view("webmaja")).isChecked());

		Start.step("webaltea");
		Start.step("menor");
		Start.step("web_ya");
		WebView web = (WebView) view("webview1");
		// webaltea with menor loads the minors' form. webmurcia without it, below, loads the other
		// host's signup page.
		assertEquals("http://registro2.example/inscripcion-formulario.php?type=menores", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.getVisibility());
		// Robolectric's WebView takes no frame: its place is what the layout asks
		assertEquals(1280, web.getLayoutParams().width);
		// 1280 by 720 is the whole xhdpi screen in pixels.
		assertEquals(720, web.getLayoutParams().height);
		assertEquals(View.GONE, view("incidencia").getVisibility());
		assertEquals(View.GONE, view("web_config").getVisibility());

		// Back hides the web view and shows incidencia again, but leaves the view's last URL in
		// place.
		Start.step("back");
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, view("incidencia").getVisibility());

		Start.step("inscripcion");
		Start.step("webmurcia");
		Start.step("web_ya");
		assertEquals("http://registro5.example/signup.php", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void noTownLoadsNothing() throws Exception {
		rows("10");
		Start.launch(true);
		Start.step("inscripcion");
		Start.step("web_ya");
		// web_ya with no town chosen loads no URL and keeps the web view hidden.
		assertEquals(null, shadowOf((WebView) view("webview1")).getLastLoadedUrl());
		assertEquals(View.GONE, view("webview1").getVisibility());
		// The panel is only required to stop being visible, so either GONE or INVISIBLE passes.
		assertTrue(view("web_config").getVisibility() != View.VISIBLE);
	}
}
