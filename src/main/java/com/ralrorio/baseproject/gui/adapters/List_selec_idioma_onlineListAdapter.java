/*
 * Shows a list of DataObject rows, each with an image and a text label, loaded through
 * PropertyManager and FirestoreManager. loadFromSource clears the list, resolves the "idiomas" key
 * and passes the result to readDocument with this adapter as receiver. onDataObjectReceived and
 * onDataObjectDeleted then edit data and post a refresh to the main thread. onBindViewHolder
 * copies the "Bandera" and "AAA" fields into the views. A click on nombre_y_bandera records the
 * selection, refreshes the list and runs that view's onclick Event, while getElementProperty
 * exposes the selection by name.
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

public class List_selec_idioma_onlineListAdapter extends RecyclerView.Adapter<List_selec_idioma_onlineListAdapter.CustomViewHolder> implements View.OnClickListener, View.OnTouchListener, DataObjectReceiver
{
	public static class CustomViewHolder extends RecyclerView.ViewHolder
	{
		DataObject item;
		android.widget.ImageView bandera_idioma;
		com.ralrorio.baseproject.gui.customviews.CustomTextView txt_list_selec_idioma_view;
		public int position;
		/**
		 * One counter for every holder of this class across all adapter instances; binding appends
		 * each holder's value to its ContentLoader key.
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
			bandera_idioma = v.findViewById(R.id.bandera_idioma);
			txt_list_selec_idioma_view = v.findViewById(R.id.txt_list_selec_idioma_view);
			main_layout = v.findViewById(R.id.list_selec_idioma_online);
		}
	}
	private boolean autoscroll = false;
	JSONObject events;
	public void setEvents(Object o)
	{
		events = (JSONObject) o;
	}
	/**
	 * Calls receiver at once and returns true for the four known names; any other name returns
	 * false and receiver is not called.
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
			// selectedIndex starts at 0, so "value" gives the first row before any pick, and null
			// on an empty list or past its end.
			receiver.onPropertyReady(target, selectedIndex<data.size() ? data.get(selectedIndex).data : null);
			return true;
		}
		return false;
	}
	public void loadFromSource(final String filter)
	{
		data.clear();
		FirestoreManager.prepare();
		// The listener hands the resolved "idiomas" value to readDocument as the document path,
		// with filter and this adapter as the receiver.
		PropertyManager.getKey("idiomas", CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
			@Override
			public void onPropertyReady(String id, Object prop)
			{
				com.ralrorio.baseproject.app.firebase.FirestoreManager.readDocument(prop.toString(), filter, "List_selec_idioma_onlineListAdapter", com.ralrorio.baseproject.app.data.DataObject.class, List_selec_idioma_onlineListAdapter.this, "list_selec_idioma_online");
			}
		}, "what");
		// Redraws the emptied list; rows that arrive later refresh it through onDataChanged.
		notifyDataSetChanged();
	}
	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// attachToRoot is false because RecyclerView adds the row view itself.
		ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_selec_idioma_online_item, parent, false);
		final CustomViewHolder holder = new CustomViewHolder(layout);
		layout.setTag(holder);
		parent.getContext();
		// A tap elsewhere on the row only records the selection, with no refresh and no Event.
		layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectedItem = holder.item.id;
				selectedIndex = holder.position;
			}
		});
		((com.ralrorio.baseproject.gui.customviews.CustomView) layout.findViewById(R.id.nombre_y_bandera)).setCustomBackground(10, 10, 10, 10);
		// This is the one child wired to onClick; its tag lets the shared handler recover the
		// holder.
		View nombre_y_banderaAdd = layout.findViewById(R.id.nombre_y_bandera);
		nombre_y_banderaAdd.setTag(holder);
		nombre_y_banderaAdd.setClickable(true);
		nombre_y_banderaAdd.setOnClickListener(this);
		layout.findViewById(R.id.bandera_idioma);
		((com.ralrorio.baseproject.gui.customviews.CustomTextView) layout.findViewById(R.id.txt_list_selec_idioma_view)).setCustomBackground(10, 10, 10, 10);
		((com.ralrorio.baseproject.gui.customviews.CustomTextView) layout.findViewById(R.id.txt_list_selec_idioma_view)).setResID(R.string.txt_list_selec_idioma_view);
		return holder;
	}
	@Override
	public void onBindViewHolder(final CustomViewHolder holder, final int position)
	{
		if(data==null)
			return;
		holder.position = position;
		DataObject item = data.get(position);
		holder.item = item;
		// A row without an id takes its position as a string, so row 0 becomes "0", and later
		// receive and delete matches use that id.
		if(item.id==null)
			item.id = ""+position;
		// A Drawable is shown directly. Any other value shows the es placeholder and goes to
		// ContentLoader as a string under a key made of the view name plus holderID.
		Object bandera_idiomaText= item.get("Bandera");
		if(bandera_idiomaText!=null)
		{
			if(bandera_idiomaText instanceof Drawable)
			{
				holder.bandera_idioma.setImageDrawable((Drawable)bandera_idiomaText);
			}
			else
			{
				holder.bandera_idioma.setImageResource(R.drawable.es);
				com.ralrorio.baseproject.app.content.ContentLoader.add("bandera_idioma"+holder.holderID, bandera_idiomaText.toString(), true, true, holder.bandera_idioma);
			}
		}
		// The label reads the "AAA" field; a null value leaves the text set up earlier or by a
		// previous bind.
		Object txt_list_selec_idioma_viewText= item.get("AAA");
		if(txt_list_selec_idioma_viewText!=null)
		{
			holder.txt_list_selec_idioma_view.setText(txt_list_selec_idioma_viewText.toString());
		}
	}
	@Override
	public int getItemCount()
	{
		return (data!=null)?data.size():0;
	}
	/**
	 * Rows in display order; changed by loading, receiving and deleting, and read by binding and
	 * getElementProperty.
	 */
	ArrayList<DataObject>data= new ArrayList<DataObject>();
	public String selectedItem;
	/**
	 * Starts at 0 and is not adjusted when rows are deleted.
	 */
	int selectedIndex;
	RecyclerView recyclerView;
	/**
	 * Kept so onDataObjectReceived can scroll to an appended row.
	 */
	@Override public void onAttachedToRecyclerView(RecyclerView recyclerView)
	{
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}
	@Override
	public void onClick(View v)
	{
		// The holder tag leads to the clicked row. The refresh rebinds the rows, then the
		// "nombre_y_bandera.onclick" Event runs against the current activity.
		CustomViewHolder holder=(CustomViewHolder) v.getTag();
		selectedItem=holder.item.id;
		selectedIndex = holder.position;
		notifyDataSetChanged();
		Event ev;
		switch(v.getId())
		{
			case R.id.nombre_y_bandera:
				ev = new Event(Event.getEvent("nombre_y_bandera.onclick",v.getContext()), CustomApplication.instance.currentActivity, v.getContext());
				ev.execute(null);
				break;
		}
	}
	/**
	 * Static, so every instance and view share one flag.
	 */
	private static boolean shouldntTouch = false;
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Pressing dims the view to 0.25, unless it is already dimmed, in which case the release
		// keeps its alpha. Release or cancel otherwise restores alpha 1, then clears the flag.
		// Returning false leaves click handling to run.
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
			// Scans from the newest entry back, so the last matching id wins. A match is replaced
			// in place and keeps its row position.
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
		// An object with no id or no match is appended at the end and scrolled to, so with 5 rows
		// it lands at index 5.
		data.add(obj);
		onDataChanged();
		recyclerView.scrollToPosition(data.size() - 1);
	}
	@Override
	public void onDataObjectDeleted(String id)
	{
		// Removes the last row whose id matches and clears selectedItem if it was that id; a null
		// id or no match changes nothing.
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
	 * Posts the refresh to the main looper, so notifyDataSetChanged runs on the UI thread even
	 * when data arrives from another thread.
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
	public boolean onBackPressed()
	{
		return false;
	}
}
