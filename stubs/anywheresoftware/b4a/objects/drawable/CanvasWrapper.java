// Stand-in for the B4A runtime's CanvasWrapper: only its BitmapWrapper, loading images from the assets (the only folder the app reads them from).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	public static class BitmapWrapper {
		private Bitmap bitmap;

		public void Initialize(String dir, String name) throws IOException {
			try (InputStream in = BA.applicationContext.getAssets().open(name)) {
				bitmap = BitmapFactory.decodeStream(in);
			}
		}

		/** Loads the image at about the size given. */
		public void InitializeSample(String dir, String name, int width, int height) throws IOException {
			Initialize(dir, name);
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}

		public Bitmap getObject() {
			return bitmap;
		}
	}
}
