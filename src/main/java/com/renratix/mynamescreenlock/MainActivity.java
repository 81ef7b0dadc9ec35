/*
 * Sends all four start-screen buttons to one click listener, which tells them apart by view id.
 * Three buttons start other activities with explicit intents, and the feedback button shows a
 * dialog over this activity.
 */
package com.renratix.mynamescreenlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The start screen: its buttons open the background picker, the lock screen, help and feedback.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        // Each button has this activity as its listener, so onClick receives every click and must
        // branch on the clicked view's id.
        findViewById(R.id.btnBackground).setOnClickListener(this);
        findViewById(R.id.btnLock).setOnClickListener(this);
        findViewById(R.id.btnHelp).setOnClickListener(this);
        findViewById(R.id.btnFeedback).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnBackground:
            startActivity(new Intent(this, ImageGalleryActivity.class));
            break;

        case R.id.btnLock:
            startActivity(new Intent(this, LockActivity.class));
            break;

        case R.id.btnHelp:
            startActivity(new Intent(this, HelpActivity.class));
            break;

        case R.id.btnFeedback:
            // A new dialog is built on every click and shown over this activity; it starts no
            // activity from here.
            new FeedbackDialog(this).show();
            break;

        // Any other id is ignored, since only the four buttons above have this activity as their
        // listener.
        default:
            break;
        }
    }
}
