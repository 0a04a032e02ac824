// Stand-in for the B4A GPS library's LocationWrapper: a location, or none when there is no fix.
package anywheresoftware.b4a.gps;

import android.location.Location;

public class LocationWrapper {
	private Location location;

	public LocationWrapper(Location location) {
		this.location = location;
	}

	public void Initialize(double latitude, double longitude) {
		location = new Location("");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}
}
