/*
 * Runs a listening exercise: the play button streams the clip links[i] through one MediaPlayer,
 * which a background task prepares, and the user types what they heard. Done normalizes the spaces
 * in the typed text and compares it exactly with sentenses[i]. A match plays the right sound and
 * moves i to the next clip, and a mismatch plays the wrong sound. The player field is swapped out
 * often: each sound effect gets its own player, which releases itself at completion, and the field
 * then takes a fresh idle player. The flags intialStage and playPause record whether a clip is
 * loaded and whether the button shows stop, and onPause and onResume release and recreate the
 * player.
 */
package com.zalrevia.emla;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.IOException;

public class level_one extends ActionBarActivity {
	EditText one ;
	ImageButton done ,play ,next;
	/**
	 * playPause is true while the button shows stop, so the next press pauses; intialStage is true
	 * while no clip is prepared, so the next press loads one.
	 */
	private boolean playPause , intialStage=true;

	MediaPlayer player;
	/**
	 * The index into links and sentenses, kept between 0 and 3. Being static, it is shared by all
	 * instances and survives recreation of the activity.
	 */
	static int i=0 ;
	String good ="" ,bad="";
	/**
	 * links and sentenses are parallel arrays indexed by i; onCreate appends onto each empty
	 * start.
	 */
	String [] links ={"" ,"" ,"" ,""};
	String []	sentenses  ={"" ,"" ,"" ,""};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_one);
		done =(ImageButton)findViewById(R.id.doneOne);
		play=(ImageButton)findViewById(R.id.levelOneButton);
		next=(ImageButton)findViewById(R.id.next);
		one=(EditText)findViewById(R.id.oneText);
		
		
		 links[0] +="http://audio.example/s/10.mp3";
		 links[1] +="http://audio.example/s/11.mp3";
		 links[2] +="http://audio.example/s/15.mp3";
		 links[3] +="http://audio.example/s/23.mp3";
		player = new MediaPlayer();
		good+='أ';
		good+='ح';
		good+='س';
		good+='ن';
		good+='ت';
		bad+='خ';
		bad+='ط';
		bad+='أ';
		
		
		// expected answer for each clip, built character by character
		sentenses[0]+='ا';
		sentenses[0]+='ل';
		sentenses[0]+='ح';
		sentenses[0]+='و';
		sentenses[0]+='ا';
		sentenses[0]+='ر';
		sentenses[0]+=' ';
		sentenses[0]+='ف';
		sentenses[0]+='ن';
		sentenses[0]+=' ';
		sentenses[0]+='ا';
		sentenses[0]+='ل';
		sentenses[0]+='ك';
		sentenses[0]+='ل';
		sentenses[0]+='م';
		sentenses[0]+='ا';
		sentenses[0]+='ت';
		
		
		sentenses[1]+='ا';
		sentenses[1]+='ل';
		sentenses[1]+='ح';
		sentenses[1]+='و';
		sentenses[1]+='ا';
		sentenses[1]+='ر';
		sentenses[1]+=' ';
		sentenses[1]+='ذ';
		sentenses[1]+='ك';
		sentenses[1]+='ر';
		sentenses[1]+='ي';
		sentenses[1]+='ا';
		sentenses[1]+='ت';
		sentenses[1]+='ه';
		sentenses[1]+=' ';
		sentenses[1]+='ج';
		sentenses[1]+='م';
		sentenses[1]+='ي';
		sentenses[1]+='ل';
		sentenses[1]+='ة';
		
		
		sentenses[2]+='ك';
		sentenses[2]+='ن';
		sentenses[2]+=' ';
		sentenses[2]+='ط';
		sentenses[2]+='م';
		sentenses[2]+='و';
		sentenses[2]+='ح';
		sentenses[2]+='ا';
		sentenses[2]+=' ';
		sentenses[2]+='و';
		sentenses[2]+=' ';
		sentenses[2]+='ح';
		sentenses[2]+='ا';
		sentenses[2]+='و';
		sentenses[2]+='ر';
		
		
		sentenses[3]+='ا';
		sentenses[3]+='م';
		sentenses[3]+='ن';
		sentenses[3]+='ح';
		sentenses[3]+=' ';
		sentenses[3]+='ا';
		sentenses[3]+='ل';
		sentenses[3]+='ح';
		sentenses[3]+='و';
		sentenses[3]+='ا';
		sentenses[3]+='ر';
		sentenses[3]+=' ';
		sentenses[3]+='ت';
		sentenses[3]+='ج';
		sentenses[3]+='ن';
		sentenses[3]+=' ';
		sentenses[3]+='ا';
		sentenses[3]+='ل';
		sentenses[3]+='س';
		sentenses[3]+='ع';
		sentenses[3]+='ا';
		sentenses[3]+='د';
		sentenses[3]+='ة';
		
		// The stream type is set before any data source or prepare, and onResume repeats this for
		// its replacement player.
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		play.setOnClickListener(pausePlay);
		
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String in =one.getText().toString();
				// The clip's player is released before the field takes the sound effect.
				player.release();
				
				// Only spaces are normalized; every other character, including punctuation, must
				// match exactly.
				in=check(in);
				if(in.equals(sentenses[i])){
					   Toast.makeText(level_one.this, good, Toast.LENGTH_LONG).show();
					   // The effect player is reachable only through its completion listener once
					   // the field is replaced below, so releaseSound frees it.
					   player =MediaPlayer.create(level_one.this, R.raw.right);
					   player.setOnCompletionListener(releaseSound);
					player.start();
					   player =new MediaPlayer();
					 // The index advances cyclically, 0→1→2→3→0.
					 if(i>=3)
						   i=0;
					 else i++ ;

					   Toast.makeText(level_one.this, R.string.next, Toast.LENGTH_LONG).show();
					   one.setText("");
				}else {
					player =MediaPlayer.create(level_one.this, R.raw.wrong);
					player.setOnCompletionListener(releaseSound);
					player.start();
					   player =new MediaPlayer();
					   Toast.makeText(level_one.this,bad, Toast.LENGTH_LONG).show();
				}
				// After a correct answer, the next press of play loads the new links[i]; after a
				// wrong one, it reloads the same clip.
				toIntialStage();
				
				
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Toast.makeText(level_one.this, R.string.next, Toast.LENGTH_LONG).show();
				 if(i>=3)
					   i=0;
				 else i++;
					   one.setText("");
				 // reset returns the player to idle so that Player can set a new data source.
				 player.reset();
				 toIntialStage();
			}
		});
		
	}
	/**
	 * Releases a sound effect's player when it ends, since the field no longer holds it.
	 */
	private MediaPlayer.OnCompletionListener releaseSound=new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
	/**
	 * Back to the state before a clip is loaded: the next press of play streams links[i] into
	 * the idle player.
	 */
	private void toIntialStage(){
		intialStage=true;
		playPause=false;
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
			play.setBackgroundResource(R.drawable.play);
		else play.setBackgroundResource(R.drawable.playland);
	}
	/**
	 * Strips leading and trailing spaces and collapses runs of spaces to one, rescanning after
	 * each removal. For example, " a  b " loses its first space and becomes "a  b ". At j=2 it
	 * deletes the space at j-1, giving "a b ", and the trailing space is then cut, giving "a b".
	 */
	private String check(String in ){
		int j ;
		int lenght = in.length();
		for( j=0;j <lenght;j++){
			if(in.charAt(j)==' '){
				//check the heading space
				if(j==0){
					in = in.substring(1, in.length());
					// -1, so the loop's j++ looks at the new first character too.
					j=-1;
					lenght = in.length();
				}
				else{
					//check the ending space
					if(j==lenght-1){
						in =in.substring(0, lenght-1);
					}
					//check the redundant spaces
					if(in.charAt(j-1)==' '){
						String newInFirst =in.substring(0,j-1);
						String newIn =in.substring(j, in.length());
						in= newInFirst+newIn ;
						lenght = in .length();
						// Restarting from index 1 after a collapse works because the leading
						// spaces are already gone.
						j=0;
					}
				}
			}
		}
		return in ;
	}
	/**
	 * Toggles between playing and pausing. The first press after a reset starts a Player task for
	 * links[i]; later presses resume or pause the clip that is already prepared.
	 */
	private View.OnClickListener pausePlay=new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
		
			if(!playPause){
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
			play.setBackgroundResource(R.drawable.stop);
		else  play.setBackgroundResource(R.drawable.stop);
			
		if(intialStage)
			 new Player().execute(links[i]);

		else {

		if(!player.isPlaying())
		player.start();
			
	}
		
		playPause=true;
		}else {
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
				play.setBackgroundResource(R.drawable.play);
			else play.setBackgroundResource(R.drawable.playland);
					
		
		if(player.isPlaying())
			player.pause();
		
		
		playPause=false;
			
			}}};
	/**
	 * prepare() on a streaming URL blocks, so it runs in doInBackground. A progress dialog that
	 * cannot be cancelled covers the wait, and onPostExecute on the UI thread starts playback or
	 * returns to idle.
	 */
	class Player extends AsyncTask<String, Void, Boolean>{
		private ProgressDialog progress=new ProgressDialog(level_one.this);

		@Override
		protected Boolean doInBackground(String... params) {
			Boolean prepared;
			
			try {
				
				player.setDataSource(params[0]);
				// When the clip ends, the button returns to play and the player goes back to idle,
				// so the next press reloads links[i].
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					

					@Override
					public void onCompletion(MediaPlayer mp) {
						
						toIntialStage();
						mp.stop();
		        		mp.reset();
						
					}
				});
				
				
				player.prepare();
				prepared = true;
				
			} catch (IllegalArgumentException e) {
				Log.d("IllegarArgument", e.getMessage());
				prepared=false;
				e.printStackTrace();
			} catch (SecurityException e) {
				prepared=false;
				e.printStackTrace();
			} catch (IllegalStateException e) {
				prepared=false;
				e.printStackTrace();
			} catch (IOException e) {
				prepared=false;
				e.printStackTrace();
			}
			
			// This is false if any of the four caught exceptions occurred during setDataSource or
			// prepare.
			return prepared;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			
			super.onPostExecute(result);
			
			if(progress.isShowing()){
				progress.cancel();
			}
			
			Log.d("Prepared", "//"+result);
			if(result){
				player.start();

				// From now on, presses of play resume or pause this prepared clip instead of
				// loading it again.
				intialStage = false;
			}else{
				// Nothing was loaded: back to idle, so the next press loads again.
				player.reset();
				toIntialStage();
			}
		}
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			this.progress.setMessage("Loading...");
			this.progress.setCancelable(false);
			this.progress.show();
			
		}
	
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_level_one, menu);
		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed with no action taken.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause() {	
		super.onPause();
		// Releases the player when the activity leaves the foreground, and player is null
		// until onResume.
		if(player!=null){
			player.reset();
			player.release();
			player=null;
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A new player in place of the one that onPause released.
		if(player==null){
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			toIntialStage();
		}
	}
}
