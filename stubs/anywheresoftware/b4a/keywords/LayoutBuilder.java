// Stand-in for the B4A runtime's LayoutBuilder: reads a layout from a plain data file in the assets and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
	}

	/**
	 * Each line of assets/NAME.txt: name type parent left top width height visible [text or image],
	 * sizes in dip; the view goes into the parent named (or "-" for the given one) and into the
	 * activity's field _name where it has one.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		Object activity = ba.activity;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(name.toLowerCase(BA.cul) + ".txt")))) {
			for (String line; (line = r.readLine()) != null;) {
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] f = line.split(" ", 9);
				ViewWrapper<?> w = (ViewWrapper<?>) Class.forName("anywheresoftware.b4a.objects." + f[1]).getDeclaredConstructor().newInstance();
				w.Initialize(ba, f[0]);
				View v = w.getObject();
				v.setTag(f[0]);
				ViewGroup p = f[2].equals("-") ? parent : (ViewGroup) views.get(f[2]).vw.getObject();
				p.addView(v, new BALayout.LayoutParams(dip(f[3]), dip(f[4]), dip(f[5]), dip(f[6])));
				w.setVisible(f[7].equals("1"));
				if (f.length > 8 && v instanceof ImageView)
					((ImageView) v).setImageBitmap(Common.LoadBitmap(Common.File.getDirAssets(), f[8]).getObject());
				else if (f.length > 8)
					((TextView) v).setText(f[8]);
				try {
					activity.getClass().getField("_" + f[0]).set(activity, w);
				} catch (NoSuchFieldException e) {
				}
				views.put(f[0].toLowerCase(BA.cul), new ViewWrapperAndAnchor(w));
			}
		}
		Class.forName(activity.getClass().getPackage().getName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), BALayout.scale);
	}

	private static int dip(String value) {
		return Common.DipToCurrent(Integer.parseInt(value));
	}
}
