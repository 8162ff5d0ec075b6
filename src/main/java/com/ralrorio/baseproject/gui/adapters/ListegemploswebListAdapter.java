/*
 * Lists ListegemploswebDataObject items as single-image rows, filled from the
 * "@database.basededatosonline" document through the DataObjectReceiver callbacks. Received
 * objects are upserted by id and deleted ones removed, with a refresh posted to the main thread
 * each time. Tapping a row or its image records the selected id and position for
 * getElementProperty; the image tap also fires an Event.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.app.data.DataObject;
import com.ralrorio.baseproject.app.data.DataObjectReceiver;
import com.ralrorio.baseproject.app.data.DatabaseManager;
import com.ralrorio.baseproject.app.data.ListegemploswebDataObject;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.gui.customviews.CustomView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListegemploswebListAdapter extends RecyclerView.Adapter<ListegemploswebListAdapter.CustomViewHolder> implements View.OnClickListener, View.OnTouchListener, DataObjectReceiver {

	public static class CustomViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Shared across all holders. Each new holder takes the next value as its holderID, giving
		 * every holder its own ContentLoader key.
		 */
		public static int lastID = 0;

		ImageView imglisbasededatos;
		View main_layout;
		public int position;
		public View parent;
		public int holderID = lastID++;
		ListegemploswebDataObject item;

		public CustomViewHolder(View v) {
			super(v);
			parent = v;

			imglisbasededatos = v.findViewById(R.id.imglisbasededatos);
			main_layout = v.findViewById(R.id.listegemplosweb);
		}
}

	ArrayList<DataObject> data = new ArrayList<DataObject>();
	int selectedIndex;
	public String selectedItem;
	JSONObject events;

	public void setEvents(Object obj) {
		events = (JSONObject)obj;
	}

	/**
	 * Answers synchronously through listener with the caller's requestID. Any path other than
	 * "selected", "index" or "length" returns false, and a null path throws.
	 */
	public boolean getElementProperty(String path, PropertyManager.PropertyListener listener, String requestID) {
		if(path.equals("selected")) {
			listener.onPropertyReady(requestID, selectedItem);
			return true;
		}
		else if(path.equals("index")) {
			listener.onPropertyReady(requestID, selectedIndex);
			return true;
		}
		else if(path.equals("length")) {
			listener.onPropertyReady(requestID, getItemCount());
			return true;
		}

		return false;
	}

	public void loadFromSource(String src) {
		// Clearing and notifying first shows an empty list. Items then arrive through
		// onDataObjectReceived, because this adapter is passed as the receiver.
		data.clear();
		DatabaseManager.readDocument("@database.basededatosonline", src, "ListegemploswebListAdapter", ListegemploswebDataObject.class, this, "listegemplosweb", CustomApplication.instance.getApplicationContext());
		notifyDataSetChanged();
	}

	public ListegemploswebListAdapter() {
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_listegemplosweb_item, parent, false);
		final CustomViewHolder holder = new CustomViewHolder(v);
		v.setTag(holder);

		parent.getContext();

		// A tap on the row body only records the selection, with no refresh or event.
		v.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				selectedItem = holder.item.id;
				selectedIndex = holder.position;
			}
		});

		((CustomView) v.findViewById(R.id.imglisbasededatos)).setCustomBackground(10, 10, 10, 10);


		View imglisbasededatos = v.findViewById(R.id.imglisbasededatos);
		imglisbasededatos.setTag(holder);
		imglisbasededatos.setClickable(true);
		imglisbasededatos.setOnClickListener(this);

		return holder;
	}

	@Override
	public void onBindViewHolder(CustomViewHolder holder, final int position) {
		if(data == null) {
			return;
		}

		holder.position = position;
		// A missing id becomes the position as text, such as "3" for the fourth row. It is written
		// into the data object, so later binds and selection keep it.
		holder.item = (ListegemploswebDataObject) data.get(position);

		if(holder.item.id == null) holder.item.id = "" + position;

		Object obj;

		obj = holder.item.getImg();

		if(obj != null) {
			if(obj instanceof Drawable) {
				holder.imglisbasededatos.setImageDrawable((Drawable) obj);
			}
			else {
				// Non-Drawable images show the carga placeholder while ContentLoader loads from
				// the value's string form, keyed by this holder's id.
				holder.imglisbasededatos.setImageResource(R.drawable.carga);
				ContentLoader.add("imglisbasededatos" + holder.holderID, obj.toString(), true, holder.imglisbasededatos);
			}
		}
		else {
			// Cancels the load registered under this holder's key before the default icon is set.
			ContentLoader.cancel("imglisbasededatos" + holder.holderID);
			holder.imglisbasededatos.setImageResource(R.drawable.icon_512);
		}

	}

	@Override
	public int getItemCount() {
		return (data != null ? data.size() : 0);
	}

	@Override
	public void onClick(View view) {
		final CustomViewHolder holder = (CustomViewHolder) view.getTag();

		selectedItem = holder.item.id;
		selectedIndex = holder.position;
		// Rebinds every row so the new selection is reflected, before the event fires.
		notifyDataSetChanged();

		if(view.getId() == R.id.imglisbasededatos) {
			//Creating event "imglisbasededatos.onclick" ...
			Event e = new Event(Event.getEvent("imglisbasededatos.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext());
			e.execute(null);
		}

	}

	private static boolean shouldntTouch;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();

		// A pressed view is dimmed to 0.25 alpha and restored on UP or CANCEL. If the view was
		// already dimmed at DOWN, the static flag, which all adapters share, skips that restore.
		// Returning false leaves the event to the click listeners.
		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(!shouldntTouch) view.setAlpha(1f);
				shouldntTouch = false;
				break;
			case MotionEvent.ACTION_DOWN:
				if (view.getAlpha() < 1f) {
					shouldntTouch = true;
				} else {
					view.setAlpha(0.25f);
				}
				break;
		}

		return false;
	}

	@Override
	public void onDataObjectDeleted(String id) {
		int l = data.size();

		if(id == null) return;

		// Scans from the end, removes only the first match found, and clears the selection if that
		// id was selected.
		for(int i = l - 1; i >= 0; i--) {
			if (id.equals(data.get(i).id)) {
				data.remove(i);
				onDataChanged();
				if(selectedItem != null && selectedItem.equals(id)) {
					selectedItem = null;
				}
				return;
			}
		}
	}

	@Override
	public void onDataObjectReceived(String source, Object dataObject) {
		int l = data.size();
		DataObject o = (DataObject) dataObject;
		String id = o.id;

		// With ids [a, b], receiving b replaces index 1 and receiving c appends at index 2. A null
		// id is always appended.
		if(id != null)
			for(int i = l - 1; i >= 0; i--) {
				if(id.equals(data.get(i).id)) {
					data.set(i, o);
					onDataChanged();
					return;
				}
			}

		data.add(o);
		onDataChanged();
	}

	public void onDataChanged() {
		// Posting to the main looper lets the receiver callbacks run on any thread, while the
		// RecyclerView is notified only on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	public boolean onBackPressed() {
		return false;
	}
}
