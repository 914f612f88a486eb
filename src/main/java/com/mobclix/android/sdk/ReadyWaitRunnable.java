package com.mobclix.android.sdk;

/* We don't want to block the main thread waiting for the
   ad view to be ready. ReadyWaitRunnable polls the load state
   for up to 10 seconds and then sends a message to the handler. */
class ReadyWaitRunnable implements Runnable {
    final AdController c;
    ReadyWaitRunnable(AdController c){
        this.c = c;
    }
    @Override
    public void run() {
        Long t1 = System.currentTimeMillis();
        try {
        	int state = c.adView.getLoadState();
            // Polls without sleeping until state is 1 or 10000 ms pass. readyHandler is messaged
            // either way, but never if getLoadState throws.
            while(state != 1 && (System.currentTimeMillis()-t1 < 10000)){
            	state = c.adView.getLoadState();
            	if (state == 1) break;
            }
        } catch (Exception exception){ return; }
        
        c.readyHandler.sendEmptyMessage(0);
    }
}
