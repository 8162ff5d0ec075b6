/*
 * Shows a scrolling list of category records from Firestore as image tiles. loadFromSource empties
 * the list, looks up the "categorias" key through PropertyManager and asks FirestoreManager to
 * read documents with this adapter as the receiver. onDataObjectReceived and onDataObjectDeleted
 * then keep the data list in step by id and post refreshes to the main thread. Taps record the
 * row's id and position in selectedItem and selectedIndex for getElementProperty, and a tap on the
 * imgMas image also fires "imgMas.onclick".
 */
package com.ralrorio.baseproject.gui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.ralrorio.baseproject.gui.customviews.CustomView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListBdEjemplocatListAdapter extends RecyclerView.Adapter<ListBdEjemplocatListAdapter.CustomViewHolder> implements
        View.OnClickListener, View.OnTouchListener , DataObjectReceiver {

    /**
     * Id of the last tapped row, written by both click paths and cleared when that record is
     * deleted.
     */
    public String selectedItem;
    /**
     * Position of the last tapped row, copied from holder.position as it was at that row's last
     * bind.
     */
    int selectedIndex;
    JSONObject events;
    /**
     * Saved when the adapter is attached, and used to scroll to an appended record.
     */
    RecyclerView recyclerView;

    private boolean autoscroll = false;

    /**
     * Rows in display order, read by binding and counting and changed by loadFromSource and the
     * receiver callbacks.
     */
    ArrayList<DataObject> data = new ArrayList<>();

    public void setEvents(Object events) {
        // Throws ClassCastException unless the argument is a JSONObject or null.
        this.events = (JSONObject) events;
    }


    /**
     * Returns true after calling the listener for "selected", "index", "count" or "value", and
     * false for any other name. "value" is null unless selectedIndex points inside data. Before a
     * tap, the index is 0.
     */
    public boolean getElementProperty(String property, PropertyManager.PropertyListener listener, String requestName) {

        if(property.equals("selected")){
            listener.onPropertyReady(requestName, this.selectedItem);
            return true;
        }
        if(property.equals("index")){
            listener.onPropertyReady(requestName , this.selectedIndex);
            return true;
        }
        if(property.equals("count")){
            listener.onPropertyReady(requestName , this.getItemCount());
            return true;
        }
        if(property.equals("value")){
            listener.onPropertyReady(requestName, this.selectedIndex < this.data.size() ? this.data.get(this.selectedIndex).data : null);
            return true;
        }

        return false;
    }

    public void loadFromSource(final String filter) {
        // Clearing first means a new filter replaces the old rows rather than adding to them.
        data.clear();

        FirestoreManager.prepare();

        final ListBdEjemplocatListAdapter dataObjectReceiver = this;

        // The collection path comes from the "categorias" key. The read starts only inside the
        // callback, sending results to this adapter under the "listBdEjemplocat" requester tag.
        PropertyManager.getKey("categorias", CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {

            @Override
            public void onPropertyReady(String requestName, Object p) {
                FirestoreManager.readDocument(
                        p.toString(),
                        filter,
                        "ListBdEjemplocatListAdapter",
                        DataObject.class,
                        dataObjectReceiver,
                        "listBdEjemplocat");
            }
        } , "what");


        // Shows the emptied list; rows appear when the receiver callbacks post their refreshes.
        notifyDataSetChanged();
    }




    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ConstraintLayout context_layout = (ConstraintLayout) layoutInflater.inflate(
                R.layout.adapter_listbdejemplocat_item,
                parent,
                false);

        final CustomViewHolder holder = new CustomViewHolder(context_layout);
        // Tagging the root with its holder lets handlers find the bound record from the view.
        context_layout.setTag(holder);

        Context context = parent.getContext();

        // A tap on the tile body only stores the selection, with no refresh and no event.
        context_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = holder.item.id;
                selectedIndex = holder.position;


            }
        });

        ((CustomView) context_layout.findViewById(R.id.g_l_bdimage_cat)).setCustomBackground(10, 10, 10, 10);


        ((CustomView) context_layout.findViewById(R.id.imgMas)).setCustomBackground(10, 10, 10, 10);

                View imgMas = context_layout.findViewById(R.id.imgMas);
                // onClick gets this holder back through the tag, so the image must keep it.
                imgMas.setTag(holder);
                imgMas.setClickable(true);
                imgMas.setOnClickListener(this);


        return holder;
    }



    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        if (data == null)
            return;

        holder.position = position;

        DataObject item = data.get(position);
        holder.item = item;

        // Missing ids become the position string, so a record at position 2 gets id "2". The
        // stored DataObject is changed.
        if (item.id == null)
            item.id = "" + position;


        Object _data;


        _data = item.get("img");

        // Drawables are set directly. Other values show the "carga" placeholder while
        // ContentLoader loads them under a key of "imgMas" plus the holder's id, such as "imgMas0"
        // for the first holder.
        if (_data != null) {
            if (_data instanceof Drawable) {
                holder.imgMas.setImageDrawable((Drawable) _data);
            } else {
                holder.imgMas.setImageResource(R.drawable.carga);
                ContentLoader.add("imgMas" + holder.holderID, _data.toString(), true, true, holder.imgMas);
            }

        }

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }


    @Override
    public void onClick(View view) {


        // Depends on the holder tag set on imgMas in onCreateViewHolder.
        CustomViewHolder holder = (CustomViewHolder) view.getTag();
        selectedItem = holder.item.id;
        selectedIndex = holder.position;

        // Rebinds all rows so they reflect the new selection.
        notifyDataSetChanged();

        if (view.getId() == R.id.imgMas) {

            // Resolves the named event, then runs it on the current activity with a null argument.
            new Event(Event.getEvent("imgMas.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext())
                    .execute(null);
        }
    }


    /**
     * One static flag for every instance, live from a press until its release or cancel.
     */
    private static boolean shouldntTouch = false;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // If the view is already translucent when pressed, the flag stops the release from
                // making it opaque; otherwise the press dims it to 0.25.
                if (view.getAlpha() < 1)
                    shouldntTouch = true;
                else
                    view.setAlpha(0.25f);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!shouldntTouch)
                    view.setAlpha(1f);
                shouldntTouch = false;
                break;
        }

        // The event is not consumed, so the click listener still fires.
        return false;
    }


    @Override
    public void onDataObjectDeleted(String s) {

        int size = data.size();

        // The backward scan removes the last entry whose id matches, then stops; a null id leaves
        // the list unchanged.
        if (s != null)
            for (int i = size - 1; i >= 0; i--) {
                if (s.equals(data.get(i).id)) {
                    data.remove(i);
                    onDataChanged();

                    if (selectedItem != null && selectedItem.equals(s))
                        selectedItem = null;

                    return;
                }
            }
    }

    @Override
    public void onDataObjectReceived(String requesterID, Object dataObject) {

        // Matches on id from the end. A match is replaced in place; otherwise the record is
        // appended and the list scrolls to it, so ids x and y plus new id z put z at index 2. Null
        // ids always append.
        int size = data.size();

        DataObject object = (DataObject) dataObject;

        String objectID = object.id;

        if (objectID != null)
            for (int i = size - 1; i >= 0; i--) {
                if (objectID.equals(data.get(i).id)) {
                    data.set(i, object);
                    onDataChanged();
                    return;
                }
            }

        data.add(object);

        onDataChanged();

        recyclerView.scrollToPosition(data.size() - 1);
    }


    public void onDataChanged() {
        // Posting to the main looper lets background callbacks trigger the refresh.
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

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public static int lastID = 0;
        public int holderID;
        ImageView imgMas;
        View main_layout;

        DataObject item;
        public View parent;

        public CustomViewHolder(View itemView) {
            super(itemView);

            // Each holder takes the next value of a static counter, which keeps the ContentLoader
            // keys built from holderID distinct between holders.
            holderID = lastID++;
            parent = itemView;
            imgMas = itemView.findViewById(R.id.imgMas);
            main_layout = itemView.findViewById(R.id.listBdEjemplocat);
        }
    }
}
