/*
 * Builds and runs one HTTP call described by a JSON config, then stores the response body and
 * fires follow-up events. requestBuilder turns the config into a Request, and execute starts a
 * chain of callbacks. In that chain PropertyManager resolves the url and the optional into target,
 * JsonValueReplacer rewrites params and then headers, and only then does makeRequest send the call
 * through OkHttp. A successful response is handled on the main looper: the body is written to the
 * into target according to its prefix, and onSuccess runs afterwards. Failures and non-2xx answers
 * run onError instead.
 */
package com.ralrorio.baseproject.app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvavan.calcaapp.CustomApplication;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.util.JsonValueReplacer;
import com.ralrorio.baseproject.util.Util;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request implements PropertyManager.PropertyListener {

	/**
	 * Byte codes for the method field; GET is the default, and POST is chosen only by the exact
	 * lowercase value "post" in the config.
	 */
	private static final byte GET = 0;
	private static final byte POST = 1;
	
	/**
	 * Byte codes for responseType; only the exact config value "json-api" selects JSON_API.
	 */
	private static final byte PLAIN_TEXT = 0;
	private static final byte JSON_API = 1;
	
	String url;
	private String into;
	Context context;
	/**
	 * Request parameters, sent as a JSON body for POST or as query parameters otherwise, after
	 * JsonValueReplacer has rewritten their values.
	 */
	private JSONObject params;
	private byte method = GET;
	private byte responseType = PLAIN_TEXT;
	Event onSuccess;
	Event onError;
	/**
	 * Header names mapped to values; each value is sent as its toString text after replacement.
	 */
	private JSONObject requestHeaders;
	
	public Request (Context context) {
		this.context = context;
	}
	
	/**
	 * Reads url, method, response, into, params, headers, onsuccess and onerror from the config;
	 * any parse failure, including a missing url that makes getString throw, is printed and yields
	 * null.
	 */
	public static Request requestBuilder (JSONObject json, Context context) {
		
		try {
			
			String url = json.getString("url");
			if (url == null) {
				return null;
			}
			Request r = new Request(context);
			r.url = url;
			if (json.has("method") && json.getString("method").equals("post")) {
				r.method = POST;
			}
			if (json.has("response") && json.getString("response").equals("json-api")) {
				r.responseType = JSON_API;
			}
			if (json.has("into")) {
				r.into = json.getString("into");
			}
			if (json.has("params")) {
				// Copies by reparsing the text, so replacing values later does not change the
				// caller's config object.
				r.params = new JSONObject(json.getJSONObject("params").toString());
			}
			if (json.has("headers")) {
				r.requestHeaders = new JSONObject(json.getJSONObject("headers").toString());
			}
			if (json.has("onsuccess")) {
				// Events are bound to the activity that is current when the request is built, not
				// when the response arrives.
				r.onSuccess = new Event(json.getJSONArray("onsuccess"), CustomApplication.instance.currentActivity, context);
			}
			if (json.has("onerror")) {
				r.onError = new Event(json.getJSONArray("onerror"), CustomApplication.instance.currentActivity, context);
			}
			
			return r;	
		}
		catch (Exception e) {

			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Starts the chain: the url is resolved first and comes back to onPropertyReady under the tag
	 * "url".
	 */
	public void execute () {

		PropertyManager.getKey(this.url, this.context, this, "url");
	}
	
	/**
	 * Receives resolved values under the tags passed to getKey; after "url" it resolves into if
	 * one is set, and after "into" it moves on to parameter replacement, so the url is always
	 * resolved before into.
	 */
	@Override
	public void onPropertyReady (String property, Object value) {
		
		switch (property) {
		
		case "url":
			this.url = (String) value;
			if (this.into != null) {
				PropertyManager.getKey(this.into, this.context, this, "into");
			}
			else {
				this.replaceParams();
			}
		    break;
		    
		case "into":
			this.into = (String) value;
			this.replaceParams();
		    break;
		   
		default:
			// a resolved parameter value; send once all of them are in
			try {
				this.params.put(property, value);
				this.paramsPending--;
				if (this.paramsPending == 0) {
					this.makeRequest();
				}
			}
			catch (Exception e) {
				this.makeRequest();
			}
		}
	}
	/**
	 * Second replacement stage: rewrites header values and then sends; with no headers it sends
	 * directly.
	 */
	private void replaceHeaders () {
		
		if (this.requestHeaders != null) {
			new JsonValueReplacer(this.requestHeaders, this.context, new JsonValueReplacer.JsonReplacerListener () {

				@Override
				public void onReady() {
					
					makeRequest();
				}
			}).replaceValues();
		}
		else {
			makeRequest();
		}
	}
	/**
	 * First replacement stage: rewrites parameter values and moves on to headers from its onReady
	 * callback, so headers are handled after parameters.
	 */
	private void replaceParams () {
		
		if (this.params != null) {
			new JsonValueReplacer(this.params, this.context, new JsonValueReplacer.JsonReplacerListener () {

				@Override
				public void onReady() {
					
					replaceHeaders();
				}
			}).replaceValues();
		}
		else {
			this.replaceHeaders();
		}
	}
	int paramsPending = 0;
	/**
	 * Builds the OkHttp request from the resolved fields and enqueues it, creating a new client
	 * for each call.
	 */
	private void makeRequest () {
	
		OkHttpClient client = new OkHttpClient();
		okhttp3.Request.Builder rBuilder = new okhttp3.Request.Builder();
		
		if (this.requestHeaders != null) {
			
			Iterator<String> iter = this.requestHeaders.keys();
			
			// A header value that throws ends the loop, so later headers are not added, but the
			// request still goes out.
			try {
				
				while (iter.hasNext()) {
					String name = iter.next();
					rBuilder = rBuilder.addHeader(name, this.requestHeaders.get(name).toString());
				}
			} 
			catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		
		// Without params no body is attached, so the call goes out as a GET even when method is
		// POST.
		if (this.params != null) {

			if (this.method == POST) {
				
				RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this.params.toString());
				rBuilder.url(this.url);
				rBuilder = rBuilder.post(rBody);
			}
			else {
				// For GET, each parameter becomes a query parameter; for example a url ending in
				// /p with params {"a":1} becomes one ending in /p?a=1, and the url field is
				// replaced by that full address.
				HttpUrl.Builder uBuilder = HttpUrl.parse(this.url).newBuilder();
				Iterator<String> iter = this.params.keys();
				
				try {
					
					while (iter.hasNext()) {
						String name = iter.next();
						uBuilder = uBuilder.addQueryParameter(name, this.params.get(name).toString());
					}
                } 
				catch (Exception e) {

                	e.printStackTrace();
                }
				
				this.url = uBuilder.toString();
				
				rBuilder = rBuilder.url(this.url);
			}
		}
		else {
			rBuilder = rBuilder.url(this.url);
		}
		
		okhttp3.Request req = rBuilder.build();
		
		client.newCall(req).enqueue(new Callback() {

			// Network failures run onError on OkHttp's callback thread, not on the main looper.
			@Override
			public void onFailure(Call call, IOException e) {
				
				if (onError != null) {
					onError.execute(null);
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				// Only 2xx responses are read; the bytes are decoded with the platform default
				// charset and handling moves to the main looper through a Handler.
				if (response.isSuccessful()) {
					final byte[] content = Util.readFile(response.body().byteStream());
				    final String body = new String(content);
					Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new Runnable () {

						@Override
						public void run() {
							
							try {

								if (into != null) {

									// The old value at the target is deleted before the new body
									// is written; an into value with none of the four prefixes
									// below is only deleted.
									PropertyManager.delete(into, null);

									// Cookie, property and cache targets all store the raw body
									// text through PropertyManager.set.
									if (into.startsWith("@cookie")) {
										
										PropertyManager.set(into, body);
									}
									else if (into.startsWith("@property")) {

										PropertyManager.set(into, body);
									}
									else if (into.startsWith("@cache")) {

										PropertyManager.set(into, body);
									}
									else if (into.startsWith("@database")) {

										// Database targets parse the body and merge it into the
										// JSON database.
										intoDatabase(body);
									}
								}
							} 
							catch (Exception e) {

								e.printStackTrace();
							}

							// onSuccess runs even when storing the body threw, because that
							// exception is caught just above.
							if (onSuccess != null) {
								onSuccess.execute(null);
							}
							
						}
					});
				}
				else {
					// Non-2xx answers also run onError off the main thread, without reading the
					// body.
					if (onError != null) {
						onError.execute(null);
					}
				}
			}
		});
	}

	/**
	 * Parses the body as a JSON object first and tries an array only when that fails; if both
	 * parses fail, both traces are printed and nothing is stored.
	 */
	private void intoDatabase (String content) {

		try {

			JSONObject parent = new JSONObject(content);
			this.jsonObjectIntoDatabase(parent);
		} 
		catch (Exception e) {

			try {
				JSONArray parent = new JSONArray(content);
				this.jsonArrayIntoDatabase(parent);
			} 
			catch (Exception e1) {

				e1.printStackTrace();
			}

			e.printStackTrace();
		}
	}

	/**
	 * Merges an object response into the database node addressed by into, split on dots.
	 */
	private void jsonObjectIntoDatabase (JSONObject object) {

		JsonDataBase database = (JsonDataBase) DatabaseManager.open(this.into, null, null, null, null, this.context, null);
		
		// The listener registration is looked up by the part of into from the dot found here
		// onward, or by null when indexOf finds none.
		int index = this.into.indexOf(".", 11);
		PropertyManager.ListenerRegistration listenerReg = PropertyManager.getListenerRegistration (index > 0 ? this.into.substring(index): null);
		DataBase.NodeReference nodeReference = database.nodeReferences.get(this.into);
		Object destination = database.get(this.into.split("\\."));
		Iterator<String> iter = object.keys();

		try {

			// Into an object, nested object fields go through finallyAdd with their field name,
			// while other values overwrite the same key directly; into an array, each field value
			// is appended and its key is dropped; any other destination is left untouched.
			if (destination instanceof JSONObject) {

				while (iter.hasNext()) {

					String fieldName = iter.next();
					Object objChild = object.get(fieldName);
					
					if (objChild instanceof JSONObject) {
						database.finallyAdd((JSONObject) objChild, destination, nodeReference, fieldName, listenerReg);	
					}
					else {

						((JSONObject)destination).put(fieldName, objChild);
					}
				}
			}
			else if (destination instanceof JSONArray) {

				while (iter.hasNext()) {

					String fieldName = iter.next();
					((JSONArray) destination).put(object.get(fieldName));
				}
			}
		} 
		catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Adds each array element to the destination node through finallyAdd with no field name; an
	 * element that is not an object throws and stops the loop, leaving the earlier elements added.
	 */
	private void jsonArrayIntoDatabase (JSONArray array) {

		JsonDataBase database = (JsonDataBase) DatabaseManager.open(this.into, null, null, null, null, this.context, null);
		int index = this.into.indexOf(".", 11);
		PropertyManager.ListenerRegistration listenerReg = PropertyManager.getListenerRegistration (index > 0 ? this.into.substring(index): null);
		DataBase.NodeReference nodeReference = database.nodeReferences.get(this.into);
		Object destination = database.get(this.into.split("\\."));

		try {

			int len = array.length();
			for (int i = 0; i < len; i++) {

				JSONObject objChild = array.getJSONObject(i);				
				database.finallyAdd(objChild, destination, nodeReference, null, listenerReg);	
			}
		} 
		catch (Exception e) {

			e.printStackTrace();
		}
	}
}
