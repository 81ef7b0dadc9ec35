/*
 * Draws an unlock hint in grey text with a white highlight that sweeps sideways while animation is
 * on. setStart toggles the animation. Each onDraw shifts the gradient shader by MOVE_SPEED pixels
 * and calls invalidate(), which makes the view redraw continuously. The font size and text
 * position are chosen from LockActivity's screen dimensions.
 */
package com.renratix.mynamescreenlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class SlidemeTextView extends View {

  Matrix localMatrix = new Matrix();
  private static final int MOVE_SPEED = 5;
  private float moveX=0;
  private boolean start=false;
  private Paint txtPaint;
  public Typeface typeface;
  
 
  public SlidemeTextView(Context context, AttributeSet attrs) {

   super(context, attrs);

   init();
   

  }   

  private void init() {
    
	  typeface=Typeface.createFromAsset(getContext().getAssets(), "ubun.ttf");
	  txtPaint = new Paint();
	  txtPaint.setColor(Color.GRAY);
	  txtPaint.setFakeBoldText(true);
	  txtPaint.setAntiAlias(true);

    

    int[] colors = new int[]{Color.argb(255, 120, 120, 120),
    		Color.argb(255, 120, 120, 120),
    		Color.argb(255, 120, 120, 120),Color.WHITE
    		};

    // Grey holds for the first 60% of the 200px span and then ramps to white at x=200. MIRROR
    // reflects this, so a white band around x=120..280 repeats every 400px.
    LinearGradient gradient = new LinearGradient(0.0f, 0.0f, 200, 0, colors,
      new float[]{0.0f,0.3f,0.6f,1.0f}, Shader.TileMode.MIRROR);

    txtPaint.setShader(gradient);

   }

  @Override
  protected void onDraw(Canvas canvas) {
   // moveX grows on every draw, even while stopped, so a restart continues from the last offset.
   moveX+=MOVE_SPEED;
    localMatrix = new Matrix();
    if(start){

    localMatrix.setTranslate(moveX, 0);
    // Requesting another frame from inside onDraw is what keeps the sweep running until start
    // becomes false.
    invalidate();
    txtPaint.getShader().setLocalMatrix(localMatrix);
    // For example, a 480x480 screen takes this branch (size 28), 240x320 takes the next (size 22),
    // 480x800 gets size 44, and a screen 1280 high gets size 66.
    if(LockActivity.SCREEN_WIDTH>320 && LockActivity.SCREEN_HEIGHT<500){
    	 txtPaint.setTextSize(28);
    	  txtPaint.setTypeface(typeface);
    	
   canvas.drawText("slide to unlock", 50, 40, txtPaint);
    }else
    if(LockActivity.SCREEN_HEIGHT<=320){
   	 txtPaint.setTextSize(22);
   	txtPaint.setTypeface(typeface);
   	
  canvas.drawText("swipe to unlock", 35, 30, txtPaint);
    }else if(LockActivity.SCREEN_HEIGHT<=900){
    	 txtPaint.setTextSize(44);
    	 txtPaint.setTypeface(typeface);
    	 
    	canvas.drawText("slide to unlock", 100, 50, txtPaint);
     }else {
    	 txtPaint.setTextSize(66);
    	 txtPaint.setTypeface(typeface);
    	
   	 canvas.drawText("slide to unlock", 210, 100, txtPaint);
    }
    }else{
    	localMatrix.setTranslate(0, 0);
    }
  }

  public void setStart(boolean start){
	  this.start=start;
       invalidate();
  }
}
