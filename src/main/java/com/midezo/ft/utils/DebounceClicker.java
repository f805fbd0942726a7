/*
 * Turns a view's clickable or enabled flag off at once, then turns it back on 200 ms later. Each
 * call starts a thread that sleeps and then sends a message to the handler built in the
 * constructor. The handler restores the matching flag on the thread that owns its Looper.
 */
package com.midezo.ft.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
public class DebounceClicker {

    private static final long DELAY_MS = 200;
    Handler handler;
    private static final int WHAT_SET_CLICKABLE = 10043;
    private static final int WHAT_SET_ENABLED = 10044;

    public DebounceClicker() {
        super();
        // The no-argument Handler binds to the constructing thread's Looper, so the object must be
        // created on a thread that has one, normally the main thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_SET_CLICKABLE:
                        ((View) (msg.obj)).setClickable(true);
                        break;
                    case WHAT_SET_ENABLED:
                        ((View) (msg.obj)).setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void disableClickableBriefly(final View view) {
        view.setClickable(false);
        new Thread(){
            public void run() {
                try {
                    // If the thread is interrupted, no message is sent and the view stays
                    // disabled.
                    sleep(DELAY_MS);
                    Message m = new Message();
                    m.what = WHAT_SET_CLICKABLE;
                    m.obj = view;
                    handler.sendMessage(m);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    public void disableEnabledBriefly(final View view) {
        view.setEnabled(false);
        new Thread() {
            public void run() {
                try {
                    sleep(DELAY_MS);
                    // obtainMessage takes a pooled Message that already targets this handler.
                    Message m = handler.obtainMessage();
                    m.what = WHAT_SET_ENABLED;
                    m.obj = view;
                    handler.sendMessage(m);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
