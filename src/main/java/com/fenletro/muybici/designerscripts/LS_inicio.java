/*
 * Stretches the views named panel1 and imageview1 to the full width and height passed in, after
 * setting the layout builder's scale rate to 0.3.
 */
package com.fenletro.muybici.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_inicio {
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setWidth((int)((width * 1)));
views.get("panel1").vw.setHeight((int)((height * 1)));
views.get("imageview1").vw.setWidth((int)((width * 1)));
views.get("imageview1").vw.setHeight((int)((height * 1)));
;
	}
}
