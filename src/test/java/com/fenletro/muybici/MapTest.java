/*
 * Tests the map after start: the camera, station markers and action buttons, town buttons,
 * refresh, the my-location toggle with its GPS dialogs, and the camera kept through a recreate.
 * GPS state is driven through Robolectric's LocationManager shadow. Each marker's title carries
 * the bike count over the dock count.
 */
package com.fenletro.muybici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import java.sql.Timestamp;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends AppCase {
	@Test
	public void mapReadyShowsMurcia() throws Exception {
		rows("10");
		Start.launch(true);
		// After start, the camera is on the first town, whose markers come from the rows filled by
		// AppCase.rows.
		assertEquals(38.00015829459391, map().target.latitude, 1e-9);
		assertEquals(Arrays.asList("Plaza Circular:2/12 on", "Catedral:0/10 off"), markers());
		for (String name : new String[] {"actualizar", "mi_ubicacion", "inscripcion", "incidencia"})
			assertEquals(View.VISIBLE, view(name).getVisibility());
		// the camera's target is the centre of the map view
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Point1: Point(640, 360)")));
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("LatLng1: lat/lng: (38.00015829459391,-1.1343688890337944)")));
	}

	@Test
	public void townsMoveTheCameraThenLoadTheirStations() throws Exception {
		rows("10");
		sql(STATION_ROW, 21, "Marina", 10, 2, new Timestamp(0), 38.84, 0.1);
		Start.launch(true);
		// Each entry is a town button, the latitude the camera must move to, and the markers
		// expected after it. Marina in town 2 (with an epoch report time) makes denia show one off
		// marker. altea, ponfe and maja have no rows, so they show none.
		Object[][] towns = {{"altea", 38.60557003, "[]"}, {"ponfe", 42.55469997287654, "[]"}, {"maja", 40.46609901, "[]"},
				{"denia", 38.842144, "[Marina:0/10 off]"}, {"murcia", 38.00015829459391, "[Plaza Circular:2/12 on, Catedral:0/10 off]"},
				{"benidorm", 38.544725, "[Levante:1/8 on, Rincon:0/6 off]"}};
		for (Object[] town : towns) {
			Start.step((String) town[0]);
			assertEquals((double) town[1], map().target.latitude, 1e-9);
			// Only the current town's markers remain, so a town switch clears the map before
			// adding its stations.
			assertEquals(town[2], markers().toString());
		}
	}

	@Test
	public void refreshCountsTheBikesAgain() throws Exception {
		rows("10");
		Start.launch(true);
		sql("insert into P_APARCAMIENTOS_ONLINE values (12, 't4')");
		Start.step("actualizar");
		// the map is not cleared: the new markers stand over the old ones
		assertEquals(Arrays.asList("Plaza Circular:2/12 on", "Catedral:1/10 off"), markers().subList(markers().size() - 2, markers().size()));
	}

	@Test
	public void myLocation() throws Exception {
		rows("10");
		Start.launch(true);
		LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Answering No leaves my-location off and shows no toast.
		Start.step("mi_ubicacion!No");
		assertFalse(map().myLocationEnabled);
		assertEquals(0, ShadowToast.shownToastCount());

		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		// With the GPS provider off, Si gives this toast and opens the system location settings.
		Start.step("mi_ubicacion!Si");
		assertTrue(ShadowToast.showedToast("Conecta el GPS y vuelve a intentar"));
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main.mostCurrent).getNextStartedActivity().getAction());

		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(38.5);
		here.setLongitude(-0.25);
		// A simulated fix lets the app move the camera there at zoom 18 once the 30 s wait has
		// passed.
		shadowOf(gps).simulateLocation(here);
		Start.step("mi_ubicacion!Si");
		assertTrue(map().myLocationEnabled);
		Start.step("wait:30000");
		assertEquals(38.5, map().target.latitude, 1e-4);
		assertEquals(-0.25, map().target.longitude, 1e-4);
		assertEquals(18, map().zoom, 0);

		// With my-location on, the next press ends with it off. After turning it on again,
		// answering Desactivar ahora turns it off and also opens the location settings.
		Start.step("mi_ubicacion!Si");
		assertFalse(map().myLocationEnabled);
		Start.step("mi_ubicacion!Si");
		Start.step("mi_ubicacion!Desactivar ahora");
		assertFalse(map().myLocationEnabled);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main.mostCurrent).getNextStartedActivity().getAction());
	}

	@Test
	public void noGpsFix() throws Exception {
		rows("10");
		Start.launch(true);
		LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Start.step("mi_ubicacion!Si");
		Start.step("wait:30000");
		assertTrue(ShadowToast.showedToast("Sin Conexión GPS vuelve a intertarlo más tarde."));
		assertFalse(map().myLocationEnabled);
	}

	@Test
	public void comingBackRestoresTheCamera() throws Exception {
		rows("10");
		Start.launch(true);
		Start.step("benidorm");
		sql("insert into P_APARCAMIENTOS_ONLINE values (31, 't4')");
		// The recreated activity keeps the saved place, read back as the string in _saved_lat,
		// with zoom 13.3. It reloads the markers from the server, so Levante now counts t3 and t4.
		Start.controller.recreate();
		Start.idle(2000);
		assertEquals("38.544725", main._saved_lat);
		assertEquals(38.544725, map().target.latitude, 1e-9);
		assertEquals(13.3, map().zoom, 1e-6);
		assertEquals(Arrays.asList("Levante:2/8 on", "Rincon:0/6 off"), markers());
	}
}
