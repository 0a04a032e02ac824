// Stand-in for the GoogleMapsExtras library's Point: a point on the screen.
package uk.co.martinpearman.b4a.android.graphics;

public class Point extends android.graphics.Point {
	public Point(int x, int y) {
		super(x, y);
	}
}
