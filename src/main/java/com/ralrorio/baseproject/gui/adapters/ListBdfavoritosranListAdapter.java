/*
 * Lists favourite entries loaded from Firestore in a RecyclerView. loadFromSource clears the rows,
 * looks up the "favoritos" key through PropertyManager and has FirestoreManager stream documents
 * back into this adapter, the DataObjectReceiver. Received rows are replaced by id or appended,
 * deletions drop them, and each change posts notifyDataSetChanged to the main thread.
 * onBindViewHolder shows "user", "logo", "img" and "fav", with non-Drawable images fetched by
 * ContentLoader. Clicking the group or the "img" view records the selection and fires a named
 * Event, and getElementProperty reports that selection, the row count and the selected row's data.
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
 * Acts as adapter, as row click and touch listener, and as the receiver for Firestore results.
 */
public class ListBdfavoritosranListAdapter extends RecyclerView.Adapter<ListBdfavoritosranListAdapter.CustomViewHolder> implements View.OnClickListener, View.OnTouchListener, DataObjectReceiver {

    /**
     * Casts the argument to JSONObject, so any other non-null type throws ClassCastException.
     */
    public void setEvents(Object e){events = (JSONObject)e;};
    JSONObject events;
    /**
     * Returns true after calling the listener synchronously for a known name, or false for any
     * other name. field must not be null. "index" is 0 and "selected" is null until a row is
     * tapped.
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
     * holderID is drawn from the static lastID, shared by all holders of this class, so each
     * holder gets the next number starting at 0. It makes the ContentLoader key unique per holder.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder
    {
        DataObject item;
        CustomTextView nombredefavorito1639304833366;
        ImageView imgbd1639563573760;
        ImageView imgbd1639348038299;
        CustomTextView redbasefavoritos1639304833366;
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
            nombredefavorito1639304833366=v.findViewById(R.id.nombredefavorito1639304833366);
            imgbd1639563573760=v.findViewById(R.id.imgbd1639563573760);
            imgbd1639348038299=v.findViewById(R.id.imgbd1639348038299);
            redbasefavoritos1639304833366=v.findViewById(R.id.redbasefavoritos1639304833366);
            main_layout=v.findViewById(R.id.listBdfavoritosran);
        }
    }
    /**
     * Holds the tapped row's id and is reset to null when that row is deleted.
     */
    public String selectedItem;
    int selectedIndex;
    private boolean autoscroll=false;
/**
 * Clears the rows and redraws the empty list right away, and results then arrive asynchronously.
 * The filter goes to readDocument as given.
 */
public void loadFromSource(final String filter)
{
    data.clear();
    FirestoreManager.prepare();
    final DataObjectReceiver dataObjectReceiver =this;
PropertyManager.getKey("favoritos",CustomApplication.instance.getApplicationContext(), new PropertyManager.PropertyListener() {
    @Override
    public void onPropertyReady(String s, Object o) {
// o must be non-null, as toString is called on it. This adapter is the receiver, so results come
// back through onDataObjectReceived and onDataObjectDeleted.
FirestoreManager.readDocument(o.toString(), filter ,"ListBdfavoritosranListAdapter", DataObject.class, dataObjectReceiver,"listBdfavoritosran");
    }
},"what");
    notifyDataSetChanged();
}
    @Override
    public  CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_listbdfavoritosran_item, parent, false);
        final CustomViewHolder holder= new CustomViewHolder(v);
        // The holder tag on the root and the clickable views is how onClick finds the row.
        v.setTag(holder);
        Context context=parent.getContext();
        // This root listener records the selection but does not redraw, while onClick does both.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItem=holder.item.id;
                selectedIndex=holder.position;
            }
        });
        
            ((CustomView) v.findViewById(R.id.grupoImgbdFavorito1639304833366)).setCustomBackground( 10,10 , 10,10);
            View view_grupoImgbdFavorito1639304833366=v.findViewById(R.id.grupoImgbdFavorito1639304833366);
            view_grupoImgbdFavorito1639304833366.setTag(holder);
            view_grupoImgbdFavorito1639304833366.setClickable(true);
            // Both the group view and the "img" view are tagged with the holder and sent to
            // this.onClick.
            view_grupoImgbdFavorito1639304833366.setOnClickListener(this);
            View imgbd1639304833366= v.findViewById(R.id.imgbd1639304833366);
        CustomTextView nombredefavorito1639304833366= v.findViewById(R.id.nombredefavorito1639304833366);
            nombredefavorito1639304833366.setCustomBackground( 0,20 , 0,20);
             nombredefavorito1639304833366.setResID(R.string.nombredefavorito1639304833366);
            View imgbd1639563573760= v.findViewById(R.id.imgbd1639563573760);
            View imgbd1639348038299= v.findViewById(R.id.imgbd1639348038299);
            View view_imgbd1639348038299=v.findViewById(R.id.imgbd1639348038299);
        view_imgbd1639348038299.setTag(holder);
        view_imgbd1639348038299.setClickable(true);
        view_imgbd1639348038299.setOnClickListener(this);
        View group_twit_Fav_Group1639348038299= v.findViewById(R.id.grupotwitcorazonfav);
            CustomTextView redbasefavoritos1639304833366= v.findViewById(R.id.redbasefavoritos1639304833366);
             redbasefavoritos1639304833366.setResID(R.string.redbasefavoritos1639304833366);
            View numerodefavoritoencorazon1639304833366= v.findViewById(R.id.numerodefavoritoencorazon1639304833366);

        return holder;
    }

    /**
     * The holder's position and item are set before binding because clicks read them. Rows lacking
     * an id take their position as id, so position 0 gets "0".
     */
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        if (data==null) return;
        holder.position=position;
        holder.item=data.get(position);
        if (data.get(position).id==null)
            data.get(position).id=""+position;



            // The "user" value is shown as text through toString.
            Object nombredefavorito1639304833366 = data.get(position).get("user");
            if (nombredefavorito1639304833366!=null)
                holder.nombredefavorito1639304833366.setText(nombredefavorito1639304833366.toString());

            Object imgbd1639563573760 = data.get(position).get("logo");
            if (imgbd1639563573760!=null)
            {
            // A Drawable is set directly. Otherwise the web placeholder is shown and ContentLoader
            // loads the value under a key made of the field name plus holderID, e.g. holder 5
            // gives "imgbd1639563573760" followed by "5".
            if (imgbd1639563573760 instanceof Drawable)
            holder.imgbd1639563573760.setImageDrawable((Drawable)imgbd1639563573760);
            else {
                holder.imgbd1639563573760.setImageResource(R.drawable.web);
                ContentLoader.add("imgbd1639563573760"+holder.holderID,imgbd1639563573760.toString(),true,true,holder.imgbd1639563573760);
            }
            }
            // "img" is handled like "logo", but with the carga placeholder.
            Object imgbd1639348038299 = data.get(position).get("img");
            if (imgbd1639348038299!=null)
            {
            if (imgbd1639348038299 instanceof Drawable)
            holder.imgbd1639348038299.setImageDrawable((Drawable)imgbd1639348038299);
            else {
                holder.imgbd1639348038299.setImageResource(R.drawable.carga);
                ContentLoader.add("imgbd1639348038299"+holder.holderID,imgbd1639348038299.toString(),true,true,holder.imgbd1639348038299);
            }
            }
            // The "fav" value goes through ObjectUtil.objectToDouble before display.
            Object redbasefavoritos1639304833366 = data.get(position).get("fav");
            if (redbasefavoritos1639304833366!=null)
                holder.redbasefavoritos1639304833366.setText(ObjectUtil.objectToDouble(redbasefavoritos1639304833366.toString(),0,0));
    }

    @Override
    public int getItemCount() {
        return data!=null?data.size():0;
    }
    RecyclerView recyclerView;
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that onDataObjectReceived can scroll to a newly appended row.
        this.recyclerView=recyclerView;
    }

    ArrayList<DataObject> data = new ArrayList<DataObject>();
    /**
     * Records the tapped row, redraws everything, then runs the event named after the tapped
     * view's id in the current activity. The group and the "img" view each have their own event.
     */
    public void onClick(View v) {
        final CustomViewHolder viewHolder=(CustomViewHolder)v.getTag();
        selectedItem=viewHolder.item.id;
        selectedIndex=viewHolder.position;
        notifyDataSetChanged();
        switch (v.getId())
        {

        case R.id.grupoImgbdFavorito1639304833366:
            Event event_grupoImgbdFavorito1639304833366=Event.getEvent("grupoImgbdFavorito1639304833366.onclick",v.getContext());
            new Event(event_grupoImgbdFavorito1639304833366, CustomApplication.instance.currentActivity,v.getContext()).execute(null);
        break;
        case R.id.imgbd1639348038299:
            Event event_imgbd1639348038299=Event.getEvent("imgbd1639348038299.onclick",v.getContext());
            new Event(event_imgbd1639348038299, CustomApplication.instance.currentActivity,v.getContext()).execute(null);
        break;
        }
        }
    /**
     * Static, so one pressed flag is shared across all instances and views.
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
     * Searches from the end and removes only the last row whose id matches, then returns. A null
     * id does nothing.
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
     * The object is cast to DataObject. An existing id is overwritten at its index, while a new or
     * null id is appended and the list scrolls to it. For rows [x, y], receiving x updates index
     * 0, and receiving z adds index 2.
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
     * Posts the redraw to the main looper, because RecyclerView must be notified on the main
     * thread while data callbacks may come from elsewhere. The redraw happens after the caller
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
     * Always false, so back presses are never consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }
}
