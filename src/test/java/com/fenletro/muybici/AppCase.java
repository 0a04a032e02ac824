package com.fenletro.muybici;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import com.google.android.gms.maps.GoogleMap;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the start's screen, and rows in the app's database (scripts/start-db makes it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public abstract class AppCase {
	static final String STATION_ROW = "insert into B_APARCAMIENTOS (Id_Aparcamiento, Nombre, Capacidad, Id_Poblacion, Fecha_Ultimo_Reporte, Latitud, Longitud) values (?, ?, ?, ?, ?, ?, ?)";

	static List<List<Object>> sql(String sql, Object... params) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://127.0.0.1/appdb", "appuser", "YOUR_DB_PASSWORD");
				PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				s.setObject(i + 1, params[i]);
			List<List<Object>> rows = new ArrayList<>();
			if (s.execute())
				for (ResultSet rs = s.getResultSet(); rs.next();) {
					rows.add(new ArrayList<>());
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
						rows.get(rows.size() - 1).add(rs.getObject(i));
				}
			return rows;
		}
	}

	/**
	 * Empties the tables, then: version 5 as given; Murcia (8): 11 Plaza Circular, 12 docks, 2 bikes,
	 * reported now, and 12 Catedral, 10 docks, none, reported an hour ago; Benidorm (3): 31 Levante, 8,
	 * 1 bike, now, and 32 Rincon, 6, none, an hour ago.
	 */
	static void rows(String version) throws Exception {
		sql("truncate version, M_ANDROID_MENSAJES, B_APARCAMIENTOS, P_BICICLETAS, P_APARCAMIENTOS_ONLINE, P_Moviles_Baneados, I_INCIDENCIAS_PIM");
		sql("insert into version values (5, 'android', ?)", version);
		Timestamp now = new Timestamp(System.currentTimeMillis()), old = new Timestamp(System.currentTimeMillis() - 3600000);
		sql(STATION_ROW, 11, "Plaza Circular", 12, 8, now, 37.99, -1.13);
		sql(STATION_ROW, 12, "Catedral", 10, 8, old, 37.98, -1.128);
		sql(STATION_ROW, 31, "Levante", 8, 3, now, 38.54, -0.12);
		sql(STATION_ROW, 32, "Rincon", 6, 3, old, 38.53, -0.14);
		sql("insert into P_BICICLETAS values ('t1', 101), ('t2', 102), ('t3', 103), ('t4', 104)");
		sql("insert into P_APARCAMIENTOS_ONLINE values (11, 't1'), (11, 't2'), (31, 't3')");
	}

	/** The last dialog shown with this title, or null. */
	static AlertDialog dialog(String title) {
		AlertDialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && title.contentEquals(shadowOf((AlertDialog) d).getTitle()))
				found = (AlertDialog) d;
		return found;
	}

	static View view(String name) {
		return Start.find(main.mostCurrent.layout, name);
	}

	static GoogleMap map() {
		return main._googlemap1.getObject();
	}

	/** Each marker as its title and whether it shows the online icon. */
	static List<String> markers() {
		List<String> titles = new ArrayList<>();
		for (GoogleMap.Marker m : map().markers)
			titles.add(m.title + (m.icon == main.mostCurrent._bitm[0].getObject() ? " on" : " off"));
		return titles;
	}
}
