// Stand-in for the B4A runtime's PanelWrapper: a BALayout holding other views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
	protected BALayout make(Context context) {
		return new BALayout(context);
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}
}
