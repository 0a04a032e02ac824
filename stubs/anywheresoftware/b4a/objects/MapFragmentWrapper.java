// Stand-in for the B4A GoogleMaps library, over the GoogleMap stand-in: a camera move raises NAME_CameraChange from a posted message.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.LocationWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public class MapFragmentWrapper {
	private GoogleMapWrapper map = new GoogleMapWrapper();

	/** Whether the device has the Google Play services package. */
	public boolean IsGooglePlayServicesAvailable(BA ba) {
		try {
			ba.context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Puts a map view into the panel, then raises NAME_Ready. */
	public void Initialize(BA ba, String eventName, ViewGroup parent) {
		map = new GoogleMapWrapper();
		map.ba = ba;
		map.event = eventName.toLowerCase(BA.cul);
		map.map = new GoogleMap(ba.context);
		parent.addView(map.map.view, new BALayout.LayoutParams(0, 0, parent.getLayoutParams().width, parent.getLayoutParams().height));
		BA.handler.post(() -> ba.raiseEvent(null, map.event + "_ready"));
	}

	public GoogleMapWrapper GetMap() {
		return map;
	}

	public static class GoogleMapWrapper {
		private GoogleMap map;
		private BA ba;
		private String event;

		public boolean IsInitialized() {
			return map != null;
		}

		public GoogleMap getObject() {
			return map;
		}

		/** The move ends a moment later, as an animation does. */
		public void AnimateCamera(CameraPositionWrapper position) {
			move(position, 300);
		}

		/**
		 * Even with no delay, the camera changes only when the posted message runs, so
		 * getCameraPosition called straight after still gives the old one; Google's moveCamera
		 * takes effect at once.
		 */
		public void MoveCamera(CameraPositionWrapper position) {
			move(position, 0);
		}

		private void move(CameraPositionWrapper position, long delay) {
			BA.handler.postDelayed(() -> {
				map.target = position.target.latLng;
				map.zoom = position.zoom;
				ba.raiseEvent(null, event + "_camerachange", position);
			}, delay);
		}

		public void Clear() {
			map.markers.clear();
		}

		public void AddMarker3(double latitude, double longitude, String title, android.graphics.Bitmap icon) {
			map.addMarker(new LatLng(latitude, longitude), title, icon);
		}

		public CameraPositionWrapper getCameraPosition() {
			CameraPositionWrapper c = new CameraPositionWrapper();
			c.Initialize(map.target.latitude, map.target.longitude, map.zoom);
			return c;
		}

		public void setMyLocationEnabled(boolean enabled) {
			map.myLocationEnabled = enabled;
		}

		/**
		 * With my-location off, the wrapper holds null and its getters throw NullPointerException;
		 * Google's getMyLocation throws IllegalStateException in that case.
		 */
		public LocationWrapper getMyLocation() {
			return new LocationWrapper(map.getMyLocation());
		}
	}

	public static class CameraPositionWrapper {
		private LatLngWrapper target;
		private float zoom;

		public void Initialize(double latitude, double longitude, float zoom) {
			target = new LatLngWrapper(new LatLng(latitude, longitude));
			this.zoom = zoom;
		}

		public CameraPositionWrapper getObject() {
			return this;
		}

		public LatLngWrapper getTarget() {
			return target;
		}

		public float getZoom() {
			return zoom;
		}
	}

	public static class LatLngWrapper {
		private final LatLng latLng;

		LatLngWrapper(LatLng latLng) {
			this.latLng = latLng;
		}

		public LatLng getObject() {
			return latLng;
		}

		public double getLatitude() {
			return latLng.latitude;
		}

		public double getLongitude() {
			return latLng.longitude;
		}

		@Override
		public String toString() {
			return latLng.toString();
		}
	}
}
