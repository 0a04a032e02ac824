/*
 * Files incidents through the incident panel and reads I_INCIDENCIAS_PIM back from the database.
 * One case fills in and submits the form. The other shows that a banned phone, or a town with no
 * stations, adds no row.
 */
package com.fenletro.muybici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class IncidentTest extends AppCase {
	@Test
	public void faultAtTheChosenStation() throws Exception {
		rows("10");
		// This adds a third Murcia (town 8) station, so the station spinner below holds three
		// entries.
		sql(STATION_ROW, 250, "Ermita", 9, 8, new Timestamp(0), 37.97, -1.12);
		Start.launch(true);
		Start.step("incidencia");
		Spinner stations = (Spinner) view("spinner1"), kinds = (Spinner) view("spinner2");
		assertEquals(3, stations.getCount());
		assertEquals(5, kinds.getCount());
		// Station position 2 is stored as Id_Aparcamiento 250, and kind position 1 as Id_TI_PIM 2.
		stations.setSelection(2);
		kinds.setSelection(1);
		assertEquals("CANDADO NO ABRE", kinds.getSelectedItem());
		((EditText) view("edittext1")).setText("17");
		((EditText) view("edittext2")).setText("dock 3, left's");
		Start.step("poner_inci");
		// The expected row stores edittext1 as Bicicleta and edittext2 as Posicion, with the comma
		// and apostrophe unchanged. Id_Usuario is 1, and S_Movil is the app's phone number.
		List<Object> row = Arrays.asList(2, 1, 250, "dock 3, left's", "17", main._numero_telefono);
		assertEquals(Arrays.asList(row), sql("select Id_TI_PIM, Id_Usuario, Id_Aparcamiento, Posicion, Bicicleta, S_Movil from I_INCIDENCIAS_PIM"));
		// Fecha must be within the last minute, so the app stamps the row with the current time.
		assertEquals(1, sql("select 1 from I_INCIDENCIAS_PIM where Fecha > now() - interval '1 minute'").size());
		assertEquals(View.GONE, view("pan_inici").getVisibility());
		assertEquals("", ((EditText) view("edittext1")).getText().toString());
		assertEquals("", ((EditText) view("edittext2")).getText().toString());
		assertTrue(ShadowToast.showedToast("Incidencia introducida correctamente"));
	}

	@Test
	public void bannedPhoneOrNoStationInsertsNothing() throws Exception {
		rows("10");
		Start.launch(true);
		// The ban is inserted after start-up, so the app must read it later, after the incident
		// panel is opened or on submit.
		sql("insert into P_Moviles_Baneados values (?)", main._numero_telefono);
		Start.step("incidencia");
		Start.step("poner_inci!OK");
		assertEquals("NO PUEDE INTRODUCIR MÁS INCIDENCIAS", shadowOf(dialog("ERROR")).getMessage());
		assertEquals(View.GONE, view("pan_inici").getVisibility());

		sql("truncate P_Moviles_Baneados");
		// ponfe has no stations in these rows. The spinner follows the chosen town, so it is
		// empty, and submitting only shows a toast.
		Start.step("ponfe");
		Start.step("incidencia");
		assertEquals(0, ((Spinner) view("spinner1")).getCount());
		Start.step("poner_inci");
		assertTrue(ShadowToast.showedToast("Selecciona Estación.."));
		// Neither the banned attempt nor the one with no station wrote a row.
		assertEquals(0, sql("select * from I_INCIDENCIAS_PIM").size());
	}
}
