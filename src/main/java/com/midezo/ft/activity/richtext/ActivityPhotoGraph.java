/*
 * Hosts a three-slot media screen whose bottom radio group swaps fragments inside one container
 * through FragmentSwitcher. The album picker sits at index 0 and the video fragment at index 1.
 * The video and photo radios both show index 1 and differ only in the sticky EventBus message they
 * post and the isVideo preference they write. Init order matters: initData fills the fragment
 * array, reusing restored instances, initView binds the radios, and loadData builds the switcher
 * and restores the selected tab.
 */
package com.midezo.ft.activity.richtext;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.fragment.CameraFragment;
import com.midezo.ft.fragment.SelectAlbumFragment;
import com.midezo.ft.fragment.VideoFragment;
import com.midezo.ft.net.AppPreferences;
import com.midezo.ft.utils.FragmentSwitcher;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class ActivityPhotoGraph extends BaseActivity {
  private static final int REQUEST_CODE = 10;
  private static final String RECEIVER_ACTION_FINISH = "receiver_action_finish_a";
  private RadioGroup bottomGroup;
  private RadioButton homeRadio, cameraRadio, mineRadio;
  /**
   * Index last shown by a radio tap, reapplied in onActivityResult.
   */
  private int currentIndex = 0;
  private FragmentSwitcher fragmentSwitcher;
  private SelectAlbumFragment albumFragment = new SelectAlbumFragment();
  /**
   * Tab index read from saved state; zero on a fresh start, which selects the album tab.
   */
  private int savedIndex = 0;
  private VideoFragment videoFragment = new VideoFragment();
  private CameraFragment cameraFragment = new CameraFragment();
  /**
   * Order fixes the switcher indices: 0 album, 1 video, 2 camera. Entries may be replaced in
   * initData before the switcher is built.
   */
  private Fragment[] fragments = {albumFragment, videoFragment, cameraFragment};
  private AppPreferences prefs;

  @Override
  public void initData(Bundle savedInstanceState) {
    setStatusBarVisible(false);
    setStatusBarStyle(true, getResources().getColor(R.color.black));
    setContentView(R.layout.activity_photo_graph);
    prefs = AppPreferences.getInstance();
    // After a recreation the FragmentManager has already restored its fragments, so those
    // instances replace the new ones from the field initializers; a lookup that returns null
    // leaves the fresh instance in its slot.
    if (savedInstanceState != null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      SelectAlbumFragment savedAlbumFragment =
              (SelectAlbumFragment) fragmentManager.getFragment(savedInstanceState, "SelectAlbumFragment");
      VideoFragment savedVideoFragment =
              (VideoFragment) fragmentManager.getFragment(savedInstanceState, "VideoFragment");
      CameraFragment savedCameraFragment =
              (CameraFragment) fragmentManager.getFragment(savedInstanceState, "CameraFragment");
      if (savedAlbumFragment != null) {
        fragments[0] = savedAlbumFragment;
      }
      if (savedVideoFragment != null) {
        fragments[1] = savedVideoFragment;
      }
      if (savedCameraFragment != null) {
        fragments[2] = savedCameraFragment;
      }
      savedIndex = savedInstanceState.getInt("selectedindex");
    }
  }

  @Override
  public void initView() {
    homeRadio = (RadioButton) findViewById(R.id.main_bottom_sy);
    cameraRadio = (RadioButton) findViewById(R.id.main_bottom_cs);
    mineRadio = (RadioButton) findViewById(R.id.main_bottom_wd);
    bottomGroup = (RadioGroup) findViewById(R.id.main_bottom_rg);
  }

  @Override
  public void initListener() {

  }

  @Override
  public void loadData() {
    setupTabs();
  }

  @Override
  public void onNetworkRestored() {

  }

  @Override
  public void onClickEvent(View v) throws ParseException {

  }

  private void setupTabs() {
    fragmentSwitcher =
            new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.main_framlayout);

    // The listener is attached before the initial radio is checked below, so that check runs this
    // handler too.
    bottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {

        ActivityPhotoGraph.this.findViewById(R.id.main_bottom_rg).setSelected(false);

        switch (checkedId) {
          case R.id.main_bottom_sy:
            prefs.setIsVideo(false);
            currentIndex = 0;
            fragmentSwitcher.showFragment(0);
            setStatusBarVisible(false);
            setStatusBarStyle(false, getResources().getColor(R.color.white));
            break;
          case R.id.main_bottom_cs:
            currentIndex = 1;
            fragmentSwitcher.showFragment(1);
            // Posted sticky so a subscriber that registers after the switch still receives the
            // last mode message.
            EventBus.getDefault().postSticky("切换拍视频");
            prefs.setIsVideo(true);
            homeRadio.setChecked(false);
            setStatusBarVisible(false);
            setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
            break;
          case R.id.main_bottom_wd:
            currentIndex = 1;
            fragmentSwitcher.showFragment(1);
            EventBus.getDefault().postSticky("切换拍照片");
            prefs.setIsVideo(false);
            homeRadio.setChecked(false);
            setStatusBarVisible(false);
            setStatusBarStyle(true, getResources().getColor(R.color.white));
            break;
          default:
            break;
        }
      }
    });
    // Worked case: savedIndex 1 shows the video fragment, then checking the main_bottom_cs radio
    // fires the listener, which shows index 1 again, posts the video message and sets isVideo to
    // true.
    fragmentSwitcher.showFragment(savedIndex);
    switch (savedIndex) {
      case 0:
        RadioButton rb = (RadioButton) bottomGroup.findViewById(R.id.main_bottom_sy);
        rb.setChecked(true);
        break;
      case 1:
        RadioButton rb2 = (RadioButton) bottomGroup.findViewById(R.id.main_bottom_cs);
        rb2.setChecked(true);
        break;
      case 2:
        RadioButton rb3 = (RadioButton) bottomGroup.findViewById(R.id.main_bottom_cs);
        rb3.setChecked(true);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On return from a request made with code 10, the last tab is shown again and its radio
    // rechecked, so the listener reapplies the preference and status bar styling.
    if (requestCode == REQUEST_CODE) {
      fragmentSwitcher.showFragment(currentIndex);
      switch (currentIndex) {
        case 0:
          RadioButton rb = (RadioButton) bottomGroup.findViewById(R.id.main_bottom_sy);
          rb.setChecked(true);
          break;
        case 1:
          // The photo and video radios both map to index 1, so whichever one is checked is kept
          // instead of always falling back to the video radio.
          RadioButton rb2 = mineRadio.isChecked()
                  ? mineRadio
                  : (RadioButton) bottomGroup.findViewById(R.id.main_bottom_cs);
          rb2.setChecked(true);
          break;
        case 2:
          RadioButton rb3 = (RadioButton) bottomGroup.findViewById(R.id.main_bottom_cs);
          rb3.setChecked(true);
          break;
        default:
          break;
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 返回键关闭当前页面，所有按键事件都在此消费
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        finish();
        break;
      default:
        break;
    }

    return true;
  }
}
