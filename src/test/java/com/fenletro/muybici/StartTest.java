/*
 * Tests the start on the 640x360 dp xhdpi screen, which is 1280x720 pixels. The test checks that
 * the splash fills the screen first and is removed about a second later. It then checks where
 * main's script places the buttons, and that main offers the list view in its options menu.
 */
package com.fenletro.muybici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class StartTest extends AppCase {
	@Test
	public void splashThenMainLaidOutByItsScript() throws Exception {
		rows("10");
		Start.open(true);
		// At 100 ms the splash views panel1 and imageview1 are still there and cover the whole
		// screen.
		Start.idle(100);
		View screen = main.mostCurrent.layout;
		assertEquals(1280, screen.getWidth());
		for (String name : new String[] {"panel1", "imageview1"}) {
			assertEquals(1280, view(name).getWidth());
			assertEquals(720, view(name).getHeight());
		}
		Start.idle(1000);
		// By 1100 ms panel1 has been removed from the layout, so find returns null.
		assertEquals(null, view("panel1"));
		for (String name : new String[] {"actualizar", "mi_ubicacion", "inscripcion", "incidencia"})
			assertEquals(1216, view(name).getLeft() + view(name).getWidth() / 2);
		// opciones is 20% of 1280 wide; at scale 2 a town button is 20 pixels narrower, centred in it
		assertEquals(256, view("opciones").getWidth());
		for (String name : new String[] {"benidorm", "altea", "ponfe", "maja", "murcia"}) {
			// 256 - 20 = 236, so the 20 px are split as 10 px on each side.
			assertEquals(236, view(name).getWidth());
			assertEquals(10, view(name).getLeft());
		}
		RoboMenu menu = new RoboMenu(main.mostCurrent);
		assertTrue(main.mostCurrent.onCreateOptionsMenu(menu));
		assertNotNull(menu.findMenuItem("Vista Clasica Estaciones"));
	}
}
