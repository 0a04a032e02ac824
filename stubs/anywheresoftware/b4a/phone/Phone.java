// Stand-in for the B4A Phone library: main only creates it.
package anywheresoftware.b4a.phone;

public class Phone {
}
