// Stand-in for Google Maps' GoogleMap, a renderer not rebuilt here: a plain view that keeps the camera, the markers and my-location.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

public class GoogleMap {
	public final View view;
	public LatLng target = new LatLng(0, 0);
	public float zoom = 2;
	public boolean myLocationEnabled;
	public final ArrayList<Marker> markers = new ArrayList<>();

	public static class Marker {
		public final LatLng position;
		public final String title;
		public final Bitmap icon;

		Marker(LatLng position, String title, Bitmap icon) {
			this.position = position;
			this.title = title;
			this.icon = icon;
		}
	}

	public GoogleMap(Context context) {
		view = new View(context);
	}

	public void addMarker(LatLng position, String title, Bitmap icon) {
		markers.add(new Marker(position, title, icon));
	}

	/** The device's last known GPS location while my-location is on, else null. */
	public Location getMyLocation() {
		return myLocationEnabled ? ((LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE))
				.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
	}
}
