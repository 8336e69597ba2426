package com.milatec.roundfruit.config;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "get code" countdown: start() disables the bound view and shows the seconds left
 * ("60s" … "1s"), then restores its text and enables it again.
 */
public class AppCountdown {
    private static final long SECONDS = 60;
    private TextView view;
    private CharSequence text;
    private CountDownTimer timer;

    public void play(TextView view) {
        this.view = view;
        this.text = view.getText();
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        view.setEnabled(false);
        view.setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }
}
