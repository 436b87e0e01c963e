/*
 * Inflates forth_layout without attaching it to the container and sets the host's action bar
 * title, which requires the host activity to be a choose instance because of the cast.
 */
package com.zalrevia.emla;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Forth_Fragment extends Fragment {
	View myView;
	@Override
	public View onCreateView(LayoutInflater infalter, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       myView= infalter.inflate(R.layout.forth_layout, container, false);
       ((choose)getActivity()).setActionBarTitle(getString(R.string.title_section4));
        return myView;
    }
    
}
