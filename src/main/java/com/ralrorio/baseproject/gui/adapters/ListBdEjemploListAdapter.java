/*
 * Shows a scrolling list of records fetched from Firestore, with each row showing a user name, a
 * favourite count and an image. loadFromSource empties the list, looks up the "ejemplo" key
 * through PropertyManager and asks FirestoreManager to read documents, passing this adapter as the
 * receiver. Records then arrive through onDataObjectReceived and onDataObjectDeleted, which edit
 * the data list by id and post a refresh to the main thread. Taps store the row's id and position
 * in selectedItem and selectedIndex, which getElementProperty reports to callers; a tap on the
 * image group also fires the "grupoImgBdEjmplo.onclick" event.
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
import com.ralrorio.baseproject.gui.customviews.CustomTextView;
import com.ralrorio.baseproject.gui.customviews.CustomView;
import com.ralrorio.baseproject.util.ObjectUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListBdEjemploListAdapter extends RecyclerView.Adapter<ListBdEjemploListAdapter.CustomViewHolder> implements
        View.OnClickListener, View.OnTouchListener , DataObjectReceiver {

    /**
     * Id of the last tapped row, set by both the row click listener and onClick, and cleared when
     * that record is deleted.
     */
    public String selectedItem;
    /**
     * Position of the last tapped row, taken from holder.position as it was at that row's last
     * bind.
     */
    int selectedIndex;
    JSONObject events;
    /**
     * Captured in onAttachedToRecyclerView so that onDataObjectReceived can scroll to a newly
     * appended row.
     */
    RecyclerView recyclerView;

    private boolean autoscroll = false;

    /**
     * Rows in display order; getItemCount and onBindViewHolder read it, while loadFromSource and
     * the receiver callbacks change it.
     */
    ArrayList<DataObject> data = new ArrayList<>();

    public void setEvents(Object events) {
        // The argument must be a JSONObject or null, otherwise the cast throws ClassCastException.
        this.events = (JSONObject) events;
    }


    /**
     * Reports a named property through the listener and returns true. Any other name returns false
     * with no callback. "value" is null when selectedIndex is past the end of data. Before any
     * tap, selectedIndex is 0 and selectedItem is null.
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
        // The list is cleared before the new read, so rows from an earlier filter are dropped
        // rather than merged with the new results.
        data.clear();

        FirestoreManager.prepare();

        final ListBdEjemploListAdapter dataObjectReceiver = this;

        // The Firestore document path is looked up by the "ejemplo" key. It is used only inside
        // the callback, where readDocument sends results to this adapter under the "listBdEjemplo"
        // requester tag.
        PropertyManager.getKey("ejemplo", CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {

            @Override
            public void onPropertyReady(String requestName, Object p) {
                FirestoreManager.readDocument(
                        p.toString(),
                        filter,
                        "ListBdEjemploListAdapter",
                        DataObject.class,
                        dataObjectReceiver,
                        "listBdEjemplo");
            }
        } , "what");


        // Redraws the now empty list; fetched rows are shown later, when the receiver callbacks
        // call onDataChanged.
        notifyDataSetChanged();
    }




    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ConstraintLayout context_layout = (ConstraintLayout) layoutInflater.inflate(
                R.layout.adapter_listbdejemplo_item,
                parent,
                false);

        final CustomViewHolder holder = new CustomViewHolder(context_layout);
        // The root is tagged with its holder, as the image group is below, so a handler can find
        // the bound row from the view alone.
        context_layout.setTag(holder);

        Context context = parent.getContext();

        // A tap on the row body only records the selection; unlike onClick it neither refreshes
        // the list nor fires an event.
        context_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = holder.item.id;
                selectedIndex = holder.position;


            }
        });

                context_layout.findViewById(R.id.grupoImgBdEjmplo);
                View grupoImgBdEjmplo = context_layout.findViewById(R.id.grupoImgBdEjmplo);
                // onClick gets the holder back through this tag to learn which record was tapped.
                grupoImgBdEjmplo.setTag(holder);
                grupoImgBdEjmplo.setClickable(true);
                grupoImgBdEjmplo.setOnClickListener(this);

        ((CustomTextView) context_layout.findViewById(R.id.nombredefavorito1660203555255)).setCustomBackground(0, 20, 20, 20);
        ((CustomTextView) context_layout.findViewById(R.id.nombredefavorito1660203555255)).setResID(R.string.nombredefavorito1660203555255);
        ((CustomTextView) context_layout.findViewById(R.id.contador1660203555255)).setResID(R.string.contador1660203555255);


                context_layout.findViewById(R.id.imgVerContador1660203555255);
                
        ((CustomView) context_layout.findViewById(R.id.imgMaskljl)).setCustomBackground(20, 20, 20, 20);

        ((CustomView) context_layout.findViewById(R.id.imgMasdee)).setCustomBackground(20, 20, 20, 20);


        return holder;
    }



    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        if (data == null)
            return;

        // The position is kept on the holder so the click handlers can report it as selectedIndex.
        holder.position = position;

        DataObject item = data.get(position);
        holder.item = item;

        // A record without an id is given its position as a string, so at position 4 the id
        // becomes "4", which gives selectedItem a value when the row is tapped. The DataObject
        // itself is changed.
        if (item.id == null)
            item.id = "" + position;


        Object _data;


        _data = item.get("user");

        if (_data != null)
            holder.nombredefavorito1660203555255.setText(_data.toString());


        _data = item.get("fav");

        if (_data != null) {
            // The "fav" value is converted through ObjectUtil.objectToDouble before it is shown in
            // the counter text view.
            holder.contador1660203555255.setText(ObjectUtil.objectToDouble(_data.toString(), 0, 0));
        }


        _data = item.get("img");

        // A Drawable is shown at once. Any other value is shown as the "carga" placeholder and
        // handed to ContentLoader as a string source, keyed by "imgMaskljl" plus the holder's id,
        // for example "imgMaskljl3" for the fourth holder created.
        if (_data != null) {
            if (_data instanceof Drawable) {
                holder.imgMaskljl.setImageDrawable((Drawable) _data);
            } else {
                holder.imgMaskljl.setImageResource(R.drawable.carga);
                ContentLoader.add("imgMaskljl" + holder.holderID, _data.toString(), true, true, holder.imgMaskljl);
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


        // The holder comes from the tag set in onCreateViewHolder, so this works for any view
        // tagged that way.
        CustomViewHolder holder = (CustomViewHolder) view.getTag();
        selectedItem = holder.item.id;
        selectedIndex = holder.position;

        // Rebinds every row after the selection changes.
        notifyDataSetChanged();

        if (view.getId() == R.id.grupoImgBdEjmplo) {

            // Looks up the event by name, then runs it against the current activity with a null
            // argument.
            new Event(Event.getEvent("grupoImgBdEjmplo.onclick", view.getContext()), CustomApplication.instance.currentActivity, view.getContext())
                    .execute(null);
        }
    }


    /**
     * Static, so the flag is shared by every instance of this adapter and lasts from a press until
     * its release or cancel.
     */
    private static boolean shouldntTouch = false;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A view already dimmed at press time is marked so the release does not reset its
                // alpha to 1; otherwise it is dimmed to 0.25 for the press.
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

        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }


    @Override
    public void onDataObjectDeleted(String s) {

        int size = data.size();

        // Searches from the end and removes only the last entry with a matching id; a null id does
        // nothing.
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

        // Update-or-append by id: with ids a and b held, a record with id b replaces index 1,
        // while a record with id c is appended at index 2 and the list scrolls there. A record
        // with a null id is always appended.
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
        // The notify is posted to the main looper, so the receiver callbacks may call this from
        // any thread.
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

    /**
     * Keeps the row's views, its bound record and its position, so binding and click handling
     * avoid repeated lookups.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public static int lastID = 0;
        public int holderID;
        CustomTextView nombredefavorito1660203555255;
        CustomTextView contador1660203555255;
        ImageView imgMaskljl;
        View main_layout;

        DataObject item;
        public View parent;

        public CustomViewHolder(View itemView) {
            super(itemView);

            // Each new holder takes the next value of the shared static counter (0, 1, 2, …),
            // which keeps the ContentLoader keys built from holderID distinct between holders.
            holderID = lastID++;
            parent = itemView;
            nombredefavorito1660203555255 = itemView.findViewById(R.id.nombredefavorito1660203555255);
            contador1660203555255 = itemView.findViewById(R.id.contador1660203555255);
            imgMaskljl = itemView.findViewById(R.id.imgMaskljl);
            main_layout = itemView.findViewById(R.id.listBdEjemplo);
        }
    }
}
