// Stand-in for the B4A runtime's keywords (Common): constants, dialogs, toasts, files, dates and conversions.
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

public class Common {
	public static final boolean True = true, False = false;
	public static float Density = 1;
	private static ProgressDialog progress;
	private static long lastEvents;

	public static class Colors {
		public static final int Gray = 0xFF888888, LightGray = 0xFFCCCCCC, Blue = 0xFF0000FF, Transparent = 0;
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER, FILL = android.view.Gravity.FILL;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
	}

	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		/**
		 * Here dir is a plain file path, as in ReadString and WriteString, so File.getDirAssets
		 * gives a folder named AssetsDir instead of the app's assets, which B4A's File reads for
		 * DirAssets.
		 */
		public static boolean Exists(String dir, String name) {
			return new java.io.File(dir, name).exists();
		}

		public static String ReadString(String dir, String name) throws java.io.IOException {
			return new String(Files.readAllBytes(new java.io.File(dir, name).toPath()), StandardCharsets.UTF_8);
		}

		public static void WriteString(String dir, String name, String text) throws java.io.IOException {
			Files.write(new java.io.File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static class DateTime {
		private static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

		public static void setDateFormat(String pattern) {
			format = new SimpleDateFormat(pattern);
		}

		public static String Date(long ticks) {
			return format.format(new java.util.Date(ticks));
		}

		public static long DateParse(String date) throws ParseException {
			return format.parse(date).getTime();
		}

		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static void ToastMessageShow(String text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * The dialog is not cancelable, so Back leaves it open, whereas B4A's ProgressDialogShow
	 * closes on Back.
	 */
	public static void ProgressDialogShow(BA ba, String text) {
		ProgressDialogHide();
		progress = ProgressDialog.show(ba.context, "", text, true, false);
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	public static void Msgbox(String message, String title, BA ba) throws InterruptedException {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) throws InterruptedException {
		return Msgbox.show(ba.context, message, title, positive, cancel, negative, icon);
	}

	/**
	 * Dir has no effect, because BitmapWrapper reads the name from the assets, whereas B4A loads
	 * it from dir.
	 */
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, name);
		return b;
	}

	/** Ends the process as Android does. */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Only an Intent works here, whereas B4A also accepts an activity or its name.
	 */
	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	/**
	 * Runs the messages already due; never blocks. The looper's clock here stands still until moved, so the
	 * time between two calls of a busy wait is added to it, as it passes on a device while the app waits.
	 */
	public static void DoEvents() {
		long now = System.currentTimeMillis(), gap = now - lastEvents;
		lastEvents = now;
		if (gap > 0 && gap < 100)
			android.os.SystemClock.setCurrentTimeMillis(android.os.SystemClock.uptimeMillis() + gap);
		while (Msgbox.runDueMessage())
			;
	}

	public static int Rnd(int min, int max) {
		return min + (int) (Math.random() * ((double) max - min));
	}

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.setObject(Arrays.asList(array));
		return l;
	}
}
