// Stand-in for the GoogleMapsExtras library's Projection: screen points from the camera and the map view's size, Web Mercator.
package uk.co.martinpearman.b4a.com.google.android.gms.maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import uk.co.martinpearman.b4a.android.graphics.Point;

public class Projection {
	private GoogleMap map;

	public Projection() {
	}

	public Projection(GoogleMap map) {
		this.map = map;
	}

	public Point ToScreenLocation(LatLng point) {
		// the world is 256 dip wide at zoom 0 and doubles with each zoom level
		double world = 256 * map.view.getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
		return new Point((int) Math.round((x(point) - x(map.target)) * world + map.view.getWidth() / 2.0),
				(int) Math.round((y(point) - y(map.target)) * world + map.view.getHeight() / 2.0));
	}

	private static double x(LatLng p) {
		return (p.longitude + 180) / 360;
	}

	private static double y(LatLng p) {
		double sin = Math.sin(Math.toRadians(p.latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}
}
