/*
 * Callbacks from AdPlayer when it finishes or is released, becomes prepared, or fails.
 */
package com.selriren;

public interface AdPlayerListener {
  public void onComplete();
  public void onPrepared();
  public void onError();
}
