/*
 * Tests the start-up checks that read the server: the version row, a host that cannot be reached,
 * and a message shown at start. Each case fills the tables with AppCase.rows, then starts main and
 * looks at toasts, dialogs, the B4A log and whether the process was killed.
 */
package com.fenletro.muybici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;
import android.widget.ImageView;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class DatabaseTest extends AppCase {
	@After
	public void databaseBack() {
		System.setProperty("mssql.host", "127.0.0.1");
	}

	@Test
	public void versionCheck() throws Exception {
		rows("10");
		Start.launch(true);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(2, map().markers.size());

		// a killed process goes on under Robolectric: look before the splash ends
		rows("9");
		Start.open(true);
		Start.idle(500);
		// With the version row set to "9" the app rejects the start with this toast and kills the
		// process.
		assertTrue(ShadowToast.showedToast("Versión de Programa no valida"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		ShadowProcess.clearKilledProcesses();
		System.setProperty("mssql.host", "127.0.0.2");
		// The OK answer is queued before open because the Error dialog appears during the splash.
		Start.answer("OK");
		Start.open(true);
		Start.idle(500);
		assertEquals("Reintente iniciar la App cuando disponga de conexión", shadowOf(dialog("Error")).getMessage());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void serverMessage() throws Exception {
		rows("10");
		sql("insert into M_ANDROID_MENSAJES (texto) values ('Calle Mayor cerrada')");
		// Aceptar is queued before launch, so by the time launch returns the message dialog has
		// been answered and closed.
		Start.answer("Aceptar");
		Start.launch(true);
		AlertDialog dialog = dialog("Bike Info");
		assertEquals("Calle Mayor cerrada", shadowOf(dialog).getMessage());
		assertEquals("Aceptar", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
		assertFalse(dialog.isShowing());

		// rows truncates M_ANDROID_MENSAJES again. With no message, the app logs "SIN MENSAJES"
		// and shows no Bike Info dialog, and dialog() finds none because open reset the shown
		// dialogs.
		rows("10");
		Start.launch(true);
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("SIN MENSAJES")));
		assertEquals(null, dialog("Bike Info"));
	}
}
