// Stand-in for the B4A GPS library: whether the GPS provider is on, and its settings screen.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import anywheresoftware.b4a.BA;

public class GPS {
	public void Initialize(String eventName) {
	}

	public boolean getGPSEnabled() {
		return ((LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}
}
