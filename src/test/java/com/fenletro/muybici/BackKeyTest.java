/*
 * Tests the back key: a press first hides the sign-up panel, then the incident panel, and only
 * with neither open does it ask "Salir de la App?". Answering No keeps the process and the
 * activity, and Si kills the process. A second start checks that pausing while that question shows
 * closes it without leaving.
 */
package com.fenletro.muybici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class BackKeyTest extends AppCase {
	@Test
	public void backClosesPanelsThenAsksToLeave() throws Exception {
		rows("10");
		Start.launch(true);
		Start.step("inscripcion");
		Start.step("back");
		assertEquals(View.GONE, view("web_config").getVisibility());
		Start.step("incidencia");
		Start.step("back");
		assertEquals(View.GONE, view("pan_inici").getVisibility());

		// The No answer goes with this step because the answering thread only presses buttons
		// until the step's wait ends.
		Start.step("back!No");
		assertEquals("Salir de la App?", shadowOf(dialog("Bike Share")).getMessage());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(main.mostCurrent.isFinishing());
		Start.step("back!Si");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// pausing while the dialog shows closes it
		ShadowProcess.clearKilledProcesses();
		main activity = Start.launch(true);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The pause is posted to BA.handler so it runs on the main looper during Start.idle, like
		// the clicks that step posts.
		BA.handler.post(() -> Start.controller.pause());
		Start.idle(500);
		assertFalse(dialog("Bike Share").isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(activity.isFinishing());
	}
}
