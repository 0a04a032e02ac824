// Stand-in for the B4A runtime's EditTextWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
	protected EditText make(Context context) {
		return new EditText(context);
	}

	public String getText() {
		return view.getText().toString();
	}

	public void setText(String text) {
		view.setText(text);
	}
}
