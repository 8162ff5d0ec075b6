/*
 * Shows a list of DataObject rows in a RecyclerView, filled asynchronously from Firestore.
 * loadFromSource empties the list, resolves the "ejemplo" key through PropertyManager and asks
 * FirestoreManager to deliver documents to this adapter, which acts as the DataObjectReceiver.
 * Incoming rows are merged by id (replaced on a match, otherwise appended), and deletions remove
 * them; both post a full refresh to the main thread. Binding maps the "user", "logo", "img" and
 * "fav" fields onto each row, while taps record selectedItem and selectedIndex, which
 * getElementProperty exposes by name.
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

/**
 * One object serves as the adapter, as the click and touch listener for its own row views, and as
 * the target that Firestore results are delivered to.
 */
public class ListBdEjemploranListAdapter extends RecyclerView.Adapter<ListBdEjemploranListAdapter.CustomViewHolder> implements View.OnClickListener, View.OnTouchListener, DataObjectReceiver {

    /**
     * The argument is cast to JSONObject, so any other non-null type throws ClassCastException.
     */
    public void setEvents(Object e){events = (JSONObject)e;};
    JSONObject events;
    /**
     * Answers the request synchronously through the listener and returns true, or returns false
     * without calling it for an unknown name. field must be non-null because equals is called on
     * it. Before any tap, "selected" gives null and "index" gives 0, the field defaults.
     */
    public boolean getElementProperty( String field, PropertyManager.PropertyListener listener, String requestID)
    {
        if (field.equals("selected"))
        {
            listener.onPropertyReady(requestID,selectedItem);
            return true;
        }
        if (field.equals("index"))
        {
            listener.onPropertyReady(requestID,selectedIndex);
            return true;
        }
        if (field.equals("count"))
        {
            listener.onPropertyReady(requestID,getItemCount());
            return true;
        }
        if (field.equals("value"))
        {
            // Reads the row at selectedIndex, or null once that is past the end of the list.
            listener.onPropertyReady(requestID,selectedIndex<data.size()?data.get(selectedIndex).data:null);
            return true;
        }
        return false;
    }

    /**
     * holderID comes from the static counter lastID, which is shared by every holder of this
     * class. The first holder created gets 0, the next gets 1, and so on, which keeps
     * ContentLoader keys distinct per holder.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder
    {
        DataObject item;
        CustomTextView textouuarioejemplos;
        ImageView imgMas1639348657653;
        ImageView imgMas1639315220371;
        CustomTextView contador1639300820150;
        public View parent;
        View main_layout;
        public int holderID;
        public int position;
        public static int lastID=0;

        public CustomViewHolder(View v) {
            super(v);
            holderID=lastID;
            lastID++;
            parent=v;
            textouuarioejemplos=v.findViewById(R.id.textouuarioejemplos);
            imgMas1639348657653=v.findViewById(R.id.imgMas1639348657653);
            imgMas1639315220371=v.findViewById(R.id.imgMas1639315220371);
            contador1639300820150=v.findViewById(R.id.contador1639300820150);
            main_layout=v.findViewById(R.id.listBdEjemploran);
        }
    }
    /**
     * Set by taps on a row and cleared when the row with this id is deleted.
     */
    public String selectedItem;
    int selectedIndex;
    private boolean autoscroll=false;
/**
 * The list is cleared and redrawn empty at once, and documents arrive later through
 * onDataObjectReceived. filter is passed to readDocument unchanged.
 */
public void loadFromSource(final String filter)
{
    data.clear();
    FirestoreManager.prepare();
    final DataObjectReceiver dataObjectReceiver =this;
PropertyManager.getKey("ejemplo",CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
    @Override
    public void onPropertyReady(String s, Object o) {
// The resolved value must be non-null, since toString is called on it. Passing this adapter as
// receiver routes the results back into onDataObjectReceived and onDataObjectDeleted.
FirestoreManager.readDocument(o.toString(), filter ,"ListBdEjemploranListAdapter", DataObject.class, dataObjectReceiver,"listBdEjemploran");
    }
},"what");
    notifyDataSetChanged();
}
    @Override
    public  CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_listbdejemploran_item, parent, false);
        // Tagging the root and the group view with the holder lets click handlers recover the row
        // from the view alone.
        final CustomViewHolder holder= new CustomViewHolder(v);
        v.setTag(holder);
        Context context=parent.getContext();
        // A root tap only records the selection and does not redraw the list, unlike onClick.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItem=holder.item.id;
                selectedIndex=holder.position;
            }
        });
        
            ((CustomView) v.findViewById(R.id.grupoImgBdEjmplo1639300820150)).setCustomBackground( 10,10 , 10,10);
            View view_grupoImgBdEjmplo1639300820150=v.findViewById(R.id.grupoImgBdEjmplo1639300820150);
            view_grupoImgBdEjmplo1639300820150.setTag(holder);
            view_grupoImgBdEjmplo1639300820150.setClickable(true);
            // Taps on the group go to this.onClick, which needs the holder tag set just above.
            view_grupoImgBdEjmplo1639300820150.setOnClickListener(this);
            ((CustomView) v.findViewById(R.id.imgMas1639562750617)).setCustomBackground( 20,20 , 20,20);
        CustomTextView textouuarioejemplos= v.findViewById(R.id.textouuarioejemplos);
            textouuarioejemplos.setCustomBackground( 10,10 , 10,10);
             textouuarioejemplos.setResID(R.string.textouuarioejemplos);
            View imgMas1639348657653= v.findViewById(R.id.imgMas1639348657653);
            ((CustomView) v.findViewById(R.id.imgMas1639315220371)).setCustomBackground( 20,20 , 20,20);
        View group_contadorGroup1639300820150= v.findViewById(R.id.corazongrupocontador);
            CustomTextView contador1639300820150= v.findViewById(R.id.contador1639300820150);
             contador1639300820150.setResID(R.string.contador1639300820150);
            View imgContador1639300820150= v.findViewById(R.id.imgVerContador1639300820150);

        return holder;
    }

    /**
     * position and item are stored on the holder first, because click handlers read them later. A
     * row without an id is given its position as a string, so row 3 gets "3" and can still be
     * selected by id.
     */
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        if (data==null) return;
        holder.position=position;
        holder.item=data.get(position);
        if (data.get(position).id==null)
            data.get(position).id=""+position;



            Object textouuarioejemplos = data.get(position).get("user");
            // A null "user" clears the text, so a recycled view does not keep the previous row's
            // name.
            if (textouuarioejemplos!=null)
                holder.textouuarioejemplos.setText(textouuarioejemplos.toString());
            else holder.textouuarioejemplos.setText(null);

            Object imgMas1639348657653 = data.get(position).get("logo");
            if (imgMas1639348657653!=null)
            {
            // A Drawable is shown directly. Any other value shows the web placeholder and is
            // handed to ContentLoader under the field name plus holderID, so holder 2 uses
            // "imgMas1639348657653" followed by "2".
            if (imgMas1639348657653 instanceof Drawable)
            holder.imgMas1639348657653.setImageDrawable((Drawable)imgMas1639348657653);
            else {
                holder.imgMas1639348657653.setImageResource(R.drawable.web);
                ContentLoader.add("imgMas1639348657653"+holder.holderID,imgMas1639348657653.toString(),true,true,holder.imgMas1639348657653);
            }
            }
            else {
                ContentLoader.cancel("imgMas1639348657653"+holder.holderID);
                holder.imgMas1639348657653.setImageResource(R.drawable.web);
            }
            // "img" follows the same path as "logo", with the carga placeholder.
            Object imgMas1639315220371 = data.get(position).get("img");
            if (imgMas1639315220371!=null)
            {
            if (imgMas1639315220371 instanceof Drawable)
            holder.imgMas1639315220371.setImageDrawable((Drawable)imgMas1639315220371);
            else {
                holder.imgMas1639315220371.setImageResource(R.drawable.carga);
                ContentLoader.add("imgMas1639315220371"+holder.holderID,imgMas1639315220371.toString(),true,true,holder.imgMas1639315220371);
            }
            }
            // The "fav" count is passed through ObjectUtil.objectToDouble before it is shown.
            Object contador1639300820150 = data.get(position).get("fav");
            if (contador1639300820150!=null)
                holder.contador1639300820150.setText(ObjectUtil.objectToDouble(contador1639300820150.toString(),0,0));
    }

    @Override
    public int getItemCount() {
        return data!=null?data.size():0;
    }
    RecyclerView recyclerView;
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
        // The attached view is kept so that newly appended rows can be scrolled into view.
        this.recyclerView=recyclerView;
    }

    ArrayList<DataObject> data = new ArrayList<DataObject>();
    /**
     * The selection is updated and the whole list redrawn before dispatching on the view id. The
     * group id runs the event named for it against the current activity.
     */
    public void onClick(View v) {
        final CustomViewHolder viewHolder=(CustomViewHolder)v.getTag();
        selectedItem=viewHolder.item.id;
        selectedIndex=viewHolder.position;
        notifyDataSetChanged();
        switch (v.getId())
        {

        case R.id.grupoImgBdEjmplo1639300820150:
            Event event_grupoImgBdEjmplo1639300820150=Event.getEvent("grupoImgBdEjmplo1639300820150.onclick",v.getContext());
            new Event(event_grupoImgBdEjmplo1639300820150, CustomApplication.instance.currentActivity,v.getContext()).execute(null);
        break;
        }
        }
    /**
     * static, so the pressed state is shared by every adapter instance and every view using this
     * listener.
     */
    private static boolean shouldntTouch;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:

                if ( v.getAlpha()<1.0f) shouldntTouch=true;
                else v.setAlpha( 0.25f);
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!shouldntTouch) v.setAlpha(1.0f);
                shouldntTouch=false;
            break;
        }
        return false;
    }
    /**
     * Scans from the end and removes only the last row with this id, then stops. A null id is
     * ignored.
     */
    public void onDataObjectDeleted(String id)
    {
        int l=data.size();
        if (id!=null)
            for(int i=l-1;i>=0;i--)
            {
                if (id.equals(data.get(i).id))
                {
                    data.remove(i);
                    onDataChanged();
                    if (selectedItem!=null&&selectedItem.equals(id)) selectedItem=null;
                    return;
                }
            }
    }
    /**
     * The object must be a DataObject. A matching id is replaced in place and keeps its position,
     * while a null or new id is appended and scrolled to. With ids [a, b], receiving b replaces
     * index 1, and receiving c appends at index 2 and scrolls there.
     */
    public void onDataObjectReceived(String requestID, Object o)
    {
        DataObject dataToAdd=(DataObject) o;
        int l=data.size();
        String id=dataToAdd.id;
        if (id!=null)
        for(int i=l-1;i>=0;i--)
        {
            if (id.equals(data.get(i).id)) {
                data.set(i,dataToAdd);
                onDataChanged();
                return;
            }
        }
        data.add(dataToAdd);
        onDataChanged();
        recyclerView.scrollToPosition(data.size() - 1);
    };

    /**
     * The refresh is posted to the main looper, because RecyclerView notifications must run on the
     * main thread and data callbacks may arrive on another thread. It runs after the current call
     * returns.
     */
    public void onDataChanged() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * Returning false means the adapter never consumes a back press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
