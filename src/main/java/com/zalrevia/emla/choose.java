/*
 * Shows one fragment at a time in the container and swaps it through a drawer list: position 0
 * maps to Second_Fragment and any other position to Forth_Fragment. setActionBarTitle is public so
 * that a fragment can set the bar's title.
 */
package com.zalrevia.emla;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: a drawer lists the two sections, the level menu and section four, and the chosen
 * one's fragment fills the container. The fragments set the action bar title themselves.
 */
public class choose extends ActionBarActivity {
	DrawerLayout drawer;
	ListView sections;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		drawer =(DrawerLayout)findViewById(R.id.drawer_layout);
		sections =(ListView)findViewById(R.id.sections);
		// The adapter's order must match the ternary in onItemClick, so section two has to stay at
		// position 0.
		sections.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new String[]{getString(R.string.title_section2), getString(R.string.title_section4)}));
		sections.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				show(position==0 ? new Second_Fragment() : new Forth_Fragment());
				drawer.closeDrawer(sections);
			}
		});
		// A fresh start only: after recreation the fragment manager restores the earlier fragment,
		// and replacing it here would discard it.
		if(savedInstanceState==null)
			show(new Second_Fragment());
	}
	private void show(Fragment fragment){
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
	public void setActionBarTitle(String title){
		getSupportActionBar().setTitle(title);
	}
}
