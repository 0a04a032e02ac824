// Stand-in for the B4A runtime's ListViewWrapper: items of two lines and a bitmap; a tap raises NAME_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayList<Object[]> items;
	private SingleLineLayout singleLine;

	/**
	 * Its ItemHeight and Label change nothing shown, unlike B4A's, which style single-line items.
	 */
	public static class SingleLineLayout {
		public int itemHeight;
		public TextView Label;

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	protected ListView make(Context context) {
		ListView lv = new ListView(context);
		ArrayList<Object[]> items = this.items = new ArrayList<>();
		singleLine = new SingleLineLayout();
		singleLine.Label = new TextView(context);
		lv.setAdapter(new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			/** {text1, text2, bitmap} */
			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			// One TextView holds both lines and the bitmap at its own size, where B4A's
			// TwoLinesAndBitmap layout gives each its own view.
			public View getView(int position, View old, ViewGroup parent) {
				Object[] item = items.get(position);
				TextView t = new TextView(parent.getContext());
				t.setText(item[0] + "\n" + item[1]);
				t.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(parent.getResources(), (Bitmap) item[2]), null, null, null);
				return t;
			}
		});
		lv.setOnItemClickListener((p, v, position, id) -> ba.raiseEvent(lv, event + "_itemclick", position, items.get(position)[0]));
		return lv;
	}

	public void AddTwoLinesAndBitmap(String text1, String text2, Bitmap bitmap) {
		items.add(new Object[] {text1, text2, bitmap});
		((BaseAdapter) view.getAdapter()).notifyDataSetChanged();
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public void setScrollingBackgroundColor(int color) {
		view.setCacheColorHint(color);
	}

	public void setFastScrollEnabled(boolean enabled) {
		view.setFastScrollEnabled(enabled);
	}
}
