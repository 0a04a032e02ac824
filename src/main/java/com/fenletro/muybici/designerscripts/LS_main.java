/*
 * Lays out a full-size map panel, a left column named opciones, a right-hand stack and two centred
 * views from the given width and height. Later steps read sizes set earlier, so statement order
 * matters.
 */
package com.fenletro.muybici.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main {
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
views.get("mappanel").vw.setWidth((int)((width * 1)));
views.get("mappanel").vw.setHeight((int)((height * 1)));
// Pins opciones to the top-left corner at a fifth of the width; at width 1000 it is 200 wide.
views.get("opciones").vw.setLeft((int)((0 * scale)));
views.get("opciones").vw.setTop((int)((0 * scale)));
views.get("opciones").vw.setWidth((int)((width * 0.2)));
views.get("opciones").vw.setHeight((int)((height * 1)));
// Each of these four views is centred on the point at 95% of the width using its own width; a
// 100-wide view at width 1000 gets left 900.
views.get("actualizar").vw.setLeft((int)((width * 0.95) - (views.get("actualizar").vw.getWidth() / 2)));
views.get("mi_ubicacion").vw.setLeft((int)((width * 0.95) - (views.get("mi_ubicacion").vw.getWidth() / 2)));
views.get("inscripcion").vw.setLeft((int)((width * 0.95) - (views.get("inscripcion").vw.getWidth() / 2)));
views.get("incidencia").vw.setLeft((int)((width * 0.95) - (views.get("incidencia").vw.getWidth() / 2)));
// Centres web_config and pan_inici on the middle of the layout in both directions.
views.get("web_config").vw.setLeft((int)((width * 0.5) - (views.get("web_config").vw.getWidth() / 2)));
views.get("web_config").vw.setTop((int)((height * 0.5) - (views.get("web_config").vw.getHeight() / 2)));
views.get("pan_inici").vw.setLeft((int)((width * 0.5) - (views.get("pan_inici").vw.getWidth() / 2)));
views.get("pan_inici").vw.setTop((int)((height * 0.5) - (views.get("pan_inici").vw.getHeight() / 2)));
// Each view is 10*scale narrower than opciones and then centred in it, so width must be set before
// left; at opciones 200 and scale 2, width is 180 and left 10.
views.get("benidorm").vw.setWidth((int)((views.get("opciones").vw.getWidth() - (10.0 * scale))));
views.get("benidorm").vw.setLeft((int)((views.get("opciones").vw.getWidth() / 2.0) - (views.get("benidorm").vw.getWidth() / 2)));
views.get("altea").vw.setWidth((int)((views.get("opciones").vw.getWidth() - (10.0 * scale))));
views.get("altea").vw.setLeft((int)((views.get("opciones").vw.getWidth() / 2.0) - (views.get("altea").vw.getWidth() / 2)));
views.get("ponfe").vw.setWidth((int)((views.get("opciones").vw.getWidth() - (10.0 * scale))));
views.get("ponfe").vw.setLeft((int)((views.get("opciones").vw.getWidth() / 2.0) - (views.get("ponfe").vw.getWidth() / 2)));
views.get("maja").vw.setWidth((int)((views.get("opciones").vw.getWidth() - (10.0 * scale))));
views.get("maja").vw.setLeft((int)((views.get("opciones").vw.getWidth() / 2.0) - (views.get("maja").vw.getWidth() / 2)));
views.get("murcia").vw.setWidth((int)((views.get("opciones").vw.getWidth() - (10.0 * scale))));
views.get("murcia").vw.setLeft((int)((views.get("opciones").vw.getWidth() / 2.0) - (views.get("murcia").vw.getWidth() / 2)));
// Centres the logo vertically on 95% of the height and places it 5*scale right of opciones.
views.get("logo").vw.setTop((int)((height * 0.95) - (views.get("logo").vw.getHeight() / 2)));
views.get("logo").vw.setLeft((int)((views.get("opciones").vw.getWidth()) + (5.0 * scale)));
;
	}
}
