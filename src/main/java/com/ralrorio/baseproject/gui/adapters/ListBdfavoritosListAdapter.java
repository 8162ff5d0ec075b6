/*
 * RecyclerView adapter that lists favorite entries as DataObjects and reads their "fav", "user"
 * and "img" fields. loadFromSource clears the list, resolves the "favoritos" key through
 * PropertyManager and asks FirestoreManager to read documents, with this adapter as receiver.
 * Results arrive through onDataObjectReceived and onDataObjectDeleted, which insert, replace or
 * remove entries by id and post a redraw to the main thread. Row taps record selectedItem and
 * selectedIndex, which getElementProperty exposes with the item count. Taps on grupoImgbdFavorito
 * also run the "grupoImgbdFavorito.onclick" event.
 */
package com.ralrorio.baseproject.gui.adapters;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.DataObject;
import com.ralrorio.baseproject.app.data.DataObjectReceiver;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.firebase.FirestoreManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.ObjectUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListBdfavoritosListAdapter extends RecyclerView.Adapter<ListBdfavoritosListAdapter.CustomViewHolder> implements View.OnClickListener, View.OnTouchListener, DataObjectReceiver
{
	public static class CustomViewHolder extends RecyclerView.ViewHolder{
		public static int lastID=0;
		/**
		 * The static counter gives each holder a distinct id, which keys its image loads in
		 * ContentLoader.
		 */
		public int holderID=lastID++;
		TextView redbasefavoritos1638606241312; TextView nombredefavorito; ImageView imgbd1639320885419; View main_layout;
		public View parent;
		public int position;
		DataObject item;

		public CustomViewHolder(@NonNull View itemView) {
			super(itemView);
			this.parent=itemView;
			redbasefavoritos1638606241312 = itemView.findViewById(R.id.redbasefavoritos1638606241312);
			nombredefavorito = itemView.findViewById(R.id.nombredefavorito);
			imgbd1639320885419 = itemView.findViewById(R.id.imgbd1639320885419);
			main_layout = itemView.findViewById(R.id.listBdfavoritos);

    
		}

	}

	
	ArrayList <DataObject> data;
	public String selectedItem;
	int selectedIndex;
	JSONObject events;
	public void setEvents(Object events) {
		// The argument must be a JSONObject, or the cast throws.
		this.events=(JSONObject)events;
	}
	
	public ListBdfavoritosListAdapter() {
		data = new ArrayList<DataObject>();
	}

	/**
	 * An unknown property returns false without calling the listener.
	 */
	public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String tag){
		if(property.equals("selected")){
			listener.onPropertyReady(tag,selectedItem);
			return true;
		}
		if(property.equals("index")){
			listener.onPropertyReady(tag,selectedIndex);
			return true;
		}
		if(property.equals("length")){
			listener.onPropertyReady(tag,getItemCount());
			return true;
		}
		return false;
	}

	public void loadFromSource(String filter){
		// Cleared at once. Documents arrive later through the receiver callbacks.
		data.clear();

    FirestoreManager.prepare();
    DataObjectReceiver dataObjectReceiver = this;
    PropertyManager.getKey("favoritos", CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
       @Override
       public void onPropertyReady(String tag, Object prop) {
          FirestoreManager.readDocument(prop.toString(), filter,
          "ListBdfavoritosListAdapter", DataObject.class, dataObjectReceiver, "listBdfavoritos");
       }
    },"what");

	    // Redraws straight away, so the cleared list shows before any result comes back.
	    notifyDataSetChanged();
	}

	@NonNull
	@Override public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
		ConstraintLayout gv = (ConstraintLayout) LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.adapter_listbdfavoritos_item, parentViewGroup, false);
		CustomViewHolder fvh = new CustomViewHolder(gv);
		gv.setTag(fvh);

		parentViewGroup.getContext();

		// A plain row tap records the selection but does not redraw or fire an event, unlike a tap
		// on the image group.
		gv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedItem=fvh.item.id;
				selectedIndex=fvh.position;
			}
		});
		gv.findViewById(R.id.grupoImgbdFavorito);
		View v=gv.findViewById(R.id.grupoImgbdFavorito);
		// The tag lets the shared onClick recover this holder.
		v.setTag(fvh);
		v.setClickable(true);

		v.setOnClickListener(this);
		
		((CustomTextView) gv.findViewById(R.id.redbasefavoritos1638606241312)).setCustomBackground(0,20,20,20);
		((CustomTextView) gv.findViewById(R.id.nombredefavorito)).setCustomBackground(0,20,20,20);
		gv.findViewById(R.id.numerodefavoritoencorazon);
		
		((CustomView) gv.findViewById(R.id.imgbd1639320885419)).setCustomBackground(10,10,10,10);
		return fvh;
	}

	@Override
	public void onBindViewHolder(@NonNull CustomViewHolder viewHolder, int position) {
		if(data==null){
			return;
		}
		viewHolder.position=position;
		DataObject item=data.get(position);
		viewHolder.item=item;
		// A missing id becomes the position as text, so position 3 gives "3". The item itself is
		// changed, so later id matches compare against "3".
		if(item.id==null){
			item.id=""+position;
		}
		Object field=item.get("fav");
		if(field!=null){
	      viewHolder.redbasefavoritos1638606241312.setText(ObjectUtil.objectToDouble(field.toString(),0,0));
		}
		field=item.get("user");
		if(field!=null){
		  viewHolder.nombredefavorito.setText(field.toString());
		}
		field=item.get("img");
		if(field!=null){
			if(field instanceof Drawable){
				viewHolder.imgbd1639320885419.setImageDrawable((Drawable)field);
			}
			else{
				// The placeholder shows until ContentLoader fills the view. The key includes
				// holderID, so a recycled holder keeps one key per view.
				viewHolder.imgbd1639320885419.setImageResource(R.drawable.carga);
				ContentLoader.add("imgbd1639320885419"+viewHolder.holderID, field.toString(), true, viewHolder.imgbd1639320885419);
			}
		}

    
	}

	@Override
	public int getItemCount() {
		return (data != null) ? data.size() : 0;
	}



	@Override
	public void onClick(View view) {
		CustomViewHolder fvh=(CustomViewHolder)view.getTag();
		this.selectedItem=fvh.item.id;
		this.selectedIndex=fvh.position;
		notifyDataSetChanged();

		if(view.getId()==R.id.grupoImgbdFavorito){
			
    new Event(Event.getEvent("grupoImgbdFavorito.onclick", view.getContext()),  CustomApplication.instance.currentActivity, view.getContext()).execute(null);
		}

	}

	/**
	 * Static, so it is shared by every adapter instance. It stops the release from restoring the
	 * alpha of a view that was already dimmed before the press.
	 */
	private static boolean shouldntTouch=false;
	@Override public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:

				if (view.getAlpha() < 1) {
					shouldntTouch = true;
				}else{
					// Dims the view to a quarter opacity while pressed. Returning false lets click
					// handling continue.
					view.setAlpha(.25f);
				}


				return false;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!shouldntTouch) {
					view.setAlpha(1f);
				}
				shouldntTouch = false;

				return false;
		}
		return false;
	}


	@Override
	public void onDataObjectReceived(String requesterId, Object value) {
		int i;
		DataObject cellValue;
		// Searches from the end. The first match by id is replaced in place. A null id or no match
		// appends, so two entries with the same id would have the later one updated.
		i=data.size()-1;
		cellValue=(DataObject)value;
		String id=cellValue.id;
		if(id !=null){
			while(i>=0){
				if(id.equals(data.get(i).id)){
					data.set(i, cellValue);
            		this.onDataChanged();
					return ;
					
				}
				i--;
			}
		}
		data.add(cellValue);
		this.onDataChanged();

	}

	@Override
	public void onDataObjectDeleted(String id) {
		int i;
		i=data.size()-1;
		// A null or unknown id changes nothing. The selection is cleared only when the removed id
		// was the selected one.
		if(id !=null){
			while(i>=0){
				if(id.equals(data.get(i).id)){
					data.remove(i);
            		this.onDataChanged();
					if(selectedItem!=null && selectedItem.equals(id)){
						selectedItem=null;
					}
					return ;
					
				}
				i--;
			}
		}

	}

	public void onDataChanged(){
		(new Handler(Looper.getMainLooper())).post(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	public boolean onBackPressed() {
		// Returning false leaves the back press unconsumed.
		return false;
	}



}
