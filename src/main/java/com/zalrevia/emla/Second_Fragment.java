/*
 * Inflates second_layout, sets the host's action bar title the same way, and wires three image
 * buttons so that each starts one level activity with an explicit Intent. The host must be a
 * choose activity, or the cast throws.
 */
package com.zalrevia.emla;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class Second_Fragment extends Fragment {
	View myView;
	@Override
	public View onCreateView(LayoutInflater infalter, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       myView= infalter.inflate(R.layout.second_layout, container, false);
       ((choose)getActivity()).setActionBarTitle(getString(R.string.title_section2));
       // The ids are not in level order: imageButton opens level_one, imageButton3 opens
       // level_two, and imageButton2 opens level_three.
       ImageButton one =myView.findViewById(R.id.imageButton);
       ImageButton two =myView.findViewById(R.id.imageButton3);
       ImageButton three =myView.findViewById(R.id.imageButton2);
       
       one.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// getActivity() serves as the Context, which holds while the fragment is attached.
			Intent intent= new Intent(getActivity(),level_one.class);
			startActivity(intent);

		}
});
       two.setOnClickListener(new View.OnClickListener() {
   		
   		@Override
   		public void onClick(View v) {
   			Intent intent= new Intent(getActivity(),level_two.class);
   			startActivity(intent);

   		}
   });
       three.setOnClickListener(new View.OnClickListener() {
   		
   		@Override
   		public void onClick(View v) {
   			Intent intent= new Intent(getActivity(),level_three.class);
   			startActivity(intent);

   		}
   });
       
        return myView;
    }
    
}
