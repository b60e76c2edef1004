/*
 * Plays one surah at a time, either from a fully downloaded local file or from the online track
 * list that the application controller holds, and lets the user download a surah while it streams.
 * onCreate wires the controls, and each move to another surah first calls surahExist, which
 * records a valid local path in offlineSurahData and sets surahExists. playSong then reads
 * surahExists to pick a source: the local file, a stream, or a download-or-stream dialog. When the
 * online list holds fewer than 114 tracks, loadsurahData fetches it, and
 * downloaded(AudioJsonParser) refills the list and plays currentSongIndex again. The flags isplay
 * and showDialog keep the completion listener from moving to another surah while no surah has
 * started or a dialog is open. A handler runnable refreshes the seek bar every 100 ms, and a
 * call-state listener pauses playback during calls.
 */
package com.renvibex.urduquran.activity;

import ads.AnalyticSingaltonClass;
import ads.GoogleAds;
import ads.InterstitialAdSingleton;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.renvibex.urduquran.R;
import com.renvibex.urduquran.audioparsing.AudioJsonParser;
import com.jsonparsing.JsonParser;

import helper.Config;
import helper.FlickrPhotoInterface;
import helper.Utilities;

import java.io.File;
import java.io.IOException;

import sharedPreference.SettingsSharedPref;

public class MusicActivity extends Activity implements SeekBar.OnSeekBarChangeListener,FlickrPhotoInterface {

	/**
	 * Folders relative to the external storage root, used as download destinations in
	 * startDownloadSurah; surahExist builds the same paths from literals, so the two must stay
	 * identical.
	 */
	public static String rootFolderNameSudais=".QuranUrduAudios/SudaisAudios/";
	public static String rootFolderNameAlafsay = ".QuranUrduAudios/AlafsayAudios/";
	AdView adview;
	GoogleAds googleAds;
	Context mContext;
	/**
	 * Set to the newest instance in init and kept by the class after that instance finishes, until
	 * another instance replaces it.
	 */
	public static Activity activity;
	AppController controller;
	/**
	 * Both arrays are loaded from the same name resource in init and indexed by surah index 0 to
	 * 113; each name plus ".mp3" is a surah's file name.
	 */
	String[] surahNames,engSurahNames;
	private TextView songTitleLabel,header;
	private ImageView thumbnail;
	// Media Player
	private MediaPlayer mp;
	private SeekBar songProgressBar;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	/**
	 * Shows a dialog that cannot be cancelled. Retry shows the same builder again while there is
	 * still no connection, so the dialog returns until the user connects or exits. Once connected,
	 * it plays currentSongIndex if the full list is present, or else fetches the list, and the
	 * fetch callback plays that index.
	 */
	private void AskForInternet() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(MusicActivity.this,R.style.AppCompatAlertDialogStyle);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setCancelable(false);
		builder.setMessage(getResources().getString(R.string.turn_on_internet));
		builder.setPositiveButton(getResources().getString(R.string.retry),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogBox, int id) {
				if (isNetworkConnected()) {
					// 114 is the number of surahs; a smaller list means the online tracks have not
					// been loaded yet.
					if(controller.onlineSurahData.size()==114)
					{
						playSong(currentSongIndex);
					}
					else {
						loadsurahData(reciterNo);
					}
					
				} else {					
					builder.show();
				}
			}
		});

		builder.setNegativeButton(getResources().getString(R.string.txt_exit),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MusicActivity.this.finish();
						// Stops the 100 ms refresh loop so it no longer reads the player after the
						// activity finishes.
						mHandler.removeCallbacks(mUpdateTimeTask);				
					}
				});
		builder.show();
	}

	/**
	 * Created while the activity is being constructed, so it is bound to the main thread's looper
	 * and mUpdateTimeTask can update views directly.
	 */
	private Handler mHandler = new Handler();;

	private Utilities utils;

	// Player Controls
	private ImageView btnPlay;

	private ImageView btnForward;

	private ImageView btnBackward;

	private ImageView btnNext;

	private ImageView btnPrevious;
	
	private View  transparentView;
	private ProgressBar pbar;

	/**
	 * Step in milliseconds for the forward and backward buttons; the backward step below is the
	 * same size.
	 */
	private int seekForwardTime = 5000; // 5000 milliseconds

	private int seekBackwardTime = 5000; // 5000 milliseconds

	private boolean isShuffle = false;

	private boolean isRepeat = false;

	/**
	 * Set true in onPrepared once playback starts. The completion listener advances only while it
	 * is true and clears it first, so one completion causes at most one advance.
	 */
	private boolean isplay = false;

	private boolean lastTrack = false;

	// ---call variable
	private boolean callCheck = false;

	// Songs list
	private int currentSongIndex = 0;

	// ------Download
	// variables--------------------------------------------------------------
	DownloadManager downManager;
	/**
	 * currentId receives the id that DownloadManager.enqueue returns for the latest queued
	 * download.
	 */
	long currentId = 0, prevId = 0;
	private DownloadCompleteReceiver receiver;
	
	// 0 for sudais, 1 for alafsay
	int reciterNo;
	private SettingsSharedPref prefs;
	/**
	 * surahExists starts from the SURAHEXIST extra and is then set from surahExist before each
	 * playSong call; true makes playSong read the local path for currentSongIndex.
	 */
	boolean comeFromAudioListActivity=false,surahExists;
	
	String surahTitle="";
	/**
	 * True while the download-or-stream or no-internet dialog from playSong is open; the
	 * completion listener does nothing while it is set.
	 */
	boolean showDialog=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init must run before everything below, because it creates the player and controller and
		// looks up the views that these steps use.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.player);

		init();
		initializeAds();
		sendAnalyticsData("Audio Playler Activity");
		// Listeners
		songProgressBar.setOnSeekBarChangeListener(this); // Important
		registerReceiver();
		 
		// An intent with SURAHEXIST true means playSong reads offlineSurahData at the POSITION
		// index, so that map must already hold a path for it.
		surahExists=getIntent().getBooleanExtra("SURAHEXIST", false);
		comeFromAudioListActivity=getIntent().getBooleanExtra("PREVIOUS", false);

		if(!surahExists)
		{
			boolean fileToDownload = getIntent().getBooleanExtra("DOWNLOAD",false);

			if (fileToDownload) {
				// Queues the download before the first playSong, so both use the index from the
				// intent.
				startDownloadSurah();
			}
		}

		// The listener is attached before the first playSong so the very first surah can also
		// advance. For example, when index 112 finishes it becomes 113; when 113 finishes, the
		// reset to -1 makes the next index 0.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// check for last index to loop on 113 onwards ...

				// Wraps after the last surah (index 113 of 114): setting -1 makes the +1 below
				// land on 0, also when Next has just reached 113 (lastTrack, cleared here).
				if (currentSongIndex >= 113 || currentSongIndex < 0) {

					currentSongIndex = -1;

				}
				lastTrack = false;
				
				// No advance happens while a dialog waits for a choice, or when nothing was
				// actually playing.
				if (!showDialog && isplay) {
					isplay=false;
					// Besides checking the next file, surahExist stores its path in
					// offlineSurahData, which playSong then reads.
					if (surahExist(currentSongIndex+1)) {
						currentSongIndex = currentSongIndex + 1;
						surahExists=true;
						playSong(currentSongIndex);

					} else {
						surahExists=false;
						if (isNetworkConnected()) {
							if(controller.onlineSurahData.size()==114)
							{
								currentSongIndex = currentSongIndex + 1;
								playSong(currentSongIndex);
							}
							else
							{
								currentSongIndex = currentSongIndex + 1;
								// The index moves before the fetch so that downloaded() plays the
								// new surah and not the one that just finished.
								loadsurahData(reciterNo);
							}
						} else {
							// Moves on first, as above, so Retry plays the next surah.
							currentSongIndex = currentSongIndex + 1;
							AskForInternet();
						}
					}
					
				}

			}

		});
		// Starts the surah chosen by the POSITION extra, or the first surah if no index was given.
		playSong(currentSongIndex);

		// Play button click event
		// plays a song and changes button to pause image
		// pauses a song and changes button to play image
		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// check for already playing
				if (mp.isPlaying()) {
					if (mp != null) {
						mp.pause();

						// Changing button image to play button
						btnPlay.setImageResource(R.drawable.btn_play);
					}
				} else {
					// Resume song
					if (mp != null) {

						mp.start();

						// Changing button image to pause button
						btnPlay.setImageResource(R.drawable.btn_pause);
						// An interstitial is requested each time playback resumes, unless the
						// controller reports a purchase.
						if (!((AppController) getApplicationContext())
								.checkPurchase(MusicActivity.this)) {
							InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton
									.getInstance(MusicActivity.this);
							mInterstitialAdSingleton.showInterstitial();
						}

					}

				}

			}
		});

		/**
		 * Forward button click event Forwards song specified seconds
		 * */
		btnForward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// get current song position
				int currentPosition = mp.getCurrentPosition();
				// check if seekForward time is lesser than song duration
				if (currentPosition + seekForwardTime <= mp.getDuration()) {
					// forward song
					mp.seekTo(currentPosition + seekForwardTime);
				} else {
					// forward to end position
					mp.seekTo(mp.getDuration());
				}
			}
		});

		/**
		 * Backward button click event Backward song to specified seconds
		 * */
		btnBackward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// get current song position
				int currentPosition = mp.getCurrentPosition();
				// check if seekBackward time is greater than 0 sec
				if (currentPosition - seekBackwardTime >= 0) {
					// backward song
					mp.seekTo(currentPosition - seekBackwardTime);
				} else {
					// backward to starting position
					mp.seekTo(0);
				}
			}
		});

		/**
		 * Next button click event Plays next song by taking currentSongIndex +
		 * 1
		 * */
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!controller.checkPurchase(MusicActivity.this)) {
					InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(MusicActivity.this);
					mInterstitialAdSingleton.showInterstitial();
				}

				// check if next song is there or not

				if (currentSongIndex < 113) {

					currentSongIndex = currentSongIndex + 1;
					
					

					// Flags the last surah; the completion listener wraps from it to the first.
					if (currentSongIndex == 113)

					{
						lastTrack = true;
					}
					// Picks the source in a fixed order: a complete local file, then the loaded
					// online list, then a fetch of the list, and if offline the internet prompt.
					// The same order is repeated in each navigation branch.
					if (surahExist(currentSongIndex)) {
						surahExists=true;
						playSong(currentSongIndex);
					} else {
						surahExists=false;
						if (isNetworkConnected()) {
							if(controller.onlineSurahData.size()==114)
							{
								playSong(currentSongIndex);
							}
							else
							{
								loadsurahData(reciterNo);
							}
						} else {
							AskForInternet();
						}
					}

				} else {

					currentSongIndex = 0;
					if (surahExist(currentSongIndex)) {
						surahExists=true;
						playSong(currentSongIndex);
					} else {
						surahExists=false;
						if (isNetworkConnected()) {
							if(controller.onlineSurahData.size()==114)
							{
								playSong(currentSongIndex);
							}
							else
							{
								loadsurahData(reciterNo);
							}
						} else {
							AskForInternet();
						}
					}

				}

			}
		});

		/**
		 * Back button click event Plays previous song by currentSongIndex - 1
		 * */
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!controller.checkPurchase(MusicActivity.this)) {
					InterstitialAdSingleton mInterstitialAdSingleton = InterstitialAdSingleton
							.getInstance(MusicActivity.this);
					mInterstitialAdSingleton.showInterstitial();
				}

				// Previous does not wrap: at index 0 it stays on 0 and restarts the first surah.
				if (currentSongIndex > 0) {

					currentSongIndex = currentSongIndex - 1;

					if (surahExist(currentSongIndex)) {
						surahExists=true;
						playSong(currentSongIndex);
					} else {
						surahExists=false;
						if (isNetworkConnected()) {
							if(controller.onlineSurahData.size()==114)
							{
								playSong(currentSongIndex);
							}
							else
							{
								loadsurahData(reciterNo);
							}
						} else {
							AskForInternet();
						}
					}

				} else {
					currentSongIndex = 0;

					if (surahExist(currentSongIndex)) {
						surahExists=true;
						playSong(currentSongIndex);
					} else {
						surahExists=false;
						if (isNetworkConnected()) {
							if(controller.onlineSurahData.size()==114)
							{
								playSong(currentSongIndex);
							}
							else
							{
								loadsurahData(reciterNo);
							}
						} else {
							AskForInternet();
						}
					}

					// control is on first surah no where to go back

				}

			}
		});

	}

	/**
	 * Returns true only when the reciter's file exists and its length in bytes equals the expected
	 * size in the reciter's size array, so a partial download counts as missing. On success it
	 * caches the path in offlineSurahData at pos. pos must be a valid index into surahNames and
	 * the size array.
	 */
	private boolean surahExist(int pos) {
		File dir = Environment.getExternalStorageDirectory();		
		int[] surahSizes;
		File yourFile;
		if(reciterNo==0)
		{
			surahSizes = getResources().getIntArray(R.array.surah_sizes_sudais);
			// Paths are resolved against the external storage root and must match the folders that
			// startDownloadSurah writes into.
			yourFile = new File(dir, ".QuranUrduAudios/SudaisAudios/" + surahNames[pos] + ".mp3");
		}
		else
		{
			surahSizes = getResources().getIntArray(R.array.surah_sizes_alafsay);
			yourFile = new File(dir, ".QuranUrduAudios/AlafsayAudios/" + surahNames[pos] + ".mp3");
		}
		// only a completely downloaded file counts as available offline
		if(yourFile.exists())
		{
			long len = yourFile.length();
			if(len==surahSizes[pos])
			{
				controller.offlineSurahData.put(pos, yourFile.getPath().toString());
				return true;
			}
		}
		return false;
	}

	/**
	 * Function to initialize variables
	 * */
	private void init() {
		// All player buttons
		mContext = this;
		activity = this;
		engSurahNames = getResources().getStringArray(R.array.eng_surah_names);
		controller = ((AppController) getApplicationContext());
		surahNames = getResources().getStringArray(R.array.eng_surah_names);
		btnPlay = (ImageView) findViewById(R.id.btnPlay);
		btnForward = (ImageView) findViewById(R.id.btnForward);
		btnBackward = (ImageView) findViewById(R.id.btnBackward);
		btnNext = (ImageView) findViewById(R.id.btnNext);
		btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
		songProgressBar = (SeekBar) findViewById(R.id.seekBarSongs);
		songTitleLabel = (TextView) findViewById(R.id.txtSongTitle);

		songTitleLabel.setTypeface(controller.headingFont);

		header = (TextView) findViewById(R.id.Main_Header_textView);

		header.setTypeface(controller.headingFont);

		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

		songCurrentDurationLabel.setTypeface(controller.headingFont);
		songTotalDurationLabel.setTypeface(controller.headingFont);

		thumbnail = (ImageView) findViewById(R.id.Cover_imageView);
		transparentView = findViewById(R.id.transparent_view);
		pbar = (ProgressBar) findViewById(R.id.pbar);

		// By Default play first song
		currentSongIndex = getIntent().getIntExtra("POSITION", 0);
		mp = new MediaPlayer();

		utils = new Utilities();

		// Download manager-----------------------------------------------------------------

		downManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		
		btnPlay.setImageResource(R.drawable.btn_play);

		telephonyManeger = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		if (telephonyManeger != null) {

			// Registers for call-state changes only when the telephony service exists; onDestroy
			// unregisters under the same check.
			telephonyManeger.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE); // call listener

		}
		prefs=new SettingsSharedPref(MusicActivity.this);
		reciterNo=prefs.getSettings().get("reciter");
	}

	/**
	 * Function to play a song
	 * 
	 * @param surahIndex
	 *            - index of song
	 * */
	
	public void playSong(int surahIndex) {
		pbar.setVisibility(View.VISIBLE);
		transparentView.setVisibility(View.VISIBLE);
		try {
			mp.reset();
			try {
				if (surahExists) {

					mp.setDataSource(controller.offlineSurahData.get(currentSongIndex));
					mp.prepare();
					File file=new File(controller.offlineSurahData.get(currentSongIndex));
					surahTitle=file.getName();
				} else {
					// The first online play after arriving from the audio list streams at once
					// without a dialog; clearing the flag makes every later online play ask to
					// download or stream.
					if(comeFromAudioListActivity)
					{
						comeFromAudioListActivity=false;
						surahTitle=controller.onlineSurahData.get(surahIndex).getTitle();
						
						mp.setDataSource(controller.onlineSurahData.get(surahIndex).getStreamUrl()
								+ "?client_id=" + Config.CLIENT_ID);
						mp.prepareAsync();
					}
					else
					{
					// While connected, playback waits for the user to choose. isplay and
					// showDialog are set so that the completion listener stays idle until a button
					// is pressed.
					if (isNetworkConnected()) {
						isplay=false;
						showDialog=true;
						surahExists=false;
						surahTitle=controller.onlineSurahData.get(surahIndex).getTitle();
						songTitleLabel.setText(surahTitle);
						final AlertDialog.Builder builder = new AlertDialog.Builder(MusicActivity.this,
								R.style.AppCompatAlertDialogStyle);
						builder.setTitle(getResources().getString(R.string.app_name));
						builder.setCancelable(false);
						builder.setMessage(
								getResources().getString(R.string.download_or_stream_surah) + " " + surahNames[surahIndex].toString());
						builder.setPositiveButton(getResources().getString(R.string.download),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogBox, int id) {
										sendAnalyticsData("Download Button Clicked");
										// Download queues the file through DownloadManager for
										// currentSongIndex and also streams the track meanwhile.
										startDownloadSurah();
										try {
											mp.setDataSource(controller.onlineSurahData.get(surahIndex).getStreamUrl()
													+ "?client_id=" + Config.CLIENT_ID);
										} catch (IOException e) {

											e.printStackTrace();
										} catch (IndexOutOfBoundsException e) {
											e.printStackTrace();
										}
										mp.prepareAsync();
										showDialog=false;
									}
								});

						builder.setNegativeButton(getResources().getString(R.string.stream),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										sendAnalyticsData("Stream Button Clicked");
										try {
											mp.setDataSource(controller.onlineSurahData.get(surahIndex).getStreamUrl()
													+ "?client_id=" + Config.CLIENT_ID);
										} catch (IOException e) {
											e.printStackTrace();
										}
										mp.prepareAsync();
										showDialog=false;
									}
								});

						builder.show();

					} else {

						// Without a connection, Retry fetches the list when the network is back;
						// otherwise it calls playSong again, which opens this dialog once more.
						showDialog=true;
						final AlertDialog.Builder builder = new AlertDialog.Builder(MusicActivity.this,
								R.style.AppCompatAlertDialogStyle);
						builder.setTitle(getResources().getString(R.string.app_name));
						builder.setCancelable(false);
						builder.setMessage(getResources().getString(R.string.turn_on_internet));
						builder.setPositiveButton(getResources().getString(R.string.retry),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogBox, int id) {
										if (isNetworkConnected()) {
											loadsurahData(reciterNo);
										} else {
											playSong(surahIndex);
										}
										showDialog=false;
									}
								});

						builder.setNegativeButton(getResources().getString(R.string.txt_exit),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Toast.makeText(MusicActivity.this,
												getResources().getString(R.string.no_internet_connection),
												Toast.LENGTH_SHORT).show();
										MusicActivity.this.finish();
										mHandler.removeCallbacks(mUpdateTimeTask);	
										showDialog=false;
									}
								});
						builder.show();

					}

				}
			}
				// Set on every call; when preparation finishes it starts playback, sets isplay so
				// completion can advance, shows the pause icon and hides the spinner.
				mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
						isplay=true;
						btnPlay.setImageResource(R.drawable.btn_pause);

						pbar.setVisibility(View.GONE); 
						transparentView.setVisibility(View.GONE);

					}
				});

			}

			catch (Exception e) {
				e.printStackTrace();
			}

			// Displaying Song title
			songTitleLabel.setText(surahTitle);

			// set Progress bar values
			thumbnail.setImageResource(R.drawable.player_thumbnail);
			songProgressBar.setProgress(0);
			// The bar works in percent, 0 to 100, matching Utilities.getProgressPercentage in the
			// refresh task.
			songProgressBar.setMax(100);

			// Updating progress bar
			updateProgressBar();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends an asynchronous request with this activity as listener, so the tracks arrive in
	 * downloaded(AudioJsonParser). A reciter value other than 0 or 1 sends no request at all.
	 */
	private void loadsurahData(int reciterNo) {
		OnlineVolleyCallRequest request = new OnlineVolleyCallRequest();
		request.setListener(this);
		AnalyticSingaltonClass.getInstance(this).sendEventAnalytics("SoundCloud Counter_Music", "SoundCloud Counter_Music");
		if (reciterNo == 0) {

			request.makeStringRequest(MusicActivity.this,
					Config.API_URL_SUDAIS,
					"AUDIOPLAYER");

		} else if (reciterNo == 1) {
			request.makeStringRequest(MusicActivity.this,
					Config.API_URL_ALAFSAY,
					"AUDIOPLAYER");
		}

	}

	/**
	 * Background Runnable thread
	 * */
	private Runnable mUpdateTimeTask = new Runnable() {
		// Shows total and elapsed time, sets the bar to the elapsed percentage and reposts itself
		// 100 ms later. If the player throws IllegalStateException, the repost is skipped and the
		// loop stops until updateProgressBar runs again.
		public void run() {
			try{
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();

			// Displaying Total Duration time
			songTotalDurationLabel.setText(""
					+ utils.milliSecondsToTimer(totalDuration));
			// Displaying time completed playing
			songCurrentDurationLabel.setText(""
					+ utils.milliSecondsToTimer(currentDuration));

			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);
			songProgressBar.setProgress(progress);

			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);
			}
			catch(IllegalStateException e)
			{e.printStackTrace();}
		}
	};

	public void updateProgressBar() {
		// Starts the refresh loop after 100 ms; it then keeps itself going.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * When user starts moving the progress handler
	 * */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * When user stops moving the progress hanlder
	 * */

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Stops the loop so it cannot move the thumb while seeking, turns the thumb percent into
		// milliseconds of the track, seeks there and restarts the loop.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mp.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	/**
	 * Stops the refresh loop when the user leaves; the player itself is released in onDestroy.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mHandler.removeCallbacks(mUpdateTimeTask);		
	}


	/**
	 * Left empty, so dragging only seeks when the thumb is released.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	/*
	 * Pauses playback when a call rings or is active; when a call that paused
	 * playback ends, the player is reset and closed
	 */

	PhoneStateListener phoneStateListener = new PhoneStateListener() {

		// isPlaying and pause can throw IllegalStateException when the player is not prepared, and
		// those exceptions are ignored here.
		public void onCallStateChanged(int state, String incomingNumber) {

			if (mp == null) {

			} else {

				if (state == TelephonyManager.CALL_STATE_RINGING) {

					try {

						if (mp.isPlaying()) {

							callCheck = true;

							mp.pause();

						}

					} catch (IllegalStateException e) {

					}

				} else if (state == TelephonyManager.CALL_STATE_IDLE) {

					// An idle state after a call that did not pause playback changes nothing.
					if (callCheck) {

						if (mp == null) {

							return;

						}

						callCheck = false;

						mHandler.removeCallbacks(mUpdateTimeTask);
						mp.reset();
						// The call's end resets the player and closes the screen instead of
						// resuming playback.
						MusicActivity.this.finish();

					}

				} else {

					try {

						if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
							

							if (mp.isPlaying()) {

								callCheck = true;
								mp.pause();

							}

						}

					} catch (IllegalStateException e) {

					}

				}

			}

			super.onCallStateChanged(state, incomingNumber);

		}

	};
	/**
	 * Kept so onDestroy can unregister the call listener.
	 */
	private TelephonyManager telephonyManeger;

	private void sendAnalyticsData(String msg) {

		AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics(msg);

	}

	/**
	 * Without a purchase, the banner starts hidden and a GoogleAds wrapper takes it over; with a
	 * purchase, the bottom ad area is hidden. googleAds exists only in the first case, so
	 * onResume, onPause and onDestroy repeat the same purchase check before using it.
	 */
	private void initializeAds() {

		if (!((AppController) getApplicationContext()).checkPurchase(MusicActivity.this)) {
			adview = (AdView) findViewById(R.id.adView);
			adview.setVisibility(View.GONE);
			googleAds = new GoogleAds(this,adview);
		} else {
			findViewById(R.id.bottom_layout).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!((AppController) getApplicationContext()).checkPurchase(this)) {

			// Starts ad loading each time the screen comes to the foreground; onPause stops it.
			googleAds.startAdsCall();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		if (!((AppController) getApplicationContext()).checkPurchase(this)) {

			googleAds.stopAdsCall();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!((AppController) getApplicationContext()).checkPurchase(this)) {

			googleAds.destroyAds();
		}

		// Releases the player created in init(); the receiver from onCreate and the call listener from
		// init() are unregistered next.
		mp.release();
		unregisterReceiver(receiver);
		if (telephonyManeger != null) {
			telephonyManeger.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	

	/**
	 * Listens for download-complete and notification-click broadcasts; onDestroy unregisters this
	 * receiver.
	 */
	private void registerReceiver() {

		IntentFilter filter = new IntentFilter();

		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

		filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);

		receiver = new DownloadCompleteReceiver(MusicActivity.this);

		registerReceiver(receiver, filter);

	}

	/**
	 * Downloads the track at currentSongIndex into the reciter's folder as the English name plus
	 * ".mp3", the same path surahExist checks, so a finished download of the expected size plays
	 * offline later. Wi-Fi and mobile data are allowed but roaming is not. Any exception, for
	 * example when the list is not loaded, is logged and nothing is queued.
	 */
	private void startDownloadSurah() {
		try {
			String url = controller.onlineSurahData.get(currentSongIndex).getDownloadUrl() + "?client_id=" + Config.CLIENT_ID;

			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setAllowedOverRoaming(false);
			request.setTitle(getResources().getString(R.string.downloading) + " "
					+ engSurahNames[currentSongIndex]);
			request.setDescription(getResources().getString(R.string.surah_downloading_msg));

			if (reciterNo == 0) {
				request.setDestinationInExternalPublicDir(rootFolderNameSudais,
						engSurahNames[currentSongIndex] + ".mp3");
			} else {
				request.setDestinationInExternalPublicDir(rootFolderNameAlafsay,
						engSurahNames[currentSongIndex] + ".mp3");
			}

			currentId = downManager.enqueue(request);

		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Counts as connected only when an active network exists and reports itself both connected and
	 * available.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetInfo != null && mNetInfo.isConnected() && mNetInfo.isAvailable()) {
			return true;
		}
		return false;
	}

	/**
	 * This activity does not use the general JSON callback; only the audio list matters here.
	 */
	@Override
	public void downloaded(JsonParser jp) {

	}

	@Override
	public void downloaded(AudioJsonParser ajp) {
		// Replaces the whole shared list with the fetched tracks, then plays currentSongIndex. On
		// these paths surahExists is false, so playSong takes the online branch.
		controller.onlineSurahData.clear();
		controller.onlineSurahData.addAll(ajp.getTracks());
		playSong(currentSongIndex);

	}

}
