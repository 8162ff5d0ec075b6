/*
 * Defines the common shape of a database addressed by dotted reference strings: an id, a source, a
 * status byte and a map from each reference to its NodeReference. isReferenceReady treats a
 * reference as ready as soon as a node is stored for it, whatever that node's status is. Each
 * NodeReference carries ordered keys, filter, order and limit settings, and receiver registries
 * keyed by tag. A DataObjectReceiverRegistry pairs a target class with the receiver that gets
 * objects of that class.
 */
package com.ralrorio.baseproject.app.data;

import android.content.Context;

import com.ralrorio.baseproject.app.Event;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DataBase {
    /**
     * Status moves among CLOSED, OPENING and OPENED. isClosed only tests for CLOSED, so a database
     * that is still OPENING already reports itself as not closed.
     */
    byte status=CLOSED;
    static final byte CLOSED=0;
    static final byte OPENING=1;
    static final byte OPENED=2;
    String id;
    String source;

    public DataBase(String id, String source) {
        this.id=id;
        // The map is built here, before any other call, so isReferenceReady can query it without a
        // null check.
        nodeReferences=new HashMap<>();
        this.source=source;
    }

    public boolean isClosed(){
        if(status==CLOSED){
            return true;
        }
        return false;
    }

    /**
     * Keyed by the full database reference. The presence of a key alone makes isReferenceReady
     * return true.
     */
    protected HashMap<String,NodeReference> nodeReferences;

    public void save(){
    }

    public void setData(InputStream inputData) {
    }

    public void open(String databaseReference, Object dataReference, JSONObject events, Object arguments, JSONObject arLors, Context context, Event callback) {
    }

    public void add(Object object, String id, String databaseReference, Context context, PropertyManager.ListenerRegistration registration) {
    }

    public void set(String databaseReference, Object object, Context context, PropertyManager.ListenerRegistration registration) {
    }

    public void delete(String databaseReference) {
    }

    public void limit(Object limit) {
    }

    public void refreshOrder(String order){

    }

    public void refreshFilter(NodeReference nodeReference, String filterByProperty){


    }

    protected void resetKeys(NodeReference nodeReference) {
    }

    public void calculate(String id, Object operator, String dbRef, String name, String database) {
    }

    /**
     * Receives the reference already split on dots, as DatabaseManager.getText passes it. A null
     * result makes getText call onDataFailed.
     */
    public Object get(String[] attributes) {
        return null;
    }


    public void collection(String dbName, String databaseReference, String dataReference, String order, Object arguments, Event callback, Context context) {
    }

    public void readDocument(String id, Class objectClass, DataObjectReceiver receiver, String tag) {
    }

    /**
     * One node per database reference. Its status starts at CLOSED.
     */
    public class NodeReference{
        public HashMap<String,DataObjectReceiverRegistry> dataReceivers=new HashMap<>();
        /**
         * Starts empty and keeps insertion order.
         */
        public ArrayList<Object> keys;
        public String id;
        protected byte status=CLOSED;
        Object filter;
        Object order;
        Object limit;
        Event openEvent;

        public NodeReference(String id) {
            this.id=id;
            keys=new ArrayList<>();
        }

        /**
         * Receivers are keyed by tag, so registering the same tag again replaces the earlier
         * registry.
         */
        public void addDataReceiver(String tag, DataObjectReceiverRegistry dataObjectReceiverRegistry) {
            dataReceivers.put(tag,dataObjectReceiverRegistry);
        }

        public DataObjectReceiverRegistry getDataReceiver(String tag) {
            return dataReceivers.get(tag);
        }

        /**
         * Removing a tag that was never registered leaves the map unchanged.
         */
        public void removeDataReceiver(String tag) {
            if(dataReceivers.containsKey(tag)){
                dataReceivers.remove(tag);
            }
        }

        public void notifyReceivers(JSONObject json) {
        }

    }

    /**
     * Only the exact reference string is checked. A prefix such as "a.b" does not count as ready
     * for "a.b.c".
     */
    public boolean isReferenceReady(String dbRef) {
        if(nodeReferences.get(dbRef)!=null){
            return true;
        }
        return false;
    }

    /**
     * Links the class that received objects should have with the receiver that gets them.
     */
    protected class DataObjectReceiverRegistry{
        Class objectClass;
        DataObjectReceiver receiver;

        public DataObjectReceiverRegistry(Class objectClass, DataObjectReceiver receiver) {
            this.objectClass=objectClass;
            this.receiver=receiver;
        }
    }

}
