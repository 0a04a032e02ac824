// Stand-in for the B4A runtime's ViewWrapper: a view with its place in a BALayout; a click raises NAME_click.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;
	protected BA ba;
	protected String event;

	protected abstract T make(Context context);

	public void Initialize(BA ba, String event) {
		this.ba = ba;
		this.event = event.toLowerCase(BA.cul);
		view = make(ba.context);
		view.setLayoutParams(new BALayout.LayoutParams(0, 0, 0, 0));
		if (ba.subExists(this.event + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(view, this.event + "_click"));
	}

	public T getObject() {
		return view;
	}

	private BALayout.LayoutParams lp() {
		return (BALayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() {
		return lp().left;
	}

	public void setLeft(int value) {
		lp().left = value;
		view.requestLayout();
	}

	public int getTop() {
		return lp().top;
	}

	public void setTop(int value) {
		lp().top = value;
		view.requestLayout();
	}

	public int getWidth() {
		return lp().width;
	}

	public void setWidth(int value) {
		lp().width = value;
		view.requestLayout();
	}

	public int getHeight() {
		return lp().height;
	}

	public void setHeight(int value) {
		lp().height = value;
		view.requestLayout();
	}

	public boolean getVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean value) {
		view.setVisibility(value ? View.VISIBLE : View.GONE);
	}
}
