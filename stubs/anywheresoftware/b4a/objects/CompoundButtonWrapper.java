// Stand-in for the B4A runtime's CompoundButtonWrapper: check boxes, and radio buttons that uncheck the others of their panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public abstract class CompoundButtonWrapper<T extends CompoundButton> extends ViewWrapper<T> {
	public boolean getChecked() {
		return view.isChecked();
	}

	public void setChecked(boolean value) {
		view.setChecked(value);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		protected CheckBox make(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		protected RadioButton make(Context context) {
			RadioButton r = new RadioButton(context);
			r.setOnCheckedChangeListener((b, checked) -> {
				ViewGroup parent = (ViewGroup) b.getParent();
				for (int i = 0; checked && i < parent.getChildCount(); i++)
					if (parent.getChildAt(i) != b && parent.getChildAt(i) instanceof RadioButton)
						((RadioButton) parent.getChildAt(i)).setChecked(false);
			});
			return r;
		}
	}
}
