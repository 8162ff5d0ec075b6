/*
 * Shows a list of DataObject rows, each with two images and two text fields, and keeps it in step
 * with a Firestore source. loadFromSource clears the list, resolves a key path through
 * PropertyManager and hands the result to FirestoreManager.readDocument with this adapter as
 * receiver. Rows then come back through onDataObjectReceived and onDataObjectDeleted, which edit
 * data and post a refresh to the main thread. onBindViewHolder copies the "img", "user", "fecha"
 * and "logo" fields into each holder's views. Clicks on three child views record the selected row,
 * refresh the list and run the Event named after the clicked view, and getElementProperty lets
 * callers read that selection by name.
 */
package com.ralrorio.baseproject.gui.adapters;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.DataObject;
import com.ralrorio.baseproject.app.data.DataObjectReceiver;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.firebase.FirestoreManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListBdusuarioListAdapter extends RecyclerView.Adapter<ListBdusuarioListAdapter.CustomViewHolder> implements View.OnClickListener, View.OnTouchListener, DataObjectReceiver
{
	/**
	 * Looks up the row's child views once per inflated layout so binding does no lookups; item and
	 * position are filled in by onBindViewHolder and read back by the click handlers.
	 */
	public static class CustomViewHolder extends RecyclerView.ViewHolder
	{
		DataObject item;
		android.widget.ImageView siimgseleclist1639321105587;
		com.ralrorio.baseproject.gui.customviews.CustomTextView userdeguardadodefavorito1639346193732;
		com.ralrorio.baseproject.gui.customviews.CustomTextView fechadeguardadodefavorito;
		android.widget.ImageView logodemisfavoritos;
		public int position;
		/**
		 * One counter for every holder of this class across all adapter instances, so the first
		 * three holders get 0, 1 and 2. onBindViewHolder appends holderID to the ContentLoader
		 * keys, which gives each holder's image requests their own key.
		 */
		public static int lastID = 0;
		public int holderID;
		public View parent;
		View main_layout;
		public CustomViewHolder(View v)
		{
			super(v);
			holderID = lastID++;
			parent=v;
			siimgseleclist1639321105587 = v.findViewById(R.id.siimgseleclist1639321105587);
			userdeguardadodefavorito1639346193732 = v.findViewById(R.id.userdeguardadodefavorito1639346193732);
			fechadeguardadodefavorito = v.findViewById(R.id.fechadeguardadodefavorito);
			logodemisfavoritos = v.findViewById(R.id.logodemisfavoritos);
			main_layout = v.findViewById(R.id.listBdusuario);
		}
	}
	private boolean autoscroll = false;
	JSONObject events;
	/**
	 * An argument that is not a JSONObject throws ClassCastException at the cast.
	 */
	public void setEvents(Object o)
	{
		events = (JSONObject) o;
	}
	/**
	 * Answers a named property query by calling receiver at once, with target as the id, and
	 * returning true; an unknown name returns false without calling receiver.
	 */
	public boolean getElementProperty(String name, final PropertyManager.PropertyListener receiver, final String target)
	{
		if(name.equals("selected"))
		{
			receiver.onPropertyReady(target, selectedItem);
			return true;
		}
		if(name.equals("index"))
		{
			receiver.onPropertyReady(target, selectedIndex);
			return true;
		}
		if(name.equals("count"))
		{
			receiver.onPropertyReady(target, getItemCount());
			return true;
		}
		if(name.equals("value"))
		{
			// selectedIndex starts at 0, so "value" reads the first row when nothing was picked.
			// On an empty list, or past its end, it answers null.
			receiver.onPropertyReady(target, selectedIndex<data.size() ? data.get(selectedIndex).data : null);
			return true;
		}
		return false;
	}
	/**
	 * Empties the list, then has PropertyManager resolve the key path; its listener passes the
	 * resolved value as the document path to readDocument, along with filter and this adapter as
	 * the receiver.
	 */
	public void loadFromSource(final String filter)
	{
		data.clear();
		FirestoreManager.prepare();
		PropertyManager.getKey("users.(@firebase.user.id).milistafav", CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
			@Override
			public void onPropertyReady(String id, Object prop)
			{
				com.ralrorio.baseproject.app.firebase.FirestoreManager.readDocument(prop.toString(), filter, "ListBdusuarioListAdapter", com.ralrorio.baseproject.app.data.DataObject.class, ListBdusuarioListAdapter.this, "listBdusuario");
			}
		}, "what");
		// Redraws the now empty list; rows delivered later through onDataObjectReceived trigger
		// their own refresh through onDataChanged.
		notifyDataSetChanged();
	}
	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// attachToRoot is false because RecyclerView adds the row view itself.
		ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_listbdusuario_item, parent, false);
		final CustomViewHolder holder = new CustomViewHolder(layout);
		layout.setTag(holder);
		parent.getContext();
		// A tap on the row outside the wired child views only records the selection; unlike
		// onClick it neither refreshes the list nor runs an Event.
		layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectedItem = holder.item.id;
				selectedIndex = holder.position;
			}
		});
		((com.ralrorio.baseproject.gui.customviews.CustomView) layout.findViewById(R.id.grupoImgBdEjmplo1638599999294)).setCustomBackground(10, 10, 10, 10);
		// Each clickable child carries the holder as its tag, so the shared onClick can find the
		// row it belongs to.
		View siimgseleclist1639321105587Add = layout.findViewById(R.id.siimgseleclist1639321105587);
		siimgseleclist1639321105587Add.setTag(holder);
		siimgseleclist1639321105587Add.setClickable(true);
		siimgseleclist1639321105587Add.setOnClickListener(this);
		layout.findViewById(R.id.grFechayuser);
		((com.ralrorio.baseproject.gui.customviews.CustomTextView) layout.findViewById(R.id.userdeguardadodefavorito1639346193732)).setResID(R.string.userdeguardadodefavorito1639346193732);
		((com.ralrorio.baseproject.gui.customviews.CustomTextView) layout.findViewById(R.id.fechadeguardadodefavorito)).setResID(R.string.fechadeguardadodefavorito);
		View logodemisfavoritosAdd = layout.findViewById(R.id.logodemisfavoritos);
		logodemisfavoritosAdd.setTag(holder);
		logodemisfavoritosAdd.setClickable(true);
		logodemisfavoritosAdd.setOnClickListener(this);
		((com.ralrorio.baseproject.gui.customviews.CustomView) layout.findViewById(R.id.imgMas1638599999294)).setCustomBackground(40, 40, 40, 40);
		View imgMas1638599999294Add = layout.findViewById(R.id.imgMas1638599999294);
		imgMas1638599999294Add.setTag(holder);
		imgMas1638599999294Add.setClickable(true);
		imgMas1638599999294Add.setOnClickListener(this);
		return holder;
	}
	@Override
	public void onBindViewHolder(final CustomViewHolder holder, final int position)
	{
		if(data==null)
			return;
		// Stored so the click handlers can report the row index; the full refresh in onClick
		// rebinds every visible row and updates it.
		holder.position = position;
		DataObject item = data.get(position);
		holder.item = item;
		// A row without an id takes its position as a string, so the third row becomes "2". This
		// writes into the stored DataObject, so later matches in onDataObjectReceived and
		// onDataObjectDeleted compare against that id.
		if(item.id==null)
			item.id = ""+position;
		// A Drawable is shown as is. Any other value shows the loading placeholder and is handed
		// to ContentLoader as a string, keyed by view name plus holderID. A null value leaves
		// whatever an earlier bind put in the view.
		Object siimgseleclist1639321105587Text= item.get("img");
		if(siimgseleclist1639321105587Text!=null)
		{
			if(siimgseleclist1639321105587Text instanceof Drawable)
			{
				holder.siimgseleclist1639321105587.setImageDrawable((Drawable)siimgseleclist1639321105587Text);
			}
			else
			{
				holder.siimgseleclist1639321105587.setImageResource(R.drawable.carga);
				com.ralrorio.baseproject.app.content.ContentLoader.add("siimgseleclist1639321105587"+holder.holderID, siimgseleclist1639321105587Text.toString(), true, true, holder.siimgseleclist1639321105587);
			}
		}
		Object userdeguardadodefavorito1639346193732Text= item.get("user");
		if(userdeguardadodefavorito1639346193732Text!=null)
		{
			holder.userdeguardadodefavorito1639346193732.setText(userdeguardadodefavorito1639346193732Text.toString());
		}
		Object fechadeguardadodefavoritoText= item.get("fecha");
		if(fechadeguardadodefavoritoText!=null)
		{
			holder.fechadeguardadodefavorito.setText(fechadeguardadodefavoritoText.toString());
		}
		// Same handling as the first image, with icon_512 as the placeholder.
		Object logodemisfavoritosText= item.get("logo");
		if(logodemisfavoritosText!=null)
		{
			if(logodemisfavoritosText instanceof Drawable)
			{
				holder.logodemisfavoritos.setImageDrawable((Drawable)logodemisfavoritosText);
			}
			else
			{
				holder.logodemisfavoritos.setImageResource(R.drawable.icon_512);
				com.ralrorio.baseproject.app.content.ContentLoader.add("logodemisfavoritos"+holder.holderID, logodemisfavoritosText.toString(), true, true, holder.logodemisfavoritos);
			}
		}
	}
	@Override
	public int getItemCount()
	{
		return (data!=null)?data.size():0;
	}
	/**
	 * Rows in display order; changed by loadFromSource, onDataObjectReceived and
	 * onDataObjectDeleted, and read by binding and getElementProperty.
	 */
	ArrayList<DataObject>data= new ArrayList<DataObject>();
	public String selectedItem;
	/**
	 * Starts at 0 and is not changed when a row is deleted.
	 */
	int selectedIndex;
	/**
	 * Set on attach; onDataObjectReceived uses it to scroll to a newly appended row.
	 */
	RecyclerView recyclerView;
	@Override public void onAttachedToRecyclerView(RecyclerView recyclerView)
	{
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}
	@Override
	public void onClick(View v)
	{
		// The tag set in onCreateViewHolder leads back to the row. The refresh rebinds the rows
		// before the Event runs. Each case builds its Event from the clicked view's name plus
		// ".onclick" and runs it against the current activity.
		CustomViewHolder holder=(CustomViewHolder) v.getTag();
		selectedItem=holder.item.id;
		selectedIndex = holder.position;
		notifyDataSetChanged();
		Event ev;
		switch(v.getId())
		{
			case R.id.imgMas1638599999294:
				ev = new Event(Event.getEvent("imgMas1638599999294.onclick",v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
				ev.execute(null);
				break;
			case R.id.logodemisfavoritos:
				ev = new Event(Event.getEvent("logodemisfavoritos.onclick",v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
				ev.execute(null);
				break;
			case R.id.siimgseleclist1639321105587:
				ev = new Event(Event.getEvent("siimgseleclist1639321105587.onclick",v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
				ev.execute(null);
				break;
		}
	}
	/**
	 * Static, so every adapter instance and every view share one flag.
	 */
	private static boolean shouldntTouch = false;
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Pressing dims the view to 0.25, unless it is already below full alpha, in which case the
		// flag stops the release from restoring it. Release or cancel sets alpha back to 1 when
		// the flag is not set, then clears it. Returning false lets the click listeners still get
		// the event.
		int action = motionEvent.getAction();
		switch(action)
		{
			case MotionEvent.ACTION_DOWN:
				if(view.getAlpha()<1)
				{
					shouldntTouch = true;
				}
				else
				{
					view.setAlpha(0.25f);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if(!shouldntTouch)
				{
					view.setAlpha(1f);
				}
				shouldntTouch = false;
				break;
		}
		return false;
	}
	@Override
	public void onDataObjectReceived(String id, Object object)
	{
		int len = data.size();
		DataObject obj = (DataObject) object;
		String oid = obj.id;
		if(oid!=null)
		{
			// Scans from the newest entry back, so the last matching id wins. A matching object
			// replaces the stored one in place and keeps its row position.
			for(int c=len-1;c>=0;c--)
			{
				if(oid.equals(data.get(c).id))
				{
					data.set(c, obj);
					onDataChanged();
					return;
				}
			}
		}
		// With no id, or no matching id, the object is appended and scrolled into view; with 3
		// rows, the new one lands at index 3 and the list scrolls there.
		data.add(obj);
		onDataChanged();
		recyclerView.scrollToPosition(data.size() - 1);
	}
	@Override
	public void onDataObjectDeleted(String id)
	{
		// Removes the last row whose id matches and clears selectedItem if it pointed there; a
		// null id or no match changes nothing.
		int len = data.size();
		if(id!=null)
		{
			for(int c=len-1;c>=0;c--)
			{
				if(id.equals(data.get(c).id))
				{
					data.remove(c);
					onDataChanged();
					if(selectedItem!=null && selectedItem.equals(id))
					{
						selectedItem = null;
					}
					return;
				}
			}
		}
	}
	/**
	 * Posts notifyDataSetChanged to the main looper, so the refresh runs on the UI thread
	 * whichever thread delivered the data.
	 */
	public void onDataChanged()
	{
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				notifyDataSetChanged();
			}
		});
	}
	/**
	 * Reports the back press as not handled.
	 */
	public boolean onBackPressed()
	{
		return false;
	}
}
