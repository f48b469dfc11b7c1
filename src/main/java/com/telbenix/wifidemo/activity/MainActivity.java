/*
 * Main screen that follows Wi-Fi state and joins a network read from a scanned QR code. onCreate
 * gets location permission on Android M and later, then registers WifiBroadcastReceiver for Wi-Fi,
 * network and supplicant state changes; receiverRegistered records that the receiver is
 * registered. WiFiBean events from the default EventBus reach onWifiBroadcast, which writes the
 * state into wifi_sate. onResume asks the user to turn on Wi-Fi and location each time the screen
 * comes back. A scan started from onViewClicked opens CaptureActivity; onActivityResult parses the
 * result, connects with WifiUtils and opens WebViewActivity on success.
 */
package com.telbenix.wifidemo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telbenix.wifidemo.R;
import com.telbenix.wifidemo.receiver.WiFiBean;
import com.telbenix.wifidemo.receiver.WifiBroadcastReceiver;
import com.telbenix.wifidemo.utils.APKVersionCodeUtils;
import com.telbenix.wifidemo.utils.DefaultRationale;
import com.telbenix.wifidemo.utils.PermissionSetting;
import com.telbenix.wifidemo.utils.RomUtil;
import com.telbenix.wifidemo.utils.WifiControlUtils;
import com.telbenix.wifidemo.view.zxinglibrary.android.CaptureActivity;
import com.telbenix.wifidemo.view.zxinglibrary.bean.ZxingConfig;
import com.elvishew.xlog.XLog;
import com.hjq.toast.ToastUtils;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigSubTitle;
import com.mylhyl.circledialog.params.SubTitleParams;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {
    //扫码
    private int REQUEST_CODE_SCAN = 1;
    /**
     * Created in onCreate, but registered only after location permission is granted, or at once
     * below Android M.
     */
    public WifiBroadcastReceiver wifiBroadcastReceiver;
    /**
     * Set to true right after each registerReceiver call. It lets ScanCode skip a second
     * registration and lets onDestroy unregister only a receiver that was actually registered.
     */
    private boolean receiverRegistered;
    /**
     * Taken from the S: field of the latest scan. The asynchronous connect callbacks read it later
     * for their toast and dialog text.
     */
    private String ssid;
    TextView tv_state;
    /**
     * Holds the state text written by onWifiBroadcast.
     */
    TextView wifi_sate;

    LinearLayout ll_set;

    LinearLayout ll_scan;
    LinearLayout ll_share;
    /**
     * Shows the app's version name, set in onCreate.
     */
    TextView tv_versions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy. From here until then, WiFiBean events on
        // the default bus are delivered to onWifiBroadcast.
        EventBus.getDefault().register(this);
        wifiBroadcastReceiver = new WifiBroadcastReceiver();
        // Android M and later need a runtime grant for location, so registration waits for the
        // grant callback. Below M, registration happens at once in the else branch.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            AndPermission.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).rationale(new DefaultRationale()).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                    filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                    registerReceiver(wifiBroadcastReceiver, filter);
                    receiverRegistered = true;
                }
            }).onDenied(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    // Only a permanent denial opens the settings prompt. After a plain denial the
                    // receiver stays unregistered until ScanCode asks for location again and it is
                    // granted.
                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                        // 这些权限被用户总是拒绝。弹窗提示用户配置权限。
                        new PermissionSetting(MainActivity.this).showSetting(permissions);
                    }
                }
            }).start();
        } else {
            // Same three actions as the granted path above, so the receiver gets the same events
            // on older devices.
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            registerReceiver(wifiBroadcastReceiver, filter);
            receiverRegistered = true;
        }

        tv_versions.setText(APKVersionCodeUtils.getVerName(MainActivity.this));

    }

    /**
     * onResume uses this on MIUI instead of enabling Wi-Fi directly. The visibility check keeps
     * repeated onResume calls from stacking a second copy while one is showing.
     */
    private void XiaoMiOpenWifi() {
        if (openWifiDialog != null && openWifiDialog.isVisible()) {
            return;
        }

        // The dialog is stored in openWifiDialog so the check above can find it. The negative
        // button's listener does nothing of its own, and the positive button opens the system
        // Wi-Fi settings.
        openWifiDialog = new CircleDialog.Builder()
                .setMaxHeight(0.8f)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setSubTitle(getResources().getString(R.string.wifi_colos))
                .configSubTitle(new ConfigSubTitle() {
                    @Override
                    public void onConfig(SubTitleParams params) {
                        params.isShowBottomDivider = true;
                        params.gravity = Gravity.CENTER;
                        params.padding = new int[]{50, 50, 50, 50};
                    }
                })
                .setText("\n" + getResources().getString(R.string.wifi_colos))
                .configText(params -> {
                    params.gravity = Gravity.CENTER;
                    params.padding = new int[]{40, 40, 40, 40};
                })
                .setNegative(getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .configNegative(params -> params.backgroundColorPress = Color.TRANSPARENT)
                .setPositive(getResources().getString(R.string.to_open), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                })
                .configPositive(params -> params.backgroundColorPress = Color.TRANSPARENT)
                .show(getSupportFragmentManager());

    }

    /**
     * Both stay null until their dialog is first shown, and are then kept so later calls can test
     * isVisible.
     */
    BaseCircleDialog openWifiDialog;
    BaseCircleDialog OpenlocationDialog;

    /**
     * Same pattern as XiaoMiOpenWifi, but for location services; the positive button opens the
     * location source settings screen.
     */
    private void Openlocation() {
        if (OpenlocationDialog != null && OpenlocationDialog.isVisible()) {
            return;
        }

        OpenlocationDialog = new CircleDialog.Builder()
                .setMaxHeight(0.8f)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setSubTitle(getResources().getString(R.string.wifi_location))
                .configSubTitle(new ConfigSubTitle() {
                    @Override
                    public void onConfig(SubTitleParams params) {
                        params.isShowBottomDivider = true;
                        params.gravity = Gravity.CENTER;
                        params.padding = new int[]{50, 50, 50, 50};
                    }
                })
                .setText("\n" + getResources().getString(R.string.wifi_location))
                .configText(params -> {
                    params.gravity = Gravity.CENTER;
                    params.padding = new int[]{40, 40, 40, 40};
                })
                .setNegative(getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .configNegative(params -> params.backgroundColorPress = Color.TRANSPARENT)
                .setPositive(getResources().getString(R.string.to_open), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .configPositive(params -> params.backgroundColorPress = Color.TRANSPARENT)
                .show(getSupportFragmentManager());
    }


    @Override
    protected void onResume() {
        super.onResume();
        //判断WiFi是否开启
        if (!((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).isWifiEnabled()) {
            // Reached only while Wi-Fi is off. Because this runs on every resume, the prompt comes
            // back each time the user returns with Wi-Fi still off.
            if (RomUtil.isMiui()) {
                //小米
                XiaoMiOpenWifi();
            } else {
                WifiUtils.withContext(MainActivity.this).enableWifi();
            }
        }

        // Location is checked separately from Wi-Fi, so both dialogs can appear on the same
        // resume.
        if (!WifiControlUtils.isOPen(MainActivity.this)) {
            //需要定位
            Openlocation();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN) {

            // 扫描二维码/条码回传
            if (resultCode == RESULT_OK) {
                // Only a REQUEST_CODE_SCAN result with RESULT_OK and non-null data gets here; a
                // cancelled scan is ignored without any message.
                if (data != null) {
                    // "codedContent" is the extra key this code reads the decoded text from,
                    // matching what CaptureActivity returns.
                    String content = data.getStringExtra("codedContent");
                    XLog.tag("wifi").i("扫描结果为：" + content);
                    //解析WI-FI二维码
                    String wifi_pws = "";
                    // Content is split into ";"-separated fields. For example,
                    // "S:Home;P:12345678;" gives the fields "S:Home" and "P:12345678", so ssid
                    // becomes "Home" and wifi_pws becomes "12345678".
                    if (content.contains(";")) {
                        String[] arry = content.split(";");
                        ssid = null;
                        for (int i = 0; i < arry.length; i++) {
                            // A field counts only if it starts exactly with "S:" or "P:". ssid is
                            // cleared first, so a code with no S: part is rejected.
                            if (arry[i].startsWith("S:")) {
                                // Split with limit -1 keeps empty parts, so "S:" yields an empty
                                // ssid, which is rejected below. Only index 1 is kept, so "S:a:b"
                                // yields "a".
                                String[] arry1 = arry[i].split(":", -1);
                                ssid = arry1[1];
                            }
                            if (arry[i].startsWith("P:")) {
                                String[] arry1 = arry[i].split(":", -1);
                                wifi_pws = arry1[1];
                            }
                        }
                        // Only the fixed password 12345678 is accepted. Any other P: value, or
                        // none at all (wifi_pws stays ""), ends in the code_err toast; the failure
                        // dialog below also prints this same value.
                        if (wifi_pws.equals("12345678")) {
                            // The code must also carry a non-empty S: field; otherwise it gets the
                            // same code_err toast.
                            if (ssid != null && !ssid.isEmpty() && !wifi_pws.isEmpty()) {
                                // The connect attempt gives up after 40000 ms. Its callbacks run
                                // later and read the ssid field rather than a local copy.
                                WifiUtils.withContext(MainActivity.this).connectWith(ssid, wifi_pws).setTimeout(40000).onConnectionResult(new ConnectionSuccessListener() {
                                    @Override
                                    public void success() {
                                        // On success WebViewActivity opens with the enter
                                        // animation, and a toast names the joined SSID.
                                        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.activity_enter, R.anim.activity_hold);
                                        ToastUtils.show(ssid + getResources().getString(R.string.connection_successful));
                                    }

                                    @Override
                                    public void failed(ConnectionErrorCode errorCode) {
                                        // On failure a toast appears, followed by a non-cancelable
                                        // dialog that shows the network name and password for
                                        // joining by hand, with a button to the Wi-Fi settings.
                                        ToastUtils.show(getResources().getString(R.string.connection_failed));
                                        new CircleDialog.Builder()
                                                .setMaxHeight(0.8f)
                                                .setCanceledOnTouchOutside(false)
                                                .setCancelable(false)
                                                .setTitle(getResources().getString(R.string.wifi_fail))
                                                .setSubTitle(getResources().getString(R.string.nanual_con))
                                                .configSubTitle(new ConfigSubTitle() {
                                                    @Override
                                                    public void onConfig(SubTitleParams params) {
                                                        params.isShowBottomDivider = true;
                                                        params.padding = new int[]{50, 50, 50, 50};
                                                    }
                                                })
                                                .setText("\n"+getResources().getString(R.string.name) + ssid + "\n\n" + getResources().getString(R.string.pws) + "12345678\n")
                                                .configText(params -> {
                                                    // The name and password lines are aligned top-left,
                                                    // with wide side padding.
                                                    params.gravity = Gravity.TOP | Gravity.LEFT;
                                                    params.padding = new int[]{100, 0, 100, 50};
                                                })
                                                .setNegative(getResources().getString(R.string.ok), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                })
                                                .configNegative(params -> params.backgroundColorPress = Color.TRANSPARENT)
                                                .setPositive(getResources().getString(R.string.to_connect), new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                                        startActivity(intent);
                                                    }
                                                })
                                                .configPositive(params -> params.backgroundColorPress = Color.TRANSPARENT)
                                                .show(getSupportFragmentManager());
                                    }
                                }).start();
                            } else {
                                ToastUtils.show(getResources().getString(R.string.code_err));
                            }
                        } else {
                            ToastUtils.show(getResources().getString(R.string.code_err));
                        }
                    } else {
                        // Content without any ';' is rejected here with the same code_err toast as
                        // the other bad-code paths.
                        ToastUtils.show(getResources().getString(R.string.code_err));
                    }
                }
            }
        }
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; any id not listed reaches default and does nothing.
        switch (view.getId()) {
            case R.id.tv_wifi:
                // The catch is empty, so if this launch fails the user stays on this screen and
                // sees no message.
                try {
                    Intent intent = new Intent(MainActivity.this, VideoActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_enter, R.anim.activity_hold);
                } catch (Exception e) {

                }
                break;
            case R.id.rl_set:
                try {
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_enter, R.anim.activity_hold);
                } catch (Exception e) {

                }
                break;
            case R.id.rl_dlna:
                // This launch has no try block, so an exception from it is not caught here.
                Intent intent1 = new Intent(MainActivity.this, DLNAListActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_hold);
                break;
            case R.id.rl_scan:
                ScanCode();
                break;
            case R.id.rl_share:
                try {
                    // The catch keeps the app running when no activity handles
                    // ACTION_CAST_SETTINGS, which throws ActivityNotFoundException.
                    Intent Miracast = new Intent(Settings.ACTION_CAST_SETTINGS);
                    startActivity(Miracast);
                    overridePendingTransition(R.anim.activity_enter, R.anim.activity_hold);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    private void ScanCode() {
        // On Android M and later, camera and storage permissions are requested before the scanner
        // opens, and location is requested again below. Older versions open the scanner straight
        // away.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            AndPermission.with(MainActivity.this).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).rationale(new DefaultRationale()).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                    /*ZxingConfig是扫码配置类
                     * */
                    ZxingConfig config = new ZxingConfig();
                    config.setPlayBeep(true);//是否播放扫描声音
                    config.setShake(true);//是否震动
                    config.setDecodeBarCode(true);//是否扫描条形码
                    config.setReactColor(R.color.defaultColor);//设置扫描框四个角的颜色
                    config.setFrameLineColor(R.color.defaultColor);//设置扫描框边框颜色
                    config.setScanLineColor(R.color.defaultColor);//设置扫描线的颜色
                    config.setFullScreenScan(true);//是否全屏扫描
                    // The config travels as the "zxingConfig" extra. The scan result comes back to
                    // onActivityResult under REQUEST_CODE_SCAN.
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
            }).onDenied(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    // As in onCreate, only a permanent denial opens the settings prompt; otherwise
                    // the scanner simply does not open.
                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                        // 这些权限被用户总是拒绝。弹窗提示用户配置权限。
                        new PermissionSetting(MainActivity.this).showSetting(permissions);
                    }
                }
            }).start();

            // This repeats the location request from onCreate; the receiver is registered when it
            // is granted, unless onCreate already did.
            AndPermission.with(MainActivity.this).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).rationale(new DefaultRationale()).onGranted(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                    filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                    if (!receiverRegistered) {
                        registerReceiver(wifiBroadcastReceiver, filter);
                        receiverRegistered = true;
                    }
                }
            }).onDenied(new Action() {
                @Override
                public void onAction(List<String> permissions) {
                    if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                        // 这些权限被用户总是拒绝。弹窗提示用户配置权限。
                        new PermissionSetting(MainActivity.this).showSetting(permissions);
                    }

                }
            }).start();
        } else {
            Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
            /*ZxingConfig是扫码配置类
             * */
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true);
            config.setShake(true);
            config.setDecodeBarCode(true);
            config.setReactColor(R.color.defaultColor);
            config.setFrameLineColor(R.color.defaultColor);
            config.setScanLineColor(R.color.defaultColor);
            config.setFullScreenScan(true);//是否全屏扫描
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, which is why the flag is checked first.
        if (receiverRegistered) {
            unregisterReceiver(wifiBroadcastReceiver);
        }
        // Pairs with the register call in onCreate, so this destroyed activity gets no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers each event on the UI thread, which lets this method set wifi_sate
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiBroadcast(WiFiBean wiFiBean) {

        // Each WiFiBean state maps to one state string. Any other code leaves the shown text
        // unchanged.
        switch (wiFiBean.getWifiState()) {
            case WiFiBean.WIFI_STATE_CLOSEING:
                wifi_sate.setText(getResources().getString(R.string.closing));
                break;
            case WiFiBean.WIFI_STATE_CLOSELED:
                wifi_sate.setText(getResources().getString(R.string.closed));
                break;
            case WiFiBean.WIFI_STATE_OPENING:
                wifi_sate.setText(getResources().getString(R.string.opening));
                break;
            case WiFiBean.WIFI_STATE_OPENLED:
                wifi_sate.setText(getResources().getString(R.string.open));
                break;
            case WiFiBean.WIFI_STATE_DISCONNECTED:
                wifi_sate.setText(getResources().getString(R.string.fractured));
                break;
            case WiFiBean.WIFI_STATE_CONNECTING:
                // Double quotes are removed because the SSID may come wrapped in them. getSsid()
                // must not be null for the connecting and connected states.
                wifi_sate.setText(getResources().getString(R.string.connecting)+wiFiBean.getSsid().replaceAll("\"",""));
                break;

            case WiFiBean.WIFI_STATE_CONNECTED:
                wifi_sate.setText(getResources().getString(R.string.connected)+wiFiBean.getSsid().replaceAll("\"",""));
                break;
            // A connection error is shown to the user as the wrong-password message.
            case WiFiBean.WIFI_STATE_CONNECERROR:
                wifi_sate.setText(getResources().getString(R.string.wrongpassword));
                break;
            default:
                break;

        }

    }
}
