/*
 * Backs a RecyclerView list of DataObject rows, each showing a "punt" value, a "lengua" text and a
 * "nombre" text. loadFromSource empties the list, fetches a key through PropertyManager and asks
 * FirestoreManager to read that document with this adapter as the receiver. Rows then arrive
 * through onDataObjectReceived and onDataObjectDeleted, which insert, replace or remove rows by id
 * and refresh the list on the main thread through onDataChanged. A row click records that row's id
 * and position, which getElementProperty reports along with the item count.
 */
package com.ralrorio.baseproject.gui.adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.data.DataObject;
import com.ralrorio.baseproject.app.data.DataObjectReceiver;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.firebase.FirestoreManager;
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.ObjectUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListBdfavoritosran1640718580853ListAdapter extends RecyclerView.Adapter<ListBdfavoritosran1640718580853ListAdapter.CustomViewHolder> implements View.OnClickListener, View.OnTouchListener, DataObjectReceiver {


    JSONObject events;

    /**
     * A non-null argument that is not a JSONObject throws ClassCastException at this cast.
     */
    public void setEvents(Object events) {
        this.events = (JSONObject) events;
    }


    /**
     * Both keep their defaults, 0 and null, until a row is clicked; onDataObjectDeleted can clear
     * selectedItem but never changes selectedIndex.
     */
    int selectedIndex;
    public String selectedItem;


    /**
     * Answers "selected", "index" and "length" synchronously through the listener and returns
     * true; any other name returns false without calling the listener. Names are compared exactly,
     * with no prefix stripped.
     */
    public boolean getElementProperty(String elementName, PropertyManager.PropertyListener listener, String tag) {

        if(elementName.equals("selected")) {

            listener.onPropertyReady(tag, selectedItem);
            return true;
        }

        if(elementName.equals("index")) {

            listener.onPropertyReady(tag, selectedIndex);
            return true;
        }

        if(elementName.equals("length")) {

            listener.onPropertyReady(tag, getItemCount());
            return true;
        }

        return false;
    }


    ArrayList<DataObject> data = new ArrayList<>();

    /**
     * The list is cleared and refreshed at once, so it shows empty first; rows are then added
     * through the DataObjectReceiver callbacks, because self is passed to readDocument as the
     * receiver. The filter is passed through unchanged.
     */
    public void loadFromSource(String filter){

        data.clear();

        FirestoreManager.prepare();

        // Inside the anonymous listener, this refers to the listener, so the adapter is captured
        // here for readDocument.
        ListBdfavoritosran1640718580853ListAdapter self = this;

        PropertyManager.getKey("usuarios.", CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
            @Override
            public void onPropertyReady(String element, Object key) {

                FirestoreManager.readDocument(key.toString(), filter, "ListBdfavoritosran1640718580853ListAdapter", DataObject.class, self,"listBdfavoritosran1640718580853");
            }
        }, "what");

        notifyDataSetChanged();
    }




    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public View parent;

        public int holderID;
        /**
         * Shared by every holder: each construction takes the current value as holderID and then
         * increments it, so IDs run 0, 1, 2 in creation order across all instances of this holder
         * class.
         */
        public static int lastID = 0;

        public CustomViewHolder(View view) {
            super(view);

            holderID = lastID;
            lastID++;

            parent = view;

                        redbasefavoritos1640720340317 = view.findViewById(R.id.redbasefavoritos1640720340317);

                        nombredefavorito1640720183692 = view.findViewById(R.id.nombredefavorito1640720183692);

                        nombredefavorito1640718580853 = view.findViewById(R.id.nombredefavorito1640718580853);

                        main_layout = view.findViewById(R.id.listBdfavoritosran1640718580853);
        }

        DataObject item;

        		TextView redbasefavoritos1640720340317;

		TextView nombredefavorito1640720183692;

		TextView nombredefavorito1640718580853;

		View main_layout;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_listbdfavoritosran1640718580853_item, parent, false);

        final CustomViewHolder holder = new CustomViewHolder(view);
        // The holder is stored as the tag so that onClick(View) can recover it with getTag.
        view.setTag(holder);


        // Reads holder.item and holder.position as onBindViewHolder last set them, so the
        // selection matches the row currently bound to this view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = holder.item.id;

                selectedIndex = holder.position;
            }
        });




						 ((CustomView)view.findViewById(R.id.grupoImgbdFavorito1640718580853)).setCustomBackground(10, 10, 10, 10);
	
				 view.findViewById(R.id.component1640719498426);
	
				 ((CustomTextView)view.findViewById(R.id.redbasefavoritos1640720340317)).setCustomBackground(0, 0, 0, 0);
	
				 ((CustomTextView)view.findViewById(R.id.redbasefavoritos1640718580853)).setCustomBackground(10, 10, 10, 10);
		
		 ((CustomTextView)view.findViewById(R.id.nombredefavorito1640720183692)).setCustomBackground(0, 20, 0, 20);
		
		 ((CustomTextView)view.findViewById(R.id.nombredefavorito1640725974927)).setCustomBackground(0, 20, 0, 20);
	
				 ((CustomTextView)view.findViewById(R.id.nombredefavorito1640739486520)).setCustomBackground(0, 0, 0, 0);
	
				 ((CustomTextView)view.findViewById(R.id.nombredefavorito1640718580853)).setCustomBackground(0, 0, 0, 0);

		
		 return holder;
    }


    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {


        if (data == null) {
            return;
        }

        // Stored for the click handlers, which read this field rather than asking the adapter for
        // the holder's position.
        holder.position = position;

        final DataObject item = data.get(position);
        holder.item = item;

        // An item without an id gets its position as a string; for example, position 3 gives "3".
        // This writes into the DataObject held in data, so id matching and selection use that id
        // afterwards.
        if(holder.item.id == null)
            holder.item.id = position + "";

            		// Each field is set only when its key is present; a missing key leaves the
            		// TextView unchanged, so a recycled holder keeps its earlier text.
            		Object punt_obj = item.get("punt");

		if(punt_obj != null)
			holder.redbasefavoritos1640720340317.setText(ObjectUtil.objectToDouble(punt_obj.toString(), 0, 0));

		Object lengua_obj = item.get("lengua");

		if(lengua_obj != null)
			holder.nombredefavorito1640720183692.setText(lengua_obj.toString());

		Object nombre_obj = item.get("nombre");

		if(nombre_obj != null)
			holder.nombredefavorito1640718580853.setText(nombre_obj.toString());

    }

    @Override
    public int getItemCount() {

        if (data == null)
            return 0;

        return data.size();
    }



    @Override
    public void onClick(View v) {

        // Depends on the holder tag set in onCreateViewHolder; after recording the selection,
        // every row is rebound.
        CustomViewHolder holder = (CustomViewHolder) v.getTag();
        selectedItem = holder.item.id;
	selectedIndex = holder.position;
	notifyDataSetChanged();


                    switch (v.getId()) {
                    }

    }

    /**
     * Static, so a single flag is shared by every adapter instance and every touched view.
     */
    private static boolean shouldntTouch = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // On press, a fully opaque view is dimmed to 0.25; a view already below full alpha sets
        // the flag instead, so release or cancel leaves it alone. For example, a view at 0.5 stays
        // at 0.5 through a tap, while a view at 1 drops to 0.25 and returns to 1.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(v.getAlpha() < 1) {
                    shouldntTouch = true;
                }
                else
                    v.setAlpha(0.25f);
                break;
            case MotionEvent.ACTION_UP:
                if(!shouldntTouch)
                    v.setAlpha(1f);

                shouldntTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if(!shouldntTouch)
                    v.setAlpha(1f);
                shouldntTouch = false;
                break;
        }

        // Returning false leaves the event unconsumed, so click listeners on the view still fire.
        return false;
    }

    @Override
    public void onDataObjectDeleted(String key){

        // Scans from the end and removes only the last row whose id matches, then stops; a null
        // key or no match changes nothing.
        int c = data.size();

        if(key != null)
            for(int i=c-1;i>=0;i--) {
                if(key.equals(data.get(i).id)) {
                    data.remove(i);
                    onDataChanged();

                    // The selection is cleared only when the removed row was the selected one.
                    if(selectedItem != null && selectedItem.equals(key))
                        selectedItem = null;

                    return;
                }
            }
    }

    @Override
    public void onDataObjectReceived(String key, Object object){

        int c = data.size();
        // The object must be a DataObject, or this cast throws ClassCastException.
        DataObject r = (DataObject)object;

        String id = r.id;

        // A row with the same id is replaced in place and keeps its position; a null id or an
        // unseen id appends the object at the end.
        if(id != null)
            for(int i=c-1;i>=0;i--) {
                if(id.equals(data.get(i).id)) {
                    data.set(i, r);
                    onDataChanged();
                    return;
                }
            }

        data.add((DataObject)object);
        onDataChanged();
    }

    public void onDataChanged(){

        // Posting to the main looper lets the receiver callbacks run on any thread while
        // notifyDataSetChanged still runs on the UI thread; the refresh happens after this method
        // returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Always returns false, so this adapter never consumes a back press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
