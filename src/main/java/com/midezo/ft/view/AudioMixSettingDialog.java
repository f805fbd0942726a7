/*
 * Bottom sheet dialog with three seek bars: foreground volume, background volume and mix position.
 * Each move of a volume bar stores its value and reports both volumes at once. The position bar
 * reports only when the user lets go of it. The bar fields are set in onCreate, so the setters
 * work only after the dialog has been created. Both listeners are called without a null check, so
 * they must be set before any bar can change.
 */
package com.midezo.ft.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.SeekBar;

import com.midezo.ft.R;

/**
 * 从底向上弹出混音设置
 */

public class AudioMixSettingDialog extends BottomSheetDialog {
    private OnVolumeChangeListener volumeListener;
    private OnMixPositionChangeListener mixPositionListener;
    private SeekBar fgVolumeBar;
    private SeekBar bgVolumeBar;
    private SeekBar mixPositionBar;
    /**
     * Last values of the two volume bars; each report sends the current pair. Both start at 100
     * until a bar reports.
     */
    private int fgVolume = 100;
    private int bgVolume = 100;

    public AudioMixSettingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio_mix);
        fgVolumeBar = findViewById(R.id.fg_volume);
        fgVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so a progress change from code, such as
                // setFgVolumeProgress, also reports the volumes.
                fgVolume = progress;
                volumeListener.onVolumeChanged(fgVolume, bgVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        bgVolumeBar = findViewById(R.id.bg_volume);
        bgVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                bgVolume = progress;
                volumeListener.onVolumeChanged(fgVolume, bgVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mixPositionBar = findViewById(R.id.mix_position);
        mixPositionBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is an int here, widened to the listener's long.
                long mixPosition = seekBar.getProgress();
                mixPositionListener.onMixPositionChanged(mixPosition);
            }
        });
        setupBottomSheet();
    }

    /**
     * fgVolumeBar is null until onCreate runs, so this and the other setters need the dialog
     * created first.
     */
    public void setFgVolumeProgress(int progress) {
        fgVolumeBar.setProgress(progress);
    }

    public int getFgVolumeProgress() {
        return fgVolumeBar.getProgress();
    }

    public void setBgVolumeProgress(int progress) {
        bgVolumeBar.setProgress(progress);
    }

    public void setBgVolumeMax(int max) {
        bgVolumeBar.setMax(max);
    }

    public void setMixPositionProgress(int progress) {
        mixPositionBar.setProgress(progress);
    }

    public void setMixPositionMax(int max) {
        mixPositionBar.setMax(max);
    }

    /**
     * The position goes to 0 and the foreground to 100, which reports the volumes. The background
     * bar gets its maximum and its progress set to 100 here.
     */
    public void resetVolumes() {
        // Setting progress in code does not call the position listener, because only
        // onStopTrackingTouch reports positions.
        setMixPositionProgress(0);
        setFgVolumeProgress(100);
        // The max is set before the progress because a SeekBar clamps progress to its max. With an
        // earlier max of 50, a progress of 100 would become 50.
        setBgVolumeMax(100);
        setBgVolumeProgress(100);
    }

    public void setMixPositionListener(OnMixPositionChangeListener listener) {
        mixPositionListener = listener;
    }

    public void setVolumeListener(OnVolumeChangeListener listener) {
        volumeListener = listener;
    }

    private void setupBottomSheet() {
        // design_bottom_sheet is the container BottomSheetDialog puts the content in, and its
        // behavior controls dragging.
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the sheet is swiped out of view, the dialog is dismissed and the state is
                // reset to collapsed, so the next show does not open hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    AudioMixSettingDialog.this.dismiss();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    public interface OnVolumeChangeListener {
        void onVolumeChanged(int fgVolume, int bgVolume);
    }

    public interface OnMixPositionChangeListener {
        void onMixPositionChanged(long mixPosition);
    }
}
