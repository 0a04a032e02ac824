// Stand-in for the B4A Reflection library: reads a static field by real reflection.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object GetStaticField(String className, String fieldName) throws ReflectiveOperationException {
		return Class.forName(className).getField(fieldName).get(null);
	}
}
