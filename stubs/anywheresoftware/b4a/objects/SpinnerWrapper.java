// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner over a list of strings.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;

	protected Spinner make(Context context) {
		Spinner s = new Spinner(context);
		s.setAdapter(adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new ArrayList<>()));
		return s;
	}

	public void Clear() {
		adapter.clear();
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public void AddAll(anywheresoftware.b4a.objects.collections.List items) {
		for (int i = 0; i < items.getSize(); i++)
			adapter.add(String.valueOf(items.Get(i)));
	}

	public void setSelectedIndex(int index) {
		view.setSelection(index);
	}

	public int getSelectedIndex() {
		return view.getSelectedItemPosition();
	}

	/** Fails when nothing is selected. */
	public String getSelectedItem() {
		return adapter.getItem(view.getSelectedItemPosition());
	}
}
