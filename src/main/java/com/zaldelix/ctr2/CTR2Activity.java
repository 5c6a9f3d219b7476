/*
 * Sets up the game's screen and ties it to Yodo1GameSDK. onCreate installs a GLSurfaceView drawn
 * by CTR2Renderer, initialises the SDK with this activity, the app key and the region, and then
 * reads the launch intent. Every lifecycle and result callback first lets Activity do its part
 * through super, then forwards the same call with this activity to Yodo1GameSDK. Each intent,
 * whether at launch or later through onNewIntent, passes through both interpreters only after the
 * SDK has seen it.
 */
package com.zaldelix.ctr2;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.zaldelix.sdk.ui.Yodo1GameSDK;

public class CTR2Activity extends Activity {
  private static final String APP_KEY = "ctr2-app-key";
  private static final String REGION_CODE = "CN";

  /**
   * Created once with the activity and reused for the launch intent and for every later one.
   */
  private final LocalPushIntentInterpreter localPushIntentInterpreter = new LocalPushIntentInterpreter();
  private final WidgetIntentInterpreter widgetIntentInterpreter = new WidgetIntentInterpreter();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GLSurfaceView view = new GLSurfaceView(this);
    view.setRenderer(new CTR2Renderer());
    setContentView(view);
    // After this call Yodo1GameSDK.mainActivity holds this activity, and Yodo1Utils reads that
    // field, so this call has to come before anything that shows a dialog or checks the network.
    Yodo1GameSDK.initSDK(this, APP_KEY, REGION_CODE);
    processIntent(getIntent());
  }

  private void processIntent(Intent intent) {
    localPushIntentInterpreter.processIntent(intent);
    widgetIntentInterpreter.processIntent(intent);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Yodo1GameSDK.onStart(this);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    Yodo1GameSDK.onRestart(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Yodo1GameSDK.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    Yodo1GameSDK.onPause(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    Yodo1GameSDK.onStop(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Yodo1GameSDK.onDestroy(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Yodo1GameSDK.onNewIntent(this, intent);
    processIntent(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Yodo1GameSDK.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Yodo1GameSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }
}
