/*
 * Builds a ranking screen with a bottom bar of eight buttons, an ad banner, a vertical list backed
 * by ListBdEjemploranListAdapter and a Lottie animation view, and exposes them to a path-based
 * property system. onCreateView inflates the layout, wires the buttons and list, then loads the
 * adapter. Each button click becomes a named Event ("<viewId>.onclick") run against the current
 * activity. getElementProperty and setElementProperty answer string paths: paths for the list go
 * to it or its adapter, "componevbbvbnt1660063713765.*" paths read or drive the animation, and the
 * rest fall through to BaseFragment. The back key is offered to the adapter before the base class.
 */
package com.ralrorio.baseproject.gui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.data.PropertyManager;
import com.ralrorio.baseproject.app.monetization.ads.BannerLayout;
import com.ralrorio.baseproject.gui.adapters.ListBdEjemploranListAdapter;
import com.ralrorio.baseproject.gui.customviews.CustomView;

public class Bdimage_ejem_rankingFragment extends BaseFragment {
    private RecyclerView listBdEjemploranRecyclerView;
	/**
	 * Kept as a field, not only set on the RecyclerView, because setElementProperty scrolls
	 * through it with scrollToPosition.
	 */
	private RecyclerView.LayoutManager listBdEjemploranLayoutManager;
	/**
	 * Created in onCreateView. getElementProperty, setElementProperty and loadAdapter use it
	 * without a null check, so they depend on the view having been created; only onBackPressed
	 * tests for null.
	 */
	private ListBdEjemploranListAdapter listBdEjemploranAdapter;
    View element;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is stored in the inherited field v, and every property method below finds
		// its views through it.
		this.v = inflater.inflate(R.layout.fragment_bdimage_ejem_ranking, container, false);
		// Asignamos listeners.
		View grbdimage_ejem_ranking1647528281144 = v.findViewById(R.id.grbdimage_ejem_ranking);
		View gBarraDebajoDentroCat1639300820150 = v.findViewById(R.id.gBarraDebajoDentroCat1639300820150);
		
		((CustomView)v.findViewById(R.id.botonImagenesGuardadasCat1639300820150)).setCustomBackground(10,10,0,0);
		

		// Each view passed to setAsButton has a matching case in onClick, which dispatches on the
		// view id; a new button needs both.
		setAsButton(v.findViewById(R.id.botonImagenesGuardadasCat1639300820150));
		View botonCatnubebarraCat1639300820150 = v.findViewById(R.id.botonCatnubebarraCat1639300820150);
		setAsButton(v.findViewById(R.id.botonCatnubebarraCat1639300820150));
		
		
		((CustomView)v.findViewById(R.id.botonFavbarraCat1639300820150)).setCustomBackground(0,10,0,0);
		

		setAsButton(v.findViewById(R.id.botonFavbarraCat1639300820150));
		View botonuserbarraCat1639300820150 = v.findViewById(R.id.botonuserbarraCat1639300820150);
		setAsButton(v.findViewById(R.id.botonuserbarraCat1639300820150));
		View imagenGrandeBarraCat1639300820150 = v.findViewById(R.id.imagenGrandeBarraCat1639300820150);
		setAsButton(v.findViewById(R.id.imagenGrandeBarraCat1639300820150));
		View botonBlogbarraCat1639300820150 = v.findViewById(R.id.botonBlogbarraCat1639300820150);
		setAsButton(v.findViewById(R.id.botonBlogbarraCat1639300820150));
		View botonAcercagbarraCat1639300820150 = v.findViewById(R.id.botonAcercagbarraCat1639300820150);
		setAsButton(v.findViewById(R.id.botonAcercagbarraCat1639300820150));
		View botonDescargabarraCat1639300820150 = v.findViewById(R.id.botonDescargabarraCat1639300820150);
		setAsButton(v.findViewById(R.id.botonDescargabarraCat1639300820150));
		

		// Inicializar ui.
			// Banner.
	((BannerLayout) v.findViewById(R.id.bannerbvvdimage_ejem_ranking)).load("banner1");
		View bannerbvvdimage_ejem_ranking =  v.findViewById(R.id.bannerbvvdimage_ejem_ranking);
	

	

    listBdEjemploranRecyclerView = (RecyclerView) v.findViewById(R.id.listBdEjemploran);
    // setHasFixedSize(true) lets RecyclerView skip re-measuring itself when the adapter's contents
    // change.
    listBdEjemploranRecyclerView.setHasFixedSize(true);
    listBdEjemploranLayoutManager = new LinearLayoutManager(this.getContext());

    listBdEjemploranRecyclerView.setLayoutManager(listBdEjemploranLayoutManager);
    // The adapter is attached here and only filled by loadFromSource at the end of onCreateView.
    listBdEjemploranAdapter = new ListBdEjemploranListAdapter();
    listBdEjemploranRecyclerView.setAdapter(listBdEjemploranAdapter);

    View listBdEjemploran1660005454884 = v.findViewById(R.id.listBdEjemploran);
    View componevbbvbnt1660063713765 = v.findViewById(R.id.componevbbvbnt1660063713765);

    
		// Runs last, so the adapter is already attached to the list when it loads.
		loadFromSource();
		return v;
	}
	
	// ------ LOAD METHODS ------
	
	private void loadFromSource() {
		// Cargar bbdd, cookies y llamadas a servicio para cargar datos datos.
		loadAdapter();
	}
	
	
	// ------ OVERRIDE METHODS ------

	@Override
	public void onDetach() {
		// This screen registers no PropertyManager listeners or ContentLoader requests, so there
		// is nothing to undo here.
		super.onDetach();
	}
	

	@Override
	public void onClick(View v) {
        // Each case builds an Event from the name "<viewId>.onclick" and runs it with
        // CustomApplication's current activity and the clicked view's context; ids without a case
        // are ignored.
        switch(v.getId()) {
			case R.id.botonAcercagbarraCat1639300820150: {
				new Event(Event.getEvent("botonAcercagbarraCat1639300820150.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonBlogbarraCat1639300820150: {
				new Event(Event.getEvent("botonBlogbarraCat1639300820150.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonCatnubebarraCat1639300820150: {
				new Event(Event.getEvent("botonCatnubebarraCat1639300820150.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonDescargabarraCat1639300820150: {
				new Event(Event.getEvent("botonDescargabarraCat1639300820150.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonFavbarraCat1639300820150: {
				new Event(Event.getEvent("botonFavbarraCat1639300820150.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonImagenesGuardadasCat1639300820150: {
				new Event(Event.getEvent("botonImagenesGuardadasCat1639300820150.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.botonuserbarraCat1639300820150: {
				new Event(Event.getEvent("botonuserbarraCat1639300820150.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
			case R.id.imagenGrandeBarraCat1639300820150: {
				new Event(Event.getEvent("imagenGrandeBarraCat1639300820150.onclick",v.getContext()), CustomApplication.instance.currentActivity,v.getContext()).execute(null);
				 
				break;
			}
		}
	}
	
	@Override
	public void refresh(String elementId) {
		
		// Both calls reach the adapter's loadFromSource(null), whatever elementId is.
		loadAdapter();loadFromSource();
	}
	
	@Override 
	public boolean onBackPressed() {
		// The adapter gets the back key first; true means it consumed the press, and the base
		// class is skipped.
		if (this.listBdEjemploranAdapter!=null && this.listBdEjemploranAdapter.onBackPressed())
			return true;

		return super.onBackPressed();
	}
	
	
	@Override
	public boolean getElementProperty(String path, final PropertyManager.PropertyListener listener, final String tag) {
        // A null path still answers the listener, with null, and returns false to report the path
        // as unhandled.
        if (path==null) {
            listener.onPropertyReady(tag,null);
            return false;
        }
		
		// The 17-character prefix "listBdEjemploran." is cut off before forwarding, so
		// "listBdEjemploran.selected" reaches the adapter as "selected". This test runs before
		// "@element." is stripped.
		if (path.startsWith("listBdEjemploran.")) {
		    listBdEjemploranAdapter.getElementProperty(path.substring(17),listener,tag);
		    return true;
        }
		
		// replace removes every "@element." occurrence, so
		// "@element.componevbbvbnt1660063713765.speed" matches the speed case below; the stripped
		// path is also what the base class receives.
		path = path.replace("@element.","");
		switch(path) {
		    case "componevbbvbnt1660063713765.progress": {
                listener.onPropertyReady(tag,(((LottieAnimationView)v.findViewById(R.id.componevbbvbnt1660063713765)).getProgress()));
                return true;
            }
            
            case "componevbbvbnt1660063713765.play": {
                listener.onPropertyReady(tag,(((LottieAnimationView)v.findViewById(R.id.componevbbvbnt1660063713765)).isAnimating()));
                return true;
            }
            case "componevbbvbnt1660063713765.speed": {
                listener.onPropertyReady(tag,(((LottieAnimationView)v.findViewById(R.id.componevbbvbnt1660063713765)).getSpeed()));
                return true;
            }
        }
		return super.getElementProperty(path,listener,tag);
	}
	
	@Override
	public void setElementProperty(String path, Object value) {
		String valueS = (value==null ? null : value.toString());
		switch (path) {
		    // Stores the value's string form (null stays null) as the adapter's selection and
		    // redraws every row; after the break, the base class also receives the path.
		    case "listBdEjemploran.selected": {
		        listBdEjemploranAdapter.selectedItem = valueS;
		        listBdEjemploranAdapter.notifyDataSetChanged();
		        break;
            }
		    case "listBdEjemploran.position": {
                // 0 is the fallback that non-numeric text leaves unchanged. Numbers are clamped to
                // 0..count-1, so with 5 items "9" scrolls to 4 and "-3" to 0. With an empty
                // adapter, "last" and any parsable number give -1.
                int posVal = 0;
                if ("last".equals(valueS))
                    posVal = listBdEjemploranAdapter.getItemCount()-1;
                else {
                    try {
                        posVal = Integer.parseInt(valueS);
                        if (posVal < 0) posVal = 0;
                        else if (posVal >= listBdEjemploranAdapter.getItemCount()) posVal = listBdEjemploranAdapter.getItemCount()-1;
                    } catch (Exception e) {
                    }
                }
		        listBdEjemploranLayoutManager.scrollToPosition(posVal);
		        break;
            }
            case "componevbbvbnt1660063713765.progress": {
                if (value==null) return;
                LottieAnimationView la = v.findViewById(R.id.componevbbvbnt1660063713765);
                float progress = ((Number)value).floatValue();
                if (progress<0)
                    progress = 0;
                else if (progress>1f)
                    progress = 1f;
                // The range is reset to the full 0..1 because the target case may have narrowed
                // it. Values outside 0..1 are clamped, and a value that is not a Number throws
                // ClassCastException.
                la.setMinAndMaxProgress(0f, 1f);
                la.setProgress(progress);
                return;
            }
            case "componevbbvbnt1660063713765.play": {
                if (value==null) return;
                LottieAnimationView la = v.findViewById(R.id.componevbbvbnt1660063713765);
                // Only a Boolean acts: true widens the range back to 0..1 and plays, false pauses;
                // any other type is ignored.
                if (value instanceof Boolean) {
                    if (((Boolean)value)) {
                        la.setMinAndMaxProgress(0f, 1f);
                        la.playAnimation();
                    } else
                        la.pauseAnimation();
                }
                return;
            }
            case "componevbbvbnt1660063713765.speed": {
                if (value==null) return;
                LottieAnimationView la = v.findViewById(R.id.componevbbvbnt1660063713765);
                // The sign is kept, so a negative speed plays the animation backwards.
                la.setSpeed(((Number)value).floatValue());
                return;
            }
            case "componevbbvbnt1660063713765.target": {
                if (value==null) return;
                LottieAnimationView la = v.findViewById(R.id.componevbbvbnt1660063713765);
                // Animates from the current progress to a target clamped to 0..1 at the magnitude
                // of the current speed, choosing direction by sign. With progress 0.8, target 0.3
                // and speed 1.5, the range becomes 0.3..0.8 and speed -1.5, playing back to 0.3.
                // The negated speed stays on the view for later reads; an equal target does
                // nothing.
                float targetValue = ((Number)value).floatValue();
                if (targetValue<0)
                    targetValue = 0.0f;
                else if (targetValue>1f)
                    targetValue = 1.0f;
                float currentValue = la.getProgress();
                float speedVal = la.getSpeed();
                if (speedVal<0) speedVal = -speedVal;
                if (currentValue == targetValue)
                    return;
                else if (currentValue < targetValue) {
                    la.setMinAndMaxProgress(currentValue,targetValue);
                    la.setSpeed(speedVal);
                } else {
                    la.setMinAndMaxProgress(targetValue,currentValue);
                    la.setSpeed(-speedVal);
                }
                la.playAnimation();
                return;
            }
            
			
		}
		// Reached only by the two list paths and by unmatched paths; every animation case returns
		// before it.
		super.setElementProperty(path,value);
	}
	

    /**
     * Results are ignored, and the base class's onActivityResult is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


	// ---- Custom code ----
	
	private void loadAdapter() {
	    // Both loadFromSource and refresh end here, handing null to the adapter's own loader.
	    listBdEjemploranAdapter.loadFromSource(null);
    }
}
