/*
 * Routes dotted database references to process-wide DataBase instances that are created on demand.
 * A singleton holds the cache and is created by whichever static entry point runs first. Databases
 * are cached under their first two dot segments. getDatabase walks a reference upward until it
 * finds a cached database. It opens a new one if none matches, or reopens the reference when its
 * exact node is missing. The write, delete, calculate and collection calls resolve through
 * getDatabase and then forward. getText does its own lookup and reports through DatabaseListener.
 */
package com.ralrorio.baseproject.app.data;

import android.content.Context;

import com.ralrorio.baseproject.app.Event;

import java.util.HashMap;

import org.json.JSONObject;

public class DatabaseManager {
    private static DatabaseManager instance;
    /**
     * Keys have the form "first.second", taken from the first two segments of a reference.
     */
    HashMap<String, DataBase> databases=new HashMap<>();

    private DatabaseManager() {
    }

    public static DataBase open(String databaseReference, Object dataReference, JSONObject events, Object arguments, JSONObject arLors, Context context, Event callback){
        if(instance==null){
            instance=new DatabaseManager();
        }
        // The reference needs at least two dot segments. "app" alone throws an
        // ArrayIndexOutOfBoundsException at references[1].
        String[] references=databaseReference.split("\\.");
        DataBase dataBase=instance.databases.get(references[0]+"."+references[1]);
        if(dataBase==null){
            // Only a second segment equal to "basededatosonline" creates a database, a
            // JsonDataBase over "ejemplos.json". Any other uncached reference returns null without
            // being cached, and the callers' null checks then skip their operation.
            if(references[1].equals("basededatosonline")){
                dataBase=new JsonDataBase(databaseReference, "ejemplos.json");
            }
            else{
                return null;
            }
            // Cached before open runs, so later references that share the two-segment prefix reuse
            // this instance.
            instance.databases.put(references[0]+"."+references[1],dataBase);
        }
        // open runs on every call, even for a cached database, with the full reference rather than
        // the cache key.
        dataBase.open(databaseReference,dataReference,events,arguments,arLors,context,callback);
        return dataBase;
    }


    /**
     * Delegates with a null callback.
     */
    private static DataBase getDatabase(String databaseReference, Context context){
        return getDatabase(databaseReference,context,null);
    }

    private static DataBase getDatabase(String databaseReference, Context context, Event callback){
        if (instance == null) {
            instance = new DatabaseManager();
        }
        databaseReference.split("\\.");
        // Walk up the dotted reference until a registered database is found
        DataBase dataBase=instance.databases.get(databaseReference);
        String lastDatabase=databaseReference;
        // Example: "a.b.c.d" tries "a.b.c.d", then "a.b.c", "a.b" and "a". The loop stops once no
        // dot remains after the first character.
        while(dataBase==null && lastDatabase.lastIndexOf(".")>0){
            lastDatabase=lastDatabase.substring(0,lastDatabase.lastIndexOf("."));
            dataBase=instance.databases.get(lastDatabase);
        }
        if(dataBase==null){
            // No prefix matched, so the full reference goes through open, which may create, cache
            // or return null.
            dataBase=open(databaseReference, null, null, -1, null,context,callback);
        }
        else if(!dataBase.isReferenceReady(databaseReference)){
            // Readiness is checked for the full reference, not for the prefix that matched.
            dataBase.open(databaseReference,null,null,-1,null,context,callback);
        }
        return dataBase;
    }

    public static void set(String databaseReference, Object dataReference, Context context, PropertyManager.ListenerRegistration registration){
        DataBase dataBase=DatabaseManager.getDatabase(databaseReference, context);
        if(dataBase!=null){
            dataBase.set(databaseReference,dataReference,context, registration);
        }
    }

    public static void add(Object object, String id, String databaseReference,Context context, PropertyManager.ListenerRegistration registration){
        DataBase dataBase=DatabaseManager.getDatabase(databaseReference,context);
        if(dataBase!=null){
            dataBase.add(object, id, databaseReference, context, registration);
        }
    }

    public static void delete(String databaseReference, Context context){
        DataBase dataBase=DatabaseManager.getDatabase(databaseReference,context);
        if(dataBase!=null){
            dataBase.delete(databaseReference);
        }
    }

    /**
     * Unlike getDatabase, this checks readiness of the matched prefix, and it falls back to
     * opening only the first two segments. The callback must be non-null, and exactly one of its
     * methods is called.
     */
    public static void getText(String databaseReference, Context context, DatabaseListener callback){
        if(instance==null){
            instance=new DatabaseManager();
        }
        String[] references=databaseReference.split("\\.");
        String lastDatabase=databaseReference;
        DataBase dataBase=instance.databases.get(lastDatabase);
        while(dataBase==null && lastDatabase.lastIndexOf(".")>0){
            lastDatabase=lastDatabase.substring(0,lastDatabase.lastIndexOf("."));
            dataBase=instance.databases.get(lastDatabase);
        }
        if(dataBase==null){
            // Needs at least two segments, as in open.
            dataBase=open(references[0]+"."+references[1],null,null,-1,null,context,null);
        }
        else if(!dataBase.isReferenceReady(lastDatabase)){
            dataBase.open(lastDatabase,null,null,-1,null,context,null);
        }
        // The whole split array is passed. A missing database counts as failed data.
        Object object=dataBase==null?null:dataBase.get(references);
        if(object==null){
            callback.onDataFailed();
        }else{
            callback.onDataRead(object);
        }
    }

    /**
     * Resolves key through PropertyManager, then uses the resolved value's string both to look up
     * the database and as the document reference passed on.
     */
    public static void readDocument(String key, String id, String requesterId, Class objectClass, DataObjectReceiver receiver, String tag, Context context) {
        PropertyManager.getKey(key, context, new PropertyManager.PropertyListener() {
            @Override
            public void onPropertyReady(String unused, Object reference) {
                DataBase dataBase=DatabaseManager.getDatabase(reference.toString(), context);
                if(dataBase!=null){
                    dataBase.readDocument(reference.toString(),objectClass,receiver, tag);
                }
            }
        }, "readdocument");
    }


    public static void calculate(String id, Object operator, String dbRef, String name, String database, Context context) {
        DataBase base=DatabaseManager.getDatabase(dbRef,context);
        if(base!=null){
            base.calculate(id,operator,dbRef,name,database);
        }
    }

    public static void collection(String key, String dbRef, String database, String collection, Object value, Event event, Context context) {
        // The key doubles as the lookup reference and as the first argument forwarded to the
        // database.
        DataBase base=DatabaseManager.getDatabase(key,context);
        if(base!=null){
            base.collection(key, dbRef, database, collection, value, event, context);
        }
    }

    /**
     * getText calls onDataRead with a non-null object, or onDataFailed otherwise.
     */
    public interface DatabaseListener{
        void onDataRead(Object object);
        void onDataFailed();
    }

}
