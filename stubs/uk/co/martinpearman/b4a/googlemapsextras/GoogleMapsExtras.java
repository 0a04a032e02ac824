// Stand-in for the GoogleMapsExtras library: the projection of a map.
package uk.co.martinpearman.b4a.googlemapsextras;

import com.google.android.gms.maps.GoogleMap;
import uk.co.martinpearman.b4a.com.google.android.gms.maps.Projection;

public class GoogleMapsExtras {
	public Projection GetProjection(GoogleMap map) {
		return new Projection(map);
	}
}
