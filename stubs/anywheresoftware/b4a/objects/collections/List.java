// Stand-in for the B4A runtime's List: wraps a java.util.List.
package anywheresoftware.b4a.objects.collections;

public class List {
	private java.util.List<?> list;

	public void setObject(java.util.List<?> list) {
		this.list = list;
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public int getSize() {
		return list.size();
	}

	public boolean IsInitialized() {
		return list != null;
	}
}
