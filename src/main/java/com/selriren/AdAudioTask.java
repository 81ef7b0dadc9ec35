package com.selriren;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdAudioTask extends AsyncTask<String, Integer, Integer> {

	private Context context;
	private AdController controller;
	
	private final int resultOk = 0;
	private final int resultMalformedUrl = 2;
	private final int resultIoError = 3;
	private final int resultNotFound = 4;

	private final String audioFileName = "audioads.mp3";
	
	
	/// Constructor
	public AdAudioTask(AdController controller_, Context context_){
		this.controller = controller_;
		this.context = context_;
	}

	@Override
	protected void onPreExecute() {
	}
		
	@Override
	protected void onProgressUpdate(Integer... parameter) {
	}
		
    /// BACKGROUND THREAD
    @Override
    protected Integer doInBackground(String... parameter) {
    	
    	URL url;
    	HttpURLConnection connection = null;

        try {
            url = new URL(parameter[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(AdController.h(""));
            connection.setConnectTimeout(5000);
            connection.connect();

            switch(connection.getResponseCode()) {
            case HttpURLConnection.HTTP_OK:

                //open download stream
                InputStream rawInputStream = connection.getInputStream();
               
                //write file
                FileOutputStream rawFileOutputStream = this.context.openFileOutput(audioFileName, Context.MODE_PRIVATE);
                
                //copy stream
                byte[] buffer = new byte[128];
                int bytesReaded = -1;
                while ( (bytesReaded = rawInputStream.read(buffer)) > 0) {
                	rawFileOutputStream.write(buffer, 0, bytesReaded);
                }
            
                //clean up
                try {
                	rawInputStream.close();
                } catch (IOException e) {
                } finally {
                	rawFileOutputStream.flush();
                	rawFileOutputStream.close();
                }
                
                break;
                
            case HttpURLConnection.HTTP_NOT_FOUND:
            	return resultNotFound;
            	
            default:
            	return resultIoError;
                
            }

      
        } catch (MalformedURLException e) {
            return resultMalformedUrl;
        } catch (IOException e) {
        	return resultIoError;
        } catch (Exception e) {
        	return resultIoError;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    
    	return resultOk;

    }
    
  
    @Override
    protected void onPostExecute(Integer result) {
    	
    	this.controller.audioAdRetrieved(result);
    	
    }
 

	@Override
	protected void onCancelled() {

		AdLog.d("LBAdController", AdDefines.h(""));

		super.onCancelled();
	}

	
	
	
}
