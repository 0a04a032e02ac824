/*
 * Tests the town list used when Google Play services are missing and when chosen from the menu.
 * The test reads each item's text and icon straight from the list adapter, and checks the screen
 * layout in pixels on the 1280x720 xhdpi screen.
 */
package com.fenletro.muybici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListTest extends AppCase {
	/** Each item of the list as its two lines and whether it shows the online icon. */
	static List<String> items() {
		List<String> lines = new ArrayList<>();
		ListView list = main.mostCurrent._listview1.getObject();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object[] item = (Object[]) list.getAdapter().getItem(i);
			// The icon is compared by identity with _bitm2[0]'s object, so "on" means exactly the
			// bitmap the app uses for online stations.
			lines.add(item[0] + " " + item[1] + (item[2] == main.mostCurrent._bitm2[0].getObject() ? " on" : " off"));
		}
		return lines;
	}

	@Test
	public void withoutPlayServicesTheTownsShow() throws Exception {
		rows("10");
		Start.launch(false);
		// Without Play services the app toasts this, keeps only the town buttons and hides the
		// four map actions.
		assertTrue(ShadowToast.showedToast("Google Play maps no disponible"));
		assertTrue(ShadowToast.showedToast("Pulsa sobre la población que desees"));
		assertEquals(View.VISIBLE, view("opciones").getVisibility());
		for (String name : new String[] {"actualizar", "mi_ubicacion", "inscripcion", "incidencia"})
			assertEquals(View.GONE, view(name).getVisibility());
		// the logo, 200 dip square, is centred in the space beside opciones less 10 dip
		View logo = main.mostCurrent.layout.getChildAt(main.mostCurrent.layout.getChildCount() - 1);
		// At scale 2 the logo is 400 px square: (1280-400)/2 + 128 - 20 = 548.
		assertEquals((1280 - 400) / 2 + 256 / 2 - 20, logo.getLeft());
		// The top is (720-400)/2 = 160.
		assertEquals((720 - 400) / 2, logo.getTop());
	}

	@Test
	public void townListedThenTapReloads() throws Exception {
		rows("10");
		Start.launch(false);
		Start.step("benidorm");
		// Choosing a town without a map shows its stations as a list over a GradientDrawable
		// background.
		assertTrue(main.mostCurrent.layout.getBackground() instanceof GradientDrawable);
		// From rows: Levante has t3, so 1 of 8 docks. Rincon has no bike and was reported an hour
		// ago, so it is off.
		assertEquals(Arrays.asList("Levante Bicicletas ancladas:1/8 on", "Rincon Bicicletas ancladas:0/6 off"), items());

		sql("insert into P_APARCAMIENTOS_ONLINE values (32, 't4')");
		ListView list = main.mostCurrent._listview1.getObject();
		// This taps position 1, Rincon, which reloads the town from the server. The idle lets that
		// query finish.
		list.performItemClick(list, 1, 1);
		Start.idle(2000);
		// Rincon now counts t4 but stays off, so the icon follows the report time and not the bike
		// count.
		assertEquals(Arrays.asList("Levante Bicicletas ancladas:1/8 on", "Rincon Bicicletas ancladas:1/6 off"), items());
	}

	@Test
	public void menuSwitchesToTheListAndPlanoBack() throws Exception {
		rows("10");
		Start.launch(true);
		// The menu step builds the options menu on the main looper and clicks the item with this
		// title.
		Start.step("menu:Vista Clasica Estaciones");
		assertEquals(Arrays.asList("Plaza Circular Bicicletas ancladas:2/12 on", "Catedral Bicicletas ancladas:0/10 off"), items());
		assertEquals(View.VISIBLE, main.mostCurrent._listview1.getObject().getVisibility());

		Start.step("plano");
		// plano takes the list view out of the layout and brings the map back.
		assertEquals(null, main.mostCurrent._listview1.getObject().getParent());
		// the place saved last: none saved yet, so the one the process starts with
		assertEquals(38.546349143553, map().target.latitude, 1e-9);
		assertEquals(-0.13504031715390052, map().target.longitude, 1e-9);
		assertEquals(12, map().zoom, 0);
	}
}
