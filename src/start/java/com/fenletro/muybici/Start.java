package com.fenletro.muybici;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import com.google.android.gms.maps.GoogleMap;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Android launches main; here Robolectric is that host, on a landscape screen. It lets the
 * splash pass, then does each step of -Dsteps (comma-separated) and prints what the screen shows after
 * each. A step is a view's name (a click), "back", "menu:TITLE" or "wait:MILLIS", and may end in
 * "!WORD" to answer the dialog it opens with the button WORD; steps "!WORD" before the others answer
 * dialogs of the splash. -Dplay=false: a device without Google Play services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class Start {
	private static int toastsShown, logsShown;
	public static ActivityController<main> controller;
	private static final List<AtomicBoolean> answers = new java.util.ArrayList<>();

	@Test
	public void start() throws Exception {
		String[] steps = System.getProperty("steps", "").split(",");
		int i = 0;
		for (; i < steps.length && steps[i].startsWith("!"); i++)
			answer(steps[i].substring(1));
		launch(!"false".equals(System.getProperty("play")));
		System.out.println(screen());
		for (; i < steps.length; i++)
			if (!steps[i].isEmpty()) {
				step(steps[i]);
				System.out.println("== after " + steps[i] + "\n" + screen());
			}
	}

	/** Starts the app in a fresh process, with or without Google Play services, and lets the splash pass. */
	public static main launch(boolean playServices) throws Exception {
		open(playServices);
		idle(2000);
		return main.mostCurrent;
	}

	/** Android's part of a start: a fresh process (what the last one left is gone), then main created, started, resumed and shown. */
	public static void open(boolean playServices) throws Exception {
		java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		main.isFirst = true;
		BA.handler.removeCallbacksAndMessages(null);
		ShadowDialog.reset();
		ShadowToast.reset();
		ShadowLog.clear();
		toastsShown = logsShown = 0;
		if (playServices) {
			PackageInfo gms = new PackageInfo();
			gms.packageName = "com.google.android.gms";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		}
		controller = Robolectric.buildActivity(main.class).setup();
	}

	/** Lets the app run for the time given; answers not given by then lapse. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		answers.forEach(a -> a.set(true));
		answers.clear();
	}

	/** Does one step as a user would (see the class comment), then waits two seconds from its end. */
	public static void step(String step) {
		String[] s = step.split("!", 2);
		if (s.length > 1)
			answer(s[1]);
		if (s[0].equals("back"))
			main.mostCurrent.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		else if (s[0].startsWith("menu:"))
			BA.handler.post(() -> {
				RoboMenu menu = new RoboMenu(main.mostCurrent);
				main.mostCurrent.onCreateOptionsMenu(menu);
				menu.findMenuItem(s[0].substring(5)).click();
			});
		else if (!s[0].startsWith("wait:"))
			BA.handler.post(() -> find(main.mostCurrent.layout, s[0]).performClick());
		// the step's own waits first (they move the clock), then the time given from its end
		shadowOf(Looper.getMainLooper()).idle();
		idle(s[0].startsWith("wait:") ? Long.parseLong(s[0].substring(5)) : 2000);
	}

	/**
	 * Answers the dialog that shows a button WORD by pressing it, as a user would: until the step ends, a
	 * thread posts tries on the main looper, which a modal dialog keeps running.
	 */
	public static void answer(String word) {
		AtomicBoolean done = new AtomicBoolean();
		answers.add(done);
		Thread t = new Thread(() -> {
			while (!done.get()) {
				BA.handler.post(() -> {
					for (Dialog d : ShadowDialog.getShownDialogs())
						for (int b = -3; b < 0 && !done.get() && d.isShowing() && d instanceof AlertDialog; b++) {
							Button button = ((AlertDialog) d).getButton(b);
							if (button != null && button.getVisibility() == View.VISIBLE && word.contentEquals(button.getText()))
								done.set(button.performClick());
						}
				});
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	public static View find(View v, String name) {
		if (name.equals(v.getTag()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), name);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Each visible view with its name and text, the dialogs showing, and the toasts and log lines since last time. */
	public static String screen() {
		StringBuilder out = new StringBuilder();
		if (main.mostCurrent != null)
			describe(main.mostCurrent.layout, "", out);
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d instanceof AlertDialog)
				out.append("dialog ").append(shadowOf((AlertDialog) d).getTitle()).append(": ").append(shadowOf((AlertDialog) d).getMessage()).append('\n');
		List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsShown < toasts.size(); toastsShown++)
			out.append("toast ").append((String) ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text")).append('\n');
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("B4A");
		for (; logsShown < logs.size(); logsShown++)
			out.append("log ").append(logs.get(logsShown).msg).append('\n');
		return out.toString();
	}

	private static void describe(View v, String indent, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		out.append(indent).append(v.getTag() != null ? v.getTag() : v.getClass().getSimpleName())
				.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
		if (v instanceof TextView)
			out.append(" \"").append(((TextView) v).getText()).append('"');
		if (v instanceof WebView)
			out.append(" url ").append(shadowOf((WebView) v).getLastLoadedUrl());
		if (v instanceof Spinner)
			out.append(" selected ").append(((Spinner) v).getSelectedItem());
		out.append('\n');
		if (v instanceof ListView)
			for (int i = 0; i < ((ListView) v).getAdapter().getCount(); i++) {
				Object[] item = (Object[]) ((ListView) v).getAdapter().getItem(i);
				out.append(indent).append("  item ").append(item[0]).append(" | ").append(item[1])
						.append(item[2] == main.mostCurrent._bitm2[0].getObject() ? " online" : " offline").append('\n');
			}
		GoogleMap map = main._googlemap1.getObject();
		if (map != null && v == map.view) {
			out.append(indent).append("  camera ").append(map.target).append(" zoom ").append(map.zoom).append(map.myLocationEnabled ? " my-location on" : "").append('\n');
			for (GoogleMap.Marker m : map.markers)
				out.append(indent).append("  marker ").append(m.title).append(m.icon == main.mostCurrent._bitm[0].getObject() ? " online" : " offline").append('\n');
		}
		if (v instanceof ViewGroup && !(v instanceof ListView) && !(v instanceof Spinner))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), indent + "  ", out);
	}
}
