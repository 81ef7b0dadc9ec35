/*
 * A VideoView that plays one media URL, as set up by a PlayerProperties object, and reports its
 * lifecycle to an AdPlayerListener. setPlayData must run before playVideo or playAudio, because
 * loadVideo, setupControls and initPlayer read url and properties without null checks. loadVideo
 * normalizes the URL, may attach controls, registers this view as its own completion, error and
 * prepared listener, may show a loading overlay in the parent, and may start playback. Prepared
 * and error callbacks remove the overlay, while errors and releasePlayer detach the view and
 * notify the listener. Muting saves the music stream volume, and release restores it.
 */
package com.selriren;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class AdPlayer extends VideoView implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
  private AudioManager audioManager;
  private AdPlayerListener listener;
  private RelativeLayout overlay;
  private AdController.PlayerProperties properties;
  /**
   * Makes releasePlayer stop playback, detach the view, restore the volume and call onComplete at
   * most once per setPlayData, which resets it to false.
   */
  private boolean released;
  /**
   * Music stream volume captured by playVideo only when muting, and written back by restoreVolume.
   */
  private int savedVolume;
  private String url;
  private static String logTag = "";
  private static String loadingMessage = "";

  public AdPlayer(Context context){
    super(context);

    audioManager = (AudioManager) getContext().getSystemService(AdJSInterface.decode(""));

    Log.d(logTag, AdController.decode(""));
  }

  void removeFromParent(){
    ViewGroup parent = (ViewGroup) getParent();
    if(parent != null){
      parent.removeView(this);
    }
  }

  void removeOverlay(){
    if(overlay != null){
      ViewGroup parent = (ViewGroup) getParent();
      parent.removeView(overlay);
    }
  }

  void loadVideo(){
    Log.d(logTag, AdController.decode("") + url);

    // A null result from convert counts as an unplayable URL: the view is detached and onError is
    // reported without touching the player.
    url = url.trim();
    url = AdUtils.convert(url);

    if(url == null) {
      removeFromParent();
      if(listener != null) {
        listener.onError();
      }
    } else {
      setVideoURI(Uri.parse(url));

      setupControls();

      initPlayer();
    }
  }

  void setupControls(){
    if(properties.showControl()){
      MediaController controller = new MediaController(getContext());
      setMediaController(controller);
      controller.setAnchorView(this);
    }
  }

  void initPlayer(){
    setOnCompletionListener(this);
    setOnErrorListener(this);
    setOnPreparedListener(this);

    if(!properties.hideLoading){
      showLoadingOverlay();
    }
    if(properties.isAutoPlay()){
      start();
    }
  }

  void restoreVolume(){
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
        savedVolume, AudioManager.FLAG_PLAY_SOUND);
  }

  void showLoadingOverlay(){
    if(!properties.hideLoading){
      overlay = new RelativeLayout(getContext());
      // The overlay reuses this view's layout params so it covers the same area, and it is added
      // to the same parent after this view.
      overlay.setLayoutParams(getLayoutParams());

      TextView text = new TextView(getContext());
      text.setText(loadingMessage);
      text.setTextColor(Color.WHITE);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      overlay.addView(text, params);

      ViewGroup parent = (ViewGroup) getParent();
      parent.addView(overlay);
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // With neither looping nor exit-on-complete set, the view stays in place and the listener
    // hears nothing.
    if(properties.doLoop()){
      start();
    } else if(properties.exitOnComplete()){
      releasePlayer();
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    Log.i(logTag, AdJSInterface.decode("") + what);
    // The overlay must be removed first because removeOverlay finds the parent through getParent,
    // which is only available while this view is still attached.
    removeOverlay();
    removeFromParent();

    if(listener != null) {
      listener.onError();
    }

    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    removeOverlay();

    if(listener != null){
      listener.onPrepared();
    }
  }

  public void playAudio(){
    loadVideo();
  }

  public void playVideo(){
    if(properties.doMute()) {
      // Only playVideo mutes, so playAudio leaves the stream volume alone and savedVolume unset.
      savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
              0, AudioManager.FLAG_PLAY_SOUND);
    }

    loadVideo();
  }

  public void releasePlayer(){
    if(!released){
      released = true;

      stopPlayback();
      removeFromParent();

      // The properties null check lets releasePlayer run even if setPlayData was never called.
      if(properties != null && properties.doMute()){
        restoreVolume();
      }

      if(listener != null) {
        listener.onComplete();
      }
    }
  }

  public void setListener(AdPlayerListener listener){
    this.listener = listener;
  }
  
  public void setPlayData(AdController.PlayerProperties props, String url){
    this.released = false;
    this.properties = props;
    this.url = url;

    Log.d(logTag, AdJSInterface.decode("") + url);
  }
}
