/*
 * Reuses level_one's screen and behaviour, swapping in its own clip URLs and expected sentences.
 */
package com.zalrevia.emla;

import android.os.Bundle;

/**
 * The listening exercise of level_one with its own four clips and expected answers. The clip
 * index i is level_one's static, so links and sentenses keep four entries each.
 */
public class level_two extends level_one {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned after super.onCreate returns, so anything the parent's onCreate reads from
		// links or sentenses is still the earlier value.
		links =new String[]{"http://audio.example/s/1.mp3" ,"http://audio.example/s/2.mp3" ,
				"http://audio.example/s/3.mp3" ,"http://audio.example/s/5.mp3"};
		sentenses =new String[]{"الحوار يقرب القلوب" ,"استمع قبل أن تتكلم" ,
				"احترم رأي محدثك" ,"الكلمة الطيبة صدقة"};
	}
}
