/*
 * Carries a single untyped image value, set at construction and returned unchanged by getImg.
 */
package com.ralrorio.baseproject.app.data;

public class ListegemploswebDataObject extends DataObject {
	
	protected Object img;
	
	public ListegemploswebDataObject () {
		
	}
	
	public ListegemploswebDataObject (Object img) {
		
		this.img = img;
	}
	
	public Object getImg () {
		
		return this.img;
		
	}
}
