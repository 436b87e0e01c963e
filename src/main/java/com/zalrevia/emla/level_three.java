/*
 * A listening drill that plays one of nine remote audio clips and checks whether the typed answer
 * matches the sentence paired with it. The static index i selects both links[i] for playback and
 * sentenses[i] for checking, and the done and next buttons move it forward with wrap-around. One
 * MediaPlayer field is shared by the play button, the Player background task, the answer buttons
 * and the lifecycle callbacks. The play button streams a clip only while intialStage is true, and
 * toIntialStage() must run after a clip ends, fails to load or is dropped, so that the next press
 * loads links[i] into an idle player again.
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

public class level_three extends ActionBarActivity {

    /**
     * The player shared by every handler below. Between clips it must be idle (new or reset),
     * because the Player task calls setDataSource on it. The done handler briefly points it at a
     * sound-effect player before replacing it with a new idle one.
     */
    MediaPlayer player;
    EditText textThree;
    /**
     * True while the play button shows the stop image, meaning the user asked for playback. The
     * next press then pauses instead of playing.
     */
    private boolean playPause;
    /**
     * True while no clip is prepared in player. pausePlay uses it to choose between starting a
     * load task and resuming the current clip.
     */
    private boolean intialStage = true;
    /**
     * Toast text for a correct answer. It is built one code point at a time in onCreate, and bad
     * holds the text for a wrong answer.
     */
    String good = "";
    String bad = "";
    /**
     * Nine entries that start empty and are filled in onCreate. links[k] is the clip whose
     * expected answer is sentenses[k], so both arrays must keep the same order and length.
     */
    String[] links = {"", "", "", "", "", "", "", "", ""};
    /**
     * Expected answers, built one code point at a time in onCreate. A typed answer counts as
     * correct only if, after check(), it equals sentenses[i] exactly, character for character.
     */
    String[] sentenses = {"", "", "", "", "", "", "", "", ""};
    /**
     * Static, so the current question is shared by all instances of this activity and survives the
     * activity being recreated. Valid values are 0 to 8, and both buttons wrap 8 back to 0.
     */
    static int i = 0;
    ImageButton done , play, next;

    // Removes leading, trailing and repeated spaces from the typed answer.
    private String check(String in) {
        // len is recomputed after every cut, so the loop bound always follows the shortened
        // string. For example, "a  b": at j=2 the character before is also a space, so the pieces
        // "a" and " b" are joined into "a b" and the scan restarts. The result is "a b".
        int len = in.length();
        String newInFirst;
        String newIn;
        for (int j = 0; j < len; j++) {
            if (in.charAt(j) == ' ') {
                if (j == 0) {
                    in = in.substring(1, in.length());
                    // Set to -1 so the loop's j++ restarts the scan at index 0 of the shortened
                    // string. A run of leading spaces is removed one space per pass.
                    j = -1;
                    len = in.length();
                } else {
                    // A space at the last index is cut off here, for example "ab " becomes "ab".
                    // The check below still reads index j-1, which exists in the shortened string.
                    if (j == (len - 1))
                        in = in.substring(0, len - 1);
                    // A space that follows another space is dropped by joining the text before the
                    // earlier space with the text from the current one onward. The run shrinks by
                    // one space per pass.
                    if (in.charAt(j - 1) == ' ') {
                        newInFirst = in.substring(0, j - 1);
                        newIn = in.substring(j, in.length());
                        in = newInFirst + newIn;
                        len = in.length();
                        // The loop's j++ resumes the scan at index 1. Index 0 can no longer be a
                        // space, because leading spaces were removed when the scan first passed
                        // index 0.
                        j = 0;
                    }
                }
            }
        }
        return in;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views come from the level one layout, so the ids looked up below must exist in that
        // layout.
        setContentView(R.layout.activity_level_one);
        done = (ImageButton) findViewById(R.id.doneOne);
        play = (ImageButton) findViewById(R.id.levelOneButton);
        next =  (ImageButton) findViewById(R.id.next);
        textThree = (EditText) findViewById(R.id.oneText);
        // The player starts idle with the music stream set, ready for the first Player task to
        // call setDataSource.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Play and pause go through pausePlay. The done and next listeners are attached after the
        // data arrays are filled, so neither can run against empty entries.
        play.setOnClickListener(pausePlay);


        // Appending to the empty initial entries fills slots 0 to 8, one clip per question index.
        links[0] += "http://audio.example/s/4.mp3";
        links[1] +="http://audio.example/s/6.mp3";
        links[2] +="http://audio.example/s/13.mp3";
        links[3] +="http://audio.example/s/14.mp3";
        links[4] +="http://audio.example/s/16.mp3";
        links[5] +="http://audio.example/s/17.mp3";
        links[6] +="http://audio.example/s/20.mp3";
        links[7] +="http://audio.example/s/21.mp3";
        links[8] +="http://audio.example/s/22.mp3";

        // The two feedback texts shown by the done handler.
        good += (char) 1571;
        good += (char) 1581;
        good += (char) 1587;
        good += (char) 1606;
        good += (char) 1578;
        bad += (char) 1582;
        bad += (char) 1591;
        bad += (char) 1571;

        // Each expected answer is appended one character at a time, in slots 0 to 8, so each slot
        // lines up with links at the same index.
        sentenses[0] += (char) 1575;
        sentenses[0] += (char) 1604;
        sentenses[0] += (char) 1581;
        sentenses[0] += (char) 1608;
        sentenses[0] += (char) 1575;
        sentenses[0] += (char) 1585;
        sentenses[0] += (char) 32;
        sentenses[0] += (char) 1607;
        sentenses[0] += (char) 1608;
        sentenses[0] += (char) 32;
        sentenses[0] += (char) 1575;
        sentenses[0] += (char) 1604;
        sentenses[0] += (char) 1581;
        sentenses[0] += (char) 1604;
        sentenses[0] += (char) 1602;
        sentenses[0] += (char) 1577;
        sentenses[0] += (char) 32;
        sentenses[0] += (char) 1575;
        sentenses[0] += (char) 1604;
        sentenses[0] += (char) 1571;
        sentenses[0] += (char) 1607;
        sentenses[0] += (char) 1605;
        sentenses[0] += (char) 32;
        sentenses[0] += (char) 1604;
        sentenses[0] += (char) 1604;
        sentenses[0] += (char) 1578;
        sentenses[0] += (char) 1608;
        sentenses[0] += (char) 1575;
        sentenses[0] += (char) 1589;
        sentenses[0] += (char) 1604;
        sentenses[0] += (char) 32;
        sentenses[0] += (char) 1576;
        sentenses[0] += (char) 1610;
        sentenses[0] += (char) 1606;
        sentenses[0] += (char) 32;
        sentenses[0] += (char) 1575;
        sentenses[0] += (char) 1604;
        sentenses[0] += (char) 1571;
        sentenses[0] += (char) 1587;
        sentenses[0] += (char) 1585;
        sentenses[0] += (char) 1577;
        sentenses[1] += (char) 1604;
        sentenses[1] += (char) 1575;
        sentenses[1] += (char) 32;
        sentenses[1] += (char) 1578;
        sentenses[1] += (char) 1587;
        sentenses[1] += (char) 1578;
        sentenses[1] += (char) 1607;
        sentenses[1] += (char) 1606;
        sentenses[1] += (char) 32;
        sentenses[1] += (char) 1576;
        sentenses[1] += (char) 1575;
        sentenses[1] += (char) 1604;
        sentenses[1] += (char) 1603;
        sentenses[1] += (char) 1604;
        sentenses[1] += (char) 1605;
        sentenses[1] += (char) 1575;
        sentenses[1] += (char) 1578;
        sentenses[1] += (char) 32;
        sentenses[1] += (char) 1575;
        sentenses[1] += (char) 1604;
        sentenses[1] += (char) 1589;
        sentenses[1] += (char) 1594;
        sentenses[1] += (char) 1610;
        sentenses[1] += (char) 1585;
        sentenses[1] += (char) 1577;
        sentenses[1] += (char) 32;
        sentenses[1] += (char) 1601;
        sentenses[1] += (char) 1571;
        sentenses[1] += (char) 1580;
        sentenses[1] += (char) 1605;
        sentenses[1] += (char) 1604;
        sentenses[1] += (char) 32;
        sentenses[1] += (char) 1575;
        sentenses[1] += (char) 1604;
        sentenses[1] += (char) 1603;
        sentenses[1] += (char) 1604;
        sentenses[1] += (char) 1605;
        sentenses[1] += (char) 1575;
        sentenses[1] += (char) 1578;
        sentenses[1] += (char) 32;
        sentenses[1] += (char) 1578;
        sentenses[1] += (char) 1576;
        sentenses[1] += (char) 1606;
        sentenses[1] += (char) 1610;
        sentenses[1] += (char) 32;
        sentenses[1] += (char) 1580;
        sentenses[1] += (char) 1587;
        sentenses[1] += (char) 1608;
        sentenses[1] += (char) 1585;
        sentenses[1] += (char) 32;
        sentenses[1] += (char) 1575;
        sentenses[1] += (char) 1604;
        sentenses[1] += (char) 1578;
        sentenses[1] += (char) 1608;
        sentenses[1] += (char) 1575;
        sentenses[1] += (char) 1589;
        sentenses[1] += (char) 1604;
        sentenses[2] += (char) 1605;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1571;
        sentenses[2] += (char) 1579;
        sentenses[2] += (char) 1585;
        sentenses[2] += (char) 1603;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1601;
        sentenses[2] += (char) 1610;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1605;
        sentenses[2] += (char) 1608;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 1580;
        sentenses[2] += (char) 1607;
        sentenses[2] += (char) 1577;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 1604;
        sentenses[2] += (char) 1578;
        sentenses[2] += (char) 1581;
        sentenses[2] += (char) 1583;
        sentenses[2] += (char) 1610;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 1578;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 1604;
        sentenses[2] += (char) 1578;
        sentenses[2] += (char) 1610;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1578;
        sentenses[2] += (char) 1608;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 1580;
        sentenses[2] += (char) 1607;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 1604;
        sentenses[2] += (char) 1571;
        sentenses[2] += (char) 1587;
        sentenses[2] += (char) 1585;
        sentenses[2] += (char) 1577;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1607;
        sentenses[2] += (char) 1604;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1601;
        sentenses[2] += (char) 1603;
        sentenses[2] += (char) 1585;
        sentenses[2] += (char) 1578;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1601;
        sentenses[2] += (char) 1610;
        sentenses[2] += (char) 32;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 1604;
        sentenses[2] += (char) 1581;
        sentenses[2] += (char) 1608;
        sentenses[2] += (char) 1575;
        sentenses[2] += (char) 1585;
        sentenses[3] += (char) 1604;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1578;
        sentenses[3] += (char) 1601;
        sentenses[3] += (char) 1603;
        sentenses[3] += (char) 1585;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1601;
        sentenses[3] += (char) 1610;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 1604;
        sentenses[3] += (char) 1605;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 1590;
        sentenses[3] += (char) 1610;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1608;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 1580;
        sentenses[3] += (char) 1593;
        sentenses[3] += (char) 1604;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 1604;
        sentenses[3] += (char) 1581;
        sentenses[3] += (char) 1608;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 1585;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1605;
        sentenses[3] += (char) 1586;
        sentenses[3] += (char) 1585;
        sentenses[3] += (char) 1593;
        sentenses[3] += (char) 1577;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 1604;
        sentenses[3] += (char) 1605;
        sentenses[3] += (char) 1587;
        sentenses[3] += (char) 1578;
        sentenses[3] += (char) 1602;
        sentenses[3] += (char) 1576;
        sentenses[3] += (char) 1604;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1603;
        sentenses[3] += (char) 1606;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1605;
        sentenses[3] += (char) 1578;
        sentenses[3] += (char) 1601;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 1574;
        sentenses[3] += (char) 1604;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1608;
        sentenses[3] += (char) 32;
        sentenses[3] += (char) 1581;
        sentenses[3] += (char) 1575;
        sentenses[3] += (char) 1608;
        sentenses[3] += (char) 1585;
        sentenses[4] += (char) 1593;
        sentenses[4] += (char) 1576;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1602;
        sentenses[4] += (char) 1585;
        sentenses[4] += (char) 1577;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1604;
        sentenses[4] += (char) 1605;
        sentenses[4] += (char) 1586;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1585;
        sentenses[4] += (char) 1593;
        sentenses[4] += (char) 1610;
        sentenses[4] += (char) 1606;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1607;
        sentenses[4] += (char) 1605;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1604;
        sentenses[4] += (char) 1584;
        sentenses[4] += (char) 1610;
        sentenses[4] += (char) 1606;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1610;
        sentenses[4] += (char) 1586;
        sentenses[4] += (char) 1585;
        sentenses[4] += (char) 1593;
        sentenses[4] += (char) 1608;
        sentenses[4] += (char) 1606;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1571;
        sentenses[4] += (char) 1588;
        sentenses[4] += (char) 1580;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1585;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1604;
        sentenses[4] += (char) 1571;
        sentenses[4] += (char) 1605;
        sentenses[4] += (char) 1604;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1601;
        sentenses[4] += (char) 1610;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1589;
        sentenses[4] += (char) 1581;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1585;
        sentenses[4] += (char) 1610;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1604;
        sentenses[4] += (char) 1610;
        sentenses[4] += (char) 1571;
        sentenses[4] += (char) 1587;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1608;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1603;
        sentenses[4] += (char) 1584;
        sentenses[4] += (char) 1604;
        sentenses[4] += (char) 1603;
        sentenses[4] += (char) 32;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1604;
        sentenses[4] += (char) 1581;
        sentenses[4] += (char) 1608;
        sentenses[4] += (char) 1575;
        sentenses[4] += (char) 1585;
        sentenses[5] += (char) 1575;
        sentenses[5] += (char) 1604;
        sentenses[5] += (char) 1591;
        sentenses[5] += (char) 1585;
        sentenses[5] += (char) 1610;
        sentenses[5] += (char) 1602;
        sentenses[5] += (char) 32;
        sentenses[5] += (char) 1610;
        sentenses[5] += (char) 1603;
        sentenses[5] += (char) 1608;
        sentenses[5] += (char) 1606;
        sentenses[5] += (char) 32;
        sentenses[5] += (char) 1608;
        sentenses[5] += (char) 1575;
        sentenses[5] += (char) 1590;
        sentenses[5] += (char) 1581;
        sentenses[5] += (char) 1575;
        sentenses[5] += (char) 32;
        sentenses[5] += (char) 1608;
        sentenses[5] += (char) 32;
        sentenses[5] += (char) 1605;
        sentenses[5] += (char) 1581;
        sentenses[5] += (char) 1583;
        sentenses[5] += (char) 1583;
        sentenses[5] += (char) 1575;
        sentenses[5] += (char) 32;
        sentenses[5] += (char) 1604;
        sentenses[5] += (char) 1605;
        sentenses[5] += (char) 1606;
        sentenses[5] += (char) 32;
        sentenses[5] += (char) 1610;
        sentenses[5] += (char) 1581;
        sentenses[5] += (char) 1575;
        sentenses[5] += (char) 1608;
        sentenses[5] += (char) 1585;
        sentenses[6] += (char) 1576;
        sentenses[6] += (char) 1603;
        sentenses[6] += (char) 1604;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1587;
        sentenses[6] += (char) 1585;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1578;
        sentenses[6] += (char) 1594;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1585;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1575;
        sentenses[6] += (char) 1604;
        sentenses[6] += (char) 1581;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1575;
        sentenses[6] += (char) 1577;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1575;
        sentenses[6] += (char) 1604;
        sentenses[6] += (char) 1571;
        sentenses[6] += (char) 1587;
        sentenses[6] += (char) 1585;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1577;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1578;
        sentenses[6] += (char) 1608;
        sentenses[6] += (char) 1602;
        sentenses[6] += (char) 1601;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1593;
        sentenses[6] += (char) 1604;
        sentenses[6] += (char) 1609;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1578;
        sentenses[6] += (char) 1594;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1585;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1575;
        sentenses[6] += (char) 1604;
        sentenses[6] += (char) 1605;
        sentenses[6] += (char) 1608;
        sentenses[6] += (char) 1575;
        sentenses[6] += (char) 1602;
        sentenses[6] += (char) 1601;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1581;
        sentenses[6] += (char) 1575;
        sentenses[6] += (char) 1608;
        sentenses[6] += (char) 1585;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1578;
        sentenses[6] += (char) 1581;
        sentenses[6] += (char) 1587;
        sentenses[6] += (char) 1606;
        sentenses[6] += (char) 32;
        sentenses[6] += (char) 1575;
        sentenses[6] += (char) 1604;
        sentenses[6] += (char) 1578;
        sentenses[6] += (char) 1594;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1610;
        sentenses[6] += (char) 1585;
        sentenses[7] += (char) 1576;
        sentenses[7] += (char) 1593;
        sentenses[7] += (char) 1583;
        sentenses[7] += (char) 32;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 1604;
        sentenses[7] += (char) 1606;
        sentenses[7] += (char) 1592;
        sentenses[7] += (char) 1585;
        sentenses[7] += (char) 32;
        sentenses[7] += (char) 1604;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 32;
        sentenses[7] += (char) 1610;
        sentenses[7] += (char) 1581;
        sentenses[7] += (char) 1578;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 1580;
        sentenses[7] += (char) 32;
        sentenses[7] += (char) 1573;
        sentenses[7] += (char) 1604;
        sentenses[7] += (char) 1609;
        sentenses[7] += (char) 32;
        sentenses[7] += (char) 1606;
        sentenses[7] += (char) 1592;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 1585;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 1578;
        sentenses[7] += (char) 32;
        sentenses[7] += (char) 1610;
        sentenses[7] += (char) 1581;
        sentenses[7] += (char) 1578;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 1580;
        sentenses[7] += (char) 32;
        sentenses[7] += (char) 1604;
        sentenses[7] += (char) 1604;
        sentenses[7] += (char) 1581;
        sentenses[7] += (char) 1608;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 1585;
        sentenses[7] += (char) 32;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 1604;
        sentenses[7] += (char) 1607;
        sentenses[7] += (char) 1575;
        sentenses[7] += (char) 1583;
        sentenses[7] += (char) 1601;
        sentenses[8] += (char) 1576;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1604;
        sentenses[8] += (char) 1581;
        sentenses[8] += (char) 1608;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1585;
        sentenses[8] += (char) 32;
        sentenses[8] += (char) 1606;
        sentenses[8] += (char) 1593;
        sentenses[8] += (char) 1586;
        sentenses[8] += (char) 1586;
        sentenses[8] += (char) 32;
        sentenses[8] += (char) 1585;
        sentenses[8] += (char) 1608;
        sentenses[8] += (char) 1581;
        sentenses[8] += (char) 32;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1604;
        sentenses[8] += (char) 1608;
        sentenses[8] += (char) 1604;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1569;
        sentenses[8] += (char) 32;
        sentenses[8] += (char) 1608;
        sentenses[8] += (char) 32;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1604;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1606;
        sentenses[8] += (char) 1578;
        sentenses[8] += (char) 1605;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1569;
        sentenses[8] += (char) 32;
        sentenses[8] += (char) 1576;
        sentenses[8] += (char) 1610;
        sentenses[8] += (char) 1606;
        sentenses[8] += (char) 32;
        sentenses[8] += (char) 1571;
        sentenses[8] += (char) 1601;
        sentenses[8] += (char) 1585;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1583;
        sentenses[8] += (char) 32;
        sentenses[8] += (char) 1575;
        sentenses[8] += (char) 1604;
        sentenses[8] += (char) 1571;
        sentenses[8] += (char) 1587;
        sentenses[8] += (char) 1585;
        sentenses[8] += (char) 1577;


        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw typed text. It is normalised by check() before being compared, so extra
                // spaces at the ends or between words do not cause a mismatch.
                String in = textThree.getText().toString();
                // The clip's player is released before the field takes the sound effect.
                player.release();

                in = check(in);

                // String.equals compares every character, so any other difference from
                // sentenses[i] counts as wrong.
                if (in.equals(sentenses[i])) {
                    Toast.makeText(level_three.this, good, Toast.LENGTH_LONG).show();
                    // MediaPlayer.create returns a player that is already prepared with the
                    // bundled sound. The releaseSound listener frees it when it ends, because the
                    // field stops referring to it on the next lines.
                    player = MediaPlayer.create(level_three.this, R.raw.right);
                    player.setOnCompletionListener(releaseSound);
                    player.start();
                    // The field gets a new idle player, so the next press of play can stream
                    // links[i] into it through the Player task.
                    player = new MediaPlayer();
                    // The index wraps after the last of the nine questions. For example, i=8
                    // becomes 0 and i=3 becomes 4.
                    if(i>=8){
                        i=0;
                    } else {
                        i++;
                    }
                    // Tells the user that the next question is now selected. The cleared field
                    // below is ready for the new answer.
                    Toast.makeText(level_three.this, R.string.next, Toast.LENGTH_LONG).show();
                    textThree.setText("");
                } else {
                    // A wrong answer plays the other sound effect, using the same hand-off as the
                    // correct branch, but leaves i unchanged so the same clip can be retried.
                    player = MediaPlayer.create(level_three.this, R.raw.wrong);
                    player.setOnCompletionListener(releaseSound);
                    player.start();
                    player = new MediaPlayer();
                    Toast.makeText(level_three.this, bad, Toast.LENGTH_LONG).show();
                }
                // Runs on both branches. The play button goes back to its play image, and the next
                // press loads links[i], which is the new question after a correct answer and the
                // same one after a wrong one.
                toIntialStage();

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips to the next question without checking an answer, with the same wrap-around
                // from 8 to 0 as the done handler.
                Toast.makeText(level_three.this, R.string.next, Toast.LENGTH_LONG).show();
                if(i>=8){
                    i=0;
                } else {
                    i++;
                }
                textThree.setText("");
                // reset returns the player to idle and drops any clip that is loaded or playing.
                // Without it, the next Player task would call setDataSource on a player that is
                // not idle.
                player.reset();
                toIntialStage();
            }
        });
    }

    /**
     * Releases a sound effect's player when it ends, since the field no longer holds it.
     */
    private MediaPlayer.OnCompletionListener releaseSound = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Frees the finished effect player. mp is the effect player, never the field's new
            // idle player.
            mp.release();
        }
    };

    /**
     * Back to the state before a clip is loaded: the next press of play streams links[i] into the
     * idle player.
     */
    private void toIntialStage() {
        // With both flags cleared, the next press of play counts as a first press and starts a new
        // load task.
        intialStage = true;
        playPause = false;
        // The play image differs by orientation. The landscape image is chosen whenever the
        // orientation is not portrait.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            play.setBackgroundResource(R.drawable.play);
        else
            play.setBackgroundResource(R.drawable.playland);
    }


    private View.OnClickListener pausePlay = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A false value means the button currently shows play, so this press starts or resumes
            // playback.
            if (!playPause) {
// check the orientation and set the matching drawable
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    play.setBackgroundResource(R.drawable.stop);
                else
                    play.setBackgroundResource(R.drawable.stop);

                // intialStage is true until a clip has been prepared, and it is set back to true
                // when a clip finishes or is dropped. The first press after either case loads
                // links[i] in a new task; later presses only resume the current player.
                if (intialStage) {
                    // Loading happens in a Player task, because prepare() blocks until the stream
                    // is ready. The task shows a loading dialog until it finishes.
                    new Player().execute(links[i]);
                } else {
                    // A clip is already prepared, so it resumes from where it was paused without
                    // reloading.
                    if (!player.isPlaying())
                        player.start();
                }
                // Set at once, before a load finishes. A second press during loading therefore
                // takes the pause branch, which pauses only if the player is playing.
                playPause = true;
            } else {
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    play.setBackgroundResource(R.drawable.play);
                else
                    play.setBackgroundResource(R.drawable.playland);

                // Pausing keeps intialStage false, so the following press resumes the same clip
                // rather than loading it again.
                if (player.isPlaying())
                    player.pause();
                playPause = false;
            }
        }
    };


    /**
     * Prepares links[i] into the shared player off the UI thread. onPreExecute and onPostExecute
     * show and close a dialog around the blocking prepare().
     */
    class Player extends AsyncTask<String, Void, Boolean> {
        /**
         * Created together with the task, using the activity as its context. Each execute() needs
         * a new Player instance, as pausePlay creates.
         */
        private ProgressDialog progress = new ProgressDialog(level_three.this);

        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean prepared;
            try {

                // setDataSource only works on an idle player. That is why every path that ends a
                // clip resets the player or replaces it before the next load.
                player.setDataSource(strings[0]);

                // When a streamed clip ends, the activity goes back to its initial stage, and the
                // player is stopped and reset to idle so the same or the next link can be loaded
                // into it.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        toIntialStage();

                        mp.stop();
                        mp.reset();
                    }
                });

                // Blocking prepare on the background thread. If it or setDataSource throws one of
                // the exceptions below, false is returned.
                player.prepare();
                prepared = true;
            } catch (IllegalArgumentException e) {
                Log.d("IllegarArgument", e.getMessage());
                prepared = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IOException e) {
                prepared = false;
                e.printStackTrace();
            }
            // Any of the caught exceptions yields false, and onPostExecute then starts nothing.
            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Runs on the UI thread, so the dialog can be closed and the player started here.
            super.onPostExecute(aBoolean);
            if (progress.isShowing()) {
                progress.cancel();
            }

            // Logs whether preparation succeeded, for debugging.
            Log.d("Prepared", "//" + aBoolean);
            // On success the clip starts and intialStage becomes false, so later presses pause and
            // resume this clip rather than loading it again.
            if (aBoolean) {
                player.start();
                intialStage = false;
            } else {
                // Nothing was loaded: back to idle, so the next press loads again.
                player.reset();
                toIntialStage();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it stays on screen until onPostExecute closes it.
            super.onPreExecute();
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_level_three, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded because player is already null if onPause runs again before onCreate. Reset and
        // release free the native player, and the field is left null until onResume.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new player in place of the one that onPause released.
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The new player is idle, so the flags and play image are reset to match it, and the
            // next press loads links[i] from the start.
            toIntialStage();
        }
    }


}
