package com.renratix.mynamescreenlock;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Function class use for crop image
 * 
 */
public class CropOption {
    /**
     * Holds the label, icon and launch intent for one crop choice.
     */
    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;
}
