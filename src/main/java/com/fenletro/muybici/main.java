/*
 * Shows bike-sharing stations and their docked-bike counts on one Android screen, either as map
 * markers or, in the list mode kept in _old_ver, as a scrolling list. The data is read from an SQL
 * database through the MSSQL wrapper. The Activity callbacks in the upper half forward the
 * lifecycle as named events (activity_create, activity_pause, globals and so on) to the static
 * underscore methods in the lower half. Creation waits until the root layout has a real width,
 * then builds a per-activity BA, runs the process globals once and the activity globals each time,
 * and raises activity_create followed by activity_resume. All state lives in static fields, and
 * mostCurrent points at the visible instance: it is set on create and resume and cleared on pause.
 * A one-second timer swaps in the map layout, town buttons move the camera and set a pending flag,
 * and the camera-change event then reloads the data through _cambio, _numero_bicis and
 * _nombre_estacion.
 */
package com.fenletro.muybici;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that the static event methods reach through mostCurrent._xxx. It is set in
	 * onCreate and onResume and set to null in onPause, so any static method touching a view needs
	 * the activity to be in the foreground.
	 */
	public static main mostCurrent;
	/**
	 * Stops WaitForLayout from finishing twice for one creation. onCreate resets it to false, and
	 * the first poll that sees a non-zero width sets it to true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It decides whether
	 * processBA is built and is the firsttime argument the create handler receives.
	 */
	static boolean isFirst = true;
    /**
     * Guard that makes initializeProcessGlobals run the three _process_globals methods only once
     * per process, even though every creation calls it.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled lazily by addMenuItem (the AddMenuItem call in _timer1_tick ends up here) and turned
	 * into real menu entries in onCreateOptionsMenu.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so that a newer instance can finish
     * it in onCreate. The weak reference keeps this static from holding the old Activity in
     * memory.
     */
    public static WeakReference<Activity> previousOne;

public main() {
}
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The process-wide BA and its table of handler methods are built once per process. Later
        // creations reuse them and instead finish a stale earlier instance still referenced by
        // previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.fenletro.muybici", "com.fenletro.muybici.main");
			processBA.loadHtSubs(this.getClass());
	        // Records the display density so that later dip-based sizes scale to this screen.
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		    
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this avoids finishing the instance being created when the weak
			// reference still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}		
                
        // Android requires window features to be requested before setContentView, so this has to
        // stay ahead of the layout code below.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
		// Drops the previous instance's activity BA so nothing reaches it before afterFirstLayout
		// installs a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The root layout has no size yet, so WaitForLayout polls every 5 ms instead of the create
		// handler running here.
		BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Polls on the main handler until the root layout is measured. For example, if the first check
	 * sees a width of 0 it reposts itself 5 ms later; once a width appears, the current measured
	 * size is pinned into the layout params before creation continues.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Ends the polling when this creation was already handled or the activity has paused
			// (mostCurrent is null).
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
            	BA.handler.postDelayed(this, 5);
            	return;
            }
            // Pinning the measured width and height keeps later percent-based sizes
            // (PerXToCurrent, PerYToCurrent) based on the size seen at this moment.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity context and raises, in this order, the globals, activity_create and
	 * activity_resume events. The order matters because the create handler reads view wrappers
	 * made by _globals and static objects made by _process_globals.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while layout was pending, and only the current
        // one may run creation.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fenletro.muybici", "com.fenletro.muybici.main");
        
        // Publishes the new activity BA through a weak reference so the shared process context can
        // reach it without keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts automatic view ids for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This branch runs only when the runtime check for shell mode passes; it raises the SHELL
        // and CREATE events and reinitialises the activity wrapper for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.fenletro.muybici.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because _activity_create calls _gps1.Initialize and reads
        // _googlemap1, both created by _process_globals. _globals then creates this instance's
        // view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so the handler sees true exactly once per process
		// and false on every later recreation.
		isFirst = false;
		// The create handler pumps events through _pause and modal dialogs, so another instance
		// can become current meanwhile. In that case no resume is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is built ahead of time, so it is invalidated here
        // to pick up items added during creation. Reflection keeps the call from needing that API
        // level at compile time.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first add, so an activity that never adds items keeps it null
		// and shows no menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
	        // The action-bar home button is enabled only when a handler named
	        // activity_actionbarhomeclick exists. Reflection is used because ActionBar exists only
	        // on newer API levels, and any failure is only printed.
	        if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
	        }
        } catch (Exception e) {
			e.printStackTrace();
		} 
		// Returning false when no items were added tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, requested only for items flagged
				        // addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the framework culture, so the "clasica" item added
			// in _timer1_tick raises clasica_click and lands in _clasica_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises its own event and is consumed. Every other item falls through to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
		return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a matching handler exists, so no lookup failure
       // happens for an absent handler.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
/**
 * Raises <eventName>_click with the item title as sender, and always reports the click as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached results of the handler lookups: null means not yet looked up. Each is computed once
	 * per instance, on the first key press or release.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the Back key is consumed at once and the key handler runs later
            // from the message queue. That handler may open a modal dialog (see
            // _activity_keypress), which should not run inside the key callback itself.
            if (keyCode == KeyEvent.KEYCODE_BACK 
					&& android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler synchronously, so its answer decides whether the
				// default key handling still runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Maps the handler's answer to a key result: null or true consumes the key, false on Back
		 * finishes the activity, and false on any other key returns false so the caller passes the
		 * key to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {       
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as runDirectly without the Back special case: a null or true answer
			// consumes the release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see the one that re-launched this
		// instance, not the original.
		this.setIntent(intent);
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout ran has no activity wrapper and nothing to
        // notify, so it only calls the superclass.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The userclosed argument is isFinishing(): true when the activity is going away for good,
        // false on rotation or when it moves to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs return without
        // doing anything, and makes isAnyActivityVisible report false.
        mostCurrent = null;
        // Only an instance that may come back is remembered. A finishing one would never need to
        // be closed by its successor.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets any remembered instance so a destroyed activity is not finished again or kept
		// reachable.
		previousOne = null;
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers the resume event until after onResume returns, and the message
        	// re-checks that this instance is still current when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Carries a weak reference to the instance that resumed, and raises activity_resume only if
     * that instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Activity results go to the process BA, which routes them to whichever helper started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals event, which runs _globals and rebuilds every per-instance wrapper field
	 * of the current activity.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * True exactly when an instance of this activity is current, that is between its create or resume
 * and its pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

/**
 * Runs the process-level initialisers of this class and of s and statemanager once per process.
 * Any checked exception is rethrown unchecked, so a failure here aborts creation.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
             try {
                main._process_globals();
s._process_globals();
statemanager._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    }
public Phone _phone1 = null;
/**
 * Process-wide static fields outlive activity recreation, while instance fields are rebuilt for
 * each new instance by _globals.
 */
public static String _result1 = "";
public PanelWrapper _mypan = null;
public splashfade _myfade = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public PanelWrapper _mappanel = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public MapFragmentWrapper _mapfragment1 = null;
/**
 * The map handle shared by every method below. It is only usable after a successful GetMap, and
 * methods that use it in map mode assume that happened.
 */
public static MapFragmentWrapper.GoogleMapWrapper _googlemap1 = null;
public uk.co.martinpearman.b4a.com.google.android.gms.maps.Projection _projection1 = null;
public uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras _googlemapsextras1 = null;
public anywheresoftware.b4a.objects.Timer _timer3 = null;
/**
 * Docked-bike count per station id. The id is used directly as the index, so station ids must be
 * within 0 to 349.
 */
public static int[] _estados = null;
/**
 * Station name per station id, with the same index range as _estados. An empty string means no
 * such station was loaded for the current town.
 */
public static String[] _nombres = null;
public com.tomlost.MSSQL.MSSQL _db = null;
public anywheresoftware.b4a.objects.collections.List _rows = null;
public PanelWrapper _opciones = null;
/**
 * Marker icons loaded in _activity_create: index 0 for a station that reported recently, 1 for one
 * that did not, 2 for a third image that is loaded but not used by any marker here.
 */
public CanvasWrapper.BitmapWrapper[] _bitm = null;
public anywheresoftware.b4a.objects.ButtonWrapper _actualizar = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mi_ubicacion = null;
public anywheresoftware.b4a.objects.ButtonWrapper _denia = null;
public anywheresoftware.b4a.objects.ButtonWrapper _benidorm = null;
public anywheresoftware.b4a.objects.ButtonWrapper _altea = null;
public anywheresoftware.b4a.objects.ButtonWrapper _alicante = null;
public anywheresoftware.b4a.objects.ButtonWrapper _maja = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _ponfe = null;
public anywheresoftware.b4a.objects.ButtonWrapper _murcia = null;
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
/**
 * Whether the user has turned on location display. It decides which dialog _mi_ubicacion_click
 * shows and is reset when _timer2_tick fails.
 */
public static boolean _gps_activo = false;
public anywheresoftware.b4a.objects.Timer _timer2 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public CanvasWrapper.BitmapWrapper[] _bitm2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _inscripcion = null;
public PanelWrapper _web_config = null;
/**
 * The camera target and zoom are kept as strings so they survive activity recreation.
 * _activity_pause writes them and the recreate path and _plano_click parse them back.
 */
public static String _saved_lat = "";
public static String _saved_lng = "";
public static String _saved_zoom = "";
public WebViewWrapper _webview1 = null;
public CompoundButtonWrapper.CheckBoxWrapper _menor = null;
public CompoundButtonWrapper.RadioButtonWrapper _webdenia = null;
public CompoundButtonWrapper.RadioButtonWrapper _webbenidorm = null;
public CompoundButtonWrapper.RadioButtonWrapper _webaltea = null;
public CompoundButtonWrapper.RadioButtonWrapper _webponfe = null;
public CompoundButtonWrapper.RadioButtonWrapper _webmaja = null;
public anywheresoftware.b4a.objects.ButtonWrapper _web_ya = null;
/**
 * Town id used in every station query. 0 means no town has been chosen yet, and the recreate path
 * then skips reloading.
 */
public static int _poblacion = 0;
public CompoundButtonWrapper.RadioButtonWrapper _webmurcia = null;
public anywheresoftware.b4a.objects.ButtonWrapper _incidencia = null;
public PanelWrapper _pan_inici = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _poner_inci = null;
public static String _numero_telefono = "";
/**
 * True selects the list view (no map), false selects the map. It is switched by _clasica_click,
 * _plano_click and the fallback in _timer1_tick.
 */
public static boolean _old_ver = false;
public static String _db_password = "";
/**
 * Set by the town handlers in map mode so that the next camera-change event reloads the stations
 * once the camera has moved.
 */
public static boolean _cambio_pendiente = false;
public s _s = null;
public statemanager _statemanager = null;
/**
 * Adds a grey full-screen panel each time. On the first creation it also shows the "inicio"
 * layout, starts a one-second timer that later loads the map, starts GPS and checks the program
 * version. On a later creation in landscape it rebuilds the map, or the list in list mode. Marker
 * bitmaps are reloaded every time because they belong to the new instance.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
try {
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mypan.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
mostCurrent._mypan.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
if (_firsttime) { 
mostCurrent._activity.LoadLayout("inicio",mostCurrent.activityBA);
// Timer1 fires once after 1000 ms; _timer1_tick disables it and replaces the start layout with the
// map.
mostCurrent._timer1.Initialize(processBA,"Timer1",(long) (1000));
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_gps1.Initialize("GPS");
_estado();
 };
mostCurrent._bitm[(int) (0)].InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"on_.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._bitm[(int) (1)].InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"off_.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._bitm[(int) (2)].InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"man.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (174)));
// The rebuild runs only when this is not the first creation and the screen is wider than it is
// tall. Other recreations keep only the grey panel added above.
if (anywheresoftware.b4a.keywords.Common.Not(_firsttime) && mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// _pause pumps events while it waits, so the loaded layout can lay out before the map fragment is
// placed into _mappanel. The later pauses give the map time to become available before GetMap and
// the initialised check.
_pause((int) (500));
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Google Play servicios no disponibles",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
mostCurrent._mapfragment1.Initialize(mostCurrent.activityBA,"MapFragment1",(android.view.ViewGroup)(mostCurrent._mappanel.getObject()));
 };
_pause((int) (1000));
_googlemap1 = mostCurrent._mapfragment1.GetMap();
_pause((int) (1000));
if (_googlemap1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error inicializando mapa la aplicación se cerrará",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
// restore the camera saved in Activity_Pause
_cp = new MapFragmentWrapper.CameraPositionWrapper();
// Restores the camera saved by _activity_pause. If no pause has saved one yet, the defaults from
// _process_globals are parsed instead.
_cp.Initialize(Double.parseDouble(_saved_lat),Double.parseDouble(_saved_lng),(float) (Double.parseDouble(_saved_zoom)));
_googlemap1.AnimateCamera(_cp.getObject());
 };
// Stations are reloaded only when a town was already chosen, and the buttons that need a town are
// shown again.
if (_poblacion!=0) { 
_cambio();
mostCurrent._actualizar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mi_ubicacion.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inscripcion.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._incidencia.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_cambio();
 };
 };
// Both spinners take the string form of this class as their event prefix. The inner try means a
// failure to read the device id or select index 0 is only recorded and does not skip the rest of
// creation.
mostCurrent._spinner1.Initialize(mostCurrent.activityBA,BA.ObjectToString(main.getObject()));
mostCurrent._spinner2.Initialize(mostCurrent.activityBA,BA.ObjectToString(main.getObject()));
try {
_numero_telefono = _getdeviceid();
mostCurrent._spinner1.setSelectedIndex((int) (0));
mostCurrent._spinner2.setSelectedIndex((int) (0));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Back closes the topmost overlay in a fixed order: the web settings panel, then the web view
 * (bringing back the incident button), then the incident panel. Only when none is visible does it
 * ask whether to leave. Each path returns true to consume the key, except that "Si" exits the
 * application. Other keys return false so default handling goes on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._web_config.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._web_config.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._webview1.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._incidencia.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._pan_inici.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pan_inici.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if ((anywheresoftware.b4a.keywords.Common.Msgbox2("Salir de la App?","Bike Share","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"advertencia.png").getObject(),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return false;
}
/**
 * In map mode this stops timer3 and saves the camera target and zoom as strings for the next
 * creation. In list mode nothing is saved, so the earlier values stay.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._timer3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_saved_lat = BA.NumberToString(_googlemap1.getCameraPosition().getTarget().getLatitude());
_saved_lng = BA.NumberToString(_googlemap1.getCameraPosition().getTarget().getLongitude());
_saved_zoom = BA.NumberToString(_googlemap1.getCameraPosition().getZoom());
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Shows a progress dialog, waits 200 ms while pumping events so the dialog can draw, reloads
 * counts and stations, restores the four action buttons and hides the dialog.
 */
public static String  _actualizar_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Actualizando ...");
_pause((int) (200));
_numero_bicis();
_nombre_estacion();
mostCurrent._actualizar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mi_ubicacion.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inscripcion.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._incidencia.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Hides the settings panel and, for each combination of the "menor" checkbox and a checked town
 * radio button, opens that town's form at full screen. The form's type parameter follows the
 * checkbox: mayores when unchecked, menores when checked. The fifth town loads the same signup
 * page either way. Branches whose radio is not checked leave the web view untouched.
 */
public static String  _actualizar_url() throws Exception{
mostCurrent._web_config.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Cargando Web ...");
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._webbenidorm.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro1.example/inscripcion-formulario.php?type=mayores");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._webbenidorm.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro1.example/inscripcion-formulario.php?type=menores");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._webaltea.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro2.example/inscripcion-formulario.php?type=mayores");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._webaltea.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro2.example/inscripcion-formulario.php?type=menores");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._webponfe.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro3.example/inscripcion-formulario.php?type=mayores");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._webponfe.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro3.example/inscripcion-formulario.php?type=menores");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._webmaja.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro4.example/inscripcion-formulario.php?type=mayores");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._webmaja.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro4.example/inscripcion-formulario.php?type=menores");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._webmurcia.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro5.example/signup.php");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
if (mostCurrent._menor.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._webmurcia.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._webview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://registro5.example/signup.php");
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
// The incident button is hidden while the web view is up, and Back in _activity_keypress shows it
// again when it closes the web view.
mostCurrent._incidencia.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * In map mode this animates the camera to fixed coordinates at zoom 12.3, sets town 4 and marks a
 * reload as pending; _mapfragment1_camerachange performs the reload once the camera has moved. In
 * list mode it sets the town and reloads at once.
 */
public static String  _altea_click() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(38.60557003,-0.06277944,(float) (12.3));
_googlemap1.AnimateCamera(_cp.getObject());
_poblacion = (int) (4);
_cambio_pendiente = anywheresoftware.b4a.keywords.Common.True;
 }else {
_poblacion = (int) (4);
_cambio();
 };
return "";
}
/**
 * Same pattern as _altea_click with town 3 and zoom 13.3.
 */
public static String  _benidorm_click() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(38.544725,-0.14345627,(float) (13.3));
_googlemap1.AnimateCamera(_cp.getObject());
_cambio_pendiente = anywheresoftware.b4a.keywords.Common.True;
_poblacion = (int) (3);
 }else {
_poblacion = (int) (3);
_cambio();
 };
return "";
}
/**
 * Reloads stations for _poblacion behind a progress dialog. In map mode it clears the old markers
 * and shows the action buttons. In list mode it reloads the "Main" layout from scratch and hides
 * those buttons. In both modes _numero_bicis fills the counts and then calls _nombre_estacion,
 * which draws the stations.
 */
public static String  _cambio() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Cargando Datos ...");
_pause((int) (200));
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
_googlemap1.Clear();
_numero_bicis();
mostCurrent._actualizar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mi_ubicacion.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._inscripcion.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._incidencia.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_numero_bicis();
mostCurrent._actualizar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mi_ubicacion.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._inscripcion.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._incidencia.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Handler of the "clasica" menu item added in _timer1_tick: switches to list mode and rebuilds the
 * screen.
 */
public static String  _clasica_click() throws Exception{
_old_ver = anywheresoftware.b4a.keywords.Common.True;
_cambio();
return "";
}
/**
 * Same pattern as _altea_click with town 2 and zoom 14.5, plus a one-second event-pumping wait
 * after the camera starts moving.
 */
public static String  _denia_click() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(38.842144,0.101129,(float) (14.5));
_googlemap1.AnimateCamera(_cp.getObject());
_poblacion = (int) (2);
_cambio_pendiente = anywheresoftware.b4a.keywords.Common.True;
_pause((int) (1000));
 }else {
_poblacion = (int) (2);
_cambio();
 };
return "";
}
/**
 * Reads the version row and exits the application unless its value is exactly "10". When the query
 * yields nothing it shows an error and exits. Any exception is only recorded, so creation
 * continues in that case.
 */
public static String  _estado() throws Exception{
anywheresoftware.b4a.objects.collections.List _row = null;
String _version = "";
try {
mostCurrent._db.setDatabase("203.0.113.10","appdb","appuser",_db_password);
mostCurrent._rows.setObject(mostCurrent._db.Query("select * from appdb.dbo.version where id=5;"));
if (mostCurrent._rows.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Reintente iniciar la App cuando disponga de conexión","Error",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
_row = new anywheresoftware.b4a.objects.collections.List();
// The row at index 1 is read; the station loops below also start at index 1, so data rows begin
// there.
_row.setObject((java.util.List)(mostCurrent._rows.Get((int) (1))));
// third column holds the required program version
_version = BA.ObjectToString(_row.Get((int) (2)));
if ((_version).equals("10") == false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Versión de Programa no valida",anywheresoftware.b4a.keywords.Common.True);
// The three-second wait lets the toast be seen before the application exits.
_pause((int) (3000));
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * Returns an id used to identify the phone in incident reports. Below API 9 it returns a random
 * number kept in the private file "__id", so the value stays the same across runs. From API 9 it
 * returns Build.SERIAL, read by reflection. If anything throws, it returns "1".
 */
public static String  _getdeviceid() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _myreflection = null;
int _sdkversion = 0;
int _r = 0;
try {
_myreflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_sdkversion = (int)(BA.ObjectToNumber(_myreflection.GetStaticField("android.os.Build$VERSION","SDK_INT")));
if (_sdkversion<9) { 
// no Build.SERIAL before API 9: keep a random id in a private file
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id")) { 
if (true) return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id");
 }else {
// The random value lies between 268435456 and 2147483647, so the stored id always has nine or ten
// digits.
_r = anywheresoftware.b4a.keywords.Common.Rnd((int) (268435456),(int) (2147483647));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",BA.NumberToString(_r));
if (true) return BA.NumberToString(_r);
 };
 }else {
if (true) return BA.ObjectToString(_myreflection.GetStaticField("android.os.Build","SERIAL"));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (true) return BA.NumberToString(1);
 };
return "";
}
/**
 * Runs for every new activity instance through the globals event. It creates an empty wrapper for
 * each view field so that LoadLayout can bind views to them, and it empties both station arrays.
 */
public static String  _globals() throws Exception{
int _i = 0;
mostCurrent._phone1 = new anywheresoftware.b4a.phone.Phone();
_result1 = "";
mostCurrent._mypan = new PanelWrapper();
mostCurrent._mypan.Initialize(mostCurrent.activityBA,"MyPan");
mostCurrent._myfade = new splashfade();
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._mappanel = new PanelWrapper();
mostCurrent._mapfragment1 = new MapFragmentWrapper();
_cambio_pendiente = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._projection1 = new uk.co.martinpearman.b4a.com.google.android.gms.maps.Projection();
mostCurrent._googlemapsextras1 = new uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras();
mostCurrent._timer3 = new anywheresoftware.b4a.objects.Timer();
// 350 slots: station ids from 0 to 349 can be stored, and the fill loop below runs up to and
// including 349.
_estados = new int[(int) (350)];
_nombres = new String[(int) (350)];
{
final int step9 = 1;
final int limit9 = (int) (349);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_estados[_i] = (int) (0);
_nombres[_i] = "";
 }
};
mostCurrent._db = new com.tomlost.MSSQL.MSSQL();
mostCurrent._rows = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._opciones = new PanelWrapper();
// Three icon slots matching the three InitializeSample calls in _activity_create; _bitm2 below has
// two for the list icons.
mostCurrent._bitm = new CanvasWrapper.BitmapWrapper[(int) (3)];
{
int d0 = mostCurrent._bitm.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bitm[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._actualizar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._mi_ubicacion = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._denia = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._benidorm = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._altea = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._alicante = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._maja = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ponfe = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._murcia = new anywheresoftware.b4a.objects.ButtonWrapper();
_gps_activo = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._timer2 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._bitm2 = new CanvasWrapper.BitmapWrapper[(int) (2)];
{
int d0 = mostCurrent._bitm2.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._bitm2[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._inscripcion = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._web_config = new PanelWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._menor = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._webdenia = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._webbenidorm = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._webaltea = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._webponfe = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._webmaja = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._web_ya = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._webmurcia = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._incidencia = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pan_inici = new PanelWrapper();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinner2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._poner_inci = new anywheresoftware.b4a.objects.ButtonWrapper();
_numero_telefono = "";
return "";
}
/**
 * Shows the incident panel and fills the station spinner with every non-empty name, in station-id
 * order from 1 to 349, so slot 0 is never offered. The names come from the last _nombre_estacion
 * run.
 */
public static String  _incidencia_click() throws Exception{
int _i = 0;
mostCurrent._pan_inici.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinner1.Clear();
{
final int step2 = 1;
final int limit2 = (int) (349);
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((_nombres[_i]).equals("") == false) { 
mostCurrent._spinner1.Add(_nombres[_i]);
 };
 }
};
mostCurrent._spinner1.setSelectedIndex((int) (0));
mostCurrent._spinner2.setSelectedIndex((int) (0));
return "";
}
/**
 * Clears the minor checkbox and all town choices before showing the settings panel, so
 * _actualizar_url only sees choices made after this click.
 */
public static String  _inscripcion_click() throws Exception{
mostCurrent._menor.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webmaja.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webponfe.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webaltea.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webbenidorm.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webmurcia.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._web_config.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Tapping any list row reloads the whole list; the position and value are not used.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
_cambio();
return "";
}
/**
 * Same pattern as _altea_click with town 6 and zoom 12.8.
 */
public static String  _maja_click() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(40.46609901,-3.8777775,(float) (12.8));
_googlemap1.AnimateCamera(_cp.getObject());
_cambio_pendiente = anywheresoftware.b4a.keywords.Common.True;
_poblacion = (int) (6);
 }else {
_poblacion = (int) (6);
_cambio();
 };
return "";
}
/**
 * Logs the screen point of the new camera target through the map projection. If a town handler
 * left a reload pending, it clears the flag first, so a single reload happens per town choice, and
 * then reloads the stations.
 */
public static String  _mapfragment1_camerachange(MapFragmentWrapper.CameraPositionWrapper _position) throws Exception{
uk.co.martinpearman.b4a.android.graphics.Point _point1 = null;
mostCurrent._projection1 = mostCurrent._googlemapsextras1.GetProjection((com.google.android.gms.maps.GoogleMap)(_googlemap1.getObject()));
_point1 = mostCurrent._projection1.ToScreenLocation((com.google.android.gms.maps.model.LatLng)(_position.getTarget().getObject()));
anywheresoftware.b4a.keywords.Common.Log("LatLng1: "+BA.ObjectToString(_position.getTarget()));
anywheresoftware.b4a.keywords.Common.Log("Point1: "+BA.ObjectToString(_point1));
// reload the stations once the camera has moved to the chosen town
if (_cambio_pendiente==anywheresoftware.b4a.keywords.Common.True) { 
_cambio_pendiente = anywheresoftware.b4a.keywords.Common.False;
_cambio();
 };
return "";
}
/**
 * Runs when the map fragment is ready. It animates the camera to a wide view at zoom 5, waits 200
 * ms and then selects the default town through _murcia_click, recording any error from it. It then
 * hides the progress dialog shown by _timer1_tick and shows the server message.
 */
public static String  _mapfragment1_ready() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
anywheresoftware.b4a.keywords.Common.Log("MapFragment1_Ready");
_googlemap1 = mostCurrent._mapfragment1.GetMap();
if (_googlemap1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error inicializando mapa",anywheresoftware.b4a.keywords.Common.True);
 }else {
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(38.00015829459391,-1.1343688890337944,(float) (5));
_googlemap1.AnimateCamera(_cp.getObject());
_pause((int) (200));
try {
_murcia_click();
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_mensaje();
 };
return "";
}
/**
 * Shows the text in the third column of the row at index 1 of the message table in an info dialog.
 * The inner try logs "SIN MENSAJES" when that row cannot be read; the outer one logs a general
 * error when the query itself fails.
 */
public static String  _mensaje() throws Exception{
anywheresoftware.b4a.objects.collections.List _row = null;
String _text = "";
try {
mostCurrent._db.setDatabase("203.0.113.10","appdb","appuser",_db_password);
mostCurrent._rows.setObject(mostCurrent._db.Query("select * from appdb.dbo.M_ANDROID_MENSAJES;"));
if (mostCurrent._rows.IsInitialized()) { 
try {
_row = new anywheresoftware.b4a.objects.collections.List();
_row.setObject((java.util.List)(mostCurrent._rows.Get((int) (1))));
_text = BA.ObjectToString(_row.Get((int) (2)));
anywheresoftware.b4a.keywords.Common.Msgbox2(_text,"Bike Info","Aceptar","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png").getObject(),mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("SIN MENSAJES");
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("ALGUN ERROR AL INICIAR MENSAJES");
 };
return "";
}
/**
 * Toggles the user's location on the map. When off, it asks first, sends the user to location
 * settings if GPS is off, or else turns on the my-location layer and starts Timer2. When on, "Si"
 * turns the layer off and "Desactivar ahora" (the cancel button) also opens location settings. An
 * early exit returns the string form of True.
 */
public static String  _mi_ubicacion_click() throws Exception{
int _result = 0;
try {
if (_gps_activo==anywheresoftware.b4a.keywords.Common.False) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("Activar la localización de tu posición (Deberas tener activo el GPS)","Bike Info","Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png").getObject(),mostCurrent.activityBA);
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
if (_gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Conecta el GPS y vuelve a intentar",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_gps1.getLocationSettingsIntent()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Buscando tu Ubicación... La operación puede tardar unos segundos...",anywheresoftware.b4a.keywords.Common.True);
_gps_activo = anywheresoftware.b4a.keywords.Common.True;
_googlemap1.setMyLocationEnabled(anywheresoftware.b4a.keywords.Common.True);
_googlemap1.getMyLocation().Initialize(38.5372526494795,-0.1438701492309269);
// after 30 seconds the camera moves to the found location
mostCurrent._timer2.Initialize(processBA,"Timer2",(long) (30000));
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("DesActivar la localización de tu posición (Recuerda DesActivar más tarde el GPS)","Bike Info","Si","Desactivar ahora","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png").getObject(),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_googlemap1.setMyLocationEnabled(anywheresoftware.b4a.keywords.Common.False);
_gps_activo = anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_googlemap1.setMyLocationEnabled(anywheresoftware.b4a.keywords.Common.False);
_gps_activo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_gps1.getLocationSettingsIntent()));
 };
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * Same pattern as _altea_click with town 8 and zoom 12.5. _mapfragment1_ready also calls it to
 * show this town first.
 */
public static String  _murcia_click() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(38.00015829459391,-1.1343688890337944,(float) (12.5));
_googlemap1.AnimateCamera(_cp.getObject());
_cambio_pendiente = anywheresoftware.b4a.keywords.Common.True;
_poblacion = (int) (8);
 }else {
_poblacion = (int) (8);
_cambio();
 };
return "";
}
/**
 * Draws the stations of town _poblacion. In list mode it first builds a list view beside the
 * options panel. It then queries the visible stations and, for each one, stores its name, adds it
 * to the incident spinner and adds a map marker or list row labelled with docked count and
 * capacity. The online or offline icon is chosen by how long ago the station last reported. It
 * returns right after the loop, so "Fallo de conexión" appears only when the query yields nothing.
 */
public static String  _nombre_estacion() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _cd = null;
anywheresoftware.b4a.objects.collections.List _row = null;
int _id = 0;
String _nom = "";
int _capacidad = 0;
float _lat = 0f;
float _lng = 0f;
String _fechabd = "";
long _now = 0L;
String _diferenciamins = "";
try {
if (_old_ver==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listview1.Initialize(mostCurrent.activityBA,"ListView1");
_cd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_cd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TR_BL"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Colors.LightGray});
mostCurrent._activity.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._listview1.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._bitm2[(int) (0)].InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"on1_.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._bitm2[(int) (1)].InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"off1_.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._listview1.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (20));
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._listview1.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._listview1.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
// The list starts at 21% of the screen width, leaving the left part for the options panel.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listview1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (21),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._mi_ubicacion.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
try {
mostCurrent._spinner1.Clear();
mostCurrent._spinner2.Clear();
// The five fixed incident types. _poner_inci_click stores the selected index plus one, so the
// first entry is saved as type 1.
mostCurrent._spinner2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"BICICLETA ESTROPEADA","CANDADO NO ABRE","ZUMBADOR NO PITA","CANDADO NO ENGANCHA","LECTOR NO DETECTA BICICLETA"}));
mostCurrent._db.setDatabase("203.0.113.10","appdb","appuser",_db_password);
mostCurrent._rows.setObject(mostCurrent._db.Query("SELECT * FROM B_APARCAMIENTOS WHERE B_APARCAMIENTOS.oculta=0 and Id_Poblacion="+BA.NumberToString(_poblacion)));
if (mostCurrent._rows.IsInitialized()) { 
_row = new anywheresoftware.b4a.objects.collections.List();
_row.setObject((java.util.List)(mostCurrent._rows.Get((int) (0))));
{
final int step17 = 1;
final int limit17 = (int) (mostCurrent._rows.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_row.setObject((java.util.List)(mostCurrent._rows.Get(_i)));
_id = (int)(BA.ObjectToNumber(_row.Get((int) (0))));
_nom = BA.ObjectToString(_row.Get((int) (1)));
// column 8: time of the station's last report
_fechabd = BA.ObjectToString(_row.Get((int) (8)));
// The station id is used directly as an array index, so an id of 350 or more throws, and the outer
// catch records the exception.
_nombres[_id] = _nom;
// column 2: station capacity
_capacidad = (int)(BA.ObjectToNumber(_row.Get((int) (2))));
_lat = (float)(BA.ObjectToNumber(_row.Get((int) (13))));
_lng = (float)(BA.ObjectToNumber(_row.Get((int) (14))));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
// Formatting the current time with the pattern set above and parsing it back drops the
// milliseconds, so the difference below is counted in whole seconds, just like the database time.
_now = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// Milliseconds divided by 60000 gives minutes. For example, a report at 10:20:00 read at 10:30:00
// gives 600000 ms, that is "10" minutes, which is under 16, so the station gets the online icon.
_diferenciamins = BA.NumberToString((double) (_now-anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_fechabd))/60000.0);
mostCurrent._spinner1.Add(_nom);
// stations that reported within the last 16 minutes are shown as online
if (Double.parseDouble(_diferenciamins)<16) { 
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
// The marker title reads name:docked/capacity. For example, 3 docked bikes at a station with
// capacity 12 shows "3/12" after the name.
_googlemap1.AddMarker3(_lat,_lng,_nom+":"+BA.NumberToString(_estados[_id])+"/"+BA.NumberToString(_capacidad),(android.graphics.Bitmap)(mostCurrent._bitm[(int) (0)].getObject()));
 }else {
mostCurrent._listview1.AddTwoLinesAndBitmap(_nom,"Bicicletas ancladas:"+BA.NumberToString(_estados[_id])+"/"+BA.NumberToString(_capacidad),(android.graphics.Bitmap)(mostCurrent._bitm2[(int) (0)].getObject()));
 };
 }else {
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
_googlemap1.AddMarker3(_lat,_lng,_nom+":"+BA.NumberToString(_estados[_id])+"/"+BA.NumberToString(_capacidad),(android.graphics.Bitmap)(mostCurrent._bitm[(int) (1)].getObject()));
 }else {
mostCurrent._listview1.AddTwoLinesAndBitmap(_nom,"Bicicletas ancladas:"+BA.NumberToString(_estados[_id])+"/"+BA.NumberToString(_capacidad),(android.graphics.Bitmap)(mostCurrent._bitm2[(int) (1)].getObject()));
 };
 };
 }
};
return "";
 };
anywheresoftware.b4a.keywords.Common.Msgbox("Fallo de conexión","Warning",mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox("Imposible recuperar datos compruebe conexión","Error",mostCurrent.activityBA);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Clears both arrays, then counts docked bikes per station for town _poblacion. The query returns
 * one row per bike whose tag is registered at a visible station of that town. When the count is
 * done it calls _nombre_estacion to draw the stations, so callers get counts and drawing in one
 * call.
 */
public static String  _numero_bicis() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _row = null;
int _id = 0;
try {
{
final int step4 = 1;
final int limit4 = (int) (349);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_estados[_i] = (int) (0);
_nombres[_i] = "";
 }
};
mostCurrent._db.setDatabase("203.0.113.10","appdb","appuser",_db_password);
mostCurrent._rows.setObject(mostCurrent._db.Query("SELECT P_APARCAMIENTOS_ONLINE.Id_Aparcamiento,P_BICICLETAS.Num_Bicicleta,B_APARCAMIENTOS.Id_Poblacion FROM P_APARCAMIENTOS_ONLINE,P_BICICLETAS,B_APARCAMIENTOS WHERE P_APARCAMIENTOS_ONLINE.Id_Bicicleta_Tag=P_BICICLETAS.Id_Bicicleta_Tag and P_APARCAMIENTOS_ONLINE.Id_Aparcamiento=B_APARCAMIENTOS.Id_Aparcamiento and B_APARCAMIENTOS.oculta=0 and B_APARCAMIENTOS.Id_Poblacion="+BA.NumberToString(_poblacion)));
// Without a result it shows an error and returns before drawing, so the stations drawn earlier (or
// the cleared screen from _cambio) stay as they are.
if (mostCurrent._rows.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Fallo de conexión","Error",mostCurrent.activityBA);
if (true) return "";
 };
_row = new anywheresoftware.b4a.objects.collections.List();
_row.setObject((java.util.List)(mostCurrent._rows.Get((int) (0))));
{
final int step20 = 1;
final int limit20 = (int) (mostCurrent._rows.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
_row.setObject((java.util.List)(mostCurrent._rows.Get(_i)));
// one row per docked bike: count them per station
_id = (int)(BA.ObjectToNumber(_row.Get((int) (0))));
// For example, three rows for station 12 leave _estados[12] at 3. Stations with no docked bike
// stay at 0.
_estados[_id] = (int) (_estados[_id]+1);
 }
};
_nombre_estacion();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Any failure also hides the progress dialog, which _cambio would otherwise hide only after this
// returns.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox("Imposible recuperar datos compruebe conexión","Error",mostCurrent.activityBA);
 };
return "";
}
/**
 * Waits about the given number of milliseconds while keeping the app responsive. The loop calls
 * DoEvents until the clock passes now plus _millis, so queued messages, redraws and other event
 * handlers run during the wait.
 */
public static String  _pause(int _millis) throws Exception{
long _now = 0L;
_now = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_millis);
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_now) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
/**
 * Switches back to map mode: it replaces the screen with the "Main" layout, places the map
 * fragment, waits for the map and restores the saved camera. It exits the application if map
 * services are missing or the map cannot be obtained.
 */
public static String  _plano_click() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
_old_ver = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_pause((int) (500));
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Google Play servicios no disponibles",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
mostCurrent._mapfragment1.Initialize(mostCurrent.activityBA,"MapFragment1",(android.view.ViewGroup)(mostCurrent._mappanel.getObject()));
 };
_pause((int) (1000));
_googlemap1 = mostCurrent._mapfragment1.GetMap();
_pause((int) (1000));
if (_googlemap1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error inicializando mapa la aplicación se cerrará",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(Double.parseDouble(_saved_lat),Double.parseDouble(_saved_lng),(float) (Double.parseDouble(_saved_zoom)));
_googlemap1.AnimateCamera(_cp.getObject());
 };
return "";
}
/**
 * Files an incident for the selected station. First it refuses phones that appear in the ban
 * table. Then it builds the date, incident type and station id and inserts one row with the two
 * text fields and the device id, doubling single quotes in every text value. Any database error
 * shows a connection message and leaves the panel open.
 */
public static String  _poner_inci_click() throws Exception{
String _ban_count = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.List _row = null;
String _ahora = "";
String _tipo_incidencia = "";
int _id_aparcamiento = 0;
try {
mostCurrent._db.setDatabase("203.0.113.10","appdb","appuser",_db_password);
// COUNT(0) gives a single number, and the loop below keeps the string form of the last data row.
mostCurrent._rows.setObject(mostCurrent._db.Query("SELECT COUNT(0) FROM P_Moviles_Baneados WHERE id_telefono='"+_numero_telefono.replace("'","''")+"';"));
_row = new anywheresoftware.b4a.objects.collections.List();
_row.setObject((java.util.List)(mostCurrent._rows.Get((int) (0))));
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._rows.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
// ban count for this phone, rendered as a one-element row
_ban_count = BA.ObjectToString(mostCurrent._rows.Get(_i));
 }
};
// A count row with no bans reads "[0]". Anything else, such as "[2]", closes the panel without
// inserting.
if ((_ban_count).equals("[0]") == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox("NO PUEDE INTRODUCIR MÁS INCIDENCIAS","ERROR",mostCurrent.activityBA);
mostCurrent._pan_inici.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
_ahora = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The date format uses slashes already, so this replace changes only a date that still contains
// dashes.
_ahora = _ahora.replace("-","/");
// The spinner index is zero-based and the stored type starts at 1, so the third entry is saved as
// "3".
_tipo_incidencia = BA.NumberToString(mostCurrent._spinner2.getSelectedIndex()+1);
try {
// Reading the selected item throws when the spinner is empty, which here means no station has been
// chosen. The value 1 is only a fallback id.
mostCurrent._spinner1.getSelectedItem();
_id_aparcamiento = (int) (1);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Selecciona Estación..",anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
{
final int step41 = 1;
final int limit41 = (int) (349);
_i = (int) (1) ;
// Searches ids 1 to 349 for a name equal to the selected item. If two stations share a name, the
// higher id wins.
for (;_i <= limit41 ;_i = _i + step41 ) {
try {
if ((_nombres[_i]).equals(mostCurrent._spinner1.getSelectedItem())) { 
_id_aparcamiento = _i;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
break;
 };
 }
};
mostCurrent._db.setDatabase("203.0.113.10","appdb","appuser",_db_password);
mostCurrent._db.ExecuteNonQuery("INSERT INTO I_INCIDENCIAS_PIM (Id_TI_PIM,Id_Usuario,Id_Aparcamiento,Fecha,Posicion,Bicicleta,S_Movil) VALUES ('"+_tipo_incidencia+"','1','"+BA.NumberToString(_id_aparcamiento)+"','"+_ahora+"','"+mostCurrent._edittext2.getText().replace("'","''")+"','"+mostCurrent._edittext1.getText().replace("'","''")+"','"+_numero_telefono.replace("'","''")+"');",true);
mostCurrent._pan_inici.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext1.setText("");
mostCurrent._edittext2.setText("");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Incidencia introducida correctamente",anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Imposible recuperar datos compruebe conexión","Error",mostCurrent.activityBA);
 };
return "";
}
/**
 * Same pattern as _altea_click with town 7 and zoom 12.8.
 */
public static String  _ponfe_click() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
if (_old_ver==anywheresoftware.b4a.keywords.Common.False) { 
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize(42.55469997287654,-6.6132863983511925,(float) (12.8));
_googlemap1.AnimateCamera(_cp.getObject());
_cambio_pendiente = anywheresoftware.b4a.keywords.Common.True;
_poblacion = (int) (7);
 }else {
_poblacion = (int) (7);
_cambio();
 };
return "";
}
/**
 * Runs once per process through initializeProcessGlobals. It creates the GPS object and the map
 * wrapper, sets the default saved camera (zoom 12), starts with no town and map mode, and sets the
 * password used for every database connection below.
 */
public static String  _process_globals() throws Exception{
_gps1 = new anywheresoftware.b4a.gps.GPS();
_saved_lat = BA.NumberToString(38.546349143553);
_saved_lng = BA.NumberToString(-0.13504031715390052);
_saved_zoom = BA.NumberToString(12);
_poblacion = (int) (0);
_googlemap1 = new MapFragmentWrapper.GoogleMapWrapper();
_old_ver = anywheresoftware.b4a.keywords.Common.False;
_db_password = "YOUR_DB_PASSWORD";
return "";
}
/**
 * Fires once, one second after the first creation, because it disables itself first. It replaces
 * the start layout with "Main", adds the "clasica" menu item and places the map fragment;
 * _mapfragment1_ready then hides the progress dialog. Without map services, or if any step throws,
 * it switches to list mode through _viejo.
 */
public static String  _timer1_tick() throws Exception{
try {
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Cargando Datos ...");
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem("Vista Clasica Estaciones","clasica");
if (mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mapfragment1.Initialize(mostCurrent.activityBA,"MapFragment1",(android.view.ViewGroup)(mostCurrent._mappanel.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Google Play maps no disponible",anywheresoftware.b4a.keywords.Common.True);
// without Google Maps fall back to the classic list view
_old_ver = anywheresoftware.b4a.keywords.Common.True;
_viejo();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_viejo();
_old_ver = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Fires once, 30 seconds after location was turned on. It moves the camera to the user's location
 * at zoom 18. If no location is available the read throws, so the user is told to try later and
 * location display is turned off again.
 */
public static String  _timer2_tick() throws Exception{
MapFragmentWrapper.CameraPositionWrapper _cp = null;
try {
_cp = new MapFragmentWrapper.CameraPositionWrapper();
_cp.Initialize((float) (_googlemap1.getMyLocation().getLatitude()),(float) (_googlemap1.getMyLocation().getLongitude()),(float) (18));
_googlemap1.MoveCamera(_cp.getObject());
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sin Conexión GPS vuelve a intertarlo más tarde.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_gps_activo = anywheresoftware.b4a.keywords.Common.False;
_googlemap1.setMyLocationEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _timer3_tick() throws Exception{
return "";
}
/**
 * Sets up the list-mode start screen: it hides the progress dialog, shows the town options panel,
 * hides the buttons that need a map or a town, shows the server message and puts a logo in the
 * space beside the panel.
 */
public static String  _viejo() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._opciones.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actualizar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mi_ubicacion.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._inscripcion.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._incidencia.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mensaje();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Pulsa sobre la población que desees",anywheresoftware.b4a.keywords.Common.True);
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
mostCurrent._activity.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// center the logo in the space beside the options panel
_iv.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)))/(double)2+mostCurrent._opciones.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The top edge is half of (screen height minus 200 dip). For example, a height of 600 px with 200
// dip equal to 400 px puts the top at 100 px.
_iv.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)))/(double)2));
return "";
}
/**
 * The confirm button of the web settings panel, which opens the form chosen by the checkbox and
 * town radio buttons.
 */
public static String  _web_ya_click() throws Exception{
_actualizar_url();
return "";
}
}
