package com.telbenix.wifidemo.activity;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The dongle's web page. The dongle is the gateway of the Wi-Fi network the phone has joined, so
 * the page is read from the DHCP gateway address.
 */
public class WebViewActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        webView.loadUrl("http://" + Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));
    }
}
